package entries;

import keys.EntryKey;

/** One keyed text of the conversation, as emitMessage publishes it. */
public final class ChatEntry {
    public final EntryKey key;
    public final String value;

    public ChatEntry(EntryKey key, String value) {
        this.key = key;
        this.value = value;
    }
}
