package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * A task's success listener that hands the result to a Kotlin callback. kind only tells the call
 * sites apart.
 */
public final class OnSuccessAdapter implements OnSuccessListener {
    public final Function1 callback;
    public final int kind;

    public OnSuccessAdapter(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        this.callback.invoke(result);
    }
}
