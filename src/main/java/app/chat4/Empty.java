/*
 * Chat UI state singleton with no data, compared by identity.
 */
package app.chat4;

public final class Empty extends ChatUiState {

    public static final Empty INSTANCE = new Empty();
}
