package app.chat4;

import app.core.DispatchLambda;
import p5.Function1;

/**
 * Exposes a DispatchLambda only through the Function1 type.
 */
public final class CallbackHolder {

    public final Function1 callback;

    public CallbackHolder(DispatchLambda dispatchLambda) {
        this.callback = dispatchLambda;
    }
}
