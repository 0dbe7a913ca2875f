package app.core;

import g5.CoroutineContext;
import g5.g;
import g5.h_2;

import i4.u_2;

import p5.Function2;

import q5.Intrinsics;

/**
 * A one-element coroutine context carrying the call's context; all instances share one key, so
 * adding another replaces this one.
 */
public final class CallContextElement implements g {
    public static final L3.b_2 key = new L3.b_2();
    public final CoroutineContext callContext;

    public CallContextElement(CoroutineContext callContext) {
        Intrinsics.checkNotNullParameter(callContext, "callContext");
        this.callContext = callContext;
    }

    @Override
    public final CoroutineContext minusKey(h_2 contextKey) {
        return u_2.u(this, contextKey);
    }

    @Override
    public final g get(h_2 contextKey) {
        return u_2.j(this, contextKey);
    }

    @Override
    public final h_2 getKey() {
        return key;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Being a single element, fold applies the operation exactly once, to this element.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return u_2.y(this, context);
    }
}
