package app.chat

import android.content.Context
import app.chat4.ChatViewModel
import app.chat4.PerplexityViewModel
import app.chat4.ChatScreenViewModel
import app.chat4.GptViewModel
import app.chat4.ImageStorageViewModel
import app.chat4.TaskViewModel
import com.zalrodor.oakai.FrgMain
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// The launch blocks ChatFragmentAction kind 5 starts in the chat screen's lifecycleScope: each
// collects one view-model flow into the collector kind that handles its values, for as long as
// the fragment lives.

@Suppress("UNCHECKED_CAST")
private suspend fun collectInto(flow: Any?, collector: FlowCollector<Any?>) {
    (flow as Flow<Any?>).collect(collector)
}

/** "Show this sheet under this tag" events of the chat state (ChatScreenViewModel.showSheet). */
class SheetRequestCollector(private val fragment: FrgMain, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.chatModel.value as ChatScreenViewModel
        collectInto(viewModel.`uiEvents$delegate`.value, ChatStateCollector(fragment, 1))
    }
}

/** Image upload states: once every picked image is stored, the question is sent. */
class UploadStateCollector(private val fragment: FrgMain, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.imageStorageModel.value as ImageStorageViewModel
        collectInto(viewModel.defaultStorage.value, ChatStateCollector(fragment, 0))
    }
}

/** The show-fraud-alert flag of the user's document (prompt dialog, collector kind 1). */
class FraudAlertCollector(private val fragment: FrgMain, private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.chatDataModel.value as ChatViewModel
        collectInto(viewModel.purchaseLiveDataFlow.value, ChatEventCollector(fragment, context, 1))
    }
}

/** The chat state's Boolean flag flow (link dialog, collector kind 2). */
class LinkDialogCollector(private val fragment: FrgMain, private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        collectInto(FrgMain.getChatScreenModel(fragment).imageList, ChatEventCollector(fragment, context, 2))
    }
}

/** Perplexity replies (collector kind 6). */
class PerplexityReplyCollector(private val fragment: FrgMain, private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.perplexityModel.value as PerplexityViewModel
        collectInto(viewModel.repository.value, ChatEventCollector(fragment, context, 6))
    }
}

/** GPT replies and their errors (collector kind 0). */
class FrgMainFlowCollector(private val fragment: FrgMain, private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.gptModel.value as GptViewModel
        collectInto(viewModel.sessionState.value, ChatEventCollector(fragment, context, 0))
    }
}

/** Gemini replies (collector's default kind, 7). */
class FrgMainEventCollector(private val fragment: FrgMain, private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.geminiModel.value as TaskViewModel
        collectInto(viewModel.eventFlow.value, ChatEventCollector(fragment, context, 7))
    }
}

/**
 * The API keys fetched before a question is sent, one collection each: Perplexity (collector
 * kind 3), Gemini (4) and OpenAI (5).
 */
class ApiKeyCollector(private val fragment: FrgMain, private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.chatDataModel.value as ChatViewModel
        scope.launch { collectInto(viewModel.perplexityAuthFlow.value, ChatEventCollector(fragment, context, 3)) }
        scope.launch { collectInto(viewModel.geminiAuthFlow.value, ChatEventCollector(fragment, context, 4)) }
        collectInto(viewModel.gptAuthFlow.value, ChatEventCollector(fragment, context, 5))
    }
}
