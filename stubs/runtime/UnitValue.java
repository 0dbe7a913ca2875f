// Shrunk name of kotlin.Unit (Kotlin stdlib) as the chat-row player lambdas read it: INSTANCE is
// Kotlin's own Unit.INSTANCE.
package runtime;

import kotlin.Unit;

public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
