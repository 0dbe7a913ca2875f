/*
 * Holds one saved conversation as an immutable value: its date, model, temperature and length,
 * plus two JSON-array strings for the history and its per-entry details. Changing any field means
 * building a new instance, which is what the token updater does when it rewrites the detail
 * string.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class FirestoreConversation {
    public final long date;
    public final String historyArrayString;
    public final String historyDetailArrayString;
    public final String length;

    public final String model;

    public final double temperature;

    public FirestoreConversation(long date, String model, double temperature, String length, String historyArrayString, String historyDetailArrayString) {
        this.date = date;
        this.model = model;
        this.temperature = temperature;
        this.length = length;
        this.historyArrayString = historyArrayString;
        this.historyDetailArrayString = historyDetailArrayString;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirestoreConversation)) {
            return false;
        }
        FirestoreConversation other = (FirestoreConversation) obj;
        // Temperature is compared with Double.compare, so NaN equals NaN and 0.0 differs from
        // -0.0. The strings are compared in a null-safe way.
        return this.date == other.date && Intrinsics.areEqual(this.model, other.model) && Double.compare(this.temperature, other.temperature) == 0 && Intrinsics.areEqual(this.length, other.length) && Intrinsics.areEqual(this.historyArrayString, other.historyArrayString) && Intrinsics.areEqual(this.historyDetailArrayString, other.historyDetailArrayString);
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain over the same six fields that equals checks, so
        // equal objects always hash equally. historyDetailArrayString is hashed directly and must
        // not be null; the other strings go through Objects.hashCode and may be null.
        return this.historyDetailArrayString.hashCode() + (((Double.hashCode(this.temperature) + (Long.hashCode(this.date) * 31 + Objects.hashCode(this.model)) * 31) * 31 + Objects.hashCode(this.length)) * 31 + Objects.hashCode(this.historyArrayString)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FirestoreConversation(date=");
        sb.append(this.date);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", temperature=");
        sb.append(this.temperature);
        sb.append(", length=");
        sb.append(this.length);
        sb.append(", historyArrayString=");
        sb.append(this.historyArrayString);
        sb.append(", historyDetailArrayString=");
        sb.append(this.historyDetailArrayString);
        sb.append(")");
        return sb.toString();
    }
}
