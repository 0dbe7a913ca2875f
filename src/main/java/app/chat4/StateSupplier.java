/*
 * Lazy initializer that each ChatViewModel *Flow Lazy runs once, on first access. kind chooses
 * which store of the view model to expose. Shared flows are wrapped read-only with asSharedFlow,
 * while the LiveData stores are returned as the same object.
 */
package app.chat4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import androidx.lifecycle.MutableLiveData;

public final class StateSupplier extends Lambda implements Function0 {
    public final int kind;
    public final ChatViewModel owner;

    public StateSupplier(ChatViewModel ownerViewModel, int kind) {
        super(0);
        this.kind = kind;
        this.owner = ownerViewModel;
    }

    @Override
    public final Object invoke() {
        Object store;

        // 0 gpt, 1 gemini, 2 perplexity and 4 purchase are flows; 3 alert and 5 count are
        // LiveData; any other number gives trialLiveData.
        switch (kind) {

            case 0: {
                MutableSharedFlow flow = (MutableSharedFlow) this.owner.gptAuthState.getValue();
                // The wrapper cannot emit, so new values still have to go through the
                // MutableSharedFlow that the view model owns.
                store = FlowKt.asSharedFlow(flow);
                break;
            }
            case 1: {
                MutableSharedFlow flow = (MutableSharedFlow) this.owner.geminiAuthState.getValue();
                store = FlowKt.asSharedFlow(flow);
                break;
            }
            case 2: {
                MutableSharedFlow flow = (MutableSharedFlow) this.owner.perplexityAuthState.getValue();
                store = FlowKt.asSharedFlow(flow);
                break;
            }
            case 3: {
                MutableLiveData liveData = (MutableLiveData) this.owner.alertLiveData.getValue();
                // Returned without a wrapper, so the caller can still set values on it.
                store = liveData;
                break;
            }
            case 4: {
                MutableSharedFlow flow = (MutableSharedFlow) this.owner.purchaseLiveData.getValue();
                store = FlowKt.asSharedFlow(flow);
                break;
            }
            case 5: {
                MutableLiveData liveData = (MutableLiveData) this.owner.countLiveData.getValue();
                store = liveData;
                break;
            }
            default: {
                MutableLiveData liveData = (MutableLiveData) this.owner.trialLiveData.getValue();
                store = liveData;
                break;
            }
        }
        return store;
    }
}
