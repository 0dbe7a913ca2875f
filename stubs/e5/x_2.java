// Stands in for the shrunk build's name of Kotlin's kotlin.collections.MapsKt (kotlin-stdlib):
// J = hashMapOf(vararg pairs), L = mapOf(pair), M = mapOf(vararg pairs).
package e5;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class x_2 {
    private x_2() {
    }

    public static HashMap J(Pair... pairs) {
        return MapsKt.hashMapOf(pairs);
    }

    public static Map L(Pair pair) {
        return MapsKt.mapOf(pair);
    }

    public static Map M(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
