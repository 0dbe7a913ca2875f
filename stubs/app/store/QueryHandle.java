// Stand-in for the shrunk build's name of com.android.billingclient.api.QueryPurchasesParams as a slot of
// queryPurchases' saved state holds it.
package app.store;

public interface QueryHandle {
}
