/*
 * Purchase event with no fields, used through its shared INSTANCE constant.
 */
package app.chat4;

public final class QuotaExceededEvent extends PurchaseEvent {
    public static final QuotaExceededEvent INSTANCE = new QuotaExceededEvent();
}
