package app.chat4;

/**
 * Sign-in event shown as a dialog: SignInFailure, Error, Reset or NoConnection.
 */
public abstract class UiEvent {
}
