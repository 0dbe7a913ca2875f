/*
 * UI event singleton with no data. FailureListener emits it for unmatched opcodes.
 */
package app.chat4;

public final class Error extends UiEvent {

    public static final Error INSTANCE = new Error();
}
