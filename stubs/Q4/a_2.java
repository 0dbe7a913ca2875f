// Stand-in for the shrunk name of io.ktor.util.AttributeKey (ktor-utils): holds the real key of that name.
package Q4;

import io.ktor.util.AttributeKey;

public final class a_2 {
    public final AttributeKey key;

    public a_2(String name) {
        this.key = new AttributeKey(name);
    }
}
