/*
 * Turns the results of the two sign-in steps into work on a SignInViewModel. Id 0 takes a
 * BeginSignInResult, wraps its pending intent's sender in an IntentSenderRequest and launches
 * LaunchSignInRequest in the view model's scope. Other ids take an AuthResult and, when it carries
 * a user, launch EmitResultState with that user. Both paths return Unit.
 */
package app.chat4;

import android.content.IntentSender;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import androidx.activity.result.IntentSenderRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * Id 0 handles a BeginSignInResult. Every other id casts its argument to AuthResult, and another type
 * throws ClassCastException.
 */
public final class SignInResultHandler extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke; fixed at construction.
     */
    public final int id;
    public final SignInViewModel owner;

    public SignInResultHandler(SignInViewModel signInViewModel, int id) {
        // Arity 1, since invoke takes the single result object.
        super(1);
        this.id = id;
        this.owner = signInViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        IntentSenderRequest intentSenderRequest;
        switch (this.id) {
            case 0:
                // The cast expects a BeginSignInResult; any other argument type throws
                // ClassCastException.
                BeginSignInResult result = (BeginSignInResult) obj;
                SignInViewModel viewModel = this.owner;
                try {
                    // Keeps the checked catch below legal.
                    if (false) {
                        throw (IntentSender.SendIntentException) null;
                    }
                    IntentSender senderPendingIntent = result.getPendingIntent().getIntentSender();
                    Intrinsics.checkNotNullExpressionValue(senderPendingIntent, "result.pendingIntent.intentSender");
                    // No fill-in intent and zero flag mask and flag values, so the sender is
                    // launched as given.
                    intentSenderRequest = new IntentSenderRequest(senderPendingIntent, null, 0, 0);
                    viewModel.getClass();
                    // Launched in viewModelScope, so the hand-off is cancelled if the view model
                    // is cleared first.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchSignInRequest(viewModel, intentSenderRequest, null));
                } catch (IntentSender.SendIntentException e) {
                    // A send failure becomes a SignInFailure request instead of an exception.
                    viewModel.emitRequest(SignInFailure.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                AuthResult authResult = (AuthResult) obj;
                SignInViewModel viewModel2 = this.owner;
                FirebaseUser data = authResult.getUser();
                // A null user emits nothing and reports no failure.
                if (data != null) {
                    viewModel2.getClass();
                    // The coroutine carries the signed-in user to the view model's result state.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitResultState(viewModel2, data, null));
                }
                return Unit.INSTANCE;
        }
    }
}
