/*
 * Receives Play Billing callbacks for one billing view model: product details fill its price
 * holders, and purchase updates are routed by response code. Prices are written with postValue,
 * which may be called from the billing callback thread and delivers on the main thread. Purchase
 * outcomes become calls on the view model or coroutines launched in its viewModelScope, so those
 * coroutines stop when the view model is cleared. The listener keeps no state beyond the view
 * model it was built with.
 */
package app.chat4;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class PurchaseUpdateListener implements ProductDetailsResponseListener, PurchasesUpdatedListener {
    /**
     * Owner of every holder and coroutine scope this listener writes to; set once in the
     * constructor.
     */
    public final BillingViewModel viewModel;

    public PurchaseUpdateListener(BillingViewModel billingViewModel) {
        this.viewModel = billingViewModel;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List detailsList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any non-zero response code, or an empty list, leaves every price holder untouched.
        if (billingResult.getResponseCode() != 0 || detailsList.isEmpty()) {
            return;
        }
        // Reads detailsList by position, so the list needs at least seven entries; a shorter one
        // throws IndexOutOfBoundsException after the prices read before the missing index have
        // been posted. A null offer, as for a product with no one-time offer, skips only that
        // holder.
        ProductDetails.OneTimePurchaseOfferDetails offer = ((ProductDetails) detailsList.get(0)).getOneTimePurchaseOfferDetails();
        if (offer != null) {
            String formattedPrice = offer.getFormattedPrice();
            Intrinsics.checkNotNullExpressionValue(formattedPrice, "it.formattedPrice");
            ((MutableLiveData) this.viewModel.getBillingLinkFlow()).postValue(formattedPrice);
        }
        ProductDetails.OneTimePurchaseOfferDetails offer2 = ((ProductDetails) detailsList.get(1)).getOneTimePurchaseOfferDetails();
        if (offer2 != null) {
            String formattedPrice2 = offer2.getFormattedPrice();
            Intrinsics.checkNotNullExpressionValue(formattedPrice2, "it.formattedPrice");
            ((MutableLiveData) this.viewModel.getPurchaseStateFlow()).postValue(formattedPrice2);
        }
        ProductDetails.OneTimePurchaseOfferDetails offer3 = ((ProductDetails) detailsList.get(2)).getOneTimePurchaseOfferDetails();
        if (offer3 != null) {
            String formattedPrice3 = offer3.getFormattedPrice();
            Intrinsics.checkNotNullExpressionValue(formattedPrice3, "it.formattedPrice");
            ((MutableLiveData) this.viewModel.getPendingPurchase()).postValue(formattedPrice3);
        }
        ProductDetails.OneTimePurchaseOfferDetails offer4 = ((ProductDetails) detailsList.get(3)).getOneTimePurchaseOfferDetails();
        if (offer4 != null) {
            String formattedPrice4 = offer4.getFormattedPrice();
            Intrinsics.checkNotNullExpressionValue(formattedPrice4, "it.formattedPrice");
            ((MutableLiveData) this.viewModel.getQueryStateFlow()).postValue(formattedPrice4);
        }
        // Index 5 is read before index 4: entries 5 and 6 feed getHistoryStateFlow and
        // getConnectionState, and entry 4 feeds getBillingClientReady last.
        ProductDetails.OneTimePurchaseOfferDetails offer5 = ((ProductDetails) detailsList.get(5)).getOneTimePurchaseOfferDetails();
        if (offer5 != null) {
            String formattedPrice5 = offer5.getFormattedPrice();
            Intrinsics.checkNotNullExpressionValue(formattedPrice5, "it.formattedPrice");
            ((MutableLiveData) this.viewModel.getHistoryStateFlow()).postValue(formattedPrice5);
        }
        ProductDetails.OneTimePurchaseOfferDetails offer6 = ((ProductDetails) detailsList.get(6)).getOneTimePurchaseOfferDetails();
        if (offer6 != null) {
            String formattedPrice6 = offer6.getFormattedPrice();
            Intrinsics.checkNotNullExpressionValue(formattedPrice6, "it.formattedPrice");
            ((MutableLiveData) this.viewModel.getConnectionState()).postValue(formattedPrice6);
        }
        ProductDetails.OneTimePurchaseOfferDetails offer7 = ((ProductDetails) detailsList.get(4)).getOneTimePurchaseOfferDetails();
        if (offer7 != null) {
            String formattedPrice7 = offer7.getFormattedPrice();
            Intrinsics.checkNotNullExpressionValue(formattedPrice7, "it.formattedPrice");
            ((MutableLiveData) this.viewModel.getBillingClientReady()).postValue(formattedPrice7);
        }
    }

    /**
     * Codes follow BillingClient.BillingResponseCode: -1 service disconnected, 0 OK, 1 user
     * canceled, 2 service unavailable, 3 billing unavailable, 4 item unavailable; 5 developer
     * error, 6 error and every unlisted code restart billing setup.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        switch (billingResult.getResponseCode()) {
            case -1:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisconnectedCoroutine(this.viewModel, null));
                break;
            case 0:
                // An OK result that carries no purchases is ignored.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Each purchase is handled on its own: one not in the PENDING state goes to
                // handlePurchase, and a pending one sets the companion retry flag and emits
                // through PurchasePendingEmitter.
                for (Purchase purchase : list) {
                    int purchaseState;
                    // A raw purchase state of 4 marks a pending purchase.
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                        purchaseState = 1;
                    } else {
                        purchaseState = 2;
                    }
                    switch (purchaseState) {
                        case 0:
                            this.viewModel.launchBillingSetup();
                            break;
                        case 1:
                            this.viewModel.handlePurchase(purchase);
                            break;
                        case 2:
                            // The flag is set synchronously before the emit coroutine is launched,
                            // so whatever reacts to the pending event finds it already true.
                            BillingViewModel.Companion.setPurchaseRetryHandler(true);
                            BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchasePendingEmitter(this.viewModel));
                            break;
                    }
                }
                return;
            case 1:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CanceledCoroutine(this.viewModel, null));
                break;
            case 2:
                // Service unavailable asks the view model to refresh purchases rather than
                // launching a coroutine.
                this.viewModel.refreshPurchases();
                break;
            case 3:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitIdleContinuation(this.viewModel, null));
                break;
            case 4:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemUnavailableCoroutine(this.viewModel, null));
                break;
            case 5:
            case 6:
            default:
                // Reached from 5 and 6 as well as any unlisted code such as 7 or 8.
                this.viewModel.launchBillingSetup();
                return;
        }
    }
}
