// Stand-in for the shrunk name of androidx.lifecycle.ViewModelKt (lifecycle-viewmodel-ktx):
// i = getViewModelScope.
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class O_2 {

    private O_2() {
    }

    public static CoroutineScope i(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
