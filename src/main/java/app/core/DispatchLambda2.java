/*
 * Bundles single-argument callbacks into one class: the tag given at construction picks which body
 * invoke runs, and arg1 and arg2 carry what that body needs, cast to the types it expects. The
 * bodies cover HTTP header building, handler cleanup, main-screen loading state, the menu and
 * conversation sheets, navigation options and entries, an in-app update check, and bridging a
 * Deferred to a future. Every case returns Unit except case 8, which returns a back-stack entry or
 * null; tags outside 0 to 10 run a default body that chains two other callbacks.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppPreferences;
import app.auth.DismissClickListener;
import app.chat2.LoadingStateRunnable;
import app.chat4.VisibilityState;
import app.chat4.SignInViewModel;
import app.chat4.Visible;
import app.databinding.FragmentMainBinding;
import app.databinding.TtsSheetBinding;
import layout.PlayerBinding;
import app.ui.ConversationsBottomSheet;
import app.ui.MenuBottomSheet;

import com.zalrodor.oakai.FrgMain;
import com.zalrodor.oakai.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.NavOptionsBuilder;

import io.ktor.http.HeadersBuilder;
import io.ktor.http.content.OutgoingContent;
import io.ktor.util.StringValues;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Deferred;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import com.google.firebase.auth.FirebaseUser;
import app.util.ViewHelpers;

// Merged single-argument callbacks; tag selects the behaviour.
public final class DispatchLambda2 extends Lambda implements Function1 {
    /**
     * Fixed at construction; each value from 0 to 10 has its own case, and any other value goes to
     * the default chaining body.
     */
    public final int tag;
    /**
     * First captured object; its type depends on the tag (headers, handler, binding, fragment,
     * sheet, navigator, update manager, completer or an optional callback) and it is cast without
     * checks, so a tag paired with the wrong object fails with ClassCastException.
     */
    public final Object arg1;
    /**
     * Second captured object, read per tag like arg1; in case 8 it holds the navigation options
     * while arg1 holds the navigator.
     */
    public final Object arg2;

    public DispatchLambda2(int tag, Object arg1, Object arg2) {
        super(1);
        this.tag = tag;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object arg0) {
        // Stays null unless case 5 reads a preference or case 8 accepts an entry; only case 8
        // returns it.
        Object result = null;
        switch (this.tag) {
            case 0:
                // Case 0 feeds the first header set, then the content's own header set, to the
                // builder.
                HeadersBuilder headersBuilder = (HeadersBuilder) arg0;
                Intrinsics.checkNotNullParameter(headersBuilder, "$this$buildHeaders");
                StringValues headers = (io.ktor.http.Headers) this.arg1;
                Intrinsics.checkNotNullParameter(headers, "stringValues");
                // appendAll adds values rather than replacing them, so a header name present in
                // both sets ends up with both sets of values, the first set's values first.
                headersBuilder.appendAll(headers);
                StringValues contentHeaders = ((OutgoingContent) this.arg2).getHeaders();
                Intrinsics.checkNotNullParameter(contentHeaders, "stringValues");
                headersBuilder.appendAll(contentHeaders);
                break;
            // Case 1 drops any pending posts of the given runnable on the given handler; the
            // argument is ignored.
            case 1:
                ((Handler) this.arg1).removeCallbacks((Runnable) this.arg2);
                break;
            case 2:
                VisibilityState loadingState = (VisibilityState) arg0;
                FragmentMainBinding binding = (FragmentMainBinding) this.arg1;
                FrgMain fragment = (FrgMain) this.arg2;
                // A Visible state shows the loading panel and stop button, hides the add-image
                // button and copies the question and model name into the panel.
                if (loadingState instanceof Visible) {
                    ConstraintLayout loadingCL = binding.loadingCL;
                    Intrinsics.checkNotNullExpressionValue(loadingCL, "loadingCL");
                    ViewHelpers.show(loadingCL);
                    MaterialButton stopButton = binding.stopButton;
                    Intrinsics.checkNotNullExpressionValue(stopButton, "stopButton");
                    ViewHelpers.show(stopButton);
                    MaterialButton addImageButton = binding.addImageButton;
                    Intrinsics.checkNotNullExpressionValue(addImageButton, "addImageButton");
                    ViewHelpers.hide(addImageButton);
                    Visible visible = (Visible) loadingState;
                    binding.questionTextView.setText(visible.question);
                    binding.modelNameTextView.setText(visible.modelName);
                    // With attached images, the picker row gives way to the row showing the images
                    // sent with the question; with none, both rows stay as they are.
                    if (!fragment.getUriList().isEmpty()) {
                        RecyclerView selectedImagesRView = fragment.getBinding().selectedImagesRView;
                        Intrinsics.checkNotNullExpressionValue(selectedImagesRView, "bind.selectedImagesRView");
                        ViewHelpers.hide(selectedImagesRView);
                        RecyclerView questionImagesRView = fragment.getBinding().questionImagesRView;
                        Intrinsics.checkNotNullExpressionValue(questionImagesRView, "bind.questionImagesRView");
                        ViewHelpers.show(questionImagesRView);
                    }
                    fragment.animateLayout();
                    break;
                } else {
                    ConstraintLayout loadingCL2 = binding.loadingCL;
                    Intrinsics.checkNotNullExpressionValue(loadingCL2, "loadingCL");
                    ViewHelpers.hide(loadingCL2);
                    MaterialButton stopButton2 = binding.stopButton;
                    Intrinsics.checkNotNullExpressionValue(stopButton2, "stopButton");
                    ViewHelpers.hide(stopButton2);
                    // Checked before the clear below, so it sees the images still held. Without
                    // images it shows again for a model that takes them: the chosen one for a new
                    // chat, the open conversation's otherwise (as refreshImages and ChatHistoryAction).
                    app.chat.FirestoreConversation open = (app.chat.FirestoreConversation) fragment.extras.get(fragment.lastTimestamp);
                    String model = fragment.lastTimestamp == -1L ? fragment.getApiSettings().getModel() : open == null ? null : open.model;
                    // Example: an empty list in a new chat whose chosen model matches neither name
                    // keeps the button hidden, while one attached image shows it whatever the
                    // model.
                    if (!fragment.getUriList().isEmpty() || "gpt-4o".equals(model) || "gpt-4-vision-preview".equals(model)) {
                        MaterialButton addImageButton2 = binding.addImageButton;
                        Intrinsics.checkNotNullExpressionValue(addImageButton2, "addImageButton");
                        ViewHelpers.show(addImageButton2);
                    }
                    RecyclerView selectedImagesRView2 = fragment.getBinding().selectedImagesRView;
                    Intrinsics.checkNotNullExpressionValue(selectedImagesRView2, "bind.selectedImagesRView");
                    ViewHelpers.hide(selectedImagesRView2);
                    RecyclerView questionImagesRView2 = fragment.getBinding().questionImagesRView;
                    Intrinsics.checkNotNullExpressionValue(questionImagesRView2, "bind.questionImagesRView");
                    ViewHelpers.hide(questionImagesRView2);
                    // The list is cleared only after both rows are hidden and the add-image check
                    // has run; refreshSelectedImages then redraws the picker from the now empty
                    // list.
                    fragment.getUriList().clear();
                    fragment.refreshSelectedImages();
                    binding.questionTextView.setText("");
                    binding.modelNameTextView.setText("");
                    // animateLayout runs last in both branches, after every visibility and text
                    // change.
                    fragment.animateLayout();
                    break;
                }
            case 3:
                // Case 3 acts only on true, and false does nothing; the menu sheet is shown once
                // under the tag BotsheetMenu, then the session model checks the network and signs
                // in with the activity in arg2.
                if (((Boolean) arg0).booleanValue()) {
                    MenuBottomSheet menuBottomSheet = new MenuBottomSheet();
                    FrgMain main = (FrgMain) this.arg1;
                    FrgMain.showDialogOnce(main, menuBottomSheet, "BotsheetMenu");
                    ((SignInViewModel) main.sessionModel.getValue()).checkNetworkAndSignIn((Activity) this.arg2);
                    break;
                }
                break;
            case 4:
                long longValue = ((Number) arg0).longValue();
                ConversationsBottomSheet sheet = (ConversationsBottomSheet) this.arg1;
                // With dismissal off, the sheet opens the chosen conversation, closes its dialog
                // if one exists and clears showMenuOnDismiss; with it on, the conversation is not
                // opened and a busy warning is shown instead.
                if (!sheet.dismissEnabled) {
                    sheet.getNavigator().openConversation(longValue);
                    Dialog dialog = sheet.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    sheet.showMenuOnDismiss = false;
                    break;
                } else {
                    Context context = (Context) this.arg2;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Showing a dialog on a context whose window is gone throws BadTokenException,
                    // which is caught here so the warning is simply skipped.
                    try {
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
                        dialogBuilder.setTitle(R.string.error_title);
                        dialogBuilder.setMessage(R.string.busy_message);
                        dialogBuilder.setIcon(R.drawable.ic_warning);
                        dialogBuilder.setPositiveButton(R.string.okay, new DismissClickListener(2));
                        dialogBuilder.show();
                        break;
                    } catch (WindowManager.BadTokenException ignored) {
                        break;
                    }
                }
            case 5:
                FirebaseUser user = (FirebaseUser) arg0;
                MenuBottomSheet menuSheet = (MenuBottomSheet) this.arg2;
                TtsSheetBinding menuBinding = (TtsSheetBinding) this.arg1;
                // A signed-in user hides the sign-in button, shows the account button labelled
                // with the display name and sets the download card from a stored flag, while a
                // null user restores the signed-out layout. The visibility checks make each fade
                // animation run only on a real change.
                if (user != null) {
                    View signInButton = menuBinding.signInButton;
                    Intrinsics.checkNotNullExpressionValue(signInButton, "signInButton");
                    if (signInButton.getVisibility() != View.GONE) {
                        signInButton.setVisibility(View.GONE);
                        signInButton.startAnimation(AnimationUtils.loadAnimation(signInButton.getContext(), R.anim.fade_out_mic));
                    }
                    MaterialButton accountButton = menuBinding.accountButton;
                    Intrinsics.checkNotNullExpressionValue(accountButton, "accountButton");
                    if (accountButton.getVisibility() != View.VISIBLE) {
                        accountButton.setVisibility(View.VISIBLE);
                        accountButton.startAnimation(AnimationUtils.loadAnimation(accountButton.getContext(), R.anim.fade_in_mic));
                    }
                    // The label follows the user's display name on every update, even when the
                    // buttons are already in place.
                    accountButton.setText(user.getDisplayName());
                    // reads the stored flag, defaulting to false
                    AppPreferences settings = menuSheet.getSettings();
                    // Starts at false, so an absent key leaves the flag false.
                    Boolean storedFlag = Boolean.FALSE;
                    Lazy preferencesLazy = settings.lazyPrefs;
                    SharedPreferences preferences = (SharedPreferences) preferencesLazy.getValue();
                    String flagKey = settings.hasTokenKey;
                    // The chain compares the requested class, Boolean, with each supported type to
                    // choose a getter; the boolean branch reads with false as its default.
                    if (preferences.contains(flagKey)) {
                        KClass valueClass = Reflection.getOrCreateKotlinClass(Boolean.class);
                        if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(String.class))) {
                            result = ((SharedPreferences) preferencesLazy.getValue()).getString(flagKey, (String) (Object) storedFlag);
                        } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(double.class))) {
                            double parsed = 0.0;
                            try {
                                String string = ((SharedPreferences) preferencesLazy.getValue())
                                        .getString(flagKey, String.valueOf(storedFlag));
                                parsed = Double.parseDouble(string == null ? "0.0" : string);
                            } catch (NumberFormatException ignored) {
                            }
                            result = parsed;
                        } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
                            result = ((SharedPreferences) preferencesLazy.getValue()).getBoolean(flagKey, false);
                        } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(float.class))) {
                            result = ((SharedPreferences) preferencesLazy.getValue()).getFloat(flagKey, (Float) (Object) storedFlag);
                        } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(int.class))) {
                            result = ((SharedPreferences) preferencesLazy.getValue()).getInt(flagKey, (Integer) (Object) storedFlag);
                        } else if (Intrinsics.areEqual(valueClass, Reflection.getOrCreateKotlinClass(long.class))) {
                            result = ((SharedPreferences) preferencesLazy.getValue()).getLong(flagKey, (Long) (Object) storedFlag);
                        }
                        // If no branch assigned result, it is null here, and the check below
                        // treats null as false.
                        storedFlag = (Boolean) result;
                    }
                    boolean flagSet = storedFlag != null ? storedFlag.booleanValue() : false;
                    View downloadCard = menuBinding.downloadOnGooglePlayCardView;
                    // A true flag hides the download card with a fade-out, and false or null shows
                    // it with a fade-in.
                    if (flagSet) {
                        Intrinsics.checkNotNullExpressionValue(downloadCard, "downloadOnGooglePlayCardView");
                        if (downloadCard.getVisibility() != View.GONE) {
                            downloadCard.setVisibility(View.GONE);
                            downloadCard.startAnimation(AnimationUtils.loadAnimation(downloadCard.getContext(), R.anim.fade_out_mic));
                        }
                    } else {
                        Intrinsics.checkNotNullExpressionValue(downloadCard, "downloadOnGooglePlayCardView");
                        if (downloadCard.getVisibility() != View.VISIBLE) {
                            downloadCard.setVisibility(View.VISIBLE);
                            downloadCard.startAnimation(AnimationUtils.loadAnimation(downloadCard.getContext(), R.anim.fade_in_mic));
                        }
                    }
                } else {
                    // Signed out: the sign-in button is shown, the account button is hidden and
                    // reset to the accounts title, and the download card is shown.
                    MaterialButton signInButton2 = menuBinding.signInButton;
                    Intrinsics.checkNotNullExpressionValue(signInButton2, "signInButton");
                    ViewHelpers.show(signInButton2);
                    TextView accountButton2 = menuBinding.accountButton;
                    Intrinsics.checkNotNullExpressionValue(accountButton2, "accountButton");
                    ViewHelpers.hide(accountButton2);
                    accountButton2.setText(menuSheet.getString(R.string.accounts_title));
                    MaterialCardView downloadCard2 = menuBinding.downloadOnGooglePlayCardView;
                    Intrinsics.checkNotNullExpressionValue(downloadCard2, "downloadOnGooglePlayCardView");
                    ViewHelpers.show(downloadCard2);
                    break;
                }
                break;
            case 6:
                boolean loading = ((Boolean) arg0).booleanValue();
                // Case 6 runs the runnable at once on the calling thread rather than posting it,
                // passing mode 0, the boolean and the two views.
                new LoadingStateRunnable(loading, (PlayerBinding) this.arg1, (ViewGroup) this.arg2, 0).run();
                break;
            case 7:
                NavOptionsBuilder navOptions = (NavOptionsBuilder) arg0;
                Intrinsics.checkNotNullParameter(navOptions, "$this$navOptions");
                // Case 7 fixes enter and exit at 0 and popEnter and popExit at -1 before popUpTo
                // may be set below.
                navOptions.anim(anim -> {
                anim.setEnter(0);
                anim.setExit(0);
                anim.setPopEnter(-1);
                anim.setPopExit(-1);
                return Unit.INSTANCE; });
                // arg1 is the destination being navigated to and arg2 the controller; only a graph
                // destination gets the hierarchy walk.
                NavDestination destination = (NavDestination) this.arg1;
                if (destination instanceof NavGraph) {
                    Intrinsics.checkNotNullParameter(destination, "<this>");
                    // Walks the destination's hierarchy, looking for the parent of the current top
                    // entry's destination.
                    Iterator it = NavDestination.Companion.getHierarchy(destination).iterator();
                    NavDestination candidate;
                    NavDestination current;
                    // Each pass reads the current back-stack entry again; with no entry, current
                    // is null and every hierarchy member is compared with null, so the walk runs
                    // to its end and takes the start-destination branch.
                    do {
                        boolean hasNext = it.hasNext();
                        NavController controller = (NavController) this.arg2;
                        // No match: the graph must be set or this throws; popUpTo then takes the
                        // graph's start destination and saves its state.
                        if (!hasNext) {
                            NavGraph graph = controller.getGraph();
                            if (graph == null) {
                                throw new IllegalStateException("You must call setGraph() before calling getGraph()".toString());
                            }
                            navOptions.popUpTo(NavGraph.Companion.findStartDestination(graph).getId(), popUpTo -> {
                            popUpTo.setSaveState(true);
                            return Unit.INSTANCE; });
                            return Unit.INSTANCE;
                        }
                        // Example: for a hierarchy of graph A then root, with the current entry
                        // sitting directly in root, the first pass compares A with root and fails,
                        // and the second matches and ends the loop.
                        candidate = (NavDestination) it.next();
                        NavBackStackEntry lastEntry = controller.getCurrentBackStackEntry();
                        current = lastEntry != null ? lastEntry.getDestination() : null;
                    } while (!Intrinsics.areEqual(candidate, current != null ? current.getParent() : null));
                }
                // A match, or a destination that is not a graph, leaves popUpTo unset.
                break;
            case 8:
                NavBackStackEntry backStackEntry = (NavBackStackEntry) arg0;
                Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
                NavDestination entryDestination = backStackEntry.getDestination();
                // Case 8: an entry whose destination is not a NavDestination yields null.
                if (!(entryDestination instanceof NavDestination)) {
                    entryDestination = null;
                }
                // With no destination, nothing is navigated and null is returned.
                if (entryDestination != null) {
                    Bundle args = backStackEntry.getArguments();
                    NavOptions options = (NavOptions) this.arg2;
                    Navigator navigator = (Navigator) this.arg1;
                    // The navigator's reply decides the result: null returns no entry, the same
                    // destination returns the original entry, and a different destination throws.
                    NavDestination target = navigator.navigate(entryDestination, args, options, null);
                    if (target != null) {
                        if (Intrinsics.areEqual(target, entryDestination)) {
                            result = backStackEntry;
                        } else {
                            // Only the navigator itself may create that entry: its state
                            // (Navigator.getState) is protected, so none is made here.
                            Bundle targetArgs = target.addInDefaultArgs(backStackEntry.getArguments());
                            throw new IllegalStateException("Navigator state is protected: cannot create an entry for " + target + " with " + targetArgs);
                        }
                    }
                }
                // Case 8 alone returns here, giving its own result instead of Unit.
                return result;
            case 9:
                AppUpdateInfo updateInfo = (AppUpdateInfo) arg0;
                // Case 9 starts the immediate update flow for the activity only when the
                // availability code is 2 and an immediate update is allowed; any other info is
                // ignored.
                if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                    AppUpdateOptions updateOptions = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE);
                    AppUpdateManager updateManager = (AppUpdateManager) this.arg1;
                    Activity activity = (Activity) this.arg2;
                    updateManager.startUpdateFlow(updateInfo, activity, updateOptions);
                    break;
                }
                break;
            case 10:
                Throwable error = (Throwable) arg0;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.arg1;
                // Case 10 is a completion callback: a cancellation becomes a cancelled future and
                // any other error an exceptional one.
                if (error != null) {
                    if (error instanceof CancellationException) {
                        // The completer lets go of its future only when the future accepts the
                        // outcome, so a future already done keeps it.
                        completer.setCancelled();
                    } else {
                        completer.setException(error);
                    }
                } else {
                    // A null error means the Deferred finished normally, so getCompleted returns
                    // its value without throwing and the future completes with it.
                    Object completed = ((Deferred) this.arg2).getCompleted();
                    completer.set(completed);
                }
                break;
            default:
                // Default: the receiver must not be null; the optional callback in arg1 runs first
                // when present, then the one in arg2 always runs with the same argument.
                Intrinsics.checkNotNullParameter(arg0, "$this$null");
                Function1 first = (Function1) this.arg1;
                if (first != null) {
                    first.invoke(arg0);
                }
                ((Function1) this.arg2).invoke(arg0);
                break;
        }
        return Unit.INSTANCE;
    }
}
