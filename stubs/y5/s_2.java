// Stands in for the shrunk build's name of Kotlin's kotlin.text.StringsKt (kotlin-stdlib):
// W(text, prefix, ignoreCase) = startsWith.
package y5;

import kotlin.text.StringsKt;

public final class s_2 {
    private s_2() {
    }

    public static boolean W(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
