package app.chat4;

import app.core.DispatchLambda;
import com.google.firebase.storage.OnProgressListener;
import kotlin.jvm.functions.Function1;

/**
 * Exposes a DispatchLambda only through the Function1 type, as an upload's progress listener:
 * each progress snapshot goes to the callback.
 */
public final class CallbackHolder implements OnProgressListener {

    public final Function1 callback;

    public CallbackHolder(DispatchLambda dispatchLambda) {
        this.callback = dispatchLambda;
    }

    @Override
    public final void onProgress(Object snapshot) {
        this.callback.invoke(snapshot);
    }
}
