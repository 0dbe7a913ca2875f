/*
 * Dialog button listener that opens the system Wi-Fi settings screen through the
 * android.settings.WIFI_SETTINGS action, started from the stored context. Both branches of the
 * switch on which launch the same screen, and the dialog itself is not dismissed here.
 */
package app.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
   public final int which;
   public final Context context;

   public WifiSettingsClickListener(int which, Context context) {
      this.which = which;
      this.context = context;
   }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (this.which) {
            case 0:
                Context target = this.context;
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                target.startActivity(intent);
                break;
            default:
                target = this.context;
                intent = new Intent("android.settings.WIFI_SETTINGS");
                target.startActivity(intent);
        }

    }
}
