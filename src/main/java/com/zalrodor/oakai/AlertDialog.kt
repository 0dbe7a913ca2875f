/*
 * A dialog fragment that shows the newest alert text held by the activity's ChatScreenViewModel,
 * with an OK button that only closes it.
 */
package com.zalrodor.oakai

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.chat4.ChatScreenViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows the last alert the main view model received.
 */
class AlertDialog(private val activity: ActivityMain) : DialogFragment() {

    companion object {
        const val TAG = "AlertDialog"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Reads the replay cache instead of collecting, so only the last replayed alert counts; an
        // empty cache gives null, and null or empty text shows the title as message.
        val alert = ViewModelProvider(activity)[ChatScreenViewModel::class.java].alert.replayCache.lastOrNull()
        return MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.alert_title)
            .setMessage(if (alert.isNullOrEmpty()) getString(R.string.alert_title) else alert)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
