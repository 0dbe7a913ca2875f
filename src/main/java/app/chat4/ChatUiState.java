package app.chat4;

/**
 * State of a Gemini reply on the TaskViewModel state flow: ChatSuccess, Empty, ChatLoading or ShowFilterAlert.
 */
public abstract class ChatUiState {
}
