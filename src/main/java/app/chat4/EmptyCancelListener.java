/*
 * Cancel listener with an empty body, so a cancelled task triggers nothing here.
 */
package app.chat4;

import com.google.android.gms.tasks.OnCanceledListener;

public final class EmptyCancelListener implements OnCanceledListener {

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
    }
}
