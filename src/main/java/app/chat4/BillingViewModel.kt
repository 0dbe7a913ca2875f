/*
 * Holds a Google Play Billing client and the flows and LiveData that the credit-pack screens
 * observe. setupBillingClient builds the client lazily, and endConnection tears it down. A
 * purchase runs from startPurchase to a product-details query and then to Play's update listener.
 * queryPurchases feeds owned purchases to handlePurchase, which consumes them. The companion flag
 * purchaseRetryHandler carries a pending purchase from queryPurchases to startPurchase. Notices
 * reach the UI as coroutines launched in viewModelScope.
 */
package app.chat4

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.ConsumeCallback
import billing.ProductDetailsCallback
import callback.BillingCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import listeners.PurchasesListener

class BillingViewModel : ViewModel() {

    /**
     * Each private holder comes from an initializer object, and its public partner is resolved
     * through BillingFlowAccessor with a fixed index. Both are lazy, so nothing is created until
     * first read.
     */
    internal val _billingClientReady by lazy(BillingFlowInitializers.billingClientReady)

    val billingClientReady by lazy(BillingFlowAccessor(this, 4))

    internal val _connectionState by lazy(BillingFlowInitializers.connectionState)

    val connectionState by lazy(BillingFlowAccessor(this, 6))

    internal val _purchaseStateFlow by lazy(FlowInitializers.purchaseState)

    val purchaseStateFlow by lazy(BillingFlowAccessor(this, 1))

    internal val _queryStateFlow by lazy(BillingFlowInitializers.queryState)

    val queryStateFlow by lazy(BillingFlowAccessor(this, 3))

    internal val _historyStateFlow by lazy(BillingFlowInitializers.historyState)

    val historyStateFlow by lazy(BillingFlowAccessor(this, 5))

    internal val _billingLinkFlow by lazy(FlowInitializers.billingLink)

    val billingLinkFlow by lazy(BillingFlowAccessor(this, 0))

    internal val _pendingPurchase by lazy(BillingFlowInitializers.pendingPurchase)

    val pendingPurchase by lazy(BillingFlowAccessor(this, 2))

    internal val _purchaseHistory by lazy(BillingFlowInitializers.purchaseHistory)

    val purchaseHistory by lazy(BillingFlowAccessor(this, 7))

    /**
     * This is null until setupBillingClient runs, and null again after endConnection. Every caller
     * checks it, so calls made while it is null are skipped.
     */
    var billingClient: BillingClient? = null

    val purchaseUpdateCallback = BillingCallback(this, 5)

    val productDetailsParams by lazy(BillingFlowInitializers.productDetailsParams)

    /** The purchases Play returned on the last query; null before the first answer. */
    val purchasedProducts = MutableStateFlow<List<Purchase>?>(null)

    // The names the accounts sheet observes the seven pack prices by (accessor order 0 to 6).
    val completedLiveData: LiveData<String> get() = price(billingLinkFlow)

    val sent: LiveData<String> get() = price(purchaseStateFlow)

    val result: LiveData<String> get() = price(pendingPurchase)

    val billings: LiveData<String> get() = price(queryStateFlow)

    val resultFeedback: LiveData<String> get() = price(billingClientReady)

    val isLoading: LiveData<String> get() = price(historyStateFlow)

    val message: LiveData<String> get() = price(connectionState)

    /**
     * This is only an unchecked cast: each read returns the same lazily built holder, not a new
     * LiveData.
     */
    @Suppress("UNCHECKED_CAST")
    private fun price(holder: Any?) = holder as LiveData<String>

    /** The billing event flow (PaySuccess and the notices). */
    @Suppress("UNCHECKED_CAST")
    fun flowOf() = _purchaseHistory as MutableSharedFlow<Any>

    fun getInAppProducts() = flowOf()

    /**
     * The order matters because startConnection on a still-null client would be skipped.
     */
    fun startConnection(activity: Activity) {
        setupBillingClient(activity)
        billingClient?.startConnection(purchaseUpdateCallback)
    }

    fun launchBillingSetup() {
        billingClient?.startConnection(purchaseUpdateCallback)
    }

