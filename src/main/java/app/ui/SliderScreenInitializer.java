/*
 * Produces, on each call, one of three values for a VoiceBottomSheet, chosen by the fixed index: a
 * new binding over the slider layout for 0, a new AppPreferences for 1, or the activity-scoped
 * ChatScreenViewModel for any other index. The binding case checks the required children in order.
 * It keeps the root, the clone-voice button, the speed slider and the voice toggle group, and a
 * missing child ends in an exception naming it.
 */
package app.ui;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import app.auth.AppPreferences;
import app.chat4.ChatScreenViewModel;
import app.databinding.SliderBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelProvider;
import com.zalrodor.oakai.R;

/**
 * Supplies, by caseIndex, one value for SliderFragment: the slider_layout binding for 0, an
 * AppPreferences for 1, or the activity's ChatScreenViewModel for any other index.
 */
public final class SliderScreenInitializer extends Lambda implements Function0 {

    // Which of the owner's lazily created values this instance supplies.
    public final int caseIndex;
    /**
     * Gives the inflater, context and activity that the cases use. It is fixed at construction.
     */
    public final VoiceBottomSheet owner;

    /**
     * Stores its arguments only, so it can run before the owner is attached.
     */
    public SliderScreenInitializer(VoiceBottomSheet sliderFragment, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.owner = sliderFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // R.layout.slider is inflated detached, and each index-0 call creates a separate
                // tree. This code attaches no listener to the slider, so whoever receives the
                // binding must wire it up.
                View inflate = this.owner.getLayoutInflater().inflate(R.layout.slider, (ViewGroup)null, false);
                // Each required view is looked up in turn; i holds the id named in the error when one is missing.
                int i = R.id.downloadLatest;
                if (((MaterialButton)ViewBindings.findChildViewById(inflate, R.id.downloadLatest)) != null) {
                    i = R.id.cloneVoiceButton;
                    // cloneVoiceButton is the first view kept. downloadLatest before it is
                    // required but not stored.
                    MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(inflate, R.id.cloneVoiceButton);
                    if (materialButton != null) {
                        i = R.id.cloneVoiceFileBtn;
                        if (((MaterialButton)ViewBindings.findChildViewById(inflate, R.id.cloneVoiceFileBtn)) != null) {
                            i = R.id.defaultVoiceButton;
                            if (((MaterialButton)ViewBindings.findChildViewById(inflate, R.id.defaultVoiceButton)) != null) {
                                i = R.id.buttonTitle;
                                if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.buttonTitle)) != null) {
                                    i = R.id.cardContainer;
                                    if (((MaterialCardView)ViewBindings.findChildViewById(inflate, R.id.cardContainer)) != null) {
                                        i = R.id.divider;
                                        if (((MaterialDivider)ViewBindings.findChildViewById(inflate, R.id.divider)) != null) {
                                            i = R.id.voiceDownloadButton;
                                            // voiceDownloadButton, downloadLatest2 and
                                            // labelVoiceFile are required but not stored.
                                            // labelVoiceFile must be a MaterialButton for its cast
                                            // to pass.
                                            if (((MaterialButton)ViewBindings.findChildViewById(inflate, R.id.voiceDownloadButton)) != null) {
                                                i = R.id.downloadLatest2;
                                                if (((MaterialButton)ViewBindings.findChildViewById(inflate, R.id.downloadLatest2)) != null) {
                                                    i = R.id.labelVoiceFile;
                                                    if (((MaterialButton)ViewBindings.findChildViewById(inflate, R.id.labelVoiceFile)) != null) {
                                                        i = R.id.newVersionDesc;
                                                        if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.newVersionDesc)) != null) {
                                                            i = R.id.ttsModelSpeedSlider;
                                                            // The slider is kept in the binding. A view of
                                                            // another class under this id throws
                                                            // ClassCastException here instead of the
                                                            // missing-view error.
                                                            Slider slider = (Slider)ViewBindings.findChildViewById(inflate, R.id.ttsModelSpeedSlider);
                                                            if (slider != null) {
                                                                i = R.id.ttsModelSpeedValue;
                                                                if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.ttsModelSpeedValue)) != null) {
                                                                    i = R.id.voiceToggleGroup;
                                                                    // voiceToggleGroup is the last view kept, yet the
                                                                    // binding still waits on the voiceTypeLabel check
                                                                    // that follows it.
                                                                    MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup)ViewBindings.findChildViewById(inflate, R.id.voiceToggleGroup);
                                                                    if (materialButtonToggleGroup != null) {
                                                                        i = R.id.voiceTypeLabel;
                                                                        if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.voiceTypeLabel)) != null) {
                                                                            // The constructor takes the root and then the kept
                                                                            // views in lookup order. The root must be a
                                                                            // ConstraintLayout or the cast throws.
                                                                            return new SliderBinding((ConstraintLayout)inflate, materialButton, slider, materialButtonToggleGroup);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Example: with ttsModelSpeedValue absent, the slider is found, i becomes
                // R.id.ttsModelSpeedValue, and the thrown message names that id even though the
                // slider itself was present.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            case 1:
                Context requireContext = this.owner.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // requireContext above throws IllegalStateException if the owner is detached.
                // Otherwise a new AppPreferences is built on every call, so two calls give two
                // separate objects.
                return new AppPreferences(requireContext);
            default:
                FragmentActivity requireActivity = this.owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // The activity's shared ChatScreenViewModel, the same instance that the other
                // sheets of that activity receive.
                return new ViewModelProvider(requireActivity).get(ChatScreenViewModel.class);
        }
    }
}
