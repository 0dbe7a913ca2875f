/*
 * Purchase event with no fields, used through its shared INSTANCE constant.
 */
package app.chat4;

public final class ServerErrorEvent extends PurchaseEvent {
    public static final ServerErrorEvent INSTANCE = new ServerErrorEvent();
}
