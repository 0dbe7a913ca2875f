// Stands in for the shrunk build's string-concatenation helper (app.util.TextJoin): the arguments joined in order.
package app.util;

public final class TextJoin {
    private TextJoin() {
    }

    public static String join3(String first, String second, String third) {
        return first + second + third;
    }
}
