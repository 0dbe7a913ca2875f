/*
 * Dialog button listener that opens the app's official link in whatever app handles a VIEW intent,
 * such as a browser.
 */
package app.auth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import com.zalrodor.oakai.R;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {
   public final Context context;
   /**
    * Holds a string resource id, not the link text; the link is resolved from the context's
    * resources at click time.
    */
   public final int url;

   public OpenUrlClickListener(Context context) {
      this.context = context;
      this.url = R.string.official_app_url;
   }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        int resId = this.url;
        Context target = this.context;

        try {
            String link = target.getResources().getString(resId);
            Uri uri = Uri.parse(link);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            target.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app can open the link; ignored
        } catch (NullPointerException e) {
        }

    }
}
