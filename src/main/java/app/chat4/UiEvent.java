package app.chat4;

/**
 * Sign-in event shown as a dialog: Failure2, Error, Reset or NoConnection.
 */
public abstract class UiEvent {
}
