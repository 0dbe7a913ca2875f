/*
 * Handles two menu clicks, each of which first logs an analytics event tagged with the signed-in
 * user's uid when there is one. Kind 0 opens the store listing and, if no app handles the market
 * link, a web URL read from resources. Any other kind passes the activity to the sheet's shared
 * view model to check the network and sign in. Both branches use the sheet and activity given at
 * construction.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.auth.NetworkHelper;
import app.chat4.SignInViewModel;
import app.chat4.SimpleViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.zalrodor.oakai.R;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * 0 selects the rating branch; any other value selects sign-in.
     */
    public final int kind;
    public final MenuBottomSheet host;
    public final Activity activity;

    /**
     * The argument order differs from the field order: kind comes last here.
     */
    public ActivityClickListener(MenuBottomSheet menuBottomSheet, Activity activity, int i) {
        this.kind = i;
        this.host = menuBottomSheet;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MenuBottomSheet menuBottomSheet = this.host;
                Intrinsics.checkNotNullParameter(menuBottomSheet, "this$0");
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                Bundle bundle = new Bundle();
                FirebaseUser sessionHolder = FirebaseAuth.getInstance().getCurrentUser();
                // With no signed-in user the bundle stays empty and the event is still logged.
                if (sessionHolder != null) {
                    String str = sessionHolder.getUid();
                    Intrinsics.checkNotNullExpressionValue(str, "it.uid");
                    bundle.putString("uuid", str);
                }
                analytics.logEvent("m_c_rate_app", bundle);
                ((SimpleViewModel) menuBottomSheet.languageViewModel.getValue()).getClass();
                // ActivityNotFoundException from this launch, thrown when no installed app handles
                // the market scheme, is what triggers the web fallback below.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse("market://details?id=com.example.oakai"));
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    // no store app: open the web link instead
                    String string = activity.getResources().getString(R.string.rate_app_url);
                    // Throws NullPointerException if the resource lookup yields null, before any
                    // intent is built.
                    Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.addCategory("android.intent.category.BROWSABLE");
                    intent2.setData(Uri.parse(string));
                    // This launch is not guarded, so a device with no app for the URL gets the
                    // exception out of onClick.
                    activity.startActivity(intent2);
                    return;
                }
            default:
                MenuBottomSheet menuBottomSheet2 = this.host;
                Intrinsics.checkNotNullParameter(menuBottomSheet2, "this$0");
                Activity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "$activity");
                FirebaseAnalytics analytics2 = NetworkHelper.getAnalytics();
                Bundle bundle2 = new Bundle();
                FirebaseUser sessionHolder2 = FirebaseAuth.getInstance().getCurrentUser();
                if (sessionHolder2 != null) {
                    String str3 = sessionHolder2.getUid();
                    Intrinsics.checkNotNullExpressionValue(str3, "it.uid");
                    bundle2.putString("uuid", str3);
                }
                analytics2.logEvent("m_c_sign_in", bundle2);
                // Sign-in is handed off entirely: this branch neither dismisses the sheet nor
                // waits for an outcome.
                menuBottomSheet2.getSharedViewModel().checkNetworkAndSignIn(activity2);
                return;
        }
    }
}
