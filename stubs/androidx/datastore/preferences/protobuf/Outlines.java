// Stand-in for an R8 outline that landed under the datastore protobuf package (no library behind
// it): builds the message of Kotlin's CharSequence.take check, prefix + count + suffix.
package androidx.datastore.preferences.protobuf;

public final class Outlines {
    private Outlines() {
    }

    public static String buildMessage(int count, String prefix, String suffix) {
        return prefix + count + suffix;
    }
}
