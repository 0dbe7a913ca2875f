/*
 * Handles the result of an authenticate call made from the menu sheet; it receives a TaskResult
 * and always returns Unit. On SuccessResult, kind 0 opens the conversations sheet when the sheet's
 * extras are non-empty, and otherwise launches an EmitFlagB coroutine on the chat view model. Any
 * other kind opens the accounts sheet, and each success path then dismisses the menu's dialog. On
 * FailedResult both kinds show an error alert with the failure message. Any other result type is
 * ignored.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import app.auth.DismissClickListener;
import app.auth.FailedResult;
import app.auth.SuccessResult;
import app.auth.TaskResult;
import app.chat4.ChatScreenViewModel;
import app.chat4.EmitFlagB;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalrodor.oakai.R;

public final class ResultCallback extends Lambda implements Function1 {
    /**
     * 0 for the conversations path and any other value for the accounts path, matching the
     * ResultCallback kinds created in SheetButtonClickListener.
     */
    public final int kind;
    public final MenuBottomSheet host;
    public final Context context;

    public ResultCallback(MenuBottomSheet menuBottomSheet, Context context, int i) {
        // Declares an arity of one, matching Function1's single-argument invoke.
        super(1);
        this.kind = i;
        this.host = menuBottomSheet;
        this.context = context;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                TaskResult taskResult = (TaskResult) obj;
                Intrinsics.checkNotNullParameter(taskResult, "result");
                boolean z3 = taskResult instanceof SuccessResult;
                MenuBottomSheet menuBottomSheet = this.host;
                if (z3) {
                    // The same test the conversations button makes when biometrics are off, so
                    // passing the check leads to the same destination.
                    if (!menuBottomSheet.extras.isEmpty()) {
                        // The next sheet is requested through the view model before this dialog is
                        // dismissed, so the request does not depend on the menu still being shown.
                        menuBottomSheet.getViewModel().showSheet(new ConversationsBottomSheet(), "BotsheetConversations");
                        Dialog dialog = menuBottomSheet.getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else {
                        ChatScreenViewModel viewModel = menuBottomSheet.getViewModel();
                        viewModel.getClass();
                        // Launched in viewModelScope, which belongs to the view model rather than
                        // the sheet, so the coroutine keeps running after the dialog is dismissed.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitFlagB(viewModel, null));
                        Dialog dialog2 = menuBottomSheet.getDialog();
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                    }
                } else if (taskResult instanceof FailedResult) {
                    FailedResult failedResult = (FailedResult) taskResult;
                    Context context = this.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    String str = failedResult.message;
                    // Throws NullPointerException if the failure carries no message, before any
                    // dialog is built.
                    Intrinsics.checkNotNullParameter(str, "message");
                    try {
                        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
                        alertDialogBuilder.setTitle(R.string.error_title);
                        alertDialogBuilder.setMessage(str);
                        alertDialogBuilder.setIcon(R.drawable.ic_biometric_failed);
                        alertDialogBuilder.setPositiveButton(R.string.okay, new DismissClickListener(3));
                        alertDialogBuilder.show();
                    } catch (WindowManager.BadTokenException unused) {
                    }
                }
                // Unit is returned on every path, including ignored result types and a swallowed
                // BadTokenException.
                return Unit.INSTANCE;
            default:
                TaskResult taskResult2 = (TaskResult) obj;
                Intrinsics.checkNotNullParameter(taskResult2, "result");
                boolean z4 = taskResult2 instanceof SuccessResult;
                MenuBottomSheet menuBottomSheet2 = this.host;
                if (z4) {
                    // Success on this path always opens the accounts sheet, with no check of
                    // extras.
                    menuBottomSheet2.getViewModel().showSheet(new AccountsBottomSheet(), "BotsheetAccount");
                    Dialog dialog3 = menuBottomSheet2.getDialog();
                    if (dialog3 != null) {
                        dialog3.dismiss();
                    }
                } else if (taskResult2 instanceof FailedResult) {
                    FailedResult failedResult2 = (FailedResult) taskResult2;
                    Context context2 = this.context;
                    Intrinsics.checkNotNullParameter(context2, "context");
                    String str2 = failedResult2.message;
                    Intrinsics.checkNotNullParameter(str2, "message");
                    try {
                        MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(context2);
                        alertDialogBuilder2.setTitle(R.string.error_title);
                        alertDialogBuilder2.setMessage(str2);
                        alertDialogBuilder2.setIcon(R.drawable.ic_biometric_failed);
                        // The same alert as in the kind 0 branch, differing only in which result
                        // it reports.
                        alertDialogBuilder2.setPositiveButton(R.string.okay, new DismissClickListener(3));
                        alertDialogBuilder2.show();
                    } catch (WindowManager.BadTokenException unused2) {
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
