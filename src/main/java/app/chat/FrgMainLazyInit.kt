package app.chat

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.text.format.DateFormat
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import app.auth.AppPreferences
import app.chat4.ChatViewModel
import app.chat4.PerplexityViewModel
import app.chat4.ChatScreenViewModel
import app.chat4.GptViewModel
import app.chat4.ImageStorageViewModel
import app.chat4.SignInViewModel
import app.chat4.TaskViewModel
import app.chat4.VisibilityViewModel
import app.databinding.FragmentMainBinding
import app.ui.MenuBottomSheet
import com.zalrodor.oakai.FrgMain
import com.zalrodor.oakai.R

// Initializers for the lazy properties of FrgMain, selected by kind
class FrgMainLazyInit(val fragment: FrgMain, val kind: Int) : () -> Any {
    /**
     * The result type depends on kind, so callers must cast to the type for the kind they passed.
     * Any kind outside 0 to 15 yields ChatScreenViewModel.
     */
    override fun invoke(): Any = when (kind) {
        // The SignInViewModel, scoped to the activity
        0 -> ViewModelProvider(fragment.requireActivity())[SignInViewModel::class.java]
        // requireActivity and requireContext throw if the fragment is not attached when a value is
        // first built.
        1 -> FragmentMainBinding.inflate(fragment.layoutInflater)
        2 -> ViewModelProvider(fragment.requireActivity())[GptViewModel::class.java]
        // The clipboard service
        3 -> fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The activity's chat data: conversations, token balance, API keys
        4 -> ViewModelProvider(fragment.requireActivity())[ChatViewModel::class.java]
        5 -> ViewModelProvider(fragment.requireActivity())[ChatViewModel::class.java]
        6 -> AppPreferences(fragment.requireContext())
        // The InputMethodManager (keyboard service)
        7 -> fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Cache the 12/24-hour format setting from the system settings.
        8 -> DateFormat.is24HourFormat(fragment.requireContext())
        // The chat state the activity shares (ChatStateViewModel in the readers' words)
        9 -> ViewModelProvider(fragment.requireActivity())[ChatScreenViewModel::class.java]
        10 -> {
            // Kind 10 shows the menu sheet as a side effect and returns Unit.
            FrgMain.showDialogOnce(fragment, MenuBottomSheet(), "BotsheetMenu")
            Unit
        }
        // The Perplexity request's view model
        11 -> ViewModelProvider(fragment.requireActivity())[PerplexityViewModel::class.java]
        12 -> {
            val application = fragment.requireActivity().application as Application
            // Only this kind passes an explicit factory built from the Application. It is still
            // scoped to the activity.
            ViewModelProvider(fragment.requireActivity(),
                ViewModelProvider.AndroidViewModelFactory(application))[ImageStorageViewModel::class.java]
        }
        // The string is resolved when this runs, so it follows the locale current at that moment.
        13 -> fragment.getString(R.string.loading)
        // The question panel's visibility
        14 -> ViewModelProvider(fragment.requireActivity())[VisibilityViewModel::class.java]
        // The Gemini request's view model, which keeps its Job
        15 -> ViewModelProvider(fragment.requireActivity())[TaskViewModel::class.java]
        else -> ViewModelProvider(fragment.requireActivity())[ChatScreenViewModel::class.java]
    }
}
