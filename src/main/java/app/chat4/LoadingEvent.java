/*
 * Chat event with no fields, used through its shared INSTANCE constant.
 */
package app.chat4;

public final class LoadingEvent extends ChatEvent {
    public static final LoadingEvent INSTANCE = new LoadingEvent();
}
