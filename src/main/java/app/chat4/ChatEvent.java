package app.chat4;

/**
 * Event of a GPT request on the GptViewModel flow: Success, LoadingEvent, ClearChatEvent, DismissEvent or FilterAlertEvent.
 */
public abstract class ChatEvent {
}
