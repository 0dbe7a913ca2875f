/*
 * Purchase event with no fields, reached through its shared INSTANCE constant.
 */
package app.chat4;

public final class RestoreEvent extends PurchaseEvent {
    public static final RestoreEvent INSTANCE = new RestoreEvent();
}
