/*
 * Complete listener that only checks that the finished task is non-null, whatever the opcode.
 * CompletionListener attaches it with opcode 1 and deleteImages with opcode 2, so completion has
 * no side effect in either place.
 */
package app.chat4;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
public final class NoOpCompleteListener implements OnCompleteListener {

    public final int opcode;

    public NoOpCompleteListener(int opcode) {
        this.opcode = opcode;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.opcode) {
            case 0:
                Intrinsics.checkNotNullParameter(task, "it");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");
                break;
            default:
                Intrinsics.checkNotNullParameter(task, "it");
                break;
        }
    }
}
