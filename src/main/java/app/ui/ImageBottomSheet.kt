/*
 * A bottom sheet that shows one chat image. When its view is created, it logs an open event, with
 * the uid when the user is signed in, and expands fully. It then follows the chat screen view
 * model's selected image URL until the view is destroyed.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.NetworkHelper
import app.chat4.ChatScreenViewModel
import app.chat.LambdaObserver
import app.core.DispatchLambda
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.AvatarLayoutProvider
import com.google.firebase.auth.FirebaseAuth
import databinding.AvatarBinding

/**
 * Image sheet that records its opening and shows the chat image the user tapped.
 */
class ImageBottomSheet: BottomSheetDialogFragment() {
    /**
     * The binding is the AvatarLayoutProvider kind 0 result cast to AvatarBinding, built lazily on
     * first use in onCreateView.
     */
    val binding by lazy { AvatarLayoutProvider(this, 0).invoke() as AvatarBinding }
    private val navigator by lazy { AvatarLayoutProvider(this, 1).invoke() as ChatScreenViewModel }

    public override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View {
        return this.binding.root
    }

    public override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        val firebaseAnalytics = NetworkHelper.analytics
        val bundle = Bundle()
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) bundle.putString("uuid", user.uid)
        firebaseAnalytics.logEvent("m_o_bs_image", bundle)
        val parentView = binding.root.parent as View

        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the image sheet opens at full height.
        BottomSheetBehavior.from(parentView).state = 3

        // The URL of the image tapped in a chat row; each one is loaded into the sheet's image.
        val selectedImage = navigator.selectedImage.value as LiveData<String>
        // Because the observer is bound to viewLifecycleOwner, it stops when the view is
        // destroyed. Each URL passes through LambdaObserver kind 1 to DispatchLambda with this
        // fragment and code 16.
        selectedImage.observe(viewLifecycleOwner, LambdaObserver(1, DispatchLambda(this, 16)))
    }
}
