// Stand-in for Google Play Billing: the purchases the billing stand-in knows. It starts empty;
// only grant (called by a test) adds one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class StandInPlayStore {
    private static final List<Purchase> PURCHASES = new ArrayList<>();
    private static final List<String> LAUNCHED = new ArrayList<>();

    private StandInPlayStore() {
    }

    /** For tests: records a purchase of productId in the given state (Purchase.PurchaseState). */
    public static synchronized Purchase grant(String productId, String orderId, int purchaseState) {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("productId", productId);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("purchaseState", purchaseState == Purchase.PurchaseState.PENDING ? 4 : 0);
            json.put("purchaseTime", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Purchase purchase = new Purchase(json.toString(), "");
        PURCHASES.add(purchase);
        return purchase;
    }

    public static synchronized void clear() {
        PURCHASES.clear();
        LAUNCHED.clear();
    }

    /** For tests: the product ids of the purchase flows the app launched, oldest first. */
    public static synchronized List<String> launched() {
        return new ArrayList<>(LAUNCHED);
    }

    static synchronized void launch(BillingFlowParams params) {
        for (BillingFlowParams.ProductDetailsParams product : params.products) {
            LAUNCHED.add(product.productDetails.getProductId());
        }
    }

    static synchronized List<Purchase> purchases(String productType) {
        return new ArrayList<>(PURCHASES);
    }

    static synchronized boolean consume(String purchaseToken) {
        for (Purchase purchase : PURCHASES) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                PURCHASES.remove(purchase);
                return true;
            }
        }
        return false;
    }
}
