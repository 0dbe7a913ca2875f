/*
 * Supplies one of ChatScreenViewModel's state holders for each opcode, reading the matching
 * delegate of the bound view model each time invoke runs. Flow-backed entries are wrapped with
 * asSharedFlow, so callers get a read-only SharedFlow and cannot emit into the view model's
 * stream. LiveData entries come back as the mutable object itself. Each instance stays bound to
 * one view model and one opcode for its whole life.
 */
package app.chat4;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * One Function0 serving fourteen lazy values of ChatScreenViewModel, chosen by opcode. Opcodes 3, 7 to
 * 11 and the default return the MutableLiveData value as is. The rest give a read-only view of the flow.
 */
public final class ChatScreenStateSupplier extends Lambda implements Function0 {

    /**
     * Set at construction and never changed. Values outside 0 to 12, including negative ones, take
     * the default branch.
     */
    public final int opcode;

    public final ChatScreenViewModel viewModel;

    public ChatScreenStateSupplier(ChatScreenViewModel chatScreenViewModel, int opcode) {
        super(0);
        this.opcode = opcode;
        this.viewModel = chatScreenViewModel;
    }

    @Override
    public final Object invoke() {
        Object result;

        // Each branch casts the delegate's value, and a value of any other type throws
        // ClassCastException. For example, opcode 5 returns a read-only view of chatHistory, and
        // opcode 13 returns the priceUnlimited LiveData.
        switch (this.opcode) {
            case 0:
                result = FlowKt.asSharedFlow((MutableSharedFlow) this.viewModel.showPaywall$delegate.getValue());
                break;
            case 1:
                result = FlowKt.asSharedFlow((MutableSharedFlow) this.viewModel.chatInput$delegate.getValue());
                break;
            case 2:
                result = FlowKt.asSharedFlow((MutableSharedFlow) this.viewModel.purchaseState$delegate.getValue());
                break;
            case 3:
                result = (MutableLiveData) this.viewModel.isSending$delegate.getValue();
                break;
            case 4:
                result = FlowKt.asSharedFlow((MutableSharedFlow) this.viewModel.sessionId$delegate.getValue());
                break;
            case 5:
                result = FlowKt.asSharedFlow((MutableSharedFlow) this.viewModel.chatHistory$delegate.getValue());
                break;
            case 6:
                result = FlowKt.asSharedFlow((MutableSharedFlow) this.viewModel.uiEvents$delegate.getValue());
                break;
            case 7:
                result = (MutableLiveData) this.viewModel.credits$delegate.getValue();
                break;
            case 8:
                result = (MutableLiveData) this.viewModel.priceCredits64k$delegate.getValue();
                break;
            case 9:
                result = (MutableLiveData) this.viewModel.priceCredits4k$delegate.getValue();
                break;
            case 10:
                result = (MutableLiveData) this.viewModel.priceCredits16k$delegate.getValue();
                break;
            case 11:
                result = (MutableLiveData) this.viewModel.priceCredits256k$delegate.getValue();
                break;
            case 12:
                result = FlowKt.asSharedFlow((MutableSharedFlow) this.viewModel.productList$delegate.getValue());
                break;
            default:
                result = (MutableLiveData) this.viewModel.priceUnlimited$delegate.getValue();
                break;
        }

        return result;
    }
}
