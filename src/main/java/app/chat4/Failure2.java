package app.chat4;

/**
 * Stateless UiEvent. Use the shared INSTANCE.
 */
public final class Failure2 extends UiEvent {

    public static final Failure2 INSTANCE = new Failure2();
}
