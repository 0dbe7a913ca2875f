/*
 * Writes observed account values into a MainLayoutBinding. Kinds 0, 1 and 4 to 7 set a String
 * directly, kind 2 shows a Long as decimal text, and kind 3 shows the trial count and toggles the
 * whole trial section on it. Kind 8 and any unlisted kind write the image count. Each call returns
 * Unit.INSTANCE.
 */
package app.ui;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.MainLayoutBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.ViewHelpers;

/** Observer that writes an observed value into one of the binding's views; kind selects the view. */
public final class TextUpdater extends Lambda implements Function1 {
    public final int kind;
    public final MainLayoutBinding binding;

    public TextUpdater(MainLayoutBinding mainLayoutBinding, int i) {
        super(1);
        this.kind = i;
        this.binding = mainLayoutBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The value must be a String or the cast throws ClassCastException; the same holds
                // for every String branch.
                this.binding.nameTextView.setText((String) obj);
                return Unit.INSTANCE;
            case 1:
                this.binding.emailTextView.setText((String) obj);
                return Unit.INSTANCE;
            case 2:
                // The Long is rendered in base 10 with no grouping, so 1500 shows as "1500".
                this.binding.creditsTextView.setText(String.valueOf((Long) obj));
                return Unit.INSTANCE;
            case 3:
                Long l = (Long) obj;
                MainLayoutBinding mainLayoutBinding = this.binding;
                // The text is set before the visibility check, so the count is current even while
                // the section is hidden.
                mainLayoutBinding.trialCountsTextView.setText(String.valueOf(l));
                // Unboxing throws NullPointerException on a null value, after the text has already
                // been written.
                long longValue = l.longValue();
                MaterialTextView trialCountsTextView = mainLayoutBinding.trialCountsTextView;
                MaterialTextView titleTrialGPT3p5TextView = mainLayoutBinding.titleTrialGPT3p5TextView;
                MaterialTextView titleTrialGeminiProTextView = mainLayoutBinding.titleTrialGeminiProTextView;
                MaterialTextView titleTrialCountsTextView = mainLayoutBinding.titleTrialCountsTextView;
                ShapeableImageView iconTrialCountsTextView = mainLayoutBinding.iconTrialCountsTextView;
                // The trial section is only shown while trial uses remain.
                if (longValue > 0) {
                    ViewHelpers.show(iconTrialCountsTextView);
                    ViewHelpers.show(titleTrialCountsTextView);
                    ViewHelpers.show(titleTrialGeminiProTextView);
                    ViewHelpers.show(titleTrialGPT3p5TextView);
                    ViewHelpers.show(trialCountsTextView);
                } else {
                    // A count of 0 or any negative count takes this branch and hides all five
                    // trial views together.
                    ViewHelpers.hide(iconTrialCountsTextView);
                    ViewHelpers.hide(titleTrialCountsTextView);
                    ViewHelpers.hide(titleTrialGeminiProTextView);
                    ViewHelpers.hide(titleTrialGPT3p5TextView);
                    ViewHelpers.hide(trialCountsTextView);
                }
                return Unit.INSTANCE;
            case 4:
                this.binding.planTextView.setText((String) obj);
                return Unit.INSTANCE;
            case 5:
                this.binding.expiryTextView.setText((String) obj);
                return Unit.INSTANCE;
            case 6:
                this.binding.gpt4CountsTextView.setText((String) obj);
                return Unit.INSTANCE;
            case 7:
                this.binding.gpt4oCountsTextView.setText((String) obj);
                return Unit.INSTANCE;
            default:
                this.binding.imageCountsTextView.setText((String) obj);
                return Unit.INSTANCE;
        }
    }
}
