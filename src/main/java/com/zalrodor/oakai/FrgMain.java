/*
 * A chat screen fragment whose view binding, view models, preferences, adapters and list holders
 * are Lazy values resolved on first use. The constructor therefore only stores factories and
 * registers two activity-result launchers. Setup after the view exists is handed to
 * ChatFragmentAction callbacks run through withContextAndActivity, which drops them while the
 * fragment has no context or activity. The input field's text watcher is attached only between
 * onStart and onStop. Static helpers take the fragment as an argument to expose its view models
 * and to refresh the image lists, whose contents reach RecyclerView adapters through submitList.
 */
package com.zalrodor.oakai;

import kotlin.LazyKt;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import contract.ImagePickerContract;

import app.util.ViewHelpers;

import kotlin.Lazy;

import kotlin.collections.MapsKt;

import watchers.FrgMainTextWatcher;

import app.chat.ChatFragmentAction;
import app.chat.ChatHistoryAction;
import app.chat.FrgMainLazyInit;
import app.chat.LazyFactory;
import app.chat.SpeechResultCallback;

import java.util.ArrayList;
import java.util.Map;

import app.databinding.FragmentMainBinding;


import app.auth.AppPreferences;

import app.chat2.BaseDelegate;
import app.chat2.ChatMessageDelegate;
import app.chat2.UriItem;
import app.chat2.UriItemActionDelegate;
import app.chat2.UriItemDelegate;
import app.chat2.UriItemWithAction;

