/*
 * Suspends while collecting token counts, passing each to updateCreditLabel until cancelled.
 */
package app.ui

import androidx.lifecycle.asFlow

suspend fun MenuBottomSheet.observeFlowSuspend() {
    accountViewModel.tokenCountLiveData.asFlow().collect { state -> updateCreditLabel(stateValue = state) }
}
