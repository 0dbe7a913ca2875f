/*
 * Holds a visibility state in LiveData created lazily by ProductsFactory.visibilityFactory. hide
 * sets Hidden, and show sets Visible with the question and model. Observers see each change, and
 * setValue must be called on the main thread.
 */
package app.chat4;

import kotlin.LazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.core.ProvidingLambda;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
public final class VisibilityViewModel extends ViewModel {

    public final Lazy liveState = LazyKt.lazy(ProductsFactory.visibilityFactory);

    public final Lazy actions = LazyKt.lazy(new ProvidingLambda(this, 17));

    public final void hide() {
        ((MutableLiveData) this.liveState.getValue()).setValue(Hidden.INSTANCE);
    }

    /**
     * model must be non-null, while question may be null.
     */
    public final void show(String question, String model) {
        Intrinsics.checkNotNullParameter(model, "model");
        ((MutableLiveData) this.liveState.getValue()).setValue(new Visible(question, model));
    }
}
