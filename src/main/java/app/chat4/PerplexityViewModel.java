/*
 * View model that creates its event source and repository lazily and posts chat events. postEvent
 * launches a coroutine in viewModelScope that runs ContentCollector with the event and returns at
 * once. That scope is cancelled when the view model is cleared.
 */
package app.chat4;

import kotlin.LazyKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.core.ProvidingLambda;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PerplexityViewModel extends ViewModel {

    public final Lazy uiEvents = LazyKt.lazy(ProductsFactory.eventsFactory);

    public final Lazy repository = LazyKt.lazy(new ProvidingLambda(this, 15));

    public static final void postEvent(PerplexityViewModel viewModel, ChatState event) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContentCollector(viewModel, event, null));
    }
}
