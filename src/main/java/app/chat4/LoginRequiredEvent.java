/*
 * Purchase event with no fields, used through its shared INSTANCE constant.
 */
package app.chat4;

public final class LoginRequiredEvent extends PurchaseEvent {
    public static final LoginRequiredEvent INSTANCE = new LoginRequiredEvent();
}