    /**
     * Clearing the field makes the next setupBillingClient build a fresh client.
     */
    fun endConnection(activity: Activity) {
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * It returns at once without a client. The list is first published to purchasedProducts, then
     * each purchase is routed by state. PURCHASED goes to handlePurchase, PENDING raises the
     * shared flag, and other states are ignored. Example: one purchased and one pending purchase
     * give one consume request and set the flag, so the next startPurchase emits the pending
     * notice.
     */
    suspend fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
        val client = billingClient ?: return
        client.queryPurchasesAsync("inapp", PurchasesListener(10))
        purchasedProducts.value = client.queryPurchasesAsync(params).purchasesList
        if (client.queryPurchasesAsync(params).purchasesList.isEmpty()) {
            return
        }
        for (purchase in client.queryPurchasesAsync(params).purchasesList) {
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> handlePurchase(purchase)
                Purchase.PurchaseState.PENDING -> purchaseRetryHandler = true
            }
        }
    }

    /**
     * It builds a client only when none exists, so repeated calls keep the first client and its
     * PurchaseUpdateListener. enablePendingPurchases lets Play report the PENDING purchases that
     * queryPurchases handles.
     */
    fun setupBillingClient(activity: Activity) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(activity)
                .setListener(PurchaseUpdateListener(this))
                .enablePendingPurchases()
                .build()
        }
    }

    /**
     * There are three outcomes: offline emits the no-network event, and online with the flag set
     * emits the pending event. Otherwise the product details are queried for
     * ProductDetailsCallback. Example: Wi-Fi with the flag false starts the query, while an
     * Ethernet-only link matches no checked transport and gets the no-network event.
     */
    fun startPurchase(activity: Activity, productIndex: Int) {
        val manager = ContextCompat.getSystemService(activity.baseContext, ConnectivityManager::class.java) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        if (capabilities != null) {
            // Cellular, Wi-Fi or Bluetooth transport counts as being online.
            val hasCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            val hasWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            val hasBluetooth = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            if (hasCellular || hasWifi || hasBluetooth) {
                if (!purchaseRetryHandler) {
                    setupBillingClient(activity)
                    val client = billingClient
                    if (client != null) {
                        client.queryProductDetailsAsync(
                            productDetailsParams as QueryProductDetailsParams,
                            ProductDetailsCallback(this, productIndex, activity),
                        )
                    }
                    // Returning here skips the no-network event even when the client is null, in
                    // which case nothing is queried or emitted.
                    return
                }
                viewModelScope.launch(block = PurchasePendingEmitter(this))
                return
            }
        }
        viewModelScope.launch(block = NoNetworkCoroutine(this))
    }

    /**
     * This returns before the coroutine runs, and viewModelScope cancels the work if the ViewModel
     * is cleared.
     */
    fun recordPurchase(id: String, purchase: Purchase, value: Long) {
        viewModelScope.launch(block = RecordPurchaseCoroutine(this, id, purchase, value))
    }

    fun refreshPurchases() {
        viewModelScope.launch(block = RefreshPurchasesCoroutine(this))
    }

    fun notifyNoRestorePurchases() {
        viewModelScope.launch(block = RestoreEventEmitter(this))
    }

    /**
     * A null order id is ignored and leaves the flag untouched. Otherwise the flag is cleared
     * first. An id starting with GPA. is then consumed, or skipped without a client. Any other id,
     * including an empty one, launches the server-error event instead.
     */
    fun handlePurchase(purchase: Purchase) {
        val orderId = purchase.orderId
        if (orderId != null) {
            purchaseRetryHandler = false
            // Only Google Play order ids are consumed; anything else is reported as an error.
            if (orderId.startsWith("GPA.")) {
                val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                val client = billingClient
                if (client != null) {
                    client.consumeAsync(params, ConsumeCallback(10, purchase, this))
                }
            } else {
                viewModelScope.launch(block = ServerErrorEmitter(this))
            }
        }
    }

    /** Emits PurchasePendingEvent on the billing event flow, as startPurchase does while one is pending. */
    suspend fun emitPendingPurchase() {
        // This runs the emitter in the caller's coroutine instead of launching it, so it suspends
        // until the emission completes.
        PurchasePendingEmitter(this).invoke(viewModelScope)
    }

    /** The credit buttons' name of startPurchase: index is the product's place among the sorted ids. */
    fun purchase(activity: Activity, productIndex: Int) = startPurchase(activity, productIndex)

    /** Asks billing for the credit packs; PurchaseUpdateListener puts each price in its holder. */
    fun queryPrices(activity: Activity) {
        setupBillingClient(activity)
        billingClient?.queryProductDetailsAsync(productDetailsParams as QueryProductDetailsParams, PurchaseUpdateListener(this))
    }

    // The price holders and the event flow by the names ViewModelSupplier (the Java twin of
    // BillingFlowAccessor) reads them, in the same order 0 to 6.
    @JvmField val priceCache: Lazy<Any?> = lazy { _billingLinkFlow }
    /**
     * Each of these lazily returns the matching private holder, so reading either name first
     * creates the same single holder.
     */
    @JvmField val activePurchases: Lazy<Any?> = lazy { _purchaseStateFlow }
    @JvmField val restoreState: Lazy<Any?> = lazy { _pendingPurchase }
    @JvmField val purchaseListener: Lazy<Any?> = lazy { _queryStateFlow }
    @JvmField val inAppProducts: Lazy<Any?> = lazy { _billingClientReady }
    @JvmField val productFlowStore: Lazy<Any?> = lazy { _historyStateFlow }
    @JvmField val productDetailsCache: Lazy<Any?> = lazy { _connectionState }

    companion object {
        /**
         * The flag is held in memory and shared by every instance. queryPurchases sets it,
         * handlePurchase clears it, and startPurchase reads it.
         */
        var purchaseRetryHandler = false

        /** The billing event flow of viewModel, for the Java callers. */
        @JvmStatic
        fun flowOf(viewModel: BillingViewModel) = viewModel.flowOf()

        /** queryPurchases called with an explicit continuation (SuspendStateHolder resumes it). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun queryPurchases(viewModel: BillingViewModel, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            (BillingViewModel::queryPurchases as (BillingViewModel, kotlin.coroutines.Continuation<Unit>) -> Any?)(viewModel, continuation)
    }
}
