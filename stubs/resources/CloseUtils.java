// Shrunk name of kotlin.io.CloseableKt (Kotlin stdlib): closeFinally is the close step of `use`.
package resources;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
