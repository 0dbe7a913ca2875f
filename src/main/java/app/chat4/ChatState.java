package app.chat4;

/**
 * State of a Perplexity reply on the PerplexityViewModel flow: ChatResult, Idle or Failure.
 */
public abstract class ChatState {
}
