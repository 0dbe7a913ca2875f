package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

import i4.u_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
/**
 * A one-element coroutine context carrying the call's context; all instances share one key, so
 * adding another replaces this one.
 */
public final class CallContextElement implements Element {
    public static final L3.b_2 key = new L3.b_2();
    public final CoroutineContext callContext;

    public CallContextElement(CoroutineContext callContext) {
        Intrinsics.checkNotNullParameter(callContext, "callContext");
        this.callContext = callContext;
    }

    @Override
    public final CoroutineContext minusKey(Key contextKey) {
        return u_2.u(this, contextKey);
    }

    @Override
    public final Element get(Key contextKey) {
        return u_2.j(this, contextKey);
    }

    @Override
    public final Key getKey() {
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
