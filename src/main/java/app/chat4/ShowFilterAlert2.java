package app.chat4;

import kotlin.jvm.internal.Intrinsics;

public final class ShowFilterAlert2 extends ChatEvent {
    public final String content;

    /**
     * Content is not null-checked, yet hashCode dereferences it, so a null content throws when
     * hashed.
     */
    public ShowFilterAlert2(String content) {
        this.content = content;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowFilterAlert2)) {
            return false;
        }
        ShowFilterAlert2 showFilterAlert2 = (ShowFilterAlert2) obj;
        return Intrinsics.areEqual(this.content, showFilterAlert2.content);
    }

    public final int hashCode() {
        return this.content.hashCode();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ShowFilterAlert(content=");
        // The printed name drops the trailing 2 of the class name.
        return builder.append(this.content).append(")").toString();
    }
}
