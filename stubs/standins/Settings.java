// Settings shared by the stand-ins for outside services (Firebase Auth, Google One Tap sign-in,
// Play Billing): read from the file named by the system property "oakai.standins", else from
// "standins.properties" on the class path. Missing keys give the defaults written by each caller.
package standins;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class Settings {
    private static Properties properties;

    private Settings() {
    }

    public static synchronized String get(String key, String fallback) {
        if (properties == null) {
            properties = new Properties();
            String file = System.getProperty("oakai.standins");
            try (InputStream in = file != null ? new FileInputStream(file)
                    : Settings.class.getClassLoader().getResourceAsStream("standins.properties")) {
                if (in != null) {
                    properties.load(in);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read stand-in settings", e);
            }
        }
        return properties.getProperty(key, fallback);
    }
}
