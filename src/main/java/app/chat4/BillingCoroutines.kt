package app.chat4

import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Offline: asks the user to connect (LoginRequiredEvent shows the "no internet" dialog). */
class NoNetworkCoroutine(private val viewModel: BillingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.flowOf().emit(LoginRequiredEvent.INSTANCE)
    }
}

/** A consumed purchase: PaySuccess goes to the UI, which adds the credits and records it. */
class RecordPurchaseCoroutine(
    private val viewModel: BillingViewModel,
    private val id: String,
    private val purchase: Purchase,
    private val value: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.flowOf().emit(PaySuccess(id, purchase, value))
    }
}

class RefreshPurchasesCoroutine(private val viewModel: BillingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refreshPurchases(viewModel)
    }
}

/** The billing service went away (code -1): the UI reports a server error (guess). */
class DisconnectedCoroutine(private val viewModel: BillingViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.flowOf().emit(ServerErrorEvent.INSTANCE)
    }
}

/** The user left the purchase flow (code 1). */
class CanceledCoroutine(private val viewModel: BillingViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.flowOf().emit(PurchaseCancelEvent.INSTANCE)
    }
}

/** The product cannot be bought (code 4): reported like a server error (guess). */
class ItemUnavailableCoroutine(private val viewModel: BillingViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.flowOf().emit(ServerErrorEvent.INSTANCE)
    }
}
