// Stand-in for the shrunk build's name of kotlin.coroutines.jvm.internal.ContinuationImpl (Kotlin stdlib):
// the base of a suspend function's state machine; invokeSuspend resumes it.
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public abstract class BaseContinuation extends ContinuationImpl {
    protected BaseContinuation(Continuation completion) {
        super(completion);
    }
}
