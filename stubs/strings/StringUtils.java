// Shrunk string-concatenation helper outlined by the build tools (Kotlin "a + b + c").
package strings;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
