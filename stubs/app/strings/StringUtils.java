// Stand-in for a string-joining outline of the shrunk build (Kotlin's string concatenation): concat
// joins its two parts.
package app.strings;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
