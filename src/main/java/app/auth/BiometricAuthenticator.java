/*
 * Shows the system biometric prompt and reports its outcome to a Kotlin action. authenticate
 * builds a BiometricPrompt from the given title and two string resources, then hands it a
 * BiometricCallback that turns the platform's callbacks into a SuccessResult or FailedResult for
 * the action. checkBiometricSupport answers beforehand whether strong biometrics or the device
 * credential can be used on this device.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;
import com.zalrodor.oakai.R;

public final class BiometricAuthenticator {
   public final Context context;

    public BiometricAuthenticator(Context context) {
        this.context = context;
    }

    public final void authenticate(String title, Function1 action) {
        // setAllowedAuthenticators needs API 30, so on older versions nothing is shown and the
        // action is never called.
        if (Build.VERSION.SDK_INT >= 30) {
            Context appContext = this.context;
            BiometricPrompt.Builder builder = new BiometricPrompt.Builder(appContext).setTitle(title);
            String subtitle = appContext.getResources().getString(R.string.biometric_prompt_subtitle);
            BiometricPrompt.Builder withSubtitle = builder.setSubtitle(subtitle);
            String description = appContext.getResources().getString(R.string.biometric_prompt_description);
            // With confirmation off, a passive biometric such as a face match succeeds without an
            // extra tap.
            BiometricPrompt prompt = withSubtitle.setDescription(description)
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG
                            | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                    .setConfirmationRequired(false).build();
            // Callbacks run on the main thread through the context's main executor, so the action
            // may touch the UI.
            Executor mainExecutor = androidx.core.content.ContextCompat.getMainExecutor(appContext);
            prompt.authenticate(new CancellationSignal(), mainExecutor, new BiometricCallback(this, action));
        }
    }

    /**
     * Tells the callback whether a strong biometric or the device credential can be used here
     * (API 30 and up: the callers show the lock switch only there).
     */
    public final void checkBiometricSupport(Function1<? super Boolean, Unit> callback) {
        BiometricManager manager = this.context.getSystemService(BiometricManager.class);
        callback.invoke(manager != null && manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG
                | BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS);
    }
}
