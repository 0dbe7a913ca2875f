/*
 * Chat UI state that asks the screen to show an alert with the given message. Equality, hashing
 * and the text form depend only on message, and the text form prints as
 * ShowFilterAlert(message=...).
 */
package app.chat4;

import kotlin.jvm.internal.Intrinsics;

public final class ShowFilterAlert extends ChatUiState {

    public final String message;

    public ShowFilterAlert(String message) {
        this.message = message;
    }

    @Override // java.lang.Object
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ShowFilterAlert)) {
            return false;
        }
        ShowFilterAlert showFilterAlert = (ShowFilterAlert) object;
        if (!Intrinsics.areEqual(this.message, showFilterAlert.message)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("ShowFilterAlert(message=").append(this.message).append(")").toString();
    }
}
