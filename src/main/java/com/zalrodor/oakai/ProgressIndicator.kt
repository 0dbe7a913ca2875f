/*
 * A dialog fragment that shows an indeterminate circular indicator under the signing-in title
 * while sign-in runs; CloseDialog finds it by TAG.
 */
package com.zalrodor.oakai

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Shown while the sign-in runs; CloseDialog removes it once a user is signed in.
 */
class ProgressIndicator : DialogFragment() {

    companion object {
        const val TAG = "ProgressIndicator"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before building, so back presses and outside touches leave the dialog open until
        // code dismisses it.
        isCancelable = false
        val indicator = CircularProgressIndicator(requireContext()).apply { isIndeterminate = true }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.signing_in)
            .setView(indicator)
            .create()
    }
}
