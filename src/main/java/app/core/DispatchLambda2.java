package app.core;

import A5.L_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import app.chat4.LoadingState;
import app.chat4.SignInViewModel;
import app.chat4.Visible;
import app.databinding.FrgMainBinding;
import app.databinding.MenuSheetBinding;
import app.databinding.PlayerBinding;
import app.ui.ConversationsBottomSheet;
import app.ui.MenuBottomSheet;

import com.zalrodor.oakai.FrgMain;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import d5.Lazy;
import d5.Unit;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

import app.collections.C_2;
import app.collections.E_2;
import app.collections.F_2;
import app.collections.G_2;
import app.collections.P_2;
import app.collections.y_2;

import p5.Function1;

import q5.Intrinsics;
import q5.Lambda;

// Merged single-argument callbacks; tag selects the behaviour.
public final class DispatchLambda2 extends Lambda implements Function1 {
    public final int tag;
    public final Object arg1;
    public final Object arg2;

    public DispatchLambda2(int tag, Object arg1, Object arg2) {
        super(1);
        this.tag = tag;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object arg0) {
        // Stays null unless a case assigns it; case 8 returns it directly, and case 5 reads null
        // as false.
        Object result = null;
        switch (this.tag) {
            case 0:
                // Case 0 feeds the first header set, then the content's own header set, to the
                // builder through UnitValue with tag 3.
                L4.p_2 headersBuilder = (L4.p_2) arg0;
                Intrinsics.checkNotNullParameter(headersBuilder, "$this$buildHeaders");
                Q4.l_2 headers = (L4.o_2) this.arg1;
                Intrinsics.checkNotNullParameter(headers, "stringValues");
                headers.b(new UnitValue(headersBuilder, 3));
                Q4.l_2 contentHeaders = ((M4.d_2) this.arg2).c();
                Intrinsics.checkNotNullParameter(contentHeaders, "stringValues");
                contentHeaders.b(new UnitValue(headersBuilder, 3));
                break;
            case 1:
                ((B5.d_2) this.arg1).c.removeCallbacks((Runnable) this.arg2);
                break;
            case 2:
                LoadingState loadingState = (LoadingState) arg0;
                FrgMainBinding binding = (FrgMainBinding) this.arg1;
                FrgMain fragment = (FrgMain) this.arg2;
                // Case 2: while visible, the loading layout and stop button go through y and the
                // add-image button through o.
                if (loadingState instanceof Visible) {
                    ConstraintLayout loadingCL = binding.loadingCL;
                    Intrinsics.checkNotNullExpressionValue(loadingCL, "loadingCL");
                    com.bumptech.glide.d_2.y(loadingCL);
                    MaterialButton stopButton = binding.stopButton;
                    Intrinsics.checkNotNullExpressionValue(stopButton, "stopButton");
                    com.bumptech.glide.d_2.y(stopButton);
                    MaterialButton addImageButton = binding.addImageButton;
                    Intrinsics.checkNotNullExpressionValue(addImageButton, "addImageButton");
                    com.bumptech.glide.d_2.o(addImageButton);
                    Visible visible = (Visible) loadingState;
                    binding.questionTextView.setText(visible.question);
                    binding.modelNameTextView.setText(visible.modelName);
                    // With images attached, the selected-images list goes through o and the
                    // question-images list through y.
                    if (!fragment.getUriList().isEmpty()) {
                        RecyclerView selectedImagesRView = fragment.getBinding().selectedImagesRView;
                        Intrinsics.checkNotNullExpressionValue(selectedImagesRView, "bind.selectedImagesRView");
                        com.bumptech.glide.d_2.o(selectedImagesRView);
                        RecyclerView questionImagesRView = fragment.getBinding().questionImagesRView;
                        Intrinsics.checkNotNullExpressionValue(questionImagesRView, "bind.questionImagesRView");
                        com.bumptech.glide.d_2.y(questionImagesRView);
                    }
                    fragment.animateLayout();
                    break;
                } else {
                    ConstraintLayout loadingCL2 = binding.loadingCL;
                    Intrinsics.checkNotNullExpressionValue(loadingCL2, "loadingCL");
                    com.bumptech.glide.d_2.o(loadingCL2);
                    MaterialButton stopButton2 = binding.stopButton;
                    Intrinsics.checkNotNullExpressionValue(stopButton2, "stopButton");
                    com.bumptech.glide.d_2.o(stopButton2);
                    // Checked before the clear below, so it sees the images still held.
                    if (!fragment.getUriList().isEmpty()) {
                        MaterialButton addImageButton2 = binding.addImageButton;
                        Intrinsics.checkNotNullExpressionValue(addImageButton2, "addImageButton");
                        com.bumptech.glide.d_2.y(addImageButton2);
                    }
                    RecyclerView selectedImagesRView2 = fragment.getBinding().selectedImagesRView;
                    Intrinsics.checkNotNullExpressionValue(selectedImagesRView2, "bind.selectedImagesRView");
                    com.bumptech.glide.d_2.o(selectedImagesRView2);
                    RecyclerView questionImagesRView2 = fragment.getBinding().questionImagesRView;
                    Intrinsics.checkNotNullExpressionValue(questionImagesRView2, "bind.questionImagesRView");
                    com.bumptech.glide.d_2.o(questionImagesRView2);
                    // Clearing the uris and then refreshing keeps the selected-images view in step
                    // with the now empty list.
                    fragment.getUriList().clear();
                    fragment.refreshSelectedImages();
                    binding.questionTextView.setText("");
                    binding.modelNameTextView.setText("");
                    fragment.animateLayout();
                    break;
                }
            case 3:
                // Case 3 acts only on true; false does nothing.
                if (((Boolean) arg0).booleanValue()) {
                    MenuBottomSheet menuBottomSheet = new MenuBottomSheet();
                    FrgMain main = (FrgMain) this.arg1;
                    // The sheet is passed with the tag "BotsheetMenu"; the sign-in check then runs
                    // with the activity in arg2.
                    FrgMain.showDialogOnce(main, menuBottomSheet, "BotsheetMenu");
                    ((SignInViewModel) main.sessionModel.getValue()).checkNetworkAndSignIn((Activity) this.arg2);
                    break;
                }
                break;
            case 4:
                long longValue = ((Number) arg0).longValue();
                ConversationsBottomSheet sheet = (ConversationsBottomSheet) this.arg1;
                // Case 4: with dismiss disabled, the conversation opens and the sheet closes;
                // getDialog may return null, hence the check.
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
                    // Showing the dialog throws BadTokenException when the context's window is no
                    // longer valid; that case is dropped.
                    try {
                        S1.b_2 dialogBuilder = new S1.b_2(context);
                        dialogBuilder.p(2131820916);
                        dialogBuilder.n(2131820770);
                        ((e.b_2) dialogBuilder.c).c = 2131165371;
                        dialogBuilder.o(2131820811, new DismissClickListener(2));
                        dialogBuilder.j();
                        break;
                    } catch (WindowManager.BadTokenException ignored) {
                        break;
                    }
                }
            case 5:
                M2.m_2 user = (M2.m_2) arg0;
                MenuBottomSheet menuSheet = (MenuBottomSheet) this.arg2;
                MenuSheetBinding menuBinding = (MenuSheetBinding) this.arg1;
                // Case 5: a non-null user moves the sign-in button out and the account button in;
                // a null user reverses this.
                if (user != null) {
                    View signInButton = menuBinding.signInButton;
                    Intrinsics.checkNotNullExpressionValue(signInButton, "signInButton");
                    // Visibility 8 is GONE and 0 is VISIBLE; the animation plays only on an actual
                    // change, never when already in that state.
                    if (signInButton.getVisibility() != 8) {
                        signInButton.setVisibility(8);
                        signInButton.startAnimation(AnimationUtils.loadAnimation(signInButton.getContext(), 2130771997));
                    }
                    MaterialButton accountButton = menuBinding.accountButton;
                    Intrinsics.checkNotNullExpressionValue(accountButton, "accountButton");
                    if (accountButton.getVisibility() != 0) {
                        accountButton.setVisibility(0);
                        accountButton.startAnimation(AnimationUtils.loadAnimation(accountButton.getContext(), 2130771996));
                    }
                    accountButton.setText(((N2.e_2) user).b.c);
                    // reads the stored flag, defaulting to false
                    AppPreferences settings = menuSheet.getSettings();
                    // Used as is when the key is absent.
                    Boolean storedFlag = Boolean.FALSE;
                    Lazy preferencesLazy = settings.preferences;
                    SharedPreferences preferences = (SharedPreferences) preferencesLazy.getValue();
                    String flagKey = settings.flagKey;
                    // If no type branch matches, result stays null and the flag reads as false
                    // below.
                    if (preferences.contains(flagKey)) {
                        q5.d_2 valueClass = q5.r_2.a(Boolean.class);
                        if (Intrinsics.areEqual(valueClass, q5.r_2.a(String.class))) {
                            result = ((SharedPreferences) preferencesLazy.getValue()).getString(flagKey, (String) (Object) storedFlag);
                        } else if (Intrinsics.areEqual(valueClass, q5.r_2.a(double.class))) {
                            double parsed = 0.0;
                            try {
                                String string = ((SharedPreferences) preferencesLazy.getValue())
                                        .getString(flagKey, String.valueOf(storedFlag));
                                // A null stored string parses as 0.0, and unparsable text also
                                // leaves 0.0.
                                parsed = Double.parseDouble(string == null ? "0.0" : string);
                            } catch (NumberFormatException ignored) {
                            }
                            result = parsed;
                        } else if (Intrinsics.areEqual(valueClass, q5.r_2.a(boolean.class))) {
                            result = ((SharedPreferences) preferencesLazy.getValue()).getBoolean(flagKey, false);
                        } else if (Intrinsics.areEqual(valueClass, q5.r_2.a(float.class))) {
                            result = ((SharedPreferences) preferencesLazy.getValue()).getFloat(flagKey, (Float) (Object) storedFlag);
                        } else if (Intrinsics.areEqual(valueClass, q5.r_2.a(int.class))) {
                            result = ((SharedPreferences) preferencesLazy.getValue()).getInt(flagKey, (Integer) (Object) storedFlag);
                        } else if (Intrinsics.areEqual(valueClass, q5.r_2.a(long.class))) {
                            result = ((SharedPreferences) preferencesLazy.getValue()).getLong(flagKey, (Long) (Object) storedFlag);
                        }
                        storedFlag = (Boolean) result;
                    }
                    // A null from an unmatched type counts as false.
                    boolean flagSet = storedFlag != null ? storedFlag.booleanValue() : false;
                    View downloadCard = menuBinding.downloadOnGooglePlayCardView;
                    // The download card goes to GONE when the flag is set and to VISIBLE
                    // otherwise, animating only on a change.
                    if (flagSet) {
                        Intrinsics.checkNotNullExpressionValue(downloadCard, "downloadOnGooglePlayCardView");
                        if (downloadCard.getVisibility() != 8) {
                            downloadCard.setVisibility(8);
                            downloadCard.startAnimation(AnimationUtils.loadAnimation(downloadCard.getContext(), 2130771997));
                        }
                    } else {
                        Intrinsics.checkNotNullExpressionValue(downloadCard, "downloadOnGooglePlayCardView");
                        if (downloadCard.getVisibility() != 0) {
                            downloadCard.setVisibility(0);
                            downloadCard.startAnimation(AnimationUtils.loadAnimation(downloadCard.getContext(), 2130771996));
                        }
                    }
                } else {
                    // No user: the sign-in button and download card go through y, the account
                    // button through o, with a fixed label.
                    MaterialButton signInButton2 = menuBinding.signInButton;
                    Intrinsics.checkNotNullExpressionValue(signInButton2, "signInButton");
                    com.bumptech.glide.d_2.y(signInButton2);
                    TextView accountButton2 = menuBinding.accountButton;
                    Intrinsics.checkNotNullExpressionValue(accountButton2, "accountButton");
                    com.bumptech.glide.d_2.o(accountButton2);
                    accountButton2.setText(menuSheet.getString(2131820747));
                    MaterialCardView downloadCard2 = menuBinding.downloadOnGooglePlayCardView;
                    Intrinsics.checkNotNullExpressionValue(downloadCard2, "downloadOnGooglePlayCardView");
                    com.bumptech.glide.d_2.y(downloadCard2);
                    break;
                }
                break;
            case 6:
                boolean loading = ((Boolean) arg0).booleanValue();
                // Case 6 starts a new thread per event, so two quick events have no guaranteed
                // order of applying.
                new Thread(new LoadingStateRunnable(loading, (PlayerBinding) this.arg1, (ViewGroup) this.arg2, 0)).start();
                break;
            case 7:
                G_2 navOptions = (G_2) arg0;
                Intrinsics.checkNotNullParameter(navOptions, "$this$navOptions");
                E_2 anim = navOptions.a;
                // Case 7 fixes a and b at 0 and c and d at -1 before d and e may be set below.
                anim.a = 0;
                anim.b = 0;
                anim.c = -1;
                anim.d = -1;
                y_2 destination = (y_2) this.arg1;
                if (destination instanceof app.collections.A_2) {
                    // static read kept for class initialization
                    int unused = y_2.n;
                    Intrinsics.checkNotNullParameter(destination, "<this>");
                    // Walks the sequence J builds from the destination, looking for field b of the
                    // current top entry's destination.
                    Iterator it = x5.j_2.J(destination, p0.b_2.f).iterator();
                    y_2 candidate;
                    y_2 current;
                    do {
                        boolean hasNext = it.hasNext();
                        C_2 controller = (C_2) this.arg2;
                        // No match: the graph must be set or this throws; d then takes l of the
                        // last element of the graph's sequence, and e becomes true.
                        if (!hasNext) {
                            int unusedGraph = app.collections.A_2.s;
                            app.collections.A_2 graph = controller.c;
                            if (graph == null) {
                                throw new IllegalStateException("You must call setGraph() before calling getGraph()".toString());
                            }
                            navOptions.d = ((y_2) x5.j_2.K(x5.j_2.J(graph.l(graph.p, true), p0.b_2.k))).l;
                            navOptions.e = true;
                            return Unit.INSTANCE;
                        }
                        candidate = (y_2) it.next();
                        p0.j_2 lastEntry = (p0.j_2) controller.g.g();
                        // An empty back stack makes current null, so the comparison is against
                        // null.
                        current = lastEntry != null ? lastEntry.b : null;
                    } while (!Intrinsics.areEqual(candidate, current != null ? current.b : null));
                }
                // A match, or a destination that is not an A_2, leaves d and e unchanged.
                break;
            case 8:
                p0.j_2 backStackEntry = (p0.j_2) arg0;
                Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
                y_2 entryDestination = backStackEntry.b;
                // Case 8: an entry whose destination is not a y_2 yields null.
                if (!(entryDestination instanceof y_2)) {
                    entryDestination = null;
                }
                if (entryDestination != null) {
                    Bundle args = backStackEntry.a();
                    F_2 options = (F_2) this.arg2;
                    P_2 navigator = (P_2) this.arg1;
                    y_2 target = navigator.c(entryDestination, args, options);
                    // A null target yields null; the same destination reuses the entry; a
                    // different one gets a new entry with the target's arguments.
                    if (target != null) {
                        if (Intrinsics.areEqual(target, entryDestination)) {
                            result = backStackEntry;
                        } else {
                            p0.m_2 navigatorState = navigator.b();
                            Bundle targetArgs = target.d(backStackEntry.a());
                            C_2 host = navigatorState.h;
                            result = Q2.d_2.b(host.a_3, target, targetArgs, host.f(), host.o);
                        }
                    }
                }
                // Case 8 returns the entry or null, not Unit.
                return result;
            case 9:
                k2.a_2 updateInfo = (k2.a_2) arg0;
                // Case 9 proceeds only when a equals 2 and the default options give a non-null
                // result.
                if (updateInfo.a == 2 && updateInfo.a(k2.l_2.a()) != null) {
                    k2.l_2 updateOptions = k2.l_2.a();
                    k2.f updateManager = (k2.f) this.arg1;
                    Activity activity = (Activity) this.arg2;
                    // A missing activity or an info already used (h) yields a failed task with -4,
                    // which is not returned.
                    if (activity == null || updateInfo.h) {
                        Tasks.forException(new m2.a_2((-4)));
                        break;
                    } else if (updateInfo.a(updateOptions) != null) {
                        // Set before launching, so any later call with this info takes the -4
                        // path.
                        updateInfo.h = true;
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", updateInfo.a(updateOptions));
                        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                        intent.putExtra("result_receiver", new k2.e_2(updateManager.c, taskCompletionSource, 0));
                        activity.startActivity(intent);
                        taskCompletionSource.getTask();
                        break;
                    } else {
                        Tasks.forException(new m2.a_2((-6)));
                        break;
                    }
                }
                break;
            case 10:
                Throwable error = (Throwable) arg0;
                r.h_2 completer = (r.h_2) this.arg1;
                // Case 10 settles the completer: cancellation cancels the future, another error
                // fails it, null completes it.
                if (error != null) {
                    if (error instanceof CancellationException) {
                        // d is set before each attempt; a, b and c are cleared only when the
                        // future accepts the outcome, so a future already done keeps them.
                        completer.d = true;
                        r.j_2 future = completer.b;
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                            break;
                        }
                    } else {
                        completer.d = true;
                        r.j_2 future = completer.b;
                        if (future != null && future.b.j(error)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                            break;
                        }
                    }
                } else {
                    // A null cause is taken as normal completion, so the completed value is read.
                    Object completed = ((L_2) this.arg2).getCompleted();
                    completer.d = true;
                    r.j_2 future = completer.b;
                    if (future != null && future.b.i(completed)) {
                        completer.a = null;
                        completer.b = null;
                        completer.c = null;
                        break;
                    }
                }
                break;
            default:
                // Default: arg1 runs first when present, then arg2, which must be non-null; both
                // get the same receiver.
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
