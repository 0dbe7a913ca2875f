package app.chat

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zalrodor.oakai.R
import com.zalrodor.oakai.FrgMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

internal suspend fun FrgMain.collectLoadingState(context: Context) {
    (FrgMain.getChatScreenModel(this).`loadingProgress$delegate`.value as Flow<Any?>).collect(FlowCollector {
        // Each progress value is wrapped in LoadingContext before it is applied.
        context.applyLoadingState(LoadingContext(it))
    })
}

/** Launch block of the chat screen (ChatFragmentAction): runs collectLoadingState for the fragment. */
class FrgMainStateCollector(
    private val fragment: FrgMain,
    private val context: Context,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collectLoadingState(context)
    }
}

/** One value of the chat state's loading progress: true while something loads. */
internal class LoadingContext(val progress: Any?)

/**
 * Shows the activity's logo progress indicator (R.id.progress_loading) while the progress is true
 * and hides it otherwise. A context without an activity, or a screen without the indicator, is left
 * alone.
 */
internal fun Context.applyLoadingState(state: LoadingContext) {
    var context: Context? = this
    while (context !is Activity && context is ContextWrapper) context = context.baseContext
    val indicator = (context as? Activity)?.findViewById<CircularProgressIndicator>(R.id.progress_loading) ?: return
    if (state.progress == true) indicator.show() else indicator.hide()
}
