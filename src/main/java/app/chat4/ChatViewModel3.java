package app.chat4;

import androidx.lifecycle.ViewModel;
import data.Request2;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Chat and billing state for one chat screen. Every holder below is built only on its first
 * getValue, so a holder nobody reads is never created.
 */
public final class ChatViewModel3 extends ViewModel {
    /**
     * Starts true, and no method in this class changes it.
     */
    public boolean isLoading = true;

    // This lazy value is built but never stored.
    {
        LazyKt.lazy(new StateSupplier2(this, 6));
    }

    /**
     * The factory constants are shared by all view models, but each Lazy runs invoke itself and
     * keeps its own result, so view models do not share these holders.
     */
    public final Lazy priceCredits4k$delegate = LazyKt.lazy(ChatViewModelFactory.PRICE_CREDITS_4K);
    public final Lazy priceCredits8k$delegate = LazyKt.lazy(new StateSupplier2(this, 9));
    public final Lazy priceCredits16k$delegate = LazyKt.lazy(ChatViewModelFactory.PRICE_CREDITS_16K);
    public final Lazy priceCredits32k$delegate = LazyKt.lazy(new StateSupplier2(this, 10));
    public final Lazy priceCredits64k$delegate = LazyKt.lazy(ChatViewModelFactory.PRICE_CREDITS_64K);
    public final Lazy priceCredits128k$delegate = LazyKt.lazy(new StateSupplier2(this, 8));
    public final Lazy priceCredits256k$delegate = LazyKt.lazy(ChatViewModelFactory.PRICE_CREDITS_256K);
    public final Lazy priceCredits512k$delegate = LazyKt.lazy(new StateSupplier2(this, 11));
    public final Lazy priceUnlimited$delegate = LazyKt.lazy(ChatViewModelFactory.PRICE_UNLIMITED);
    public final Lazy messages$delegate = LazyKt.lazy(new StateSupplier2(this, 13));
    public final Lazy chatHistory$delegate = LazyKt.lazy(ChatViewModelFactory.CHAT_HISTORY);
    public final Lazy errorMessage$delegate = LazyKt.lazy(new StateSupplier2(this, 5));
    public final Lazy credits$delegate = LazyKt.lazy(ChatViewModelFactory.CREDITS);
    public final Lazy isPremium$delegate = LazyKt.lazy(new StateSupplier2(this, 7));
    public final Lazy isSending$delegate = LazyKt.lazy(ChatViewModelFactory.IS_SENDING);
    public final Lazy selectedModel$delegate = LazyKt.lazy(new StateSupplier2(this, 3));
    public final Lazy purchaseState$delegate = LazyKt.lazy(ChatViewModelFactory.PURCHASE_STATE);
    public final Lazy billingReady$delegate = LazyKt.lazy(new StateSupplier2(this, 2));
    public final Lazy productList$delegate = LazyKt.lazy(ChatViewModelFactory.PRODUCT_LIST);
    public final Lazy lastError$delegate = LazyKt.lazy(new StateSupplier2(this, 12));
    public final Lazy chatInput$delegate = LazyKt.lazy(ChatViewModelFactory.CHAT_INPUT);
    public final Lazy imageList$delegate = LazyKt.lazy(new StateSupplier2(this, 1));
    public final Lazy sessionId$delegate = LazyKt.lazy(ChatViewModelFactory.SESSION_ID);
    public final Lazy loadingProgress$delegate = LazyKt.lazy(new StateSupplier2(this, 4));
    public final Lazy showPaywall$delegate = LazyKt.lazy(ChatViewModelFactory.SHOW_PAYWALL);
    public final Lazy showFilterAlert$delegate = LazyKt.lazy(new StateSupplier2(this, 0));
    public final Lazy uiEvents$delegate = LazyKt.lazy(ChatViewModelFactory.UI_EVENTS);

    public final void sendPendingMessage() {
        A5.I_2.u(androidx.lifecycle.O_2.i(this), null, new PendingMessageCoroutine(this, null), 3);
    }

    /**
     * Writes to the isSending holder, not to the isLoading field.
     */
    public final void setLoading(boolean loading) {
        ((androidx.lifecycle.C_2) this.isSending$delegate.getValue()).i(Boolean.valueOf(loading));
    }

    public final void sendMessage(Request2 message, String model) {
        A5.I_2.u(androidx.lifecycle.O_2.i(this), null, new ChatViewModel4(this, message, model, null), 3);
    }

    /**
     * Replaces the holder's value. Before the first call it holds -1, so an unset balance differs
     * from a real 0.
     */
    public final void setCredits(long credits) {
        ((androidx.lifecycle.C_2) this.credits$delegate.getValue()).i(Long.valueOf(credits));
    }
}
