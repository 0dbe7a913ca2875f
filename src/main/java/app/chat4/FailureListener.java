/*
 * Turns a failed Google task into a request on SignInViewModel through emitRequest, choosing the
 * event by the opcode set at construction. The view model and the exception must both be non-null,
 * or the checks fail before anything is emitted.
 */
package app.chat4;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;
public final class FailureListener implements OnFailureListener {

    public final SignInViewModel viewModel;

    public final int opcode;

    public FailureListener(SignInViewModel signInViewModel, int opcode) {
        this.opcode = opcode;
        this.viewModel = signInViewModel;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        // Opcodes 0 and 1 send SignInFailure. Any other value sends Error.
        switch (this.opcode) {
            case 0:
                SignInViewModel signInViewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(signInViewModel, "this$0");
                Intrinsics.checkNotNullParameter(exception, "e");
                // The same event is emitted whatever the exception, so its kind and message are
                // not passed on.
                signInViewModel.emitRequest(SignInFailure.INSTANCE);
                break;
            case 1:
                SignInViewModel signInViewModel2 = this.viewModel;
                Intrinsics.checkNotNullParameter(signInViewModel2, "this$0");
                Intrinsics.checkNotNullParameter(exception, "e");
                signInViewModel2.emitRequest(SignInFailure.INSTANCE);
                break;
            default:
                SignInViewModel signInViewModel3 = this.viewModel;
                Intrinsics.checkNotNullParameter(signInViewModel3, "this$0");
                Intrinsics.checkNotNullParameter(exception, "e");
                signInViewModel3.emitRequest(Error.INSTANCE);
                break;
        }
    }
}
