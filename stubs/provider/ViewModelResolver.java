// Stands in for androidx.lifecycle.ViewModelProvider (the shrunk build renamed it): the real class under the old name.
package provider;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ViewModelResolver extends ViewModelProvider {
    public ViewModelResolver(@NonNull ViewModelStoreOwner owner) {
        super(owner);
    }

    public ViewModelResolver(@NonNull ViewModelStoreOwner owner, @NonNull ViewModelProvider.Factory factory) {
        super(owner, factory);
    }
}
