package app.chat

import android.content.Context
import com.zalrodor.oakai.FrgMain
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FrgMain.collectProfile(context: Context) {
    viewModel2.sessionState.collect(FlowCollector {
        // Each session emission reloads the photo, and a null user passes null.
        context.withProfilePic(it.firebaseUser?.photoUrl, withBg = false)
    })
}
