/*
 * An AuthResult that carries a non-null token string and is compared, hashed and printed by that
 * string alone. ChatViewModel builds one from a cached product token and passes it to the matching
 * load method.
 */
package app.chat4;

import kotlin.jvm.internal.Intrinsics;

public final class AuthSuccess extends AuthResult {
    public final String auth;

    public AuthSuccess(String auth) {

        // A null token throws NullPointerException here, so hashCode can call auth.hashCode()
        // without a null check.
        Intrinsics.checkNotNullParameter(auth, "auth");
        this.auth = auth;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AuthSuccess)) {
                return false;
            } else {
                AuthSuccess that = (AuthSuccess) other;
                return Intrinsics.areEqual(this.auth, that.auth);
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.auth.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("Success(auth=").append(this.auth).append(")").toString();
    }
}
