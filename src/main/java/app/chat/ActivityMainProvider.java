/*
 * Builds one of several objects for an activity, chosen by an integer kind: a shared view model,
 * the main layout binding, a preferences wrapper, or the side effect of showing the accounts
 * sheet. One class serves every kind. Each instance keeps its kind and activity, and invoke()
 * switches on the kind each time it runs. Kinds 0, 2, 4 and 5, and any kind outside 0 to 16, fetch
 * a view model. Kind 1 inflates the binding, kind 3 wraps preferences, and kinds 6 to 16 show the
 * sheet and return Unit.
 */
package app.chat;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.auth.AppPreferences;
import app.chat4.BillingViewModel;
import app.chat4.ChatViewModel;
import app.chat4.ChatScreenViewModel;
import app.chat4.SignInViewModel;
import app.chat4.SimpleViewModel;
import databinding.ActivityMainBinding;
import app.ui.AccountsBottomSheet;

import com.zalrodor.oakai.ActivityMain;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import androidx.lifecycle.ViewModelProvider;
import com.zalrodor.oakai.R;
public final class ActivityMainProvider extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke(). Values 0 to 16 have their own cases; any other value, such
     * as -1 or 17, falls to the billing view model.
     */
    public final int kind;
    public final ActivityMain activity;

    public ActivityMainProvider(ActivityMain activityMain, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activityMain;
    }

    @Override // Function0
    public final Object invoke() {
        ActivityMain activityMain = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // A ViewModelProvider scoped to hostActivity returns the same instance on every
                // call while that owner lives, so repeated invokes of a view-model kind share
                // state.
                return new ViewModelProvider(activityMain.hostActivity).get(SignInViewModel.class);
            case 1:
                // The layout is inflated with no parent and attachToParent false, so its root is
                // not added anywhere. The cast below needs that root to be a ConstraintLayout, or
                // a ClassCastException is thrown.
                View view = activityMain.getLayoutInflater().inflate(R.layout.activity_main, null, false);
                // the layout must contain its fragment container
                if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.nav_host_fragment) == null) {
                    // getResourceName gives the full package:id/name form, and that form is what
                    // appears in the exception message.
                    String resourceName = view.getResources().getResourceName(R.id.nav_host_fragment);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                return new ActivityMainBinding((ConstraintLayout) view);
            case 2:
                return new ViewModelProvider(activityMain.hostActivity).get(ChatViewModel.class);
            case 3:
                return new AppPreferences(activityMain.activity);
            case 4:
                return new ViewModelProvider(activityMain.hostActivity).get(SimpleViewModel.class);
            case 5:
                return new ViewModelProvider(activityMain.hostActivity).get(ChatScreenViewModel.class);
            case 6:
                // Every sheet kind passes a fresh AccountsBottomSheet with the same tag,
                // BotsheetAccount. These kinds return Unit because they have no object to hand
                // back.
                ActivityMain.showDialogIfMissing(activityMain, new AccountsBottomSheet(), "BotsheetAccount");
                return unit;
            case 7:
                int flag = ActivityMain.DEFAULT_FLAG;
                // Kinds 7 and 8 register the user before showing the accounts sheet; the other
                // sheet kinds only show it.
                activityMain.getSessionHelper().registerUser();
                ActivityMain.showDialogIfMissing(activityMain, new AccountsBottomSheet(), "BotsheetAccount");
                return unit;
            case 8:
                int currentFlag = ActivityMain.DEFAULT_FLAG;
                activityMain.getSessionHelper().registerUser();
                ActivityMain.showDialogIfMissing(activityMain, new AccountsBottomSheet(), "BotsheetAccount");
                return unit;
            case 9:
                ActivityMain.showDialogIfMissing(activityMain, new AccountsBottomSheet(), "BotsheetAccount");
                return unit;
            case 10:
                ActivityMain.showDialogIfMissing(activityMain, new AccountsBottomSheet(), "BotsheetAccount");
                return unit;
            case 11:
                ActivityMain.showDialogIfMissing(activityMain, new AccountsBottomSheet(), "BotsheetAccount");
                return unit;
            case 12:
                ActivityMain.showDialogIfMissing(activityMain, new AccountsBottomSheet(), "BotsheetAccount");
                return unit;
            case 13:
                ActivityMain.showDialogIfMissing(activityMain, new AccountsBottomSheet(), "BotsheetAccount");
                return unit;
            case 14:
                ActivityMain.showDialogIfMissing(activityMain, new AccountsBottomSheet(), "BotsheetAccount");
                return unit;
            case 15:
                ActivityMain.showDialogIfMissing(activityMain, new AccountsBottomSheet(), "BotsheetAccount");
                return unit;
            case 16:
                ActivityMain.showDialogIfMissing(activityMain, new AccountsBottomSheet(), "BotsheetAccount");
                return unit;
            default:
                return new ViewModelProvider(activityMain.hostActivity).get(BillingViewModel.class);
        }
    }
}
