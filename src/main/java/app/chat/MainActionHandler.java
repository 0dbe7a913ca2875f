/*
 * Three one-argument callbacks for the main activity share this class, chosen by kind. Kind 1
 * receives a flag; when the flag is true it shows a welcome dialog. That dialog's dismiss listener
 * gets a kind-0 handler and the same BooleanRef that the sign-in button's listener gets. Kind 0
 * takes a Boolean. When it is true, kind 0 shows the menu sheet and starts a network check and
 * sign-in. Either way it stores false under the welcome key and posts false to alertState. The
 * default kind reacts to the signed-in user and clears the session timers when that user is null.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import app.auth.ActionResultDismissListener;
import app.auth.AppPreferences;
import app.auth.SignInClickListener;
import app.chat4.ChatViewModel;
import app.ui.MenuBottomSheet;

import com.zalrodor.oakai.ActivityMain;

import com.google.firebase.auth.FirebaseUser;

import kotlin.collections.MapsKt;

import kotlin.Unit;

import app.session.AppSession;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import androidx.lifecycle.MutableLiveData;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalrodor.oakai.R;

public final class MainActionHandler extends Lambda implements Function1 {
    public final int kind;
    public final ActivityMain activity;

    public MainActionHandler(ActivityMain activityMain, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activityMain;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ActivityMain activityMain = this.activity;
        switch (this.kind) {
            case 0:
                // A null argument would throw on unboxing.
                Boolean shouldShow = (Boolean) obj;
                if (shouldShow.booleanValue()) {
                    ActivityMain.showDialogIfMissing(activityMain, new MenuBottomSheet(), "BotsheetMenu");
                    activityMain.getSignInHelper().checkNetworkAndSignIn(activityMain.contextActivity);
                }
                int flag = ActivityMain.DEFAULT_FLAG;
                AppPreferences appPreferences = activityMain.getPreferences();
                Boolean newValue = Boolean.FALSE;
                // lazyPrefs is a Lazy, so the SharedPreferences are fetched on first use and the
                // same object is returned afterwards.
                SharedPreferences sharedPreferences = (SharedPreferences) appPreferences.lazyPrefs.getValue();
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sp");
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // The branches choose the editor method from the value's class and cover String,
                // Double, Boolean, Float, Integer and Long. A class that matches none of them
                // writes nothing before apply.
                KClass valueClass = Reflection.getOrCreateKotlinClass(Boolean.class);
                boolean isString = Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(String.class));
                String key = appPreferences.welcomeKey;
                if (isString) {
                    edit.putString(key, (String) (Object) newValue);
                } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Double.TYPE))) {
                    edit.putString(key, String.valueOf(newValue));
                } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                    edit.putBoolean(key, false);
                } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
                    edit.putFloat(key, (Float) (Object) newValue);
                } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
                    edit.putInt(key, (Integer) (Object) newValue);
                } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                    edit.putLong(key, (Long) (Object) newValue);
                }
                // apply() commits to memory at once and writes to disk in the background, without
                // reporting failure.
                edit.apply();
                ((MutableLiveData) activityMain.getViewModel().alertState.getValue()).setValue(newValue);
                return unit;
            case 1:
                Boolean showDialog = (Boolean) obj;
                Intrinsics.checkNotNullExpressionValue(showDialog, "it");
                boolean booleanValue = showDialog.booleanValue();
                Context context = activityMain.activity;
                if (booleanValue) {
                    MainActionHandler mainActionHandler = new MainActionHandler(activityMain, 0);
                    Intrinsics.checkNotNullParameter(context, "context");
                    try {
                        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
                        alertDialogBuilder.setTitle(R.string.welcome_title);
                        alertDialogBuilder.setMessage(R.string.welcome_message);
                        alertDialogBuilder.setIcon(R.drawable.ic_welcome);
                        // The BooleanRef starts false, and the same instance goes to both the
                        // button listener and the dismiss listener, so a value set by one is
                        // visible to the other.
                        BooleanRef signInHolder = new BooleanRef();
                        alertDialogBuilder.setPositiveButton(R.string.welcome_sign_in, new SignInClickListener(signInHolder, 5));
                        alertDialogBuilder.setOnDismissListener(new ActionResultDismissListener(mainActionHandler, signInHolder, 5));
                        // show() throws BadTokenException when the activity's window is no longer
                        // valid. The catch drops it, and no dialog appears.
                        alertDialogBuilder.show();
                    } catch (WindowManager.BadTokenException unused) {
                    }
                }
                return unit;
            default:
                // Only a null session resets the timers to 0 and posts an empty map. A non-null
                // session changes nothing.
                if (((FirebaseUser) obj) == null) {
                    // These are static fields read through the class, so the reset affects every
                    // reader of AppSession, not only this activity.
                    AppSession.startTime = 0L;
                    AppSession.endTime = 0L;
                    int currentFlag = ActivityMain.DEFAULT_FLAG;
                    ChatViewModel sessionHelper = activityMain.getSessionHelper();
                    ((MutableLiveData) sessionHelper.alertLiveData.getValue()).setValue(MapsKt.emptyMap());
                }
                return unit;
        }
    }
}
