package app.ui

/**
 * Suspends while collecting; every emitted state refreshes the credit label.
 */
suspend fun MenuBottomSheet.observeFlowSuspend() {
    viewModel.countLiveData.collect { state -> updateCreditLabel(stateValue = state) }
}
