/*
 * Builds one of two values for an AccountBottomSheet. Kind 0 inflates the trial_item layout and
 * checks that each of its 25 required child views exists before wrapping the root in a
 * TrialItemBinding. The checks form a single else-if chain, so the first absent view ends it and
 * its id is reported in a NullPointerException.
 */
package app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import databinding.TrialItemBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelProvider;
import app.chat4.ChatScreenViewModel;
import com.zalrodor.oakai.R;
import androidx.viewbinding.ViewBindings;
/** Lazy initializers of the account sheet: its binding or the shared view model. */
public final class TrialsLayoutProvider extends Lambda implements Function0 {
    /**
     * 0 builds the trial item binding. Any other value returns the ChatScreenViewModel resolved from
     * the hosting activity, which requires the sheet to be attached.
     */
    public final int kind;
    public final AccountBottomSheet fragment;

    public TrialsLayoutProvider(AccountBottomSheet accountBottomSheet, int i) {
        super(0);
        this.kind = i;
        this.fragment = accountBottomSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The layout is inflated unattached with a null parent. Its root must be a
                // ConstraintLayout or the cast in the return throws ClassCastException.
                View inflate = this.fragment.getLayoutInflater().inflate(R.layout.trial_item, null, false);
                // i always ends up holding the id of the failed check. For example, if divider3 is
                // absent, divider1 and divider2 pass, the chain stops there, and the message names
                // divider3.
                int i = R.id.topPanel;
                if (((MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.topPanel)) == null) {
                    i = R.id.topPanel;
                } else if (((MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.topPanelDivider)) == null) {
                    i = R.id.topPanelDivider;
                } else if (((MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.divider1)) == null) {
                    i = R.id.divider1;
                } else if (((MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.divider2)) == null) {
                    i = R.id.divider2;
                } else if (((MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.divider3)) == null) {
                    i = R.id.divider3;
                } else if (((MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.divider4)) == null) {
                    i = R.id.divider4;
                } else if (((MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.divider5)) == null) {
                    i = R.id.divider5;
                } else if (((MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.divider6)) == null) {
                    i = R.id.divider6;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.feature1TextView)) == null) {
                    i = R.id.feature1TextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.feature2TextView)) == null) {
                    i = R.id.feature2TextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.feature3TextView)) == null) {
                    i = R.id.feature3TextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.feature4TextView)) == null) {
                    i = R.id.feature4TextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.feature5TextView)) == null) {
                    i = R.id.feature5TextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.feature6TextView)) == null) {
                    i = R.id.feature6TextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.feature7TextView)) == null) {
                    i = R.id.feature7TextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.feature8TextView)) == null) {
                    i = R.id.feature8TextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.feature9TextView)) == null) {
                    i = R.id.feature9TextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.feautre5TextView)) == null) {
                    i = R.id.feautre5TextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.geminiProTextView)) == null) {
                    i = R.id.geminiProTextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.gpt3p5TextView)) == null) {
                    i = R.id.gpt3p5TextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.gpt4countsTextView)) == null) {
                    i = R.id.gpt4countsTextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.gpt4megsTextView)) == null) {
                    i = R.id.gpt4megsTextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.gpt4oCountsTextView)) == null) {
                    i = R.id.gpt4oCountsTextView;
                } else if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.gpt4oMegsTextView)) == null) {
                    i = R.id.gpt4oMegsTextView;
                } else {
                    // The last check is inverted: success returns the binding, and failure falls
                    // through to set i before the throw.
                    if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.trialCountsTitleTextView)) != null) {
                        // None of the checked views are stored; the binding receives only the
                        // root, so the chain only decides whether the binding is built at all.
                        return new TrialItemBinding((ConstraintLayout) inflate);
                    }
                    i = R.id.trialCountsTitleTextView;
                }
                // Every failed check reaches this line. getResourceName turns the id into its full
                // package:type/name form for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            default:
                FragmentActivity requireActivity = this.fragment.requireActivity();
                return new ViewModelProvider(requireActivity).get(ChatScreenViewModel.class);
        }
    }
}
