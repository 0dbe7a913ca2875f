/*
 * Carries one SignInViewModel reference in a final field and has no behaviour.
 */
package app.chat4;

public final class OwnerHolder {

    public final SignInViewModel owner;

    public OwnerHolder(SignInViewModel signInViewModel) {
        this.owner = signInViewModel;
    }
}
