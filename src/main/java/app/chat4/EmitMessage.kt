/*
 * Wraps an entry key and its text into one ChatEntry and emits it on chat history.
 */
package app.chat4

import kotlinx.coroutines.flow.MutableSharedFlow

import entries.ChatEntry
import keys.EntryKey

suspend fun emitMessage(viewModel: ChatScreenViewModel, key: EntryKey, value: String) {
    (viewModel.`chatHistory$delegate`.value as MutableSharedFlow<Any?>).emit(ChatEntry(key, value))
}
