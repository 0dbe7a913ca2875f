package app.chat4;

/**
 * State of a Gemini reply on the TaskViewModel state flow: ChatSuccess, Empty, Loading2 or ShowFilterAlert.
 */
public abstract class ChatUiState {
}
