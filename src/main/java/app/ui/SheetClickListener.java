/*
 * Handles five menu-sheet clicks chosen by kind. Kind 0 opens the voice settings sheet, and kind 1
 * launches an EmitFlagD coroutine on the chat view model. Kinds 2 and 3, and any other value,
 * store night-mode setting 0, 1 or 2 and pass a mode to AppCompatDelegate. The first two dismiss
 * the menu dialog afterwards, while the theme branches leave it open.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.chat4.EmitFlagD;
import app.chat4.ChatScreenViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatDelegate;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class SheetClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuBottomSheet host;

    public SheetClickListener(MenuBottomSheet menuBottomSheet, int i) {
        this.kind = i;
        this.host = menuBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MenuBottomSheet menuBottomSheet = this.host;
                Intrinsics.checkNotNullParameter(menuBottomSheet, "this$0");
                // The voice sheet is requested through the view model before this dialog goes
                // away.
                menuBottomSheet.getViewModel().showSheet(new VoiceBottomSheet(), "BotsheetTTSSettings");
                Dialog dialog = menuBottomSheet.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                MenuBottomSheet menuBottomSheet2 = this.host;
                Intrinsics.checkNotNullParameter(menuBottomSheet2, "this$0");
                ChatScreenViewModel viewModel = menuBottomSheet2.getViewModel();
                viewModel.getClass();
                // The coroutine runs in viewModelScope, so dismissing the dialog right after does
                // not cancel it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitFlagD(viewModel, null));
                Dialog dialog2 = menuBottomSheet2.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            case 2:
                MenuBottomSheet menuBottomSheet3 = this.host;
                Intrinsics.checkNotNullParameter(menuBottomSheet3, "this$0");
                // When the stored setting is already 0, a repeated tap neither rewrites it nor
                // applies a mode again.
                if (menuBottomSheet3.getSettings().getNightMode() != 0) {
                    menuBottomSheet3.getSettings().setNightMode(0);
                    // apply the chosen night mode app-wide
                    AppCompatDelegate.setDefaultNightMode(-1);
                    return;
                }
                return;
            case 3:
                MenuBottomSheet menuBottomSheet4 = this.host;
                Intrinsics.checkNotNullParameter(menuBottomSheet4, "this$0");
                // The same guard for setting 1: nothing happens if it is already stored.
                if (menuBottomSheet4.getSettings().getNightMode() != 1) {
                    menuBottomSheet4.getSettings().setNightMode(1);
                    // Here the stored value and the AppCompatDelegate mode are the same number, 1,
                    // which is AppCompatDelegate.MODE_NIGHT_NO.
                    AppCompatDelegate.setDefaultNightMode(1);
                    return;
                }
                return;
            default:
                MenuBottomSheet menuBottomSheet5 = this.host;
                Intrinsics.checkNotNullParameter(menuBottomSheet5, "this$0");
                // Any kind other than 0 to 3 falls here and selects setting 2, unless it is
                // already stored.
                if (menuBottomSheet5.getSettings().getNightMode() != 2) {
                    menuBottomSheet5.getSettings().setNightMode(2);
                    // Mode 2 is AppCompatDelegate.MODE_NIGHT_YES; it applies to the whole app
                    // process, not only this sheet.
                    AppCompatDelegate.setDefaultNightMode(2);
                    return;
                }
                return;
        }
    }
}
