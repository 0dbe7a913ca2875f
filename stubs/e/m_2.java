// Stand-in for the shrunk build's name of androidx.appcompat.app.AppCompatDelegate (appcompat):
// k = setDefaultNightMode(int).
package e;

import androidx.appcompat.app.AppCompatDelegate;

public final class m_2 {
    private m_2() {
    }

    public static void k(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
