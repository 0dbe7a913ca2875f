package app.chat2

/**
 * One saved conversation in the conversations sheet: key is the conversation's date (seconds),
 * date the formatted line, title the last question. isActionActive enables its delete button;
 * isSelected marks the conversation open in the chat.
 */
data class ConversationItem(
    @JvmField val key: Long,
    @JvmField val date: String,
    @JvmField val title: String,
    @JvmField val isActionActive: Boolean,
    @JvmField val isSelected: Boolean
)
