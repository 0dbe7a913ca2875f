/*
 * Purchase event with no fields, reached through its shared INSTANCE constant.
 */
package app.chat4;

public final class PurchasePendingEvent extends PurchaseEvent {
    public static final PurchasePendingEvent INSTANCE = new PurchasePendingEvent();
}
