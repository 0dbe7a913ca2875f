// Stand-in for the shrunk build's name of androidx.lifecycle.ViewModelProvider (lifecycle-viewmodel):
// y = get(Class).
package x3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class f extends ViewModelProvider {
    public f(ViewModelStoreOwner owner) {
        super(owner);
    }

    public final <T extends ViewModel> T y(Class<T> modelClass) {
        return get(modelClass);
    }
}
