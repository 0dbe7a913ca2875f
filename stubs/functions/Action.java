// Stand-in for the shrunk build's name of kotlin.jvm.functions.Function0 (Kotlin stdlib): invoke() with no argument.
package functions;

import kotlin.jvm.functions.Function0;

public interface Action extends Function0<Object> {
}
