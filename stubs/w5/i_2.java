// Stand-in for the shrunk name of kotlin.io.CloseableKt (Kotlin stdlib): n = closeFinally, the close
// at the end of `use {}` (closes, and adds a close failure to the cause if there is one).
package w5;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class i_2 {

    private i_2() {
    }

    public static void n(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
