/*
 * Binds the accounts sheet. inflate builds the layout with no parent, and the private constructor
 * finds each account, credits, trial, buy-button and price view with findViewById, leaving null
 * for any id not in the tree instead of failing. Seven further fields are not looked up on their
 * own but point at the seven price views, so text written under either name lands in the same
 * view. The long public constructor runs that same lookup first, then stores the views the caller
 * passes.
 */
package app.databinding;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zalrodor.oakai.R;

/**
 * View binding of layout main_layout, the accounts sheet. The price text of each credit pack also
 * carries the name TextUpdater writes it by (kinds 0, 1 and 4 to 8, packs 4k to 256k).
 */
public final class MainLayoutBinding implements ViewBinding {
    /**
     * The inflated sheet root; both constructors set it from the same argument.
     */
    private final ConstraintLayout rootView;

    public final MaterialTextView accountNameTextView;
    public final MaterialTextView accountEmailTextView;
    public final MaterialTextView creditsTextView;
    public final MaterialTextView trialCountsTextView;
    public final MaterialTextView titleTrialCountsTextView;
    public final MaterialTextView titleTrialGPT3p5TextView;
    public final MaterialTextView titleTrialGeminiProTextView;
    public final ShapeableImageView iconTrialCountsTextView;
    public final MaterialButton creditsInfoButton;
    public final MaterialButton signOutButton;

    /**
     * One buy button per credit pack, from 4k doubling up to 256k. Each pairs with the price text
     * of the same size below.
     */
    public final MaterialButton buyCredits4kButton;
    public final MaterialButton buyCredits8kButton;
    public final MaterialButton buyCredits16kButton;
    public final MaterialButton buyCredits32kButton;
    public final MaterialButton buyCredits64kButton;
    public final MaterialButton buyCredits128kButton;
    public final MaterialButton buyCredits256kButton;

    /**
     * The seven price texts. The alias fields further down refer to these same objects, in the
     * same order.
     */
    public final MaterialTextView price4kTextView;
    public final MaterialTextView price8kTextView;
    public final MaterialTextView price16kTextView;
    public final MaterialTextView price32kTextView;
    public final MaterialTextView price64kTextView;
    public final MaterialTextView price128kTextView;
    public final MaterialTextView price256kTextView;

    /** TextUpdater's names of the price texts. */
    public final MaterialTextView nameTextView;
    public final MaterialTextView emailTextView;
    public final MaterialTextView planTextView;
    public final MaterialTextView expiryTextView;
    public final MaterialTextView gpt4CountsTextView;
    public final MaterialTextView gpt4oCountsTextView;
    public final MaterialTextView imageCountsTextView;

    // Views MainScreenInitializer (case 1) looks up and hands to the long constructor; null when
    // the binding is made by inflate/bind.
    public MaterialTextView accountAction;
    public MaterialButton accountButton;
    public ShapeableImageView accountIcon;
    public MaterialTextView aiModelTitle;
    public MaterialTextView appearanceHeader;
    public MaterialTextView appearanceStatus;
    public MaterialTextView appearanceTitle;
    public MaterialTextView creditsBalanceText;
    public MaterialTextView creditsButtonHelpText;
    public MaterialTextView creditsButtonTitle;
    public MaterialButton creditsPlayButtons;
    public MaterialTextView creditsTitle;
    public MaterialTextView currentPlanDetail;
    public MaterialTextView currentPlanInterval;
    public MaterialCardView editorCredits;
    public MaterialCardView editorGemini;
    public MaterialCardView editorLowQuality;
    public MaterialCardView editorMediumQuality;
    public MaterialCardView editorOffline;
    public MaterialCardView editorOpenAi;
    public MaterialCardView editorPremium;
    public MaterialTextView editorThree;
    public MaterialButton weekly;
    /**
     * Delegates to the lookup constructor first, so every final field is filled from rootView's
     * tree before the passed views are stored. Passing null for an argument just leaves that field
     * null.
     */
    public MainLayoutBinding(ConstraintLayout rootView, MaterialTextView accountAction, MaterialButton accountButton, ShapeableImageView accountIcon, MaterialTextView aiModelTitle, MaterialTextView appearanceHeader, MaterialTextView appearanceStatus, MaterialTextView appearanceTitle, MaterialTextView creditsBalanceText, MaterialTextView creditsButtonHelpText, MaterialTextView creditsButtonTitle, MaterialButton creditsPlayButtons, MaterialTextView creditsTitle, MaterialTextView currentPlanDetail, MaterialTextView currentPlanInterval, MaterialCardView editorCredits, MaterialCardView editorGemini, MaterialCardView editorLowQuality, MaterialCardView editorMediumQuality, MaterialCardView editorOffline, MaterialCardView editorOpenAi, MaterialCardView editorPremium, MaterialTextView editorThree, MaterialButton weekly) {
        this(rootView);
        this.accountAction = accountAction;
        this.accountButton = accountButton;
        this.accountIcon = accountIcon;
        this.aiModelTitle = aiModelTitle;
        this.appearanceHeader = appearanceHeader;
        this.appearanceStatus = appearanceStatus;
        this.appearanceTitle = appearanceTitle;
        this.creditsBalanceText = creditsBalanceText;
        this.creditsButtonHelpText = creditsButtonHelpText;
        this.creditsButtonTitle = creditsButtonTitle;
        this.creditsPlayButtons = creditsPlayButtons;
        this.creditsTitle = creditsTitle;
        this.currentPlanDetail = currentPlanDetail;
        this.currentPlanInterval = currentPlanInterval;
        this.editorCredits = editorCredits;
        this.editorGemini = editorGemini;
        this.editorLowQuality = editorLowQuality;
        this.editorMediumQuality = editorMediumQuality;
        this.editorOffline = editorOffline;
        this.editorOpenAi = editorOpenAi;
        this.editorPremium = editorPremium;
        this.editorThree = editorThree;
        this.weekly = weekly;
    }

