package app.chat4;

import app.core.ProvidingLambda;
import app.scope.CoroutineExtensions;

public final class ChatViewModel4 extends androidx.lifecycle.ViewModel {
    public app.auth.Request2 currentCall;
    public app.auth.Request2 pendingCall;
    public final app.base.Lazy chatLog = app.delegates.LazyKt.lazy(ChatViewModelFactory.initializer);
    public final app.base.Lazy sessionState = app.delegates.LazyKt.lazy(new ProvidingLambda(this, 13));

    /**
     * Each event is delivered from its own launched coroutine, so this returns without waiting for
     * delivery.
     */
    public final void emitEvent(ChatEvent event) {
        CoroutineExtensions.launch(androidx.lifecycle.O_2.i(this), null, new EmitSignal(this, event, null), 3);
    }
}
