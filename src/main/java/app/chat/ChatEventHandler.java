/*
 * Routes values collected from several flows into UI reactions in the main activity. The kind
 * given to the constructor decides what type emit expects: kinds 3 and 4 take a boolean flag, kind
 * 0 takes an IntentSenderRequest to launch, kind 1 ignores its value and runs account setup, and
 * kind 2 takes a UiEvent that may open an error dialog. Any other kind takes a PurchaseEvent,
 * which either updates credits and records the purchase in Firestore or shows an alert. Every
 * branch returns Unit.INSTANCE rather than a suspension marker, so collecting never suspends here,
 * and event subtypes that no branch matches are ignored.
 */
package app.chat;

import android.view.WindowManager;

import androidx.lifecycle.ViewModelKt;

import app.auth.ActionDismissListener;
import app.auth.DismissClickListener;
import app.auth.WifiSettingsClickListener;
import app.chat4.ChatViewModel;
import app.chat4.ChatScreenViewModel;
import app.chat4.EmitFlagV;
import app.chat4.NoConnection;
import app.chat4.ErrorIgnoringListener;
import app.chat4.Error;
import app.chat4.SignInFailure;
import app.chat4.LoginRequiredEvent;
import app.chat4.NetworkErrorEvent;
import app.chat4.PaySuccess;
import app.chat4.PurchaseCancelEvent;
import app.chat4.PurchaseEvent;
import app.chat4.PurchasePendingEvent;
import app.chat4.QuotaExceededEvent;
import app.chat4.Reset;
import app.chat4.RestoreEvent;
import app.chat4.ServerErrorEvent;
import app.chat4.SubscriptionEvent;
import app.chat4.SuccessListener;
import app.chat4.AccountLimitEvent;
import app.chat4.UiEvent;
import app.ui.AccountsBottomSheet;

import com.android.billingclient.api.Purchase;
import com.zalrodor.oakai.ActivityMain;
import com.zalrodor.oakai.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.firestore.SetOptions;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;

import app.session.AppSession;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import app.util.Alerts;

/**
 * The value handed to emit must match the type its kind expects; otherwise the cast at the top of
 * that branch throws ClassCastException.
 */
public final class ChatEventHandler implements FlowCollector {
    /**
     * Selects the branch of emit. Any value other than 0 to 4 falls through to the purchase
     * branch.
     */
    public final int kind;
    /**
     * Supplies the view models, the session helper, the result launcher and the context that every
     * dialog and alert is built on.
     */
    public final ActivityMain activity;

