// Shrunk string-concatenation helper outlined by the build tools (Kotlin "a + b").
package q3;

public final class StringUtils {
    private StringUtils() {
    }

    public static String c(String first, String second) {
        return first + second;
    }
}
