/*
 * Purchase event with no fields, used through its shared INSTANCE constant.
 */
package app.chat4;

public final class PurchaseCancelEvent extends PurchaseEvent {
    public static final PurchaseCancelEvent INSTANCE = new PurchaseCancelEvent();
}
