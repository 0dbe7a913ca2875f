/*
 * Suspension frame for an engine execute call, keeping the engine, request, last result and state
 * label across suspension.
 */
package app.core;

import io.ktor.client.request.HttpRequestData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
    public HttpEngine engine;
    public HttpRequestData request;
    public Object result;
    public int label;

    public ExecuteContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // Resumes by passing this frame, with null for the other two arguments, so the saved
        // fields carry the state.
        return H0.a_2.a(null, null, this);
    }
}
