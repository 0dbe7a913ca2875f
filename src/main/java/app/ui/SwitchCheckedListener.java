/*
 * Reacts to the biometric switch in the speech-settings layout by comparing its new checked state
 * with the stored setting. Turning it on while biometrics are disabled, or off while they are
 * enabled, starts authenticate with a SwitchResultHandler of kind 0 or 1. In every other case the
 * switch is set back to the stored value. This listener never writes the setting itself.
 */
package app.ui;

import android.content.Context;
import android.widget.CompoundButton;

import app.databinding.TtsSheetBinding;
import kotlin.jvm.internal.Intrinsics;
import com.zalrodor.oakai.R;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MenuBottomSheet host;
    public final Context context;
    public final TtsSheetBinding binding;

    public SwitchCheckedListener(MenuBottomSheet menuBottomSheet, Context context, TtsSheetBinding ttsSheetBinding) {
        this.host = menuBottomSheet;
        this.context = context;
        this.binding = ttsSheetBinding;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z3) {
        MenuBottomSheet menuBottomSheet = this.host;
        // Throws NullPointerException if the captured sheet is null, before any setting is read.
        Intrinsics.checkNotNullParameter(menuBottomSheet, "this$0");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        TtsSheetBinding ttsSheetBinding = this.binding;
        Intrinsics.checkNotNullParameter(ttsSheetBinding, "$this_apply");
        // Case table: disabled plus checked asks to enable; enabled plus unchecked falls to the
        // last branch; the two matching combinations reach the middle branch.
        if (!menuBottomSheet.getSettings().isBiometricsEnabled() && z3) {
            // The switch keeps its new position while the prompt runs; the stored setting is not
            // changed here, only passed to the handler's flow.
            menuBottomSheet.getLanguageHelper().authenticate(context.getResources().getString(R.string.biometric_enable_title), new SwitchResultHandler(menuBottomSheet, ttsSheetBinding, context, 0));
        } else if (!menuBottomSheet.getSettings().isBiometricsEnabled() || z3) {
            // nothing changed: keep the switch in line with the stored setting
            boolean isBiometricsEnabled = menuBottomSheet.getSettings().isBiometricsEnabled();
            // In this branch the switch already shows the stored value, and CompoundButton only
            // notifies listeners when the state actually changes, so this call does not re-enter
            // onCheckedChanged.
            ttsSheetBinding.materialSwitch2.setChecked(isBiometricsEnabled);
        } else {
            // Handler kind 1 pairs with turning the setting off, as kind 0 pairs with turning it
            // on.
            menuBottomSheet.getLanguageHelper().authenticate(context.getResources().getString(R.string.biometric_disable_title), new SwitchResultHandler(menuBottomSheet, ttsSheetBinding, context, 1));
        }
    }
}
