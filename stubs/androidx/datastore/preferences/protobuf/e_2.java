// Stand-in for an R8 outline that landed under the datastore protobuf package (no library behind
// it): helpers of the app's own data-class hashCode.
package androidx.datastore.preferences.protobuf;

public final class e_2 {

    private e_2() {
    }

    /** (hash + text.hashCode()) * multiplier; a null text hashes as 0, as in Kotlin data classes. */
    public static int g(int hash, int multiplier, String text) {
        return (hash + (text == null ? 0 : text.hashCode())) * multiplier;
    }

    /** context.getResources().getString(id), checked non-null with the caller's message. */
    public static String k(android.content.Context context, int id, String message) {
        String text = context.getResources().getString(id);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, message);
        return text;
    }

    /** prefix followed by the number, e.g. (404, "Unexpected response code: "). */
    public static String i(int value, String prefix) {
        return prefix + value;
    }
}
