// Stand-in for an R8 outline of the app's data-class toString (no library behind it):
// buildString(sb, value, suffix) = sb.append(value).append(suffix).toString().
package t0;

public final class ToStringBuilder {

    private ToStringBuilder() {
    }

    public static String buildString(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
