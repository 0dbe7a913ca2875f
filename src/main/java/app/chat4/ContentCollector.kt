package app.chat4

/**
 * Forwards one MessageInput to the owner's current uiEvents flow.
 */
internal class ContentCollector(
    private val owner: ChatViewModel2,
    private val request: MessageInput,
) {
    suspend fun collect() {
        owner.uiEvents.value.emit(request)
    }
}
