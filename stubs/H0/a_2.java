// Stands in for the static body of the HTTP engine's suspending execute, which the shrunk build merged into
// H0.a_2 (a(engine, request, continuation), which ExecuteContinuation resumes), handing on to Ktor's
// HttpClientEngine.execute.
package H0;

import app.core.ExecuteContinuation;

import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.request.HttpRequestData;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class a_2 {
    private a_2() {
    }

    /**
     * execute(request) as a state machine: a first call (engine given) keeps engine and request in the
     * continuation and hands them to the engine; the resumed call (nulls) returns the engine's answer.
     */
    public static Object a(Object engine, Object request, Continuation continuation) {
        ExecuteContinuation state = (ExecuteContinuation) continuation;
        if (engine == null) {
            ResultKt.throwOnFailure(state.result);
            return state.result;
        }
        state.engine = (app.core.HttpEngine) engine;
        state.request = (HttpRequestData) request;
        state.label = 1;
        return ((HttpClientEngine) engine).execute((HttpRequestData) request, state);
    }
}
