package app.chat4;

/**
 * Stateless ChatUiState. Use the shared INSTANCE.
 */
public final class Loading2 extends ChatUiState {

    public static final Loading2 INSTANCE = new Loading2();
}
