/*
 * The single shared loading state of a Gemini reply, with no data.
 */
package app.chat4;

public final class ChatLoading extends ChatUiState {

    public static final ChatLoading INSTANCE = new ChatLoading();
}
