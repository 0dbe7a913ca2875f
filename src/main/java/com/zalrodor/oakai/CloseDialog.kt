/*
 * A dialog fragment that dismisses the sign-in progress dialog and shows the signed-in message
 * with an OK button.
 */
package com.zalrodor.oakai

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Closes the sign-in progress dialog and tells the user that the sign-in succeeded.
 */
class CloseDialog : DialogFragment() {

    companion object {
        const val TAG = "CloseDialog"
    }

    /**
     * The progress dialog is found by its tag in the same fragment manager while this dialog is
     * built; when none is shown, nothing is dismissed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (parentFragmentManager.findFragmentByTag(ProgressIndicator.TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.signed_in)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
