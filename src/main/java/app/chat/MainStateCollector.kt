/*
 * Collects billingHelper's history state flow and routes each MainEvent to an action of
 * ActivityMain. collect suspends while the flow runs, so the caller must launch it in a coroutine.
 * Switch and toast events are ignored.
 */
package app.chat

import com.zalrodor.oakai.ActivityMain
import com.zalrodor.oakai.R

internal suspend fun ActivityMain.collectMainState() {
    billingHelper.value.historyStateFlow.collect { event ->
        when (event) {
            is MainEvent.UiVisibilityChanged -> handleExtend(event.visible)
            is MainEvent.PopToHome -> navController.popBackStack(R.id.FrgMain, false)
            is MainEvent.NavigateToWebView -> navigateToWebView()
            is MainEvent.ShowBiometricPrompt -> showBiometricPrompt()
            is MainEvent.ShowDeleteSessionDialog -> showDeleteSessionDialog(event.context, event)
            is MainEvent.HapticFeedbackRequested -> {
                // Haptic feedback is skipped while the activity is coming from suspend.
                if (!isComingFromSuspend) HapticUtil.playHapticFeedback(this, event.type)
            }

            is MainEvent.SwitchImplementationRequested -> Unit
            is MainEvent.ToastRequested -> Unit
        }
    }
}
