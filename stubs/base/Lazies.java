// Stand-in for the shrunk name of kotlin.LazyKt (Kotlin stdlib): lazy(Function0) = LazyKt.lazy, the
// synchronized Lazy.
package base;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class Lazies {

    private Lazies() {
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
