// Stand-in for the shrunk name of kotlin.collections.EmptyMap (Kotlin stdlib), whose class is not
// public to Java: INSTANCE is the empty, read-only map.
package collections;

import java.util.Collections;
import java.util.Map;

public final class EmptyMap {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMap() {
    }
}
