package app.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat.is24HourFormat
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.auth.NetworkHelper
import app.chat.ChatHistoryAction
import app.chat.FirestoreConversation
import app.chat2.ConversationAdapter
import app.chat2.ConversationItem
import app.chat4.ChatViewModel
import app.chat4.ChatViewModel2
import base.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.PickerBinding
import session.AppSession
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import org.json.JSONArray

/**
 * Lists stored conversations, newest order set by ConversationComparator. Dismissing it reopens
 * the menu sheet unless showMenuOnDismiss is false.
 */
class ConversationsBottomSheet: BaseBottomSheet() {
    val binding by lazy { PickerBinding() }
    private val sessionHolder by lazy { ChatViewModel() }
    private val dateFormat by lazy { SimpleDateFormat("yyyy/MM/dd") }
    private val timeFormat24h by lazy { SimpleDateFormat("HH:mm") }
    private val timeFormat12h by lazy { SimpleDateFormat("KK:mm a") }
    /**
     * Read once on first use; requireContext throws if the sheet is not attached, and a later
     * system clock setting change is not picked up.
     */
    private val use24HourFormat by lazy { is24HourFormat(requireContext()) }
    private val items by lazy { ArrayList<ConversationItem>() }
    val navigator by lazy { ChatViewModel2() }
    private val formatter by lazy { AppFormatter() }
    private val separator by lazy { formatter.getConversationDateSeparator() }
    private val fallback by lazy { formatter.getNewConversationQuestion() }
    private var entries: Map<Long, FirestoreConversation> = emptyMap()
    private var dismissEnabled: Boolean = false
    private var lastTimestamp: Long = -1L
    private var showMenuOnDismiss: Boolean = true

    /**
     * Rebuilds the whole list on every call; an empty map clears it. Only the first item after
     * sorting is marked selected.
     */
    fun updateConversations(map: Map<Long, FirestoreConversation>) {
        items.clear()

        val list: MutableList<FirestoreConversation> = ArrayList()
        val iterator = map.entries.iterator()

        while (iterator.hasNext()) {
            val entry = iterator.next()
            list.add(entry.value)
        }

        // A single entry needs no ordering.
        if (list.size > 1) {
            Collections.sort(list, ConversationComparator())
        }

        for (i in list.indices) {
            // The title is the question of the last entry in the stored history
            val jsonArray = JSONArray(list[i].historyDetailArrayString)
            // An empty history array gives index -1 and getJSONObject throws JSONException, as
            // JSONArray does for text that is not a JSON array.
            val question = jsonArray.getJSONObject(jsonArray.length() - 1).getString("question")
            // date holds seconds; Date expects milliseconds, so 90 becomes 90000.
            val item = ConversationItem(
                key = list[i].date,
                date = "${dateFormat.format(Date(list[i].date * 1000))} $separator ${(if (use24HourFormat) timeFormat24h else timeFormat12h).format(Date(
                    list[i].date * 1000))}",
                title = question,
                isActionActive = binding.actionButton.s,
                isSelected = i == 0
            )
            items.add(item)
        }

        // The adapter is null when context or activity were missing in onViewCreated; the items
        // are then rebuilt but never shown.
        val adapter = binding.recyclerView.getAdapter()
        if (adapter != null) {
            (adapter as ConversationAdapter).submitList(items, ChatHistoryAction(4, adapter, items))
        }

        // The root's parent must be a ViewGroup; the cast fails if the sheet is not attached.
        var parent = binding.root.getParent()
        val sceneRoot = parent as ViewGroup
        // Animates the layout changes that follow the new list.
        TransitionManager.beginDelayedTransition(sceneRoot, AutoTransition())
    }

    public override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View {
        return this.binding.root
    }

    public override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (showMenuOnDismiss) {
            navigator.showSheet(MenuBottomSheet(), "BotsheetMenu")
        }
    }

    /**
     * Logs the open event, with the uid only when a user is signed in.
     */
    public override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        val firebaseAnalytics = NetworkHelper.analytics
        val bundle = Bundle()
        val user = AppSession.current().currentUser
        if (user != null) bundle.putString("uuid", user.uid)
        firebaseAnalytics.a(bundle, "m_o_bs_conversations")
        val parentView = binding.root.parent as View

        BottomSheetBehavior.from(parentView).H(3)

        val setUpList = { ctx: Context, act: FragmentActivity ->
            binding.recyclerView.adapter = ConversationAdapter(ctx, act)
        }
        val ctx = context
        if (ctx != null) {
            val act = activity
            if (act != null) {
                setUpList(ctx, act)
            }
        }
        // Dismissing goes through onDismiss, which reopens the menu sheet.
        binding.actionButton.setOnClickListener { dismiss() }
        val session = sessionHolder
        // Each emission replaces the full list through updateConversations.
        session.alertLiveDataFlow.observe(viewLifecycleOwner) { conversations ->
            updateConversations(conversations)
        }

        navigator.isPremium.observe(viewLifecycleOwner) { isSubscribed ->
        }
        navigator.selectedModel.observe(viewLifecycleOwner) { modelId ->
        }
    }
}
