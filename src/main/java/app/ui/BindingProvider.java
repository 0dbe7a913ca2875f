/*
 * Produces one of seven values for a ConversationsBottomSheet on each invoke call, chosen by kind.
 * Kind 0 gives a language picker binding, 1 and 3 give activity-scoped view models, 2 gives the
 * device's 24-hour clock setting, 4 gives an image storage view model, 5 gives a prompt string,
 * and any other kind gives a new AudioPlayer. Every kind but 0 goes through requireActivity or
 * requireContext, which throw IllegalStateException unless the fragment is attached.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.zalrodor.oakai.R;

import databinding.PickerBinding;
import app.auth.AudioPlayer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.chat4.ChatViewModel;
import app.chat4.ChatScreenViewModel;
import app.chat4.ImageStorageViewModel;
import androidx.viewbinding.ViewBindings;
/** Lazy initializers of the conversations sheet; kind selects which value is built. */
public final class BindingProvider extends Lambda implements Function0 {
    public final int kind;
    public final ConversationsBottomSheet fragment;

    public BindingProvider(ConversationsBottomSheet conversationsBottomSheet, int i) {
        super(0);
        this.kind = i;
        this.fragment = conversationsBottomSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                View inflate = this.fragment.getLayoutInflater().inflate(R.layout.fragment_language_picker, null, false);
                // i names the view under check, so the message reports the first missing id in the
                // order languagesList, saveButton, topDivider, topPanel, topPanelDivider.
                int i = R.id.languagesList;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.languagesList);
                if (recyclerView != null) {
                    i = R.id.saveButton;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.saveButton);
                    if (materialButton != null) {
                        if (((MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.topDivider)) == null) {
                            i = R.id.topDivider;
                        } else if (((MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.topPanel)) == null) {
                            i = R.id.topPanel;
                        } else if (((MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.topPanelDivider)) == null) {
                            i = R.id.topPanelDivider;
                        } else {
                            // Only the list and the save button go into the binding; the three
                            // panel views are merely required to exist.
                            return new PickerBinding((ConstraintLayout) inflate, recyclerView, materialButton);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            case 1:
                FragmentActivity requireActivity = this.fragment.requireActivity();
                // The provider is scoped to the activity, so this is the same ChatViewModel
                // instance that other fragments of that activity obtain the same way.
                return new ViewModelProvider(requireActivity).get(ChatViewModel.class);
            case 2:
                // The result is boxed as a Boolean because invoke returns Object. It reflects the
                // system setting at call time, e.g. true when the device uses a 24-hour clock.
                return Boolean.valueOf(DateFormat.is24HourFormat(this.fragment.requireContext()));
            case 3:
                FragmentActivity requireActivity2 = this.fragment.requireActivity();
                return new ViewModelProvider(requireActivity2).get(ChatScreenViewModel.class);
            case 4:
                ConversationsBottomSheet conversationsBottomSheet = this.fragment;
                Application application = conversationsBottomSheet.requireActivity().getApplication();
                // The factory holds the Application so it can construct view models whose
                // constructor takes one. The factory only matters the first time; after that,
                // lookups in the same activity return the stored instance.
                ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(application);
                FragmentActivity requireActivity3 = conversationsBottomSheet.requireActivity();
                return new ViewModelProvider(requireActivity3, factory).get(ImageStorageViewModel.class);
            case 5:
                Context requireContext = this.fragment.requireContext();
                // The string is resolved through the fragment's current context, so it follows the
                // active locale and configuration.
                String string = requireContext.getResources().getString(R.string.model_prompt);
                return string;
            default:
                Context requireContext2 = this.fragment.requireContext();
                // Kind 6, and every value not listed above including negatives, lands here; each
                // call creates a new AudioPlayer on the fragment's context.
                return new AudioPlayer(requireContext2);
        }
    }
}
