/*
 * Purchase event with no fields, used through its shared INSTANCE constant.
 */
package app.chat4;

public final class SubscriptionEvent extends PurchaseEvent {
    public static final SubscriptionEvent INSTANCE = new SubscriptionEvent();
}
