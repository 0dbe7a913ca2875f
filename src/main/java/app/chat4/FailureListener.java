package app.chat4;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;
/**
 * Sign-in failure handler. The exception itself is not forwarded to the view model.
 */
public final class FailureListener implements OnFailureListener {

    public final /* synthetic */ SignInViewModel $tmp0;

    public final /* synthetic */ int $opcode;

    public /* synthetic */ FailureListener(SignInViewModel signInViewModel, int opcode) {
        this.$opcode = opcode;
        this.$tmp0 = signInViewModel;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        // Opcodes 0 and 1 send SignInFailure. Any other value sends Error.
        switch (this.$opcode) {
            case 0:
                SignInViewModel signInViewModel = this.$tmp0;
                Intrinsics.checkNotNullParameter(signInViewModel, "this$0");
                Intrinsics.checkNotNullParameter(exception, "e");
                signInViewModel.emitRequest(SignInFailure.INSTANCE);
                break;
            case 1:
                SignInViewModel signInViewModel2 = this.$tmp0;
                Intrinsics.checkNotNullParameter(signInViewModel2, "this$0");
                Intrinsics.checkNotNullParameter(exception, "e");
                signInViewModel2.emitRequest(SignInFailure.INSTANCE);
                break;
            default:
                SignInViewModel signInViewModel3 = this.$tmp0;
                Intrinsics.checkNotNullParameter(signInViewModel3, "this$0");
                Intrinsics.checkNotNullParameter(exception, "e");
                signInViewModel3.emitRequest(Error.INSTANCE);
                break;
        }
    }
}
