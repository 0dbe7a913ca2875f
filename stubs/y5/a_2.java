// Stands in for the shrunk build's name of Kotlin's kotlin.text.Charsets (kotlin-stdlib):
// a = UTF_8.
package y5;

import java.nio.charset.Charset;

public final class a_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private a_2() {
    }
}
