package app.chat4;

import androidx.lifecycle.C_2;
import p5.Function0;
import q5.Lambda;

/**
 * One Function0 serving fourteen lazy values of ChatViewModel3, chosen by opcode. Opcodes 3, 7 to
 * 11 and the default return the C_2 value as is. The rest wrap a C5.f in D5.b_2.
 */
public final class StateSupplier2 extends Lambda implements Function0 {

    public final /* synthetic */ int $opcode;

    public final /* synthetic */ ChatViewModel3 viewModel;

    public /* synthetic */ StateSupplier2(ChatViewModel3 chatViewModel3, int opcode) {
        super(0);
        this.$opcode = opcode;
        this.viewModel = chatViewModel3;
    }

    @Override
    public final Object invoke() {
        // The opcode must match the property this supplier was built for, since the mapping is
        // fixed by these cases.
        Object result;

        switch (this.$opcode) {
            case 0:
                result = new D5.b_2((C5.f) this.viewModel.showPaywall.getValue());
                break;
            case 1:
                result = new D5.b_2((C5.f) this.viewModel.chatInput.getValue());
                break;
            case 2:
                result = new D5.b_2((C5.f) this.viewModel.purchaseState.getValue());
                break;
            case 3:
                result = (C_2) this.viewModel.isPremiumLive.getValue();
                break;
            case 4:
                result = new D5.b_2((C5.f) this.viewModel.sessionId.getValue());
                break;
            case 5:
                result = new D5.b_2((C5.f) this.viewModel.chatHistory.getValue());
                break;
            case 6:
                result = new D5.b_2((C5.f) this.viewModel.uiEvents.getValue());
                break;
            case 7:
                result = (C_2) this.viewModel.credits.getValue();
                break;
            case 8:
                result = (C_2) this.viewModel.priceCredits64k.getValue();
                break;
            case 9:
                result = (C_2) this.viewModel.priceCredits4k.getValue();
                break;
            case 10:
                result = (C_2) this.viewModel.priceCredits16k.getValue();
                break;
            case 11:
                result = (C_2) this.viewModel.priceCredits128k.getValue();
                break;
            case 12:
                result = new D5.b_2((C5.f) this.viewModel.productList.getValue());
                break;
            // Any opcode outside 0 to 12 returns priceUnlimited, so a wrong opcode gives no error.
            default:
                result = (C_2) this.viewModel.priceUnlimited.getValue();
                break;
        }

        return result;
    }
}
