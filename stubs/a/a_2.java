// Stands in for the shrunk build's grab-bag class a.a_2: H(initializer) is Kotlin's
// kotlin.LazyKt.lazy(Function0) (kotlin-stdlib); w(key, text) is the app's own AES helper merged in
// by the shrinker, handed on to app.crypto (the counterpart of app.crypto.decrypt).
package a;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class a_2 {
    private a_2() {
    }

    /** lazy(initializer) */
    public static Lazy H(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    /** AES-encrypts text with the Base64 key and returns it Base64-encoded. */
    public static String w(String key, String text) {
        return app.crypto.CryptoKt.encrypt(key, text);
    }
}
