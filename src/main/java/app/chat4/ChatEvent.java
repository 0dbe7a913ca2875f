package app.chat4;

/**
 * Event of a GPT request on the ChatViewModel4 flow: Success, LoadingEvent, ClearChatEvent, DismissEvent or ShowFilterAlert2.
 */
public abstract class ChatEvent {
}
