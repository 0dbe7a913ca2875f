/*
 * Holds the outcome of one answered chat turn: the request's model, temperature, length and
 * question, the answer text, a timestamp, the history array and three token counts. It behaves as
 * a value type, with equals, hashCode and toString covering all ten fields in declaration order.
 */
package app.chat4;

import org.json.JSONArray;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;
public final class ChatSuccess extends ChatUiState {

    public final String model;

    public final double temperature;

    public final String length;

    public final String question;

    public final String answer;

    public final long date;

    public final JSONArray historyArray;

    public final long promptTokens;

    public final long completionTokens;

    public final long totalTokens;

    /**
     * model, length, question, answer and historyArray must be non-null, and a null fails its
     * check before any field is set. The numeric fields accept any value.
     */
    public ChatSuccess(String model, double temperature, String length, String question, String answer, long date, JSONArray historyArray, long promptTokens, long completionTokens, long totalTokens) {
        super();
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(length, "length");
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(answer, "answer");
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

    @Override // java.lang.Object
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChatSuccess)) {
            return false;
        }
        ChatSuccess chatSuccess = (ChatSuccess) object;
        String str = chatSuccess.model;
        if (!Intrinsics.areEqual(this.model, str)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode used below.
        if (Double.compare(this.temperature, chatSuccess.temperature) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.length, chatSuccess.length)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.question, chatSuccess.question)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.answer, chatSuccess.answer)) {
            return false;
        }
        if (this.date != chatSuccess.date) {
            return false;
        }
        // historyArray is compared with its own equals, so the result here follows however
        // JSONArray defines equality.
        if (!Intrinsics.areEqual(this.historyArray, chatSuccess.historyArray)) {
            return false;
        }
        if (this.promptTokens != chatSuccess.promptTokens) {
            return false;
        }
        if (this.completionTokens != chatSuccess.completionTokens) {
            return false;
        }
        return this.totalTokens == chatSuccess.totalTokens;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the usual 31-multiplier chain in field order, where each step is the previous value
        // times 31 plus the next field's hash. If model hashes to 2 and temperature to 3, the
        // chain starts at 2*31+3 = 65. Objects.hashCode gives 0 for a null length, question or
        // answer. model and historyArray are hashed directly because the constructor rejects null
        // for them.
        int hash = this.model.hashCode() * 31;
        int combined = ((((Double.hashCode(this.temperature) + hash) * 31 + Objects.hashCode(this.length)) * 31 + Objects.hashCode(this.question)) * 31 + Objects.hashCode(this.answer)) * 31;
        return Long.hashCode(this.totalTokens) + ((Long.hashCode(this.completionTokens) + ((Long.hashCode(this.promptTokens) + ((this.historyArray.hashCode() + ((Long.hashCode(this.date) + combined) * 31)) * 31)) * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Output starts with "Success(" rather than the class name, for example Success(model=m,
        // temperature=0.7, ..., totalTokens=155).
        StringBuilder sb = new StringBuilder("Success(model=");
        sb.append(this.model);
        sb.append(", temperature=");
        sb.append(this.temperature);
        sb.append(", length=");
        sb.append(this.length);
        sb.append(", question=");
        sb.append(this.question);
        sb.append(", answer=");
        sb.append(this.answer);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", historyArray=");
        sb.append(this.historyArray);
        sb.append(", promptTokens=");
        sb.append(this.promptTokens);
        sb.append(", completionTokens=");
        sb.append(this.completionTokens);
        sb.append(", totalTokens=");
        sb.append(this.totalTokens);
        sb.append(")");
        return sb.toString();
    }
}
