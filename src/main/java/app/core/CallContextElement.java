/*
 * Coroutine context element that carries a call's coroutine context under the
 * KtorCallContextElement companion key, so code reading the context by that key finds this element
 * and its callContext. Lookup, removal and combining use the standard element defaults, and fold
 * hands the initial value and this single element to the operation.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

import io.ktor.client.engine.KtorCallContextElement;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
public final class CallContextElement implements Element {
    public static final KtorCallContextElement.Companion key = KtorCallContextElement.Companion;
    /**
     * The context this element carries; the constructor rejects null.
     */
    public final CoroutineContext callContext;

    public CallContextElement(CoroutineContext callContext) {
        Intrinsics.checkNotNullParameter(callContext, "callContext");
        this.callContext = callContext;
    }

    @Override
    public final CoroutineContext minusKey(Key contextKey) {
        return Element.DefaultImpls.minusKey(this, contextKey);
    }

    @Override
    public final Element get(Key contextKey) {
        return Element.DefaultImpls.get(this, contextKey);
    }

    @Override
    public final Key getKey() {
        return key;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Being a single element, fold makes exactly one call to the operation and returns what it
        // returns.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return Element.DefaultImpls.plus(this, context);
    }
}
