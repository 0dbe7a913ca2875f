// Stands in for the shrunk build's string-concatenation helpers (app.text.TextConcat): the arguments joined in order.
package app.text;

public final class TextConcat {
    private TextConcat() {
    }

    public static String join2(String first, String second) {
        return first + second;
    }

    public static String join3(String first, String second, String third) {
        return first + second + third;
    }
}
