package app.chat4;

import kotlin.LazyKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.core.ProvidingLambda;
import kotlin.Lazy;

/**
 * Holds the chat event stream and repository, both created on first use.
 */
public final class ChatViewModel2 extends ViewModel {

    public final Lazy uiEvents = LazyKt.lazy(ProductsFactory.eventsFactory);

    public final Lazy repository = LazyKt.lazy(new ProvidingLambda(this, 15));

    /**
     * Static so lambdas can post through any instance. The event goes to a ContentCollector tied
     * to viewModelScope.
     */
    public static final void postEvent(ChatViewModel2 viewModel, ChatState event) {
        A5.I_2.u(ViewModelKt.getViewModelScope(viewModel), null, new ContentCollector(viewModel, event, null), 3);
    }
}
