// Stand-in for the shrunk build's name of kotlin.jvm.functions.Function1 (Kotlin stdlib): invoke(Object).
package functions;

import kotlin.jvm.functions.Function1;

public interface Callback2 extends Function1<Object, Object> {
}
