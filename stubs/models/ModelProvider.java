// Stand-in for the shrunk build's name of androidx.lifecycle.ViewModelProvider (lifecycle-viewmodel): get(Class).
package models;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ModelProvider extends ViewModelProvider {
    public ModelProvider(ViewModelStoreOwner owner) {
        super(owner);
    }
}
