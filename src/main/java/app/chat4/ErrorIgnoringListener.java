/*
 * A failure listener that receives an exception and drops it: whatever caseId it was built with,
 * each case only checks that the exception is non-null, under a parameter name that varies by
 * case, and does nothing else.
 */
package app.chat4;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;
public final class ErrorIgnoringListener implements OnFailureListener {
    /**
     * Chooses only which name appears in the null-check message; ids 0 to 13 are listed, and any
     * other id takes the default, which uses the same name as case 13.
     */
    public final int caseId;

    public ErrorIgnoringListener(int i) {
        this.caseId = i;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        // A null exception makes checkNotNullParameter throw; a non-null one returns without
        // logging or rethrowing, so the task failure is swallowed.
        switch (this.caseId) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "e");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(it, "e");
                break;
            case 2:
                Intrinsics.checkNotNullParameter(it, "e");
                break;
            case 3:
                Intrinsics.checkNotNullParameter(it, "e");
                break;
            case 4:
                Intrinsics.checkNotNullParameter(it, "error");
                break;
            case 5:
                Intrinsics.checkNotNullParameter(it, "e");
                break;
            case 6:
                Intrinsics.checkNotNullParameter(it, "e");
                break;
            case 7:
                Intrinsics.checkNotNullParameter(it, "error");
                break;
            case 8:
                Intrinsics.checkNotNullParameter(it, "e");
                break;
            case 9:
                Intrinsics.checkNotNullParameter(it, "e");
                break;
            case 10:
                Intrinsics.checkNotNullParameter(it, "e");
                break;
            case 11:
                Intrinsics.checkNotNullParameter(it, "e");
                break;
            case 12:
                Intrinsics.checkNotNullParameter(it, "e");
                break;
            case 13:
                Intrinsics.checkNotNullParameter(it, "it");
                break;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                break;
        }
    }
}
