package app.chat

import android.content.Context
import com.zalrodor.oakai.FrgMain
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FrgMain.collectLoadingState(context: Context) {
    getSessionModel().loadingProgress.collect(FlowCollector {
        // Each progress value is wrapped in LoadingContext before it is applied.
        context.applyLoadingState(LoadingContext(it))
    })
}