    public ChatEventHandler(ActivityMain activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {

        // Returned by every branch. Returning it instead of a suspension marker tells the
        // coroutine machinery that emit finished synchronously.
        Unit v = Unit.INSTANCE;
        switch (this.kind) {

            case 3:
                // Unboxing throws NullPointerException on a null value, and false does nothing at
                // all.
                boolean requiresAccount = (boolean) obj;
                if (requiresAccount) {
                    // The view model stops waiting for a response before the alert opens. The same
                    // order, stop first and then alert, is kept in the other flag branch and in
                    // every purchase alert branch.
                    this.activity.getViewModel().stopWaitingForResponse();
                    // Each alert in this method gets a provider built with its own kind, 6 through
                    // 16. The kind is passed on unchanged.
                    ActivityMainProvider provider = new ActivityMainProvider(this.activity, 6);
                    Alerts.showAlert(this.activity.contextActivity, R.drawable.ic_warning_border, R.string.account_required, provider);
                }
                return v;

            case 4:
                boolean requiresSubscription = (boolean) obj;
                if (requiresSubscription) {
                    this.activity.getViewModel().stopWaitingForResponse();
                    ActivityMainProvider provider = new ActivityMainProvider(this.activity, 7);
                    Alerts.showAlert(this.activity.contextActivity, R.drawable.ic_warning, R.string.subscription_required, provider);
                }
                return v;

            case 0:
                // The request goes through the activity's registered launcher, so its outcome
                // arrives in that launcher's callback, not in this method.
                androidx.activity.result.IntentSenderRequest request = (androidx.activity.result.IntentSenderRequest) obj;
                this.activity.activityResultLauncher.launch(request);
                return v;

            case 1:
                // The emitted value is ignored. The user is registered first, and only then are
                // its data observed with the activity's dataOwner as lifecycle owner.
                this.activity.getSessionHelper().registerUser();
                this.activity.getSessionHelper().observeData(this.activity.dataOwner);
                ChatScreenViewModel viewModel = this.activity.getViewModel();
                // Starts EmitFlagV in the view model's scope without waiting for it, so the bottom
                // sheet below can open while it runs. The coroutine is cancelled if the view model
                // is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitFlagV(viewModel, null));
                // The sheet is handed to showDialogIfMissing together with the tag
                // BotsheetAccount.
                ActivityMain.showDialogIfMissing(this.activity, new AccountsBottomSheet(), "BotsheetAccount");
                return v;

            case 2:
                // Only SignInFailure, Error, Reset and NoConnection lead to a dialog. Any other
                // UiEvent falls through and returns without effect.
                UiEvent uiEvent = (UiEvent) obj;
                // The dialog texts come from resources, not from the event, so a SignInFailure
                // shows a file retrieval failure title and message with an OK button.
                if (uiEvent instanceof SignInFailure) {
                    ActivityMain context = this.activity.contextActivity;
                    // BadTokenException is thrown when the activity window is no longer valid, for
                    // example after the activity has finished. Catching it drops the event
                    // silently instead of crashing.
                    try {
                        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
                        materialAlertDialogBuilder.setTitle(R.string.file_retrieval_failed);
                        materialAlertDialogBuilder.setMessage(R.string.unable_to_retrieve_the_file_please_check_the_file_path_and_try_again);
                        materialAlertDialogBuilder.setIcon(R.drawable.ic_warning);
                        materialAlertDialogBuilder.setPositiveButton(R.string.okay, new DismissClickListener(2));
                        materialAlertDialogBuilder.show();
                    } catch (WindowManager.BadTokenException unused) {
                    }
                } else if (uiEvent instanceof Error) {
                    // Error shows the same dialog as above but with a message about a wrong file
                    // path.
                    ActivityMain context2 = this.activity.contextActivity;
                    try {
                        MaterialAlertDialogBuilder materialAlertDialogBuilder2 = new MaterialAlertDialogBuilder(context2);
                        materialAlertDialogBuilder2.setTitle(R.string.file_retrieval_failed);
                        materialAlertDialogBuilder2.setMessage(R.string.the_filepath_is_wrong_please_check_if_the_file_exists_and_try_again);
                        materialAlertDialogBuilder2.setIcon(R.drawable.ic_warning);
                        materialAlertDialogBuilder2.setPositiveButton(R.string.okay, new DismissClickListener(2));
                        materialAlertDialogBuilder2.show();
                    } catch (WindowManager.BadTokenException unused2) {
                    }
                } else if (uiEvent instanceof Reset || uiEvent instanceof NoConnection) {
                    // Reset and NoConnection share one cancelable no-internet dialog. Its button
                    // goes through WifiSettingsClickListener with this context, and it has no
                    // dismiss listener.
                    ActivityMain context3 = this.activity.contextActivity;

                    try {
                        MaterialAlertDialogBuilder materialAlertDialogBuilder3 = new MaterialAlertDialogBuilder(context3);
                        materialAlertDialogBuilder3.setCancelable(true);
                        materialAlertDialogBuilder3.setTitle(R.string.no_internet_connection);
                        materialAlertDialogBuilder3.setMessage(R.string.please_check_your_internet_connection_and_try_again);
                        materialAlertDialogBuilder3.setPositiveButton(R.string.open_wifi_settings, new WifiSettingsClickListener(0, context3));
                        materialAlertDialogBuilder3.show();
                    } catch (WindowManager.BadTokenException unused3) {
                    }
                }
                return v;

            default:
                // Every kind not matched above expects a PurchaseEvent, and subtypes not listed
                // below are ignored.
                PurchaseEvent event = (PurchaseEvent) obj;
                if (event instanceof PaySuccess) {
                    ChatViewModel viewModelData = this.activity.getSessionHelper();
                    PaySuccess success = (PaySuccess) event;
                    // The new balance is the shared AppSession total plus the purchased amount,
                    // for example 100 + 500 = 600. This update happens whether or not a user is
                    // signed in.
                    viewModelData.setCredits(AppSession.credits + success.credit);
                    ChatViewModel viewModelData2 = this.activity.getSessionHelper();
                    String productId = success.product;
                    Purchase purchase = success.purchase;
                    // With no signed-in user id, the purchase is credited locally but nothing is
                    // written to Firestore.
                    String userid = ChatViewModel.currentUserId();
                    String purchaseData = purchase.getOriginalJson();
                    if (userid != null) {
                        // Purchase details are merged into the signed-in user's product entry
                        Map purchaseInfoMap = MapsKt.hashMapOf(
                                new Pair("product", productId),
                                new Pair("purchaseTime", ChatViewModel.formatDate(purchase.getPurchaseTime())),
                                new Pair("purchaseTimeInMillis", purchase.getPurchaseTime()),
                                new Pair("orderId", purchase.getOrderId()),
                                new Pair("purchaseToken", purchase.getPurchaseToken()),
                                new Pair("originalJson", purchaseData));
                        // The path runs from the user id collection to the purchaseInfo document,
                        // then to the product id collection, then to a document named by the
                        // formatted purchase time. If formatDate gives the same string for two
                        // purchases of one product, they share a document, and the merge lets the
                        // later write replace the listed fields. The write is asynchronous, so
                        // emit returns before it completes.
                        FirebaseFirestore.getInstance().collection(userid).document(viewModelData2.purchaseInfo).collection(productId)
                                .document(ChatViewModel.formatDate(purchase.getPurchaseTime())).set(purchaseInfoMap, SetOptions.merge())
                                .addOnSuccessListener(new SuccessListener(4)).addOnFailureListener(new ErrorIgnoringListener(5));
                    }
                } else if (event instanceof PurchaseCancelEvent) {
                    // Each branch from here through RestoreEvent follows the same two steps: stop
                    // waiting, then show one alert with its own icon, message and provider kind.
                    this.activity.getViewModel().stopWaitingForResponse();
                    ActivityMainProvider provider2 = new ActivityMainProvider(this.activity, 8);
                    Alerts.showAlert(this.activity.contextActivity, R.drawable.ic_warning, R.string.subscription_required, provider2);
                } else if (event instanceof SubscriptionEvent) {
                    this.activity.getViewModel().stopWaitingForResponse();
                    ActivityMainProvider provider3 = new ActivityMainProvider(this.activity, 9);
                    Alerts.showAlert(this.activity.contextActivity, R.drawable.ic_warning_border, R.string.account_required, provider3);
                } else if (event instanceof QuotaExceededEvent) {
                    this.activity.getViewModel().stopWaitingForResponse();
                    ActivityMainProvider provider4 = new ActivityMainProvider(this.activity, 10);
                    Alerts.showAlert(this.activity.contextActivity, R.drawable.ic_warning_border, R.string.purchase_exceeded, provider4);
                } else if (event instanceof ServerErrorEvent) {
                    this.activity.getViewModel().stopWaitingForResponse();
                    ActivityMainProvider provider5 = new ActivityMainProvider(this.activity, 11);
                    Alerts.showAlert(this.activity.contextActivity, R.drawable.ic_warning, R.string.purchase_server_error, provider5);
                } else if (event instanceof NetworkErrorEvent) {
                    this.activity.getViewModel().stopWaitingForResponse();
                    ActivityMainProvider provider6 = new ActivityMainProvider(this.activity, 12);
                    Alerts.showAlert(this.activity.contextActivity, R.drawable.ic_warning_border, R.string.purchase_network_error, provider6);
                } else if (event instanceof AccountLimitEvent) {
                    this.activity.getViewModel().stopWaitingForResponse();
                    ActivityMainProvider provider7 = new ActivityMainProvider(this.activity, 13);
                    Alerts.showAlert(this.activity.contextActivity, R.drawable.ic_warning_border, R.string.purchase_accounts_exceeded, provider7);
                } else if (event instanceof PurchasePendingEvent) {
                    this.activity.getViewModel().stopWaitingForResponse();
                    ActivityMainProvider provider8 = new ActivityMainProvider(this.activity, 14);
                    Alerts.showAlert(this.activity.contextActivity, R.drawable.ic_warning, R.string.purchase_is_in_progress, provider8);
                } else if (event instanceof RestoreEvent) {
                    this.activity.getViewModel().stopWaitingForResponse();
                    ActivityMainProvider provider9 = new ActivityMainProvider(this.activity, 15);
                    Alerts.showAlert(this.activity.contextActivity, R.drawable.ic_warning, R.string.purchase_can_not_be_restored, provider9);
                } else if (event instanceof LoginRequiredEvent) {
                    this.activity.getViewModel().stopWaitingForResponse();
                    // A login requirement shows the no-internet dialog instead of an alert.
                    // provider10 reaches the dialog only through its dismiss listener.
                    ActivityMainProvider provider10 = new ActivityMainProvider(this.activity, 16);
                    ActivityMain context4 = this.activity.contextActivity;

                    // If show throws BadTokenException, provider10 is built but never used.
                    try {
                        MaterialAlertDialogBuilder materialAlertDialogBuilder4 = new MaterialAlertDialogBuilder(context4);
                        materialAlertDialogBuilder4.setCancelable(true);
                        materialAlertDialogBuilder4.setTitle(R.string.no_internet_connection);
                        materialAlertDialogBuilder4.setMessage(R.string.please_check_your_internet_connection_and_try_again);
                        materialAlertDialogBuilder4.setPositiveButton(R.string.open_wifi_settings, new WifiSettingsClickListener(1, context4));
                        // A dismiss listener runs however the dialog closes, including a back
                        // press or a tap outside, because the dialog is cancelable.
                        materialAlertDialogBuilder4.setOnDismissListener(new ActionDismissListener(provider10, 1));
                        materialAlertDialogBuilder4.show();
                    } catch (WindowManager.BadTokenException unused4) {
                    }
                }
                return v;
        }
    }

}
