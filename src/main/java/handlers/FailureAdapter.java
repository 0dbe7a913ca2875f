package handlers;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function0;

/**
 * Runs a Kotlin function when a Task fails; the exception itself is not passed on. The kind only
 * tells the call sites apart (3: the speech key could not be read, so the row leaves its loading
 * state).
 */
public final class FailureAdapter implements OnFailureListener {
    public final Function0 onFailure;
    public final int kind;

    public FailureAdapter(Function0 onFailure, int kind) {
        this.onFailure = onFailure;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        this.onFailure.invoke();
    }
}
