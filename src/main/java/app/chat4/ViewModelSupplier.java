package app.chat4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Supplies one of the owner's lazily held values, chosen by caseId. Ids 0 to 6 each map to a fixed
 * field; any other id falls to the default and builds a new read-only view of the flow on every call.
 */
public final class ViewModelSupplier extends Lambda implements Function0 {
    public final int caseId;
    public final BillingViewModel owner;

    public ViewModelSupplier(BillingViewModel billingViewModel, int i) {
        super(0);
        this.caseId = i;
        this.owner = billingViewModel;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return (MutableLiveData) this.owner.priceCache.getValue();
            case 1:
                return (MutableLiveData) this.owner.activePurchases.getValue();
            case 2:
                return (MutableLiveData) this.owner.restoreState.getValue();
            case 3:
                return (MutableLiveData) this.owner.purchaseListener.getValue();
            case 4:
                return (MutableLiveData) this.owner.inAppProducts.getValue();
            case 5:
                return (MutableLiveData) this.owner.productFlowStore.getValue();
            case 6:
                return (MutableLiveData) this.owner.productDetailsCache.getValue();
            default:
                return FlowKt.asSharedFlow(BillingViewModel.flowOf(this.owner));
        }
    }
}
