package app.chat4;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import q5.Intrinsics;

/**
 * Two listeners in one class. Opcode 0 handles the review-info request, and any other value
 * removes a finished upload task.
 */
public final class CompletionListener implements OnCompleteListener {

    public final /* synthetic */ int $opcode;

    public final /* synthetic */ Object content;

    public final /* synthetic */ Object sequence;

    /**
     * The meaning of sequence and content depends on the opcode. For 0 they are a V0.y_2 and an
     * Activity, otherwise an ImageStorageViewModel and its upload task. A mismatch fails the
     * casts.
     */
    public /* synthetic */ CompletionListener(int opcode, Object sequence, Object content) {
        this.$opcode = opcode;
        this.sequence = sequence;
        this.content = content;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.$opcode) {
            case 0:
                V0.y_2 reviewManager = (V0.y_2) this.sequence;
                Intrinsics.checkNotNullParameter(reviewManager, "$manager");
                Activity activity = (Activity) this.content;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(task, "task");
                // A failed review-info request is dropped and nothing is shown.
                if (task.isSuccessful()) {
                    o2.b_2 reviewInfo = (o2.b_2) (o2.ReviewInfo) task.getResult();
                    Task task2;
                    // When b is set, an already-completed task stands in and no dialog opens.
                    if (reviewInfo.b) {
                        task2 = Tasks.forResult(null);
                    } else {
                        // Shows the in-app review dialog; the task completes when the dialog reports back.
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", reviewInfo.a);
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskCompletionSource source = new TaskCompletionSource<>();
                        // Only this receiver completes source. If it never reports, task2's
                        // listeners never run.
                        intent.putExtra("result_receiver", new k2.e_2((Handler) reviewManager.c, source, 1));
                        activity.startActivity(intent);
                        task2 = source.getTask();
                    }
                    Intrinsics.checkNotNullExpressionValue(task2, "manager.launchReviewFlow(activity, reviewInfo)");
                    // The review outcome is not acted on: the success, completion and cancel
                    // handlers do nothing.
                    task2.addOnSuccessListener(new SuccessListener(9));
                    task2.addOnCompleteListener(new NoOpCompleteListener(1));
                    task2.addOnFailureListener(new ErrorIgnoringListener(12));
                    task2.addOnCanceledListener(new EmptyCancelListener());
                    break;
                }
                task.getException();
                break;
            default:
                ImageStorageViewModel imageStorageViewModel = (ImageStorageViewModel) this.sequence;
                Intrinsics.checkNotNullParameter(imageStorageViewModel, "this$0");
                com.google.firebase.storage.q_2 uploadTask = (com.google.firebase.storage.q_2) this.content;
                Intrinsics.checkNotNullParameter(uploadTask, "$uploadTask");
                Intrinsics.checkNotNullParameter(task, "it");
                // Runs on success, failure or cancel alike, so a finished upload never stays in
                // uploadTasks for cancelUploads.
                imageStorageViewModel.uploadTasks.remove(uploadTask);
                break;
        }
    }
}
