/*
 * A LoadState that carries a JSONObject response. equals compares responses with
 * Intrinsics.areEqual, which accepts null. hashCode calls response.hashCode, so it requires a
 * non-null response. toString gives, for example, "Success(response={})".
 */
package app.auth;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
public final class Success extends LoadState {
    public final JSONObject response;

    public Success(JSONObject response) {
        this.response = response;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Success)) {
            return false;
        } else {
            Success otherSuccess = (Success)other;
            if (!Intrinsics.areEqual(this.response, otherSuccess.response)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.response.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(response=" + this.response + ")";
    }
}
