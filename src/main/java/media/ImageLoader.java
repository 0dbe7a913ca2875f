package media;

import android.content.Context;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalrodor.oakai.FrgMain;
import com.zalrodor.oakai.R;

import app.ui.AccountsBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Run by a chat row when its answer cannot be read aloud because no credits are left (kind 5): a
 * subscribe dialog like the one shown when a question cannot be sent; OK opens the account sheet,
 * where credits are bought.
 */
public final class ImageLoader extends Lambda implements Function0 {
    public final int kind;
    public final Context context;
    public final FrgMain fragment;

    public ImageLoader(int kind, Context context, FrgMain fragment) {
        super(0);
        this.kind = kind;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final FrgMain frgMain = this.fragment;
        try {
            final AlertDialog dialog = new MaterialAlertDialogBuilder(this.context)
                    .setTitle(R.string.tts_needs_credits_title)
                    .setMessage(R.string.tts_needs_credits)
                    .setPositiveButton(R.string.okay, (d, which) -> FrgMain.showDialogOnce(frgMain, new AccountsBottomSheet(), "BotsheetAccount"))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            dialog.show();
        } catch (WindowManager.BadTokenException ignored) {
            // The activity may be finishing; the dialog is skipped.
        }
        return Unit.INSTANCE;
    }
}
