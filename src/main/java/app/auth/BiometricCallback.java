/*
 * Adapts BiometricPrompt's callbacks into TaskResult values for the action given to
 * BiometricAuthenticator.authenticate. An error becomes a FailedResult with a localized message,
 * and a success becomes the shared SuccessResult. A single rejected attempt goes to the platform
 * only, so the action hears nothing until the prompt ends with success or error. The authenticator
 * is held for its context, from which the error strings are read.
 */
package app.auth;

import kotlin.jvm.functions.Function1;

import android.hardware.biometrics.BiometricPrompt;
import com.zalrodor.oakai.R;

public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
   public final BiometricAuthenticator callback;
   public final Function1 action;

    public BiometricCallback(BiometricAuthenticator callback, Function1 action) {
        super();
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        String.valueOf(errString);
        BiometricAuthenticator authenticator = this.callback;
        String message;
        // The case values are the platform's BIOMETRIC_ERROR_* codes, each mapped to its own
        // string resource. Codes without a case, such as 6 or 13, fall to the fixed text "Error".
        // For example, errorCode 7 gives the lockout message. The platform's errString does not go
        // into the result.
        switch (errorCode) {
            case 1:
                message = authenticator.context.getResources().getString(R.string.biometric_error_hw_unavailable);
                break;
            case 2:
                message = authenticator.context.getResources().getString(R.string.biometric_error_unable_to_process);
                break;
            case 3:
                message = authenticator.context.getResources().getString(R.string.biometric_error_timeout);
                break;
            case 4:
                message = authenticator.context.getResources().getString(R.string.biometric_error_no_space);
                break;
            case 5:
                message = authenticator.context.getResources().getString(R.string.biometric_error_canceled);
                break;
            case 7:
                message = authenticator.context.getResources().getString(R.string.biometric_error_lockout);
                break;
            case 8:
                message = authenticator.context.getResources().getString(R.string.biometric_error_vendor);
                break;
            case 9:
                message = authenticator.context.getResources().getString(R.string.biometric_error_lockout_permanent);
                break;
            case 10:
                message = authenticator.context.getResources().getString(R.string.biometric_error_user_canceled);
                break;
            case 11:
                message = authenticator.context.getResources().getString(R.string.biometric_error_no_biometrics);
                break;
            case 12:
                message = authenticator.context.getResources().getString(R.string.biometric_error_hw_not_present);
                break;
            case 14:
                message = authenticator.context.getResources().getString(R.string.biometric_error_no_device_credential);
                break;
            case 15:
                message = authenticator.context.getResources().getString(R.string.biometric_error_security_update_required);
                break;
            default:
                message = "Error";
                break;
        }

        FailedResult result = new FailedResult(message);
        this.action.invoke(result);
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // One shared instance is passed for every success, since the result carries no data.
        SuccessResult success = SuccessResult.INSTANCE;
        this.action.invoke(success);
    }
}
