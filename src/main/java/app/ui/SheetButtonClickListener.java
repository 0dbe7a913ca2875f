/*
 * Handles three menu-sheet buttons, two of which can sit behind a biometric check kept in
 * settings. Kind 0 opens conversations when the sheet's extras are non-empty, and otherwise
 * launches an EmitFlagB coroutine. Any kind other than 0 or 1 opens accounts. When biometrics are
 * enabled, both hand off to authenticate with a ResultCallback of matching kind, which repeats the
 * same steps on success. Kind 1 logs an event, may reset the view model's credits and dismisses
 * the sheet, unless the sheet is refreshing, in which case it shows a busy alert.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.auth.DismissClickListener;
import app.auth.NetworkHelper;
import app.chat4.ChatScreenViewModel;
import app.chat4.EmitFlagB;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalrodor.oakai.R;

public final class SheetButtonClickListener implements View.OnClickListener {
    /**
     * 0 is the conversations button, 1 the busy-guarded branch, and any other value the accounts
     * button.
     */
    public final int kind;
    public final MenuBottomSheet host;
    public final Context context;

    public SheetButtonClickListener(MenuBottomSheet menuBottomSheet, Context context, int i) {
        this.kind = i;
        this.host = menuBottomSheet;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MenuBottomSheet menuBottomSheet = this.host;
                Intrinsics.checkNotNullParameter(menuBottomSheet, "this$0");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "$context");
                // With biometrics on, nothing opens yet; navigation waits for the ResultCallback,
                // and the sheet stays open until a success.
                if (menuBottomSheet.getSettings().isBiometricsEnabled()) {
                    // Callback kind 0 mirrors the two non-biometric branches that follow.
                    menuBottomSheet.getLanguageHelper().authenticate(context.getResources().getString(R.string.security_check_title), new ResultCallback(menuBottomSheet, context, 0));
                    return;
                } else if (!menuBottomSheet.extras.isEmpty()) {
                    menuBottomSheet.getViewModel().showSheet(new ConversationsBottomSheet(), "BotsheetConversations");
                    Dialog dialog = menuBottomSheet.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                } else {
                    ChatScreenViewModel viewModel = menuBottomSheet.getViewModel();
                    viewModel.getClass();
                    // Launched in viewModelScope before the dialog is dismissed, so dismissal does
                    // not cancel it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitFlagB(viewModel, null));
                    Dialog dialog2 = menuBottomSheet.getDialog();
                    if (dialog2 != null) {
                        dialog2.dismiss();
                        return;
                    }
                    return;
                }
            case 1:
                MenuBottomSheet menuBottomSheet2 = this.host;
                Intrinsics.checkNotNullParameter(menuBottomSheet2, "this$0");
                Context context2 = this.context;
                Intrinsics.checkNotNullParameter(context2, "$context");
                // While the sheet is refreshing, this branch logs nothing, leaves the credits
                // unchanged and keeps the dialog open; it only shows the alert below.
                if (!menuBottomSheet2.isRefreshing) {
                    FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                    Bundle bundle = new Bundle();
                    FirebaseUser sessionHolder = FirebaseAuth.getInstance().getCurrentUser();
                    if (sessionHolder != null) {
                        String str = sessionHolder.getUid();
                        Intrinsics.checkNotNullExpressionValue(str, "it.uid");
                        bundle.putString("uuid", str);
                    }
                    analytics.logEvent("m_c_new_chat", bundle);
                    // -1 marks an unset lastUpdateTime; only when it holds any other value are the
                    // credits reset to -1.
                    if (menuBottomSheet2.lastUpdateTime != -1) {
                        menuBottomSheet2.getViewModel().setCredits(-1L);
                    }
                    Dialog dialog3 = menuBottomSheet2.getDialog();
                    if (dialog3 != null) {
                        dialog3.dismiss();
                        return;
                    }
                    return;
                }
                // BadTokenException from show, thrown when the window is no longer valid, is
                // swallowed, so the busy alert is silently skipped.
                try {
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context2);
                    alertDialogBuilder.setTitle(R.string.error_title);
                    alertDialogBuilder.setMessage(R.string.busy_message);
                    alertDialogBuilder.setIcon(R.drawable.ic_warning);
                    alertDialogBuilder.setPositiveButton(R.string.okay, new DismissClickListener(2));
                    alertDialogBuilder.show();
                    return;
                } catch (WindowManager.BadTokenException unused) {
                    return;
                }
            default:
                MenuBottomSheet menuBottomSheet3 = this.host;
                Intrinsics.checkNotNullParameter(menuBottomSheet3, "this$0");
                Context context3 = this.context;
                Intrinsics.checkNotNullParameter(context3, "$context");
                // The same gate as kind 0, with callback kind 1 so that success opens the accounts
                // sheet.
                if (menuBottomSheet3.getSettings().isBiometricsEnabled()) {
                    menuBottomSheet3.getLanguageHelper().authenticate(context3.getResources().getString(R.string.accounts_title), new ResultCallback(menuBottomSheet3, context3, 1));
                    return;
                }
                // Without biometrics the accounts sheet opens immediately, and the menu is
                // dismissed after the request.
                menuBottomSheet3.getViewModel().showSheet(new AccountsBottomSheet(), "BotsheetAccount");
                Dialog dialog4 = menuBottomSheet3.getDialog();
                if (dialog4 != null) {
                    dialog4.dismiss();
                    return;
                }
                return;
        }
    }
}
