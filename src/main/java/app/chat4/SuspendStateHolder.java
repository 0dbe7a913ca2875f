package app.chat4;

import kotlin.coroutines.Continuation;

/**
 * Holds the suspended state of queryPurchases between resumptions.
 */
public final class SuspendStateHolder extends app.coroutine.BaseContinuation {
    public BillingViewModel L$0;
    public app.sync.StateHandle L$1;
    public app.store.QueryHandle L$2;
    public int label;
    public final BillingViewModel owner;
    public Object result;

    public SuspendStateHolder(BillingViewModel billingViewModel, Continuation continuation) {
        super(continuation);
        this.owner = billingViewModel;
    }

    @Override // app.coroutine.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this continuation as resuming, so queryPurchases
        // continues from its saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return BillingViewModel.queryPurchases(this.owner, this);
    }
}
