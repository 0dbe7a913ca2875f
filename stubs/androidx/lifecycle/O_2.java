// Stand-in for the shrunk name of androidx.lifecycle.ViewModelKt (lifecycle-viewmodel-ktx):
// i = getViewModelScope; and of LifecycleOwnerKt (lifecycle-runtime-ktx): g = getLifecycleScope,
// whose scope object is a LifecycleCoroutineScopeImpl.
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class O_2 {

    private O_2() {
    }

    public static CoroutineScope i(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static LifecycleCoroutineScopeImpl g(LifecycleOwner owner) {
        return (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
