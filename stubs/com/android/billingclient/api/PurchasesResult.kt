// Stand-in for Google Play Billing (com.android.billingclient.api.PurchasesResult of billing-ktx).
package com.android.billingclient.api

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)
