/*
 * Chat event holding one completed exchange: request settings (model, temperature, length), image
 * URLs and UUIDs, question and answer, a date, the history array and three token counts. It is a
 * value object: the constructor checks the required fields for null, and equals, hashCode and
 * toString each cover all twelve fields in the same order.
 */
package app.chat4;

import java.util.ArrayList;

import org.json.JSONArray;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class Success extends ChatEvent {
    public final String answer;
    public final long completionTokens;
    public final long date;
    public final JSONArray historyArray;
    public final ArrayList<String> imageURLs;
    public final ArrayList<String> imageUUIDs;
    public final String length;
    public final String model;
    /**
     * Prompt, completion and total token counts are stored as given, with no range check.
     */
    public final long promptTokens;
    public final String question;
    public final double temperature;
    public final long totalTokens;

    /**
     * model, length, both image lists, question and historyArray must be non-null or
     * checkNotNullParameter throws; answer alone may be null. The lists and array are stored by
     * reference, so later changes to them show through this event.
     */
    public Success(String model, double temperature, String length, ArrayList<String> imageURLs, ArrayList<String> imageUUIDs, String question, String answer, long date, JSONArray historyArray, long promptTokens, long completionTokens, long totalTokens) {
        super();
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(length, "length");
        Intrinsics.checkNotNullParameter(imageURLs, "imageURLs");
        Intrinsics.checkNotNullParameter(imageUUIDs, "imageUUIDs");
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(historyArray, "historyArray");
        this.model = model;
        this.temperature = temperature;
        this.length = length;
        this.imageURLs = imageURLs;
        this.imageUUIDs = imageUUIDs;
        this.question = question;
        this.answer = answer;
        this.date = date;
        this.historyArray = historyArray;
        this.promptTokens = promptTokens;
        this.completionTokens = completionTokens;
        this.totalTokens = totalTokens;
    }

    /**
     * Fields are compared in constructor order, and the first mismatch returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        Success success = (Success) obj;
        if (!Intrinsics.areEqual(this.model, success.model)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.temperature, success.temperature) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.length, success.length)) {
            return false;
        }
        // ArrayList equality compares elements in order, so the same URLs in another order make
        // two events unequal.
        if (!Intrinsics.areEqual(this.imageURLs, success.imageURLs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUUIDs, success.imageUUIDs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.question, success.question)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.answer, success.answer)) {
            return false;
        }
        // Dates and token counts are compared as exact long values.
        if (this.date != success.date) {
            return false;
        }
        if (!Intrinsics.areEqual(this.historyArray, success.historyArray)) {
            return false;
        }
        if (this.promptTokens != success.promptTokens) {
            return false;
        }
        if (this.completionTokens != success.completionTokens) {
            return false;
        }
        return this.totalTokens == success.totalTokens;
    }

    public final int hashCode() {
        // Folds fields in the order equals checks them, each step multiplying by 31. For model "a"
        // (hash 97) and temperature 0.0 (hash 0), the first step gives 97*31 + 0 = 3007, then
        // 3007*31 plus the length hash. Objects.hashCode maps a null answer to 0.
        int hash = ((Double.hashCode(this.temperature) + (this.model.hashCode() * 31)) * 31 + Objects.hashCode(this.length)) * 31;
        int hash2 = (((this.imageUUIDs.hashCode() + ((hash + this.imageURLs.hashCode()) * 31)) * 31 + Objects.hashCode(this.question)) * 31 + Objects.hashCode(this.answer)) * 31;
        int hash3 = (this.historyArray.hashCode() + ((Long.hashCode(this.date) + hash2) * 31)) * 31;
        // The three token counts are folded in last; int arithmetic wraps on overflow, as usual
        // for hash codes.
        return Long.hashCode(this.totalTokens) + ((Long.hashCode(this.completionTokens) + ((Long.hashCode(this.promptTokens) + hash3) * 31)) * 31);
    }

    /**
     * The image lists and historyArray print through their own toString, so a long history makes a
     * long string.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("Success(model=");
        builder.append(this.model);
        builder.append(", temperature=");
        builder.append(this.temperature);
        builder.append(", length=");
        builder.append(this.length);
        builder.append(", imageURLs=");
        builder.append(this.imageURLs);
        builder.append(", imageUUIDs=");
        builder.append(this.imageUUIDs);
        builder.append(", question=");
        builder.append(this.question);
        builder.append(", answer=");
        builder.append(this.answer);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", historyArray=");
        builder.append(this.historyArray);
        builder.append(", promptTokens=");
        builder.append(this.promptTokens);
        builder.append(", completionTokens=");
        builder.append(this.completionTokens);
        builder.append(", totalTokens=");
        builder.append(this.totalTokens);
        builder.append(")");
        return builder.toString();
    }
}
