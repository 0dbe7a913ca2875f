/*
 * Chat event with no fields, reached through its shared INSTANCE constant.
 */
package app.chat4;

public final class DismissEvent extends ChatEvent {
    public static final DismissEvent INSTANCE = new DismissEvent();
}
