package app.chat4

import kotlinx.coroutines.flow.asSharedFlow

/**
 * Initializer of SignInViewModel's read-only views, one per index: 0 launch, 1 request, 2 result
 * (the flows, read-only), 3 paywall and any other index the signed-in account (the LiveData).
 */
class SignInViewInitializer<T>(private val viewModel: SignInViewModel, private val index: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (index) {
        0 -> viewModel.launchChannel.value.asSharedFlow()
        1 -> viewModel.requestChannel.value.asSharedFlow()
        2 -> viewModel.resultChannel.value.asSharedFlow()
        3 -> viewModel.paywallChannel.value
        else -> viewModel.navigationChannel.value
    } as T
}
