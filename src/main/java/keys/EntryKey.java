package keys;

/**
 * Key of a chat entry that emitMessage publishes on ChatViewModel3's chat history flow (which part of
 * the conversation a text belongs to).
 */
public interface EntryKey {
}
