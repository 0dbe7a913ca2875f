package app.chat4;

import kotlin.LazyKt;
import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;
import app.core.ProvidingLambda;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
public final class VisibilityViewModel extends ViewModel {

    public final Lazy liveState = LazyKt.lazy(ProductsFactory.visibilityFactory);

    public final Lazy actions = LazyKt.lazy(new ProvidingLambda(this, 17));

    /**
     * Hands Hidden to liveState.
     */
    public final void hide() {
        ((C_2) this.liveState.getValue()).i(Hidden.INSTANCE);
    }

    /**
     * model must be non-null. question may be null and is passed to Visible unchanged.
     */
    public final void show(String question, String model) {
        Intrinsics.checkNotNullParameter(model, "model");
        ((C_2) this.liveState.getValue()).i(new Visible(question, model));
    }
}
