/*
 * Purchase event with no fields, reached through its shared INSTANCE constant.
 */
package app.chat4;

public final class NetworkErrorEvent extends PurchaseEvent {
    public static final NetworkErrorEvent INSTANCE = new NetworkErrorEvent();
}
