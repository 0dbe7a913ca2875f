// Shrunk name of kotlin.reflect.KClass (Kotlin stdlib) as returned by q5.r_2.a; equality is the
// KClass's own, so a boxed and a primitive class compare equal (Boolean.class and boolean.class).
package q5;

import kotlin.reflect.KClass;

public final class d_2 {
    public final KClass<?> kotlinClass;

    d_2(KClass<?> kotlinClass) {
        this.kotlinClass = kotlinClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d_2 && kotlinClass.equals(((d_2) other).kotlinClass);
    }

    @Override
    public int hashCode() {
        return kotlinClass.hashCode();
    }

    @Override
    public String toString() {
        return kotlinClass.toString();
    }
}
