package app.chat

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.asFlow
import app.chat4.SignInViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseUser
import com.zalrodor.oakai.R
import com.zalrodor.oakai.FrgMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

internal suspend fun FrgMain.collectProfile(context: Context) {
    signInViewModel.sessionState.collect(FlowCollector {
        // Each session emission reloads the photo, and a null user passes null.
        context.withProfilePic(it.firebaseUser?.photoUrl, withBg = false)
    })
}

/** Launch block of the chat screen (ChatFragmentAction): runs collectProfile for the fragment. */
class FrgMainProfileCollector(
    private val fragment: FrgMain,
    private val context: Context,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collectProfile(context)
    }
}

/** The session as the chat screen reads it: the signed-in user, or null while nobody is. */
internal class SessionState(val firebaseUser: FirebaseUser?)

/** The activity's SignInViewModel (FrgMain's sessionModel). */
internal val FrgMain.signInViewModel: SignInViewModel
    get() = sessionModel.value as SignInViewModel

/** Each change of the signed-in user (SignInViewModel.googleSignInAccount). */
internal val SignInViewModel.sessionState: Flow<SessionState>
    get() = googleSignInAccount.asFlow().map { SessionState(it) }

/**
 * Shows the user's photo, circle-cropped by Glide, as the icon of the chat screen's menu button (the
 * way to the account); a null photo takes the icon away and leaves the button's word. withBg keeps
 * the button's icon tint over the photo; without it the photo shows its own colours. The chat
 * screen has no other avatar view.
 */
internal fun Context.withProfilePic(photoUrl: Uri?, withBg: Boolean) {
    var context: Context? = this
    while (context !is Activity && context is ContextWrapper) context = context.baseContext
    val activity = context as? Activity ?: return
    if (activity.isDestroyed) return
    val button = activity.findViewById<MaterialButton>(R.id.menuButton) ?: return
    if (photoUrl == null) {
        button.icon = null
        return
    }
    Glide.with(activity).load(photoUrl).circleCrop().into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            if (!withBg) button.iconTint = null
            button.icon = resource
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            button.icon = placeholder
        }
    })
}
