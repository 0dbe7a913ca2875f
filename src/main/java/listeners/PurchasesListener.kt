package listeners

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Answer of the plain purchase query BillingViewModel fires before its suspend query; the
 * purchases themselves are handled from the suspend query, so this answer is not used.
 */
class PurchasesListener(private val id: Int) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) = Unit
}
