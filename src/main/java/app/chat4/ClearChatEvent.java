/*
 * Chat event with no fields, used through its shared INSTANCE constant.
 */
package app.chat4;

public final class ClearChatEvent extends ChatEvent {
    public static final ClearChatEvent INSTANCE = new ClearChatEvent();
}
