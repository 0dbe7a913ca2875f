// Outlined call to the android.hardware.biometrics BiometricPrompt.Builder API (API 29+), split
// out by the build tools: the prompt does not ask for an extra confirmation tap after a passive
// biometric (such as a face) is recognised.
package support;

import android.hardware.biometrics.BiometricPrompt;

public final class BiometricBuilderHelper {
    private BiometricBuilderHelper() {
    }

    public static BiometricPrompt.Builder completeBuilder(BiometricPrompt.Builder builder) {
        return builder.setConfirmationRequired(false);
    }
}
