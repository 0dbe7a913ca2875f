package app.chat4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;

/**
 * Ids 0 to 2 give a read-only view of a MutableSharedFlow holder of the owner. Id 3 returns the uiEvent holder as is, and
 * any other id returns shouldRefresh.
 */
public final class ResultSendHandler extends Lambda implements Function0 {
    public final int id;
    public final SignInViewModel owner;

    public ResultSendHandler(SignInViewModel signInViewModel, int id) {
        super(0);
        this.id = id;
        this.owner = signInViewModel;
    }

    @Override
    public final Object invoke() {
        // Each call reads the owner's lazy, creating it on first use.
        switch (this.id) {
            case 0:
                return kotlinx.coroutines.flow.FlowKt.asSharedFlow((kotlinx.coroutines.flow.MutableSharedFlow) this.owner.state$delegate.getValue());
            case 1:
                return kotlinx.coroutines.flow.FlowKt.asSharedFlow((kotlinx.coroutines.flow.MutableSharedFlow) this.owner.request$delegate.getValue());
            case 2:
                return kotlinx.coroutines.flow.FlowKt.asSharedFlow((kotlinx.coroutines.flow.MutableSharedFlow) this.owner.restoreResult$delegate.getValue());
            case 3:
                return (MutableLiveData) this.owner.uiEvent$delegate.getValue();
            default:
                return (MutableLiveData) this.owner.shouldRefresh$delegate.getValue();
        }
    }
}
