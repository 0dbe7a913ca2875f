/*
 * The single shared sign-in failure event; it carries no message or user.
 */
package app.chat4;

public final class SignInFailure extends UiEvent {

    public static final SignInFailure INSTANCE = new SignInFailure();
}
