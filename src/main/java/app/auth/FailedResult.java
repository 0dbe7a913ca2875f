/*
 * Failure outcome of a biometric prompt, carrying a message for display. Equality and hash use
 * only the message, and toString gives the text Failed(message=Timeout) for the message "Timeout".
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class FailedResult extends TaskResult {
   public final String message;

    public FailedResult(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof FailedResult) {
            // Intrinsics.areEqual treats two null messages as equal.
            if (Intrinsics.areEqual(this.message, ((FailedResult) other).message)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Failed(message=").append(this.message).append(")").toString();
    }
}
