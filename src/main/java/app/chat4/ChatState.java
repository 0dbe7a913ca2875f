package app.chat4;

/**
 * State of a Perplexity reply on the ChatViewModel2 flow: ChatResult, Idle or Failure.
 */
public abstract class ChatState {
}
