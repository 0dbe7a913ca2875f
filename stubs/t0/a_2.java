// Stand-in for an R8 outline of the app's data-class toString (no library behind it), the second
// name of t0.ToStringBuilder: l and k(sb, value, suffix) = sb.append(value).append(suffix).toString().
package t0;

public final class a_2 {

    private a_2() {
    }

    public static String l(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String k(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
