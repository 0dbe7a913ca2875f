package app.auth;

import compat.BiometricHelper;

import support.BiometricBuilderHelper;

import functions.Callback2;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public final class BiometricAuthenticator {
   public final Context context;

    public BiometricAuthenticator(Context context) {
        this.context = context;
    }

    public final void authenticate(String title, Callback2 action) {
        // Below API 30 nothing is shown and the action is never invoked, so callers get no result
        // at all.
        if (Build.VERSION.SDK_INT >= 30) {
            Context appContext = this.context;
            BiometricPrompt.Builder builder = new BiometricPrompt.Builder(appContext).setTitle(title);
            String subtitle = appContext.getResources().getString(2131820797);
            BiometricPrompt.Builder withSubtitle = builder.setSubtitle(subtitle);
            String description = appContext.getResources().getString(2131820796);
            BiometricPrompt prompt = BiometricBuilderHelper.completeBuilder(
                    BiometricHelper.adjustBuilder(withSubtitle.setDescription(description))).build();
            // Callbacks run on the main thread, so the action may touch UI.
            Executor mainExecutor = B.h_2.getMainExecutor(appContext);
            prompt.authenticate(new CancellationSignal(), mainExecutor, new BiometricCallback(this, action));
        }
    }
}
