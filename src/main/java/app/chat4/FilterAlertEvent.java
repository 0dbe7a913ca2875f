/*
 * Chat event carrying one content string, compared and hashed by that string alone.
 */
package app.chat4;

import kotlin.jvm.internal.Intrinsics;

public final class FilterAlertEvent extends ChatEvent {
    public final String content;

    public FilterAlertEvent(String content) {
        this.content = content;
    }

    /**
     * Two events with equal content are equal; Intrinsics.areEqual also treats two null contents
     * as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterAlertEvent)) {
            return false;
        }
        FilterAlertEvent showFilterAlert2 = (FilterAlertEvent) obj;
        return Intrinsics.areEqual(this.content, showFilterAlert2.content);
    }

    /**
     * Hashes content only, in step with equals.
     */
    public final int hashCode() {
        return this.content.hashCode();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("FilterAlertEvent(content=");
        return builder.append(this.content).append(")").toString();
    }
}
