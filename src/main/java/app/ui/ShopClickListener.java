/*
 * Each kind from 0 to 6 pairs one credit pack's analytics event with a purchase index. On click it
 * builds a Bundle, adds the current user's uid under "uuid" when someone is signed in, logs the
 * event, then calls purchase on the sheet's accounts repository with the activity captured at
 * construction.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.auth.NetworkHelper;
import app.session.AppSession;
import com.google.firebase.auth.FirebaseUser;

/**
 * Click handler for the credit pack buttons: logs the choice, tagged with the
 * signed-in user's id when there is one, and starts the purchase of the matching product.
 */
public final class ShopClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountsBottomSheet host;
    public final Activity activity;

    public ShopClickListener(AccountsBottomSheet accountsBottomSheet, Activity activity, int i) {
        this.kind = i;
        this.host = accountsBottomSheet;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The event suffixes grow from 4k to 256k with kind, but the purchase index does not
        // follow that order: kinds 0 through 6 pass 4, 6, 1, 3, 5, 0 and 2.
        switch (this.kind) {
            case 0: {
                Activity activity = this.activity;
                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                Bundle bundle = new Bundle();
                // The session is read at click time, not at construction, so signing in or out
                // while the sheet is open changes the next click's bundle.
                FirebaseUser holder = AppSession.getInstance().holder;
                // With no signed-in user the bundle stays empty and the event is still logged.
                if (holder != null) {
                    String uid = holder.getUid();
                    bundle.putString("uuid", uid);
                }
                // The event is logged before purchase is called, so it is recorded even if
                // purchase throws or never completes.
                analytics.logEvent("m_c_credit4k", bundle);
                // The index is passed straight through, so changing it changes which product this
                // button buys; here the 4k event buys index 4.
                this.host.getAccountsRepository().purchase(activity, 4);
                return;
            }
            case 1: {
                Activity activity2 = this.activity;
                FirebaseAnalytics analytics2 = NetworkHelper.getAnalytics();
                Bundle bundle2 = new Bundle();
                FirebaseUser holder2 = AppSession.getInstance().holder;
                if (holder2 != null) {
                    String uid2 = holder2.getUid();
                    bundle2.putString("uuid", uid2);
                }
                analytics2.logEvent("m_c_credit8k", bundle2);
                this.host.getAccountsRepository().purchase(activity2, 6);
                return;
            }
            case 2: {
                Activity activity3 = this.activity;
                FirebaseAnalytics analytics3 = NetworkHelper.getAnalytics();
                Bundle bundle3 = new Bundle();
                FirebaseUser holder3 = AppSession.getInstance().holder;
                if (holder3 != null) {
                    String uid3 = holder3.getUid();
                    bundle3.putString("uuid", uid3);
                }
                analytics3.logEvent("m_c_credit16k", bundle3);
                this.host.getAccountsRepository().purchase(activity3, 1);
                return;
            }
            case 3: {
                Activity activity4 = this.activity;
                FirebaseAnalytics analytics4 = NetworkHelper.getAnalytics();
                Bundle bundle4 = new Bundle();
                FirebaseUser holder4 = AppSession.getInstance().holder;
                if (holder4 != null) {
                    String uid4 = holder4.getUid();
                    bundle4.putString("uuid", uid4);
                }
                analytics4.logEvent("m_c_credit32k", bundle4);
                this.host.getAccountsRepository().purchase(activity4, 3);
                return;
            }
            case 4: {
                Activity activity5 = this.activity;
                FirebaseAnalytics analytics5 = NetworkHelper.getAnalytics();
                Bundle bundle5 = new Bundle();
                FirebaseUser holder5 = AppSession.getInstance().holder;
                if (holder5 != null) {
                    String uid5 = holder5.getUid();
                    bundle5.putString("uuid", uid5);
                }
                analytics5.logEvent("m_c_credit64k", bundle5);
                this.host.getAccountsRepository().purchase(activity5, 5);
                return;
            }
            case 5: {
                Activity activity6 = this.activity;
                FirebaseAnalytics analytics6 = NetworkHelper.getAnalytics();
                Bundle bundle6 = new Bundle();
                FirebaseUser holder6 = AppSession.getInstance().holder;
                if (holder6 != null) {
                    String uid6 = holder6.getUid();
                    bundle6.putString("uuid", uid6);
                }
                analytics6.logEvent("m_c_credit128k", bundle6);
                this.host.getAccountsRepository().purchase(activity6, 0);
                return;
            }
            // Kind 6, and any kind not listed above, lands here: it logs the 256k event and buys
            // index 2.
            default: {
                Activity activity7 = this.activity;
                FirebaseAnalytics analytics7 = NetworkHelper.getAnalytics();
                Bundle bundle7 = new Bundle();
                FirebaseUser holder7 = AppSession.getInstance().holder;
                if (holder7 != null) {
                    String uid7 = holder7.getUid();
                    bundle7.putString("uuid", uid7);
                }
                analytics7.logEvent("m_c_credit256k", bundle7);
                this.host.getAccountsRepository().purchase(activity7, 2);
                return;
            }
        }
    }
}
