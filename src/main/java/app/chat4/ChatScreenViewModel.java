package app.chat4;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * Chat and billing state for one chat screen. Every holder below is built only on its first
 * getValue, so a holder nobody reads is never created.
 */
public final class ChatScreenViewModel extends ViewModel {
    /**
     * Starts true, and no method in this class changes it.
     */
    public boolean isLoading = true;

    // This lazy value is built but never stored.
    {
        LazyKt.lazy(new ChatScreenStateSupplier(this, 6));
    }

    /**
     * The factory constants are shared by all view models, but each Lazy runs invoke itself and
     * keeps its own result, so view models do not share these holders.
     */
    public final Lazy priceCredits4k$delegate = LazyKt.lazy(ChatViewModelFactory.PRICE_CREDITS_4K);
    public final Lazy priceCredits8k$delegate = LazyKt.lazy(new ChatScreenStateSupplier(this, 9));
    public final Lazy priceCredits16k$delegate = LazyKt.lazy(ChatViewModelFactory.PRICE_CREDITS_16K);
    public final Lazy priceCredits32k$delegate = LazyKt.lazy(new ChatScreenStateSupplier(this, 10));
    public final Lazy priceCredits64k$delegate = LazyKt.lazy(ChatViewModelFactory.PRICE_CREDITS_64K);
    public final Lazy priceCredits128k$delegate = LazyKt.lazy(new ChatScreenStateSupplier(this, 8));
    public final Lazy priceCredits256k$delegate = LazyKt.lazy(ChatViewModelFactory.PRICE_CREDITS_256K);
    public final Lazy priceCredits512k$delegate = LazyKt.lazy(new ChatScreenStateSupplier(this, 11));
    public final Lazy priceUnlimited$delegate = LazyKt.lazy(ChatViewModelFactory.PRICE_UNLIMITED);
    public final Lazy messages$delegate = LazyKt.lazy(new ChatScreenStateSupplier(this, 13));
    public final Lazy chatHistory$delegate = LazyKt.lazy(ChatViewModelFactory.CHAT_HISTORY);
    public final Lazy errorMessage$delegate = LazyKt.lazy(new ChatScreenStateSupplier(this, 5));
    public final Lazy credits$delegate = LazyKt.lazy(ChatViewModelFactory.CREDITS);
    public final Lazy isPremium$delegate = LazyKt.lazy(new ChatScreenStateSupplier(this, 7));
    public final Lazy isSending$delegate = LazyKt.lazy(ChatViewModelFactory.IS_SENDING);
    public final Lazy selectedModel$delegate = LazyKt.lazy(new ChatScreenStateSupplier(this, 3));
    public final Lazy purchaseState$delegate = LazyKt.lazy(ChatViewModelFactory.PURCHASE_STATE);
    public final Lazy billingReady$delegate = LazyKt.lazy(new ChatScreenStateSupplier(this, 2));
    public final Lazy productList$delegate = LazyKt.lazy(ChatViewModelFactory.PRODUCT_LIST);
    public final Lazy lastError$delegate = LazyKt.lazy(new ChatScreenStateSupplier(this, 12));
    public final Lazy chatInput$delegate = LazyKt.lazy(ChatViewModelFactory.CHAT_INPUT);
    public final Lazy imageList$delegate = LazyKt.lazy(new ChatScreenStateSupplier(this, 1));
    public final Lazy sessionId$delegate = LazyKt.lazy(ChatViewModelFactory.SESSION_ID);
    public final Lazy loadingProgress$delegate = LazyKt.lazy(new ChatScreenStateSupplier(this, 4));
    public final Lazy showPaywall$delegate = LazyKt.lazy(ChatViewModelFactory.SHOW_PAYWALL);
    public final Lazy showFilterAlert$delegate = LazyKt.lazy(new ChatScreenStateSupplier(this, 0));
    public final Lazy uiEvents$delegate = LazyKt.lazy(ChatViewModelFactory.UI_EVENTS);

    /**
     * Whether the welcome dialog (offering sign-in) is to be shown. The activity sets it true when
     * the stored welcome flag asks for it, and false once products are owned or the dialog is
     * dismissed.
     */
    public final Lazy alertState = LazyKt.lazy(ChatViewModelFactory.ALERT_STATE);
    public final Lazy error$delegate = LazyKt.lazy(ChatViewModelFactory.ERROR);
    public final Lazy status$delegate = LazyKt.lazy(ChatViewModelFactory.STATUS);

    public final MutableLiveData<Boolean> getShowWelcomeDialog() {
        return (MutableLiveData<Boolean>) this.alertState.getValue();
    }

    /**
     * The last error of the screen; the activity opens the sign-in prompt when its message is the
     * auth_required string.
     */
    public final LiveData<Throwable> getError() {
        return (LiveData<Throwable>) this.error$delegate.getValue();
    }

