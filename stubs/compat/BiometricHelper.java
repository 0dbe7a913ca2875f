// Outlined calls to the API 30 android.hardware.biometrics API, split out by the build tools so
// the caller loads on older releases. adjustBuilder allows a strong biometric or the device
// credential (a prompt without a negative button needs the credential allowed); inspectResult
// reads how the user authenticated.
package compat;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;

public final class BiometricHelper {
    private BiometricHelper() {
    }

    public static BiometricPrompt.Builder adjustBuilder(BiometricPrompt.Builder builder) {
        return builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG
                | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
    }

    public static int inspectResult(BiometricPrompt.AuthenticationResult result) {
        return result.getAuthenticationType();
    }
}
