/*
 * A continuation for the suspending BillingViewModel.queryPurchases. The L$ fields and label hold
 * its locals and resume point across suspensions. On resumption, invokeSuspend stores the value in
 * result, sets the high bit of label and calls queryPurchases again with this object.
 */
package app.chat4;

import com.android.billingclient.api.QueryPurchasesParams;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendStateHolder extends ContinuationImpl {
    public BillingViewModel L$0;
    public Mutex L$1;
    public QueryPurchasesParams L$2;
    public int label;
    public final BillingViewModel owner;
    public Object result;

    public SuspendStateHolder(BillingViewModel billingViewModel, Continuation continuation) {
        super(continuation);
        this.owner = billingViewModel;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BillingViewModel.queryPurchases(this.owner, this);
    }
}
