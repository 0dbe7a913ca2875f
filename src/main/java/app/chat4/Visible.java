/*
 * Visibility state with a question, which may be null, and a model name, which may not. Equality
 * and hashing use both fields: a question hash of 2 and a name hash of 3 give 2*31+3 = 65.
 */
package app.chat4;

import kotlin.jvm.internal.Intrinsics;

public final class Visible extends VisibilityState {

    public final String question;

    public final String modelName;

    public Visible(String question, String modelName) {
        super();
        Intrinsics.checkNotNullParameter(modelName, "modelName");
        this.question = question;
        this.modelName = modelName;
    }

    @Override // java.lang.Object
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Visible)) {
            return false;
        }
        Visible visible = (Visible) object;
        String str = visible.question;
        if (!Intrinsics.areEqual(this.question, str)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modelName, visible.modelName)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A null question hashes as 0, as equals accepts it.
        int hash = (this.question == null ? 0 : this.question.hashCode()) * 31;
        return this.modelName.hashCode() + hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        // A null question prints as Visible(question=null, modelName=m).
        StringBuilder sb = new StringBuilder("Visible(question=");
        sb.append(this.question);
        sb.append(", modelName=");
        return sb.append(this.modelName).append(")").toString();
    }
}
