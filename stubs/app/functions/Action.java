// Stand-in for the shrunk build's name of kotlin.jvm.functions.Function0 (Kotlin stdlib) in app.chat4.
package app.functions;

import kotlin.jvm.functions.Function0;

public interface Action extends Function0<Object> {
}
