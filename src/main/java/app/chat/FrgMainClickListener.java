package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrodor.oakai.FrgMain;

import app.ui.LengthBottomSheet;
import app.ui.MenuBottomSheet;
import app.ui.ModelBottomSheet;
import app.ui.TemperatureBottomSheet;

/**
 * Click handlers of the chat screen's controls, by kind: 0 model button, 1 temperature button,
 * 2 length button (each opens its sheet), 3 add-image button (opens the image picker), 4 menu
 * button, 5 the input's start icon (voice input), any other kind the floating button (scrolls to
 * the latest entry).
 */
public final class FrgMainClickListener implements View.OnClickListener {
    public final FrgMain fragment;
    public final int kind;

    public FrgMainClickListener(FrgMain fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FrgMain frgMain = this.fragment;
        switch (this.kind) {
            case 0:
                FrgMain.showDialogOnce(frgMain, new ModelBottomSheet(), "BotsheetModel");
                return;
            case 1:
                FrgMain.showDialogOnce(frgMain, new TemperatureBottomSheet(), "BotsheetTemperature");
                return;
            case 2:
                FrgMain.showDialogOnce(frgMain, new LengthBottomSheet(), "BotsheetLength");
                return;
            case 3:
                frgMain.pickImageLauncher.launch("image/*");
                return;
            case 4:
                FrgMain.showDialogOnce(frgMain, new MenuBottomSheet(), "BotsheetMenu");
                return;
            case 5:
                // ChatFragmentAction's default kind starts the speech recognizer.
                frgMain.withContextAndActivity(new ChatFragmentAction(frgMain, 8));
                return;
            default:
                RecyclerView chatList = frgMain.getBinding().chatRView;
                RecyclerView.Adapter adapter = chatList.getAdapter();
                if (adapter != null && adapter.getItemCount() > 0) {
                    chatList.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
                return;
        }
    }
}
