/*
 * Holds the state of GPT chat requests; GptResponseHandler reports each result through emitEvent,
 * which hands every ChatEvent to an EmitSignal coroutine in viewModelScope.
 */
package app.chat4;

import app.core.ProvidingLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class GptViewModel extends androidx.lifecycle.ViewModel {
    /**
     * The request in flight; GptResponseHandler sets it to null after handling each result,
     * Loading and Idle included, unless parsing throws first.
     */
    public app.auth.JsonPostRequest currentCall;
    public app.auth.JsonPostRequest pendingCall;
    public final kotlin.Lazy chatLog = kotlin.LazyKt.lazy(ChatViewModelFactory.initializer);
    public final kotlin.Lazy sessionState = kotlin.LazyKt.lazy(new ProvidingLambda(this, 13));

    /**
     * Each event is delivered from its own launched coroutine, so this returns without waiting for
     * delivery.
     */
    public final void emitEvent(ChatEvent event) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitSignal(this, event, null));
    }
}
