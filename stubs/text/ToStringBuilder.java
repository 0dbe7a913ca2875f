// Shrunk StringBuilder helper outlined by the build tools (a data class toString tail).
package text;

public final class ToStringBuilder {
    private ToStringBuilder() {
    }

    public static String build(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
