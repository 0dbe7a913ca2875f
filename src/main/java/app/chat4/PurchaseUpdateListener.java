package app.chat4;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes product-detail and purchase-update results from billing into BillingViewModel holders and
 * coroutines.
 */
public final class PurchaseUpdateListener implements G0.j_2 {
    public final BillingViewModel viewModel;

    public PurchaseUpdateListener(BillingViewModel billingViewModel) {
        this.viewModel = billingViewModel;
    }

    @Override
    public void a(G0.f billingResult, ArrayList detailsList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any code other than 0, or an empty list, leaves every holder untouched.
        if (billingResult.a != 0 || detailsList.isEmpty()) {
            return;
        }
        // A null offer skips only that slot; that holder keeps its previous price.
        G0.h_2 offer = ((G0.i_2) detailsList.get(0)).a();
        if (offer != null) {
            String formattedPrice = offer.a;
            Intrinsics.checkNotNullExpressionValue(formattedPrice, "it.formattedPrice");
            ((androidx.lifecycle.C_2) this.viewModel.priceCache$delegate.getValue()).j(formattedPrice);
        }
        G0.h_2 offer2 = ((G0.i_2) detailsList.get(1)).a();
        if (offer2 != null) {
            String formattedPrice2 = offer2.a;
            Intrinsics.checkNotNullExpressionValue(formattedPrice2, "it.formattedPrice");
            ((androidx.lifecycle.C_2) this.viewModel.activePurchases$delegate.getValue()).j(formattedPrice2);
        }
        G0.h_2 offer3 = ((G0.i_2) detailsList.get(2)).a();
        if (offer3 != null) {
            String formattedPrice3 = offer3.a;
            Intrinsics.checkNotNullExpressionValue(formattedPrice3, "it.formattedPrice");
            ((androidx.lifecycle.C_2) this.viewModel.restoreState$delegate.getValue()).j(formattedPrice3);
        }
        G0.h_2 offer4 = ((G0.i_2) detailsList.get(3)).a();
        if (offer4 != null) {
            String formattedPrice4 = offer4.a;
            Intrinsics.checkNotNullExpressionValue(formattedPrice4, "it.formattedPrice");
            ((androidx.lifecycle.C_2) this.viewModel.purchaseListener$delegate.getValue()).j(formattedPrice4);
        }
        // Positions 5 and 6 are read before 4; position 4 goes to inAppProducts.
        G0.h_2 offer5 = ((G0.i_2) detailsList.get(5)).a();
        if (offer5 != null) {
            String formattedPrice5 = offer5.a;
            Intrinsics.checkNotNullExpressionValue(formattedPrice5, "it.formattedPrice");
            ((androidx.lifecycle.C_2) this.viewModel.productFlowStore$delegate.getValue()).j(formattedPrice5);
        }
        G0.h_2 offer6 = ((G0.i_2) detailsList.get(6)).a();
        if (offer6 != null) {
            String formattedPrice6 = offer6.a;
            Intrinsics.checkNotNullExpressionValue(formattedPrice6, "it.formattedPrice");
            ((androidx.lifecycle.C_2) this.viewModel.productDetailsCache$delegate.getValue()).j(formattedPrice6);
        }
        G0.h_2 offer7 = ((G0.i_2) detailsList.get(4)).a();
        if (offer7 != null) {
            String formattedPrice7 = offer7.a;
            Intrinsics.checkNotNullExpressionValue(formattedPrice7, "it.formattedPrice");
            ((androidx.lifecycle.C_2) this.viewModel.inAppProducts$delegate.getValue()).j(formattedPrice7);
        }
    }

    /**
     * Each result code gets its own coroutine or call. Codes 5 and 6, and any code not listed,
     * restart billing setup.
     */
    public void onPurchasesUpdated(G0.f billingResult, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        switch (billingResult.a) {
            case -1:
                A5.I_2.u(androidx.lifecycle.O_2.i(this.viewModel), null, new DisconnectedCoroutine(this.viewModel, null), 3);
                break;
            case 0:
                // A success with no purchases does nothing.
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (Purchase purchase : list) {
                    int purchaseState;
                    // A raw purchase state of 4 marks a pending purchase.
                    if (purchase.c.optInt("purchaseState", 1) != 4) {
                        // Every raw state except 4, including a missing key (read as 1), goes to
                        // acknowledgement.
                        purchaseState = 1;
                    } else {
                        purchaseState = 2;
                    }
                    switch (purchaseState) {
                        case 0:
                            this.viewModel.launchBillingSetup();
                            break;
                        case 1:
                            this.viewModel.acknowledgePurchase(purchase);
                            break;
                        case 2:
                            // Static field, so the flag is shared by every BillingViewModel. It is
                            // set before the coroutine starts.
                            BillingViewModel.pendingPurchase = true;
                            A5.I_2.u(androidx.lifecycle.O_2.i(this.viewModel), null, new PendingPurchaseCoroutine(this.viewModel, null), 3);
                            break;
                    }
                }
                return;
            case 1:
                A5.I_2.u(androidx.lifecycle.O_2.i(this.viewModel), null, new CanceledCoroutine(this.viewModel, null), 3);
                break;
            case 2:
                this.viewModel.launchRestore();
                break;
            case 3:
                A5.I_2.u(androidx.lifecycle.O_2.i(this.viewModel), null, new EmitIdleContinuation(this.viewModel, null), 3);
                break;
            case 4:
                A5.I_2.u(androidx.lifecycle.O_2.i(this.viewModel), null, new ItemUnavailableCoroutine(this.viewModel, null), 3);
                break;
            case 5:
            case 6:
            default:
                this.viewModel.launchBillingSetup();
                return;
        }
    }
}
