/*
 * Builds the state holders that view models create lazily: each constant wraps an id, and invoke
 * returns a new holder for that id every time it runs. A view model passes a constant to
 * LazyKt.lazy, so invoke runs once per Lazy and each view model instance gets its own holder, even
 * though the constants themselves are shared statics. Every id yields either a MutableLiveData or
 * a MutableSharedFlow with no replay and no extra buffer. The alias names point at the same
 * objects as the numbered constants, so reading STATUS is the same as reading SHARED_FLOW_7.
 */
package app.chat4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * A Function0 of no arguments; the id alone chooses what invoke builds.
 */
public final class ChatViewModelFactory extends Lambda implements Function0 {
    /**
     * Ids 0 and 1 build a MutableLiveData with no initial value, so getValue returns null until
     * something sets it.
     */
    public static final ChatViewModelFactory LIVE_DATA_0 = new ChatViewModelFactory(0, 0);
    public static final ChatViewModelFactory LIVE_DATA_1 = new ChatViewModelFactory(0, 1);
    /**
     * Ids 2 to 8 build SharedFlows; the invoke cases describe how their emits behave.
     */
    public static final ChatViewModelFactory SHARED_FLOW_2 = new ChatViewModelFactory(0, 2);
    public static final ChatViewModelFactory SHARED_FLOW_3 = new ChatViewModelFactory(0, 3);
    public static final ChatViewModelFactory SHARED_FLOW_4 = new ChatViewModelFactory(0, 4);
    public static final ChatViewModelFactory SHARED_FLOW_5 = new ChatViewModelFactory(0, 5);
    public static final ChatViewModelFactory SHARED_FLOW_6 = new ChatViewModelFactory(0, 6);
    public static final ChatViewModelFactory SHARED_FLOW_7 = new ChatViewModelFactory(0, 7);
    public static final ChatViewModelFactory SHARED_FLOW_8 = new ChatViewModelFactory(0, 8);
    public static final ChatViewModelFactory LIVE_DATA_9 = new ChatViewModelFactory(0, 9);
    public static final ChatViewModelFactory LIVE_DATA_10 = new ChatViewModelFactory(0, 10);
    public static final ChatViewModelFactory LIVE_DATA_11 = new ChatViewModelFactory(0, 11);
    public static final ChatViewModelFactory SHARED_FLOW_12 = new ChatViewModelFactory(0, 12);
    public static final ChatViewModelFactory SHARED_FLOW_13 = new ChatViewModelFactory(0, 13);
    public static final ChatViewModelFactory SHOW_PAYWALL = new ChatViewModelFactory(0, 14);
    public static final ChatViewModelFactory CHAT_INPUT = new ChatViewModelFactory(0, 15);
    public static final ChatViewModelFactory PURCHASE_STATE = new ChatViewModelFactory(0, 16);
    /**
     * Id 17 starts at false, so the sending flag reads false before setLoading is ever called.
     */
    public static final ChatViewModelFactory IS_SENDING = new ChatViewModelFactory(0, 17);
    /**
     * Id 18 starts at -1; ChatScreenViewModel reads this one holder as credits, conversation time
     * and open conversation date.
     */
    public static final ChatViewModelFactory CREDITS = new ChatViewModelFactory(0, 18);
    public static final ChatViewModelFactory PRICE_CREDITS_64K = new ChatViewModelFactory(0, 19);
    public static final ChatViewModelFactory PRICE_CREDITS_4K = new ChatViewModelFactory(0, 20);
    public static final ChatViewModelFactory PRICE_CREDITS_16K = new ChatViewModelFactory(0, 21);
    public static final ChatViewModelFactory PRICE_CREDITS_256K = new ChatViewModelFactory(0, 22);
    public static final ChatViewModelFactory PRICE_UNLIMITED = new ChatViewModelFactory(0, 23);
    public static final ChatViewModelFactory SESSION_ID = new ChatViewModelFactory(0, 24);
    public static final ChatViewModelFactory CHAT_HISTORY = new ChatViewModelFactory(0, 25);
    public static final ChatViewModelFactory UI_EVENTS = new ChatViewModelFactory(0, 26);
    public static final ChatViewModelFactory PRODUCT_LIST = new ChatViewModelFactory(0, 27);
    public static final ChatViewModelFactory LIVE_DATA_28 = new ChatViewModelFactory(0, 28);
    public static final ChatViewModelFactory LIVE_DATA_29 = new ChatViewModelFactory(0, 29);
    // Names the view models read their holders by; each is one of the constants above.
    public static final ChatViewModelFactory GPT_AUTH_STATE = SHARED_FLOW_2;
    public static final ChatViewModelFactory GEMINI_AUTH_STATE = SHARED_FLOW_3;
    public static final ChatViewModelFactory PERPLEXITY_AUTH_STATE = SHARED_FLOW_4;
    public static final ChatViewModelFactory initializer = SHARED_FLOW_5;
    public static final ChatViewModelFactory stateFactory = SHARED_FLOW_6;
    /**
     * ChatScreenViewModel.getStatus exposes this id 7 flow read-only as its screen codes.
     */
    public static final ChatViewModelFactory STATUS = SHARED_FLOW_7;
    public static final ChatViewModelFactory COUNT_LIVE_DATA = LIVE_DATA_0;
    public static final ChatViewModelFactory TRIAL_LIVE_DATA = LIVE_DATA_1;
    public static final ChatViewModelFactory ALERT_LIVE_DATA = LIVE_DATA_9;
    /**
     * Id 10 is a MutableLiveData with no initial value, so the welcome dialog flag reads null
     * until the activity sets it.
     */
    public static final ChatViewModelFactory ALERT_STATE = LIVE_DATA_10;
    public static final ChatViewModelFactory ERROR = LIVE_DATA_11;
    /**
     * Fixed at construction; any value outside 0 to 28 falls to the default case.
     */
    public final int id;

    @Override
    public final Object invoke() {
        // Each call builds a fresh object and nothing is cached here, so caching is left to the
        // Lazy that calls it.
        switch (this.id) {
            case 0:
                return new MutableLiveData();
            case 1:
                return new MutableLiveData();
            case 2:
                // MutableSharedFlow(replay 0, extraBufferCapacity 0, SUSPEND): emit waits until
                // every current subscriber has taken the value, and a value emitted with no
                // subscriber is dropped, so collectors must already be active when the emit
                // happens.
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 3:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 4:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 5:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 6:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 7:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 8:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 9:
                return new MutableLiveData();
            case 10:
                return new MutableLiveData();
            case 11:
                return new MutableLiveData();
            case 12:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 13:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 14:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 15:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 16:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 17:
                return new MutableLiveData(Boolean.FALSE);
            case 18:
                return new MutableLiveData(Long.valueOf(-1L));
            case 19:
                return new MutableLiveData();
            case 20:
                return new MutableLiveData();
            case 21:
                return new MutableLiveData();
            case 22:
                return new MutableLiveData();
            case 23:
                return new MutableLiveData();
            case 24:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 25:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 26:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 27:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 28:
                return new MutableLiveData();
            // Id 29 and any other id not listed get an empty MutableLiveData.
            default:
                return new MutableLiveData();
        }
    }

    /**
     * Arity is handed to Lambda; every constant passes 0, matching Function0.
     */
    public ChatViewModelFactory(int arity, int id) {
        super(arity);
        this.id = id;
    }
}
