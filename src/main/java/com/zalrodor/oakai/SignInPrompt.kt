/*
 * A dialog fragment telling the user that the action needs an account, with one button that starts
 * sign-in and one that only closes the dialog.
 */
package com.zalrodor.oakai

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.chat4.SignInViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Tells the user that the action needs an account and offers the app's sign-in.
 */
class SignInPrompt : DialogFragment() {

    companion object {
        const val TAG = "SignInPrompt"
    }

    /**
     * Sign-in goes through the activity-scoped SignInViewModel, as in QuestionDialog, so both
     * dialogs start the same checkNetworkAndSignIn path.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.sign_in)
            .setMessage(R.string.auth_required)
            .setPositiveButton(R.string.sign_in) { _, _ ->
                ViewModelProvider(requireActivity())[SignInViewModel::class.java].checkNetworkAndSignIn(requireActivity())
            }
            .setNegativeButton(R.string.not_now, null)
            .create()
    }
}
