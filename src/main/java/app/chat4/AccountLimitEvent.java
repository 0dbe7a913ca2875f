/*
 * Purchase event with no fields, used through its shared INSTANCE constant.
 */
package app.chat4;

public final class AccountLimitEvent extends PurchaseEvent {
    public static final AccountLimitEvent INSTANCE = new AccountLimitEvent();
}
