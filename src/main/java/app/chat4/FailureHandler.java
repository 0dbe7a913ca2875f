/*
 * A failure listener bound to a ChatViewModel that, on any exception, passes Loading.INSTANCE to
 * one of three state loaders picked by caseId.
 */
package app.chat4;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;
public final class FailureHandler implements OnFailureListener {
    /**
     * 0 selects loadTokenState, 1 selects loadPerplexityState, and every other value selects
     * loadGeminiState.
     */
    public final int caseId;
    public final ChatViewModel this$0;

    public FailureHandler(ChatViewModel chatViewModel, int i) {
        this.caseId = i;
        this.this$0 = chatViewModel;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        // The exception is only null-checked; its type and message do not affect which loader runs
        // or what state it receives.
        switch (this.caseId) {
            case 0: {
                ChatViewModel this$0 = this.this$0;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(e, "e");
                this$0.loadTokenState(Loading.INSTANCE);
                break;
            }
            case 1: {
                ChatViewModel this$0 = this.this$0;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(e, "e");
                this$0.loadPerplexityState(Loading.INSTANCE);
                break;
            }
            default: {
                ChatViewModel this$0 = this.this$0;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(e, "e");
                this$0.loadGeminiState(Loading.INSTANCE);
                break;
            }
        }
    }
}
