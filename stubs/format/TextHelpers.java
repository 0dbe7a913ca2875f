// R8 outlines of Kotlin string templates (no library behind them): StringBuilder concatenation.
package format;

public final class TextHelpers {
    private TextHelpers() {
    }

    /** text followed by the number, e.g. ("length: ", 12) gives "length: 12". */
    public static String withNumber(String text, long number) {
        return text + number;
    }

    /** Appends both parts to the builder and returns its text. */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
