package app.auth;


import kotlin.jvm.functions.Function1;

import android.hardware.biometrics.BiometricPrompt;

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
        // Codes are BiometricPrompt error constants. Codes 6, 13 and any unlisted code get the
        // literal "Error".
        switch (errorCode) {
            case 1:
                message = authenticator.context.getResources().getString(2131820790);
                break;
            case 2:
                message = authenticator.context.getResources().getString(2131820784);
                break;
            case 3:
                message = authenticator.context.getResources().getString(2131820785);
                break;
            case 4:
                message = authenticator.context.getResources().getString(2131820794);
                break;
            case 5:
                message = authenticator.context.getResources().getString(2131820791);
                break;
            case 7:
                message = authenticator.context.getResources().getString(2131820793);
                break;
            case 8:
                message = authenticator.context.getResources().getString(2131820787);
                break;
            case 9:
                message = authenticator.context.getResources().getString(2131820781);
                break;
            case 10:
                message = authenticator.context.getResources().getString(2131820786);
                break;
            case 11:
                message = authenticator.context.getResources().getString(2131820792);
                break;
            case 12:
                message = authenticator.context.getResources().getString(2131820795);
                break;
            case 14:
                message = authenticator.context.getResources().getString(2131820782);
                break;
            case 15:
                message = authenticator.context.getResources().getString(2131820783);
                break;
            default:
                message = "Error";
                break;
        }

        // Every error ends in exactly one FailedResult callback.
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
        SuccessResult success = SuccessResult.INSTANCE;
        this.action.invoke(success);
    }
}
