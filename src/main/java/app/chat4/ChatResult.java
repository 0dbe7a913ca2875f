/*
 * An immutable ChatState value holding one finished chat exchange: model settings, question,
 * answer, timestamp, the history as a JSONArray and three token counts. equals, hashCode and
 * toString all go field by field in declaration order, so two results with the same data are
 * interchangeable as values.
 */
package app.chat4;

import org.json.JSONArray;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class ChatResult extends ChatState {
    public final String model;
    public final double temperature;
    public final String length;
    public final String question;
    /**
     * The only String field not checked in the constructor, so it may be null; equals and hashCode
     * allow for that.
     */
    public final String answer;
    public final long date;
    public final JSONArray historyArray;
    /**
     * Token counts are kept as given; nothing here checks that promptTokens plus completionTokens
     * equals totalTokens.
     */
    public final long promptTokens;
    public final long completionTokens;
    public final long totalTokens;

    /**
     * Passing null for model, length, question or historyArray throws NullPointerException before
     * any field is set.
     */
    public ChatResult(String model, double temperature, String length, String question, String answer, long date, JSONArray historyArray, long promptTokens, long completionTokens, long totalTokens) {

        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(length, "length");
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(historyArray, "historyArray");
        this.model = model;
        this.temperature = temperature;
        this.length = length;
        this.question = question;
        this.answer = answer;
        this.date = date;
        this.historyArray = historyArray;
        this.promptTokens = promptTokens;
        this.completionTokens = completionTokens;
        this.totalTokens = totalTokens;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ChatResult)) {
                return false;
            } else {
                ChatResult that = (ChatResult) other;
                if (!Intrinsics.areEqual(this.model, that.model)) {
                    return false;
                } else if (Double.compare(this.temperature, that.temperature) != 0) {
                    return false;
                } else if (!Intrinsics.areEqual(this.length, that.length)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.question, that.question)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.answer, that.answer)) {
                    return false;
                } else if (this.date != that.date) {
                    return false;
                } else if (!Intrinsics.areEqual(this.historyArray, that.historyArray)) {
                    return false;
                } else if (this.promptTokens != that.promptTokens) {
                    return false;
                } else if (this.completionTokens != that.completionTokens) {
                    return false;
                } else {
                    return this.totalTokens == that.totalTokens;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over the fields in declaration order. model and
        // historyArray are hashed directly because the constructor rejects null for them; the
        // other object fields go through Objects.hashCode, so a null answer adds 0 instead of
        // throwing.
        int result = this.model.hashCode() * 31;
        result = ((((Double.hashCode(this.temperature) + result) * 31 + Objects.hashCode(this.length)) * 31 + Objects.hashCode(this.question)) * 31 + Objects.hashCode(this.answer)) * 31;
        result = ((((Long.hashCode(this.date) + result) * 31
                + this.historyArray.hashCode()) * 31
                + Long.hashCode(this.promptTokens)) * 31
                + Long.hashCode(this.completionTokens)) * 31;
        return result + Long.hashCode(this.totalTokens);
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with historyArray printed as its JSON text.
        return "Success(model=" + this.model + ", temperature=" + this.temperature + ", length="
                + this.length + ", question=" + this.question + ", answer=" + this.answer
                + ", date=" + this.date + ", historyArray=" + this.historyArray + ", promptTokens="
                + this.promptTokens + ", completionTokens=" + this.completionTokens + ", totalTokens="
                + this.totalTokens + ')';
    }
}
