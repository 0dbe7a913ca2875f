package keys;

/**
 * Key of a chat entry that emitMessage publishes on ChatScreenViewModel's chat history flow (which part of
 * the conversation a text belongs to).
 */
public interface EntryKey {
}
