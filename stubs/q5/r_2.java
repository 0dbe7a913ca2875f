// Shrunk name of kotlin.jvm.internal.Reflection (Kotlin stdlib); a(Class) is getOrCreateKotlinClass.
package q5;

import kotlin.jvm.internal.Reflection;

public final class r_2 {
    private r_2() {
    }

    public static d_2 a(Class<?> type) {
        return new d_2(Reflection.getOrCreateKotlinClass(type));
    }
}
