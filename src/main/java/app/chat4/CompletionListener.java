/*
 * Reacts to the completion of one of two Google Play tasks, chosen by opcode. Opcode 0 follows a
 * review-info request. On success it launches the in-app review flow on the stored Activity and
 * attaches listeners that only observe the outcome. Any other opcode follows an image upload and
 * drops that upload from the view model's list of running uploads.
 */
package app.chat4;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import kotlin.jvm.internal.Intrinsics;
public final class CompletionListener implements OnCompleteListener {

    public final int opcode;

    public final Object content;

    public final Object sequence;

    /**
     * The meaning of sequence and content depends on the opcode. For 0 they are a ReviewManager and an
     * Activity, otherwise an ImageStorageViewModel and its upload task. A mismatch fails the
     * casts.
     */
    public CompletionListener(int opcode, Object sequence, Object content) {
        this.opcode = opcode;
        this.sequence = sequence;
        this.content = content;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.opcode) {
            case 0:
                ReviewManager reviewManager = (ReviewManager) this.sequence;
                Intrinsics.checkNotNullParameter(reviewManager, "$manager");
                Activity activity = (Activity) this.content;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(task, "task");
                // Only a successful request carries a ReviewInfo, and getResult on a failed task
                // would throw, so the flow is launched only in this branch.
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    // Shows the in-app review dialog; the task completes when the dialog reports back.
                    Task task2 = reviewManager.launchReviewFlow(activity, reviewInfo);
                    Intrinsics.checkNotNullExpressionValue(task2, "manager.launchReviewFlow(activity, reviewInfo)");
                    task2.addOnSuccessListener(new SuccessListener(9));
                    task2.addOnCompleteListener(new NoOpCompleteListener(1));
                    task2.addOnFailureListener(new ErrorIgnoringListener(12));
                    task2.addOnCanceledListener(new EmptyCancelListener());
                    break;
                }
                // On failure the exception is read but not reported, so the request ends with no
                // review shown.
                task.getException();
                break;
            default:
                ImageStorageViewModel imageStorageViewModel = (ImageStorageViewModel) this.sequence;
                Intrinsics.checkNotNullParameter(imageStorageViewModel, "this$0");
                com.google.firebase.storage.UploadTask uploadTask = (com.google.firebase.storage.UploadTask) this.content;
                Intrinsics.checkNotNullParameter(uploadTask, "$uploadTask");
                Intrinsics.checkNotNullParameter(task, "it");
                // Runs on success, failure or cancellation alike, so the list holds only
                // unfinished uploads for cancelUploads. Removing a task that is not in the list
                // changes nothing.
                imageStorageViewModel.uploadTasks.remove(uploadTask);
                break;
        }
    }
}
