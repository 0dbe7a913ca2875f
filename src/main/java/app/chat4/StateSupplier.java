package app.chat4;

public final class StateSupplier extends q5.i_2 implements p5.a_2 {
    public final int kind;
    public final ChatViewModel owner;

    public StateSupplier(ChatViewModel ownerViewModel, int kind) {
        super(0);
        this.kind = kind;
        this.owner = ownerViewModel;
    }

    @Override
    public final Object invoke() {
        Object store;

        switch (kind) {

            case 0: {
                C5.f flow = (C5.f) this.owner.gptAuthState.getValue();
                store = new D5.b_2(flow);
                break;
            }
            case 1: {
                C5.f flow = (C5.f) this.owner.geminiAuthState.getValue();
                store = new D5.b_2(flow);
                break;
            }
            case 2: {
                C5.f flow = (C5.f) this.owner.perplexityAuthState.getValue();
                store = new D5.b_2(flow);
                break;
            }
            case 3: {
                androidx.lifecycle.C_2 liveData = (androidx.lifecycle.C_2) this.owner.alertLiveData.getValue();
                store = liveData;
                break;
            }
            case 4: {
                C5.f flow = (C5.f) this.owner.purchaseLiveData.getValue();
                store = new D5.b_2(flow);
                break;
            }
            case 5: {
                androidx.lifecycle.C_2 liveData = (androidx.lifecycle.C_2) this.owner.countLiveData.getValue();
                store = liveData;
                break;
            }
            default: {
                androidx.lifecycle.C_2 liveData = (androidx.lifecycle.C_2) this.owner.trialLiveData.getValue();
                store = liveData;
                break;
            }
        }
        return store;
    }
}
