/*
 * A dialog fragment asking whether to sign in now, with a sign-in button and a not-now button.
 */
package com.zalrodor.oakai

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.chat4.SignInViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks whether to sign in now; the answer "not now" just closes it.
 */
class QuestionDialog : DialogFragment() {

    companion object {
        const val TAG = "QuestionDialog"
    }

    /**
     * The sign-in button takes the SignInViewModel scoped to the activity, the instance the
     * activity's other fragments get too, and calls checkNetworkAndSignIn with that activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.sign_in_question)
            .setPositiveButton(R.string.sign_in) { _, _ ->
                ViewModelProvider(requireActivity())[SignInViewModel::class.java].checkNetworkAndSignIn(requireActivity())
            }
            .setNegativeButton(R.string.not_now, null)
            .create()
    }
}