    /**
     * Screen codes for the activity: 0 question dialog, 1 start sign-in, 2 sign-in prompt, 3 touch
     * on, 4 touch off.
     */
    public final SharedFlow<Integer> getStatus() {
        return FlowKt.asSharedFlow((MutableSharedFlow<Integer>) this.status$delegate.getValue());
    }

    /**
     * Read-only view of the showPaywall holder (the showFilterAlert accessor).
     */
    public final SharedFlow<String> getAlert() {
        return (SharedFlow<String>) this.showFilterAlert$delegate.getValue();
    }

    /**
     * Read-only view of the purchaseState holder (the billingReady accessor); true once billing
     * is ready.
     */
    public final SharedFlow<Boolean> getIsReady() {
        return (SharedFlow<Boolean>) this.billingReady$delegate.getValue();
    }

    /**
     * Read-only view of the chatHistory holder (the errorMessage accessor).
     */
    public final SharedFlow<List<Object>> getChatHistory() {
        return (SharedFlow<List<Object>>) this.errorMessage$delegate.getValue();
    }

    /**
     * Read-only view of the chatInput holder.
     */
    public final SharedFlow<Boolean> getImageList() {
        return (SharedFlow<Boolean>) this.imageList$delegate.getValue();
    }

    /**
     * The isSending holder: true while a request is being sent.
     */
    public final LiveData<Boolean> getFetching() {
        return (LiveData<Boolean>) this.selectedModel$delegate.getValue();
    }

    /**
     * The credits holder: the balance, -1 until setCredits posts one.
     */
    public final LiveData<Long> getBillings() {
        return (LiveData<Long>) this.isPremium$delegate.getValue();
    }

    /**
     * The priceCredits512k holder.
     */
    public final LiveData<String> getPriceCredits512k() {
        return (LiveData<String>) this.priceCredits512k$delegate.getValue();
    }

    public final void sendPendingMessage() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PendingMessageCoroutine(this, null));
    }

    /**
     * Writes to the isSending holder, not to the isLoading field.
     */
    public final void setLoading(boolean loading) {
        ((MutableLiveData) this.isSending$delegate.getValue()).setValue(Boolean.valueOf(loading));
    }

    /**
     * Asks the screen to show the sheet message under the tag model, through the uiEvents flow.
     */
    public final void showSheet(DialogFragment message, String model) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendMessageCoroutine(this, message, model, null));
    }

    /**
     * Ends the wait for an answer: the sending flag goes back to false.
     */
    public final void stopWaitingForResponse() {
        setLoading(false);
    }

    /**
     * Called when an alert arrives; like stopWaitingForResponse, the request it answered is over.
     */
    public final void insertAlert() {
        stopWaitingForResponse();
    }

    /**
     * Replaces the holder's value. Before the first call it holds -1, so an unset balance differs
     * from a real 0.
     */
    public final void setCredits(long credits) {
        ((MutableLiveData) this.credits$delegate.getValue()).setValue(Long.valueOf(credits));
    }

    /**
     * The time of the conversation open on the chat screen (its key in the conversations map), set
     * when a reply starts a new conversation; the screen observes it to update lastTimestamp. It is
     * the credits holder itself, so setCredits(-1) (new chat) also resets it.
     */
    public final Lazy conversationTime = this.credits$delegate;

    public final void setConversationTime(long time) {
        ((MutableLiveData) this.conversationTime.getValue()).setValue(Long.valueOf(time));
    }

    /**
     * Opens the stored conversation of the given date: the credits holder is the open
     * conversation's date (-1 for none, as setCredits(-1) resets it), which the chat screen
     * observes to rebuild its list.
     */
    public final void openConversation(long date) {
        setCredits(date);
        setConversationTime(date);
    }

    /**
     * The option ids last chosen in the model, temperature and length sheets (R.id of the checked
     * button). The chat screen observes them to relabel its buttons and to know what to send.
     */
    public final Lazy modelSelection = LazyKt.lazy(() -> new MutableLiveData<Integer>());
    public final Lazy temperatureSelection = LazyKt.lazy(() -> new MutableLiveData<Integer>());
    public final Lazy lengthSelection = LazyKt.lazy(() -> new MutableLiveData<Integer>());

    /**
     * URL of the chat image the image sheet shows: the holder ImageBottomSheet observes (its
     * priceCredits512k accessor).
     */
    public final Lazy selectedImage = this.priceCredits512k$delegate;

    /** The flow holders by the names the emit blocks (emitChatInput, emitProductList, ...) read them. */
    public final Lazy chatInput = this.chatInput$delegate;
    public final Lazy productList = this.productList$delegate;
    public final Lazy purchaseState = this.purchaseState$delegate;
    public final Lazy sessionId = this.sessionId$delegate;
    public final Lazy showPaywall = this.showPaywall$delegate;
}