import app.chat4.ChatViewModel;
import app.chat4.ChatScreenViewModel;
import app.chat4.VisibilityViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class FrgMain extends Fragment {
    /**
     * Computed once per fragment instance by FrgMainLazyInit with selector 1; getBinding() is its
     * only reader, and onCreateView hands back its root.
     */
    public final Lazy binding = LazyKt.lazy(new FrgMainLazyInit(this, 1));
    public final ActivityResultLauncher pickImageLauncher;
    public final Lazy chatModel;
    public final Lazy visibilityModel;
    public final Lazy gptModel;
    public final Lazy chatAdapterHolder;
    public final Lazy perplexityModel;
    public final ActivityResultLauncher fileLauncher;
    public final Lazy sessionModel;
    public final Lazy chatDataModel;
    public final Lazy imageStorageModel;
    /**
     * Starts as Kotlin's read-only empty map, so put() on it throws; callers must assign a new map
     * rather than add entries.
     */
    public Map extras;
    public long lastTimestamp;
    public final Lazy preferences;
    public final Lazy inputMethodManager;
    public final Lazy clipboard;
    public final Lazy loadingText;
    public final Lazy is24HourFormat;
    public final Lazy chatLogLayout;
    public final Lazy chatListAdapter;
    public final Lazy imageListAdapter;
    public final Lazy sendIconRes;
    public final Lazy removeIconRes;
    public int selectedModelId;
    public int selectedTemperatureId;
    public int selectedLengthId;
    public final Lazy uriList;
    public final Lazy selectedUriItems;
    public final Lazy selectedUriRows;
    public final Lazy selectedImageList;
    public final FrgMainTextWatcher textWatcher;
    public boolean pendingUpdate;
    /**
     * The Gemini request's view model (TaskViewModel), which keeps the running request's Job.
     */
    public final Lazy geminiModel;
    /**
     * Last value of the chat state's busy flag; true while an answer is awaited.
     */
    public boolean isPremium;

    /**
     * Each lazy(...) call only stores a factory; nothing is built until the matching getValue().
     * Kotlin's default lazy is synchronized and caches its first result for the fragment's
     * lifetime. Every FrgMainLazyInit here gets this fragment and a distinct number, while the
     * LazyFactory values take no fragment.
     */
    public FrgMain() {
        this.chatModel = LazyKt.lazy(new FrgMainLazyInit(this, 9));
        this.visibilityModel = LazyKt.lazy(new FrgMainLazyInit(this, 14));
        this.gptModel = LazyKt.lazy(new FrgMainLazyInit(this, 2));
        this.chatAdapterHolder = LazyKt.lazy(new FrgMainLazyInit(this, 5));
        this.perplexityModel = LazyKt.lazy(new FrgMainLazyInit(this, 11));
        this.sessionModel = LazyKt.lazy(new FrgMainLazyInit(this, 0));
        this.chatDataModel = LazyKt.lazy(new FrgMainLazyInit(this, 4));
        this.imageStorageModel = LazyKt.lazy(new FrgMainLazyInit(this, 12));
        this.geminiModel = LazyKt.lazy(new FrgMainLazyInit(this, 15));
        this.extras = MapsKt.emptyMap();
        this.lastTimestamp = -1;
        this.preferences = LazyKt.lazy(new FrgMainLazyInit(this, 6));
        this.inputMethodManager = LazyKt.lazy(new FrgMainLazyInit(this, 7));
        this.clipboard = LazyKt.lazy(new FrgMainLazyInit(this, 3));
        this.loadingText = LazyKt.lazy(new FrgMainLazyInit(this, 13));
        this.is24HourFormat = LazyKt.lazy(new FrgMainLazyInit(this, 8));
        this.chatLogLayout = LazyKt.lazy(LazyFactory.CHAT_LOG_LAYOUT);
        this.chatListAdapter = LazyKt.lazy(LazyFactory.CHAT_LIST_ADAPTER);
        this.imageListAdapter = LazyKt.lazy(LazyFactory.IMAGE_LIST_ADAPTER);
        this.sendIconRes = LazyKt.lazy(LazyFactory.SEND_ICON_RES);
        this.removeIconRes = LazyKt.lazy(LazyFactory.REMOVE_ICON_RES);
        this.selectedModelId = R.drawable.ic_add_icon_white;
        this.selectedTemperatureId = R.id.logical;
        this.selectedLengthId = R.drawable.my_icon;
        this.uriList = LazyKt.lazy(LazyFactory.URI_LIST);
        this.selectedUriItems = LazyKt.lazy(LazyFactory.SELECTED_URI_ITEMS);
        this.selectedUriRows = LazyKt.lazy(LazyFactory.SELECTED_URI_ROWS);
        this.selectedImageList = LazyKt.lazy(LazyFactory.SELECTED_IMAGE_LIST);
        this.textWatcher = new FrgMainTextWatcher(this, 1);
        // Both launchers are registered during construction because AndroidX throws
        // IllegalStateException if registerForActivityResult is called once the fragment has moved
        // past CREATED, for example from a click handler.
        ActivityResultLauncher imageLauncher = this.registerForActivityResult(new ImagePickerContract(), new SpeechResultCallback(this, 0));
        // checkNotNullExpressionValue throws a NullPointerException carrying the given message if
        // the value is null, so a null launcher fails here instead of at first launch.
        Intrinsics.checkNotNullExpressionValue(imageLauncher, "registerForActivityResul\u2026ViewSelectedImage()\n    }");
        this.pickImageLauncher = imageLauncher;
        // The generic StartActivityForResult contract leaves building the Intent to the caller;
        // SpeechResultCallback(this, 1) receives the ActivityResult.
        ActivityResultLauncher fileResultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SpeechResultCallback(this, 1));
        Intrinsics.checkNotNullExpressionValue(fileResultLauncher, "registerForActivityResul\u2026        }\n        }\n    }");
        this.fileLauncher = fileResultLauncher;
    }

    /**
     * Resets the image selection: shows the logo scroller, clears the selected-image list, then
     * pushes that same, now empty, list instance to the chat RecyclerView's adapter.
     */
    public static final void refreshImages(FrgMain fragment) {
        NestedScrollView logoScrollView = fragment.getBinding().logoScrollView;
        Intrinsics.checkNotNullExpressionValue(logoScrollView, "bind.logoScrollView");
        ViewHelpers.show(logoScrollView);
        // areEqual is null-safe, so a null model name hides the button just as any name other than
        // "gpt-4o" does.
        if (Intrinsics.areEqual(fragment.getApiSettings().getModel(), "gpt-4o"))
            ViewHelpers.show(fragment.getBinding().addImageButton);
        else
            ViewHelpers.hide(fragment.getBinding().addImageButton);
        fragment.getSelectedImageList().clear();
        RecyclerView.Adapter adapter = fragment.getBinding().chatRView.getAdapter();
        if (adapter != null) {
            // The cast expects chatRView's adapter to be a ChatMessageDelegate; any other adapter
            // type throws ClassCastException, while a null adapter just skips the submit.
            BaseDelegate chatAdapter = (ChatMessageDelegate) adapter;
            ArrayList list = fragment.getSelectedImageList();
            // ChatHistoryAction is built with selector 5 over the same adapter and list and is
            // passed to submitList along with them.
            chatAdapter.submitList(list, new ChatHistoryAction(5, chatAdapter, list));
        }
    }

    /**
     * The activity's chat data: conversations, token balance, API keys.
     */
    public static final ChatViewModel getChatDataModel(FrgMain fragment) {
        return ((ChatViewModel) fragment.chatDataModel.getValue());
    }

    /**
     * The chat state the activity shares.
     */
    public static final ChatScreenViewModel getChatScreenModel(FrgMain fragment) {
        return ((ChatScreenViewModel) fragment.chatModel.getValue());
    }

    public static final String getLoadingText(FrgMain fragment) {
        return ((String) fragment.loadingText.getValue());
    }

    /**
     * The question panel's visibility.
     */
    public static final VisibilityViewModel getVisibilityModel(FrgMain fragment) {
        return ((VisibilityViewModel) fragment.visibilityModel.getValue());
    }

    /**
     * Runs ChatFragmentAction 3 only when the fragment has both a context and an activity;
     * otherwise the call does nothing.
     */
    public static final void reloadConversation(FrgMain fragment) {
        fragment.withContextAndActivity(new ChatFragmentAction(fragment, 3));
    }

    /**
     * Setting empty text fires the text watcher when this runs between onStart and onStop, since
     * only then is the watcher attached.
     */
    public static final void clearInput(FrgMain fragment) {
        fragment.getBinding().inputEditText.setText("");
    }

    /**
     * Shows the dialog only when the child FragmentManager holds no fragment with that tag. show()
     * can raise IllegalStateException once state is saved, and a dead window raises
     * BadTokenException. Both are swallowed, so in those cases the dialog is simply not shown.
     */
    public static final void showDialogOnce(FrgMain fragment, DialogFragment dialog, String tag) {
        try {
            if (fragment.getChildFragmentManager().findFragmentByTag(tag) == null) dialog.show(fragment.getChildFragmentManager(), tag);
        } catch (IllegalStateException | WindowManager.BadTokenException e) {
        }
    }

    /**
     * AutoTransition fades and moves views, so layout changes that land in the next layout pass on
     * the root are animated instead of jumping.
     */
    public final void animateLayout() {
        TransitionManager.beginDelayedTransition(getBinding().root, new AutoTransition());
    }

    public final FragmentMainBinding getBinding() {
        return (FragmentMainBinding) this.binding.getValue();
    }

    /**
     * The root comes from the cached binding, so every onCreateView call for one fragment instance
     * returns the same view object.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "bind.root");
        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Added on start and removed on stop as a pair. addTextChangedListener keeps duplicates,
        // so without the removal each restart would add another copy and the watcher would fire
        // once per copy.
        getBinding().inputEditText.addTextChangedListener(this.textWatcher);
    }

    @Override
    public final void onStop() {
        super.onStop();
        getBinding().inputEditText.removeTextChangedListener(this.textWatcher);
    }

    /**
     * The setup actions run in the order 2, 4, 5, each skipped when the context or activity is
     * missing.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.withContextAndActivity(new ChatFragmentAction(this, 2));
        this.withContextAndActivity(new ChatFragmentAction(this, 4));
        this.withContextAndActivity(new ChatFragmentAction(this, 5));
    }

    /**
     * The lazily built preferences; refreshImages reads the model name from here.
     */
    public final AppPreferences getApiSettings() {
        return (AppPreferences) this.preferences.getValue();
    }

    /**
     * Returns the cached ArrayList itself, not a copy made here, so a clear() through it changes
     * what every caller sees.
     */
    public final ArrayList getSelectedImageList() {
        return (ArrayList) this.selectedImageList.getValue();
    }

    public final ArrayList getUriList() {
        return (ArrayList) this.uriList.getValue();
    }

    /**
     * Calls back only when both getContext() and getActivity() are non-null; when either is null
     * the callback is dropped without notice.
     */
    public final void withContextAndActivity(Function2 callback) {
        Context context = getContext();
        if (context != null) {
            FragmentActivity activity = getActivity();
            if (activity != null) callback.invoke(context, activity);
        }
    }

    /**
     * Rebuilds both uri item lists from the uri list, shows or hides the selected-images view,
     * submits the lists and animates the layout. For example, uris [a, b] give (a, true) and (b,
     * false) in each list.
     */
    public final void refreshSelectedImages() {
        ((ArrayList) this.selectedUriItems.getValue()).clear();
        ((ArrayList) this.selectedUriRows.getValue()).clear();
        View rView;
        // An empty list hides the selected-images view and a non-empty one shows it. Each branch
        // changes visibility and plays its slide animation only if the view is not already in that
        // state, so repeated refreshes do not replay it.
        if (getUriList().isEmpty()) {
            View selectedUriRecyclerView = getBinding().selectedImagesRView;
            Intrinsics.checkNotNullExpressionValue(selectedUriRecyclerView, "bind.selectedImagesRView");
            if (selectedUriRecyclerView.getVisibility() != View.GONE) {
                selectedUriRecyclerView.setVisibility(View.GONE);
                selectedUriRecyclerView.startAnimation(AnimationUtils.loadAnimation(selectedUriRecyclerView.getContext(), R.anim.animate_slide_down_exit));
            }
        } else {
            rView = getBinding().selectedImagesRView;
            Intrinsics.checkNotNullExpressionValue(rView, "bind.selectedImagesRView");
            if (rView.getVisibility() != View.VISIBLE) {
                rView.setVisibility(View.VISIBLE);
                rView.startAnimation(AnimationUtils.loadAnimation(rView.getContext(), R.anim.animate_slide_down_enter));
            }
        }
        // The first uri of the list is marked in both item lists
        int size = getUriList().size();
        // size is read once before the loop, so the uri list must not change while the loop reads
        // it by index.
        for (int i = 0; i < size; ++i) {
            Object obj = getUriList().get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "listOfUris[index]");
            Object uriAtIndex = obj;
            UriItemWithAction item1 = new UriItemWithAction((Uri) uriAtIndex, i == 0);
            ((ArrayList) this.selectedUriItems.getValue()).add(item1);
            obj = getUriList().get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "listOfUris[index]");
            Object uri = obj;
            Object item2 = new UriItem((Uri) uri, i == 0);
            ((ArrayList) this.selectedUriRows.getValue()).add(item2);
        }
        // selectedUriItems goes to selectedImagesRView and selectedUriRows goes to
        // questionImagesRView. Either adapter may still be null and is then skipped.
        RecyclerView.Adapter itemsAdapter = getBinding().selectedImagesRView.getAdapter();
        if (itemsAdapter != null) {
            // The casts expect UriItemActionDelegate here and UriItemDelegate below; another
            // adapter type throws ClassCastException, and ChatHistoryAction selectors 7 and 6 go
            // with them.
            BaseDelegate selectedAdapter = (UriItemActionDelegate) itemsAdapter;
            ArrayList items = (ArrayList) this.selectedUriItems.getValue();
            selectedAdapter.submitList(items, new ChatHistoryAction(7, selectedAdapter, items));
        }
        RecyclerView.Adapter rowsAdapter = getBinding().questionImagesRView.getAdapter();
        if (rowsAdapter != null) {
            BaseDelegate rowAdapter = (UriItemDelegate) rowsAdapter;
            ArrayList rows = (ArrayList) this.selectedUriRows.getValue();
            rowAdapter.submitList(rows, new ChatHistoryAction(6, rowAdapter, rows));
        }
        // beginDelayedTransition animates toward whatever the next layout pass produces, such as
        // bounds shifted by the new list sizes.
        this.animateLayout();
    }
}
