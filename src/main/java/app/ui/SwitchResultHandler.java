package app.ui;

import android.content.Context;
import android.view.WindowManager;

import app.auth.DismissClickListener;
import app.auth.FailedResult;
import app.auth.SuccessResult;
import app.auth.TaskResult;
import app.databinding.TtsSheetBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalrodor.oakai.R;

/**
 * Result of the biometric prompt that SwitchCheckedListener opens for the lock switch. kind 0 turns the
 * lock on, any other value turns it off, each only after a successful prompt; a failure puts the switch
 * back to the stored setting and shows the failure alert (as ResultCallback does).
 */
public final class SwitchResultHandler extends Lambda implements Function1 {
    public final int kind;
    public final MenuBottomSheet host;
    public final TtsSheetBinding binding;
    public final Context context;

    public SwitchResultHandler(MenuBottomSheet menuBottomSheet, TtsSheetBinding ttsSheetBinding, Context context, int i) {
        super(1);
        this.kind = i;
        this.host = menuBottomSheet;
        this.binding = ttsSheetBinding;
        this.context = context;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        TaskResult taskResult = (TaskResult) obj;
        Intrinsics.checkNotNullParameter(taskResult, "result");
        if (taskResult instanceof SuccessResult) {
            this.host.getSettings().setBiometricsEnabled(this.kind == 0);
            this.binding.materialSwitch2.setChecked(this.kind == 0);
        } else if (taskResult instanceof FailedResult) {
            // setChecked notifies SwitchCheckedListener, which finds the switch matching the stored
            // setting and asks nothing more.
            this.binding.materialSwitch2.setChecked(this.host.getSettings().isBiometricsEnabled());
            try {
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this.context);
                alertDialogBuilder.setTitle(R.string.error_title);
                alertDialogBuilder.setMessage(((FailedResult) taskResult).message);
                alertDialogBuilder.setIcon(R.drawable.ic_biometric_failed);
                alertDialogBuilder.setPositiveButton(R.string.okay, new DismissClickListener(3));
                alertDialogBuilder.show();
            } catch (WindowManager.BadTokenException unused) {
            }
        }
        return Unit.INSTANCE;
    }
}
