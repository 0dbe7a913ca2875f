/*
 * Shows stored conversations in a bottom sheet list. The list is rebuilt from a Long-keyed map of
 * FirestoreConversation whenever the chat view model emits one. updateConversations sorts the
 * values with ConversationComparator and turns each into a ConversationItem titled by its last
 * question and dated in the device's 12- or 24-hour style. It then submits the items to the
 * ConversationAdapter and animates the layout change. onViewCreated installs that adapter before
 * registering three observers. Closing the sheet reopens MenuBottomSheet unless showMenuOnDismiss
 * has been cleared.
 */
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
import app.chat4.ChatScreenViewModel
import app.core.DispatchLambda2
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.PickerBinding
import com.google.firebase.auth.FirebaseAuth
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import org.json.JSONArray

class ConversationsBottomSheet: BottomSheetDialogFragment() {
    val binding by lazy { BindingProvider(this, 0).invoke() as PickerBinding }
    /** The activity's ChatViewModel (BindingProvider kind 1), read from HistoryRemovalAction. */
    @JvmField val sessionHolder: Lazy<Any?> = lazy(BindingProvider(this, 1))
    /**
     * SimpleDateFormat uses the default locale and time zone. The dates below are in seconds and
     * are multiplied by 1000 before formatting.
     */
    private val dateFormat by lazy { SimpleDateFormat("yyyy/MM/dd") }
    private val timeFormat24h by lazy { SimpleDateFormat("HH:mm") }
    private val timeFormat12h by lazy { SimpleDateFormat("hh:mm a") }
    /**
     * This is read once on first use, so a change to the device's clock style while the sheet
     * exists is not picked up.
     */
    private val use24HourFormat by lazy { is24HourFormat(requireContext()) }
    /**
     * The same list instance is cleared and refilled by every updateConversations call and then
     * passed to submitList.
     */
    val items by lazy { ArrayList<ConversationItem>() }
    val navigator by lazy { BindingProvider(this, 3).invoke() as ChatScreenViewModel }
    /** ImageStorageViewModel (kind 4) and AudioPlayer (default kind): HistoryRemovalAction deletes with them. */
    @JvmField val formatter: Lazy<Any?> = lazy(BindingProvider(this, 4))
    /**
     * This string goes between the formatted date and the time, as in "yyyy/MM/dd <separator>
     * HH:mm".
     */
    private val separator by lazy { BindingProvider(this, 5).invoke() as String }
    @JvmField val fallback: Lazy<Any?> = lazy(BindingProvider(this, 6))
    /**
     * The change of the open conversation's date re-reads this map to rebuild the list; while it
     * is empty, no rebuild happens.
     */
    @JvmField var entries: Map<Long, FirestoreConversation> = emptyMap()
    @JvmField var dismissEnabled: Boolean = false
    @JvmField var lastTimestamp: Long = -1L
    /**
     * onDismiss checks this flag; when it is false, closing the sheet opens nothing.
     */
    @JvmField var showMenuOnDismiss: Boolean = true

    fun updateConversations(map: Map<Long, FirestoreConversation>) {
        items.clear()

        val list: MutableList<FirestoreConversation> = ArrayList()
        val iterator = map.entries.iterator()

        while (iterator.hasNext()) {
            val entry = iterator.next()
            list.add(entry.value)
        }

        // Only lists of two or more are sorted; an empty or single-entry list keeps its order.
        if (list.size > 1) {
            Collections.sort(list, ConversationComparator())
        }

        for (i in list.indices) {
            // The title is the question of the last entry in the stored history
            val jsonArray = JSONArray(list[i].historyDetailArrayString)
            // Each history must hold at least one entry with a "question" key. An empty array
            // gives index -1, and getJSONObject then throws JSONException.
            val question = jsonArray.getJSONObject(jsonArray.length() - 1).getString("question")
            // The date is both the item key and, times 1000, the shown timestamp; for example, a
            // date of 90 is formatted from 90000 ms. Only the first item after sorting is marked
            // selected. isActionActive copies the action button's enabled state at build time.
            val item = ConversationItem(
                key = list[i].date,
                date = "${dateFormat.format(Date(list[i].date * 1000))} $separator ${(if (use24HourFormat) timeFormat24h else timeFormat12h).format(Date(
                    list[i].date * 1000))}",
                title = question,
                isActionActive = binding.actionButton.isEnabled,
                isSelected = i == 0
            )
            items.add(item)
        }

        // Before onViewCreated installs the adapter, this is null; the items are then rebuilt but
        // not shown.
        val adapter = binding.recyclerView.getAdapter()
        if (adapter != null) {
            (adapter as ConversationAdapter).submitList(items, ChatHistoryAction(4, adapter, items))
        }

        // The root's parent must be a ViewGroup, or the cast throws; the transition animates the
        // layout change that follows the submission.
        var parent = binding.root.getParent()
        val sceneRoot = parent as ViewGroup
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

    public override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        val firebaseAnalytics = NetworkHelper.analytics
        val bundle = Bundle()
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) bundle.putString("uuid", user.uid)
        firebaseAnalytics.logEvent("m_o_bs_conversations", bundle)
        val parentView = binding.root.parent as View

        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully rather than peeking.
        BottomSheetBehavior.from(parentView).state = 3

        val setUpList = { ctx: Context, act: FragmentActivity ->
            binding.recyclerView.adapter = ConversationAdapter(DispatchLambda2(4, this, ctx), ChatHistoryAction(1, ctx, this))
        }
        // The adapter is installed only when the fragment has both a context and an activity.
        val ctx = context
        if (ctx != null) {
            val act = activity
            if (act != null) {
                setUpList(ctx, act)
            }
        }
        // The button only dismisses the sheet; onDismiss then decides whether the menu follows.
        binding.actionButton.setOnClickListener { dismiss() }
        val session = sessionHolder.value as ChatViewModel
        // Each emission replaces the full list through updateConversations.
        // An empty map closes the sheet (StateObserver kind 0).
        (session.alertLiveDataFlow.value as LiveData<Map<Long, FirestoreConversation>>).observe(viewLifecycleOwner) { conversations ->
            StateObserver(this, 0).invoke(conversations)
        }

        // The open conversation's date marks its row; the list is rebuilt when it changes.
        (navigator.`credits$delegate`.value as LiveData<Long>).observe(viewLifecycleOwner) { date ->
            StateObserver(this, 1).invoke(date)
            // This runs after StateObserver kind 1 has handled the same date, so the rebuilt rows
            // reflect the new date.
            if (entries.isNotEmpty()) updateConversations(entries)
        }
        // While an answer is pending, opening or deleting the open conversation shows the busy alert.
        (navigator.`isSending$delegate`.value as LiveData<Boolean>).observe(viewLifecycleOwner) { busy ->
            StateObserver(this, 2).invoke(busy)
        }
    }
}
