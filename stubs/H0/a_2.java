// Stands in for the shrunk build's getter of Firebase Firestore (H0.a_2.j() is
// FirebaseFirestore.getInstance(); a(path) on it is collection(path)), handing on to
// com.google.firebase.firestore.FirebaseFirestore. The shrinker merged into it the static body of the
// HTTP engine's suspending execute (a(engine, request, continuation), which ExecuteContinuation resumes),
// handing on to Ktor's HttpClientEngine.execute.
package H0;

import app.core.ExecuteContinuation;

import com.google.firebase.firestore.FirebaseFirestore;

import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.request.HttpRequestData;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class a_2 {
    public final FirebaseFirestore firestore;

    private a_2(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public static a_2 j() {
        return new a_2(FirebaseFirestore.getInstance());
    }

    /** collection(path) */
    public o3.b_2 a(String path) {
        return new o3.b_2(firestore.collection(path));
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