    /**
     * Uses plain findViewById, so a field is null when its id is missing from the layout. Callers
     * must null-check or be sure the layout holds every id.
     */
    private MainLayoutBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // findViewById checks rootView itself and all its descendants, so views nested inside
        // inner containers are found too.
        this.accountNameTextView = rootView.findViewById(R.id.accountNameTextView);
        this.accountEmailTextView = rootView.findViewById(R.id.accountEmailTextView);
        this.creditsTextView = rootView.findViewById(R.id.creditsTextView);
        this.trialCountsTextView = rootView.findViewById(R.id.trialCountsTextView);
        this.titleTrialCountsTextView = rootView.findViewById(R.id.titleTrialCountsTextView);
        this.titleTrialGPT3p5TextView = rootView.findViewById(R.id.titleTrialGPT3p5TextView);
        this.titleTrialGeminiProTextView = rootView.findViewById(R.id.titleTrialGeminiProTextView);
        this.iconTrialCountsTextView = rootView.findViewById(R.id.iconTrialCountsTextView);
        this.creditsInfoButton = rootView.findViewById(R.id.creditsInfoButton);
        this.signOutButton = rootView.findViewById(R.id.signOutButton);
        this.buyCredits4kButton = rootView.findViewById(R.id.buyCredits4kButton);
        this.buyCredits8kButton = rootView.findViewById(R.id.buyCredits8kButton);
        this.buyCredits16kButton = rootView.findViewById(R.id.buyCredits16kButton);
        this.buyCredits32kButton = rootView.findViewById(R.id.buyCredits32kButton);
        this.buyCredits64kButton = rootView.findViewById(R.id.buyCredits64kButton);
        this.buyCredits128kButton = rootView.findViewById(R.id.buyCredits128kButton);
        this.buyCredits256kButton = rootView.findViewById(R.id.buyCredits256kButton);
        this.price4kTextView = rootView.findViewById(R.id.price4kTextView);
        this.price8kTextView = rootView.findViewById(R.id.price8kTextView);
        this.price16kTextView = rootView.findViewById(R.id.price16kTextView);
        this.price32kTextView = rootView.findViewById(R.id.price32kTextView);
        this.price64kTextView = rootView.findViewById(R.id.price64kTextView);
        this.price128kTextView = rootView.findViewById(R.id.price128kTextView);
        this.price256kTextView = rootView.findViewById(R.id.price256kTextView);
        // The alias assignments must come after the price lookups, since Java rejects reading a
        // blank final field before it is assigned. nameTextView is the price4kTextView object, so
        // setting the name text overwrites the 4k price and the other way round.
        this.nameTextView = price4kTextView;
        this.emailTextView = price8kTextView;
        this.planTextView = price16kTextView;
        this.expiryTextView = price32kTextView;
        // The full pairing runs: 4k is name, 8k is email, 16k is plan, 32k is expiry, 64k is GPT-4
        // counts, 128k is GPT-4o counts and 256k is image counts.
        this.gpt4CountsTextView = price64kTextView;
        this.gpt4oCountsTextView = price128kTextView;
        this.imageCountsTextView = price256kTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MainLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the inflated root goes straight to the constructor.
        // The cast requires the layout's top view to be a ConstraintLayout, and no view is
        // checked, so a missing id never throws here.
        return new MainLayoutBinding((ConstraintLayout) inflater.inflate(R.layout.main_layout, null, false));
    }
}
