// Stand-in for another shrunk name of kotlin.collections.EmptyMap (Kotlin stdlib), whose class is
// not public to Java: INSTANCE is the empty, read-only map.
package collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public final class EmptyState extends AbstractMap<Object, Object> {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
