package app.chat4;

/**
 * Billing outcome on the BillingViewModel event flow, shown to the user by ChatEventHandler.
 */
public abstract class PurchaseEvent {
}
