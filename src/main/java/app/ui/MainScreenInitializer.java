/*
 * Produces, on each call, one of five values for an AccountsBottomSheet, chosen by the index fixed
 * at construction: a view model from the owner's activity for indices 0, 2, 3 and any other index,
 * or a newly inflated main_layout binding for 1. Each instance is a Kotlin zero-argument function,
 * so it can be passed wherever a Function0 is expected and run later. The view-model cases share
 * the activity's ViewModelProvider store, so callers across that activity get one instance per
 * class. The binding case inflates the layout, checks the required children in a fixed order, and
 * then either returns the binding or throws naming the first absent id.
 */
package app.ui;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.chat4.BillingViewModel;
import app.chat4.ChatViewModel;
import app.chat4.ChatScreenViewModel;
import app.chat4.SignInViewModel;
import app.databinding.MainLayoutBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelProvider;
import com.zalrodor.oakai.R;

/**
 * Supplies, by caseIndex, one value for MainFragment: SignInViewModel for 0, the main_layout
 * binding for 1, ChatViewModel for 2, ChatScreenViewModel for 3, and BillingViewModel for any other
 * index.
 */
public final class MainScreenInitializer extends Lambda implements Function0 {

    // Which of the owner's lazily created values this instance supplies.
    public final int caseIndex;
    /**
     * The fragment that every case draws on. Its activity is the scope for each view model here,
     * and its layout inflater builds the binding in case 1. It is set once at construction and
     * never replaced.
     */
    public final AccountsBottomSheet owner;

    /**
     * Only stores its arguments and touches nothing on the fragment, so an instance can be created
     * before the fragment is attached. Attachment matters only once invoke runs.
     */
    public MainScreenInitializer(AccountsBottomSheet mainFragment, int caseIndex) {
        // Arity 0 for Kotlin's Lambda base class, matching the no-argument invoke that Function0
        // requires.
        super(0);
        this.caseIndex = caseIndex;
        this.owner = mainFragment;
    }

    /**
     * Returns Object whose real type depends on caseIndex, so the caller must cast to the type for
     * the index it chose. A wrong cast fails at the caller with ClassCastException, not here. No
     * path returns null: each case either returns a value or throws.
     */
    @Override
    public final Object invoke() {
        // Traced example: an instance built with index 2 returns ChatViewModel on every call,
        // while an instance built with 4 or -1 falls through to the default and returns
        // BillingViewModel.
        switch (this.caseIndex) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // so every view-model case may only run while the owner is attached.
                FragmentActivity requireActivity = this.owner.requireActivity();
                // requireActivity never returns null, so this Kotlin check only restates the
                // non-null contract. If the check failed it would throw NullPointerException
                // mentioning requireActivity().
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // The provider is scoped to the activity, not the fragment. The first call creates
                // SignInViewModel in the activity's store, and later calls from this or any other
                // fragment of that activity get the same object back, which outlives this sheet.
                return new ViewModelProvider(requireActivity).get(SignInViewModel.class);
            // Index 1 needs only the owner's layout inflater, not its activity, so it is the one
            // case here that does not go through requireActivity.
            case 1:
                // Inflated with no parent and attachToRoot false, so the tree is detached and the
                // caller decides where it goes. Every invoke with index 1 builds a fresh tree and
                // binding; nothing here reuses an earlier one.
                View inflate = this.owner.getLayoutInflater().inflate(R.layout.main_layout, (ViewGroup)null, false);
                // Each required view is looked up in turn; i holds the id named in the error when one is missing.
                int i = R.id.aboutIcon;
                // findChildViewById searches the descendants of the root's children, never matches
                // the root itself, and returns null when nothing has the id. The checks run
                // strictly in nested order, so when several views are absent only the first in
                // this order is reported. Views that are only compared with null, like this one,
                // must exist but are not kept in the binding.
                if (((ShapeableImageView)ViewBindings.findChildViewById(inflate, R.id.aboutIcon)) != null) {
                    i = R.id.aboutTitle;
                    if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.aboutTitle)) != null) {
                        i = R.id.accountAction;
                        // accountAction is the first view kept. It is held in a local so it can be
                        // passed to the binding constructor once every later check has passed.
                        MaterialTextView materialTextView = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.accountAction);
                        if (materialTextView != null) {
                            i = R.id.accountButton;
                            // Each cast applies to whatever view carries the id, so a view of
                            // another class under this id throws ClassCastException here instead
                            // of the missing-view error.
                            MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(inflate, R.id.accountButton);
                            if (materialButton != null) {
                                i = R.id.accountIcon;
                                // accountIcon is kept as a ShapeableImageView, while aboutIcon,
                                // looked up earlier as the same class, is only checked for
                                // presence.
                                ShapeableImageView shapeableImageView2 = (ShapeableImageView)ViewBindings.findChildViewById(inflate, R.id.accountIcon);
                                if (shapeableImageView2 != null) {
                                    i = R.id.cardContainer;
                                    // cardContainer and divider are presence checks only. Removing
                                    // either from main_layout makes index 1 throw, even though the
                                    // binding never holds them.
                                    if (((MaterialCardView)ViewBindings.findChildViewById(inflate, R.id.cardContainer)) != null) {
                                        i = R.id.divider;
                                        if (((MaterialDivider)ViewBindings.findChildViewById(inflate, R.id.divider)) != null) {
                                            i = R.id.availableCreditsBubble;
                                            if (((MaterialDivider)ViewBindings.findChildViewById(inflate, R.id.availableCreditsBubble)) != null) {
                                                i = R.id.aiModelTitle;
                                                MaterialTextView materialTextView2 = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.aiModelTitle);
                                                if (materialTextView2 != null) {
                                                    i = R.id.appearanceHeader;
                                                    // aiModelTitle, appearanceHeader, appearanceStatus
                                                    // and appearanceTitle are all kept and passed in
                                                    // this order, right after accountIcon.
                                                    MaterialTextView materialTextView3 = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.appearanceHeader);
                                                    if (materialTextView3 != null) {
                                                        i = R.id.appearanceStatus;
                                                        MaterialTextView materialTextView4 = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.appearanceStatus);
                                                        if (materialTextView4 != null) {
                                                            i = R.id.appearanceTitle;
                                                            MaterialTextView materialTextView5 = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.appearanceTitle);
                                                            if (materialTextView5 != null) {
                                                                i = R.id.creditsBalanceText;
                                                                // creditsBalanceText, creditsButtonHelpText and
                                                                // creditsButtonTitle are kept and passed as
                                                                // consecutive MaterialTextView parameters, in this
                                                                // order.
                                                                MaterialTextView materialTextView6 = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.creditsBalanceText);
                                                                if (materialTextView6 != null) {
                                                                    i = R.id.creditsButtonHelpText;
                                                                    MaterialTextView materialTextView7 = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.creditsButtonHelpText);
                                                                    if (materialTextView7 != null) {
                                                                        i = R.id.creditsButtonTitle;
                                                                        MaterialTextView materialTextView8 = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.creditsButtonTitle);
                                                                        if (materialTextView8 != null) {
                                                                            i = R.id.creditsHorizontalScroll;
                                                                            if (((HorizontalScrollView)ViewBindings.findChildViewById(inflate, R.id.creditsHorizontalScroll)) != null) {
                                                                                i = R.id.creditsPlayButtons;
                                                                                MaterialButton materialButton2 = (MaterialButton)ViewBindings.findChildViewById(inflate, R.id.creditsPlayButtons);
                                                                                // creditsPlayButtons is the second of the three
                                                                                // buttons passed to the binding, after accountButton
                                                                                // and before weekly.
                                                                                if (materialButton2 != null) {
                                                                                    i = R.id.creditsTitle;
                                                                                    MaterialTextView materialTextView9 = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.creditsTitle);
                                                                                    if (materialTextView9 != null) {
                                                                                        i = R.id.currentPlanDetail;
                                                                                        MaterialTextView materialTextView10 = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.currentPlanDetail);
                                                                                        // currentPlanDetail and currentPlanInterval are the
                                                                                        // last two text views kept before the run of editor
                                                                                        // cards.
                                                                                        if (materialTextView10 != null) {
                                                                                            i = R.id.currentPlanInterval;
                                                                                            MaterialTextView materialTextView11 = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.currentPlanInterval);
                                                                                            if (materialTextView11 != null) {
                                                                                                i = R.id.editorCredits;
                                                                                                // The seven cards from editorCredits through
                                                                                                // editorPremium are all kept and passed to the
                                                                                                // binding in this same order, one after another.
                                                                                                MaterialCardView materialCardView = (MaterialCardView)ViewBindings.findChildViewById(inflate, R.id.editorCredits);
                                                                                                if (materialCardView != null) {
                                                                                                    i = R.id.editorGemini;
                                                                                                    MaterialCardView materialCardView2 = (MaterialCardView)ViewBindings.findChildViewById(inflate, R.id.editorGemini);
                                                                                                    if (materialCardView2 != null) {
                                                                                                        i = R.id.editorLowQuality;
                                                                                                        MaterialCardView materialCardView3 = (MaterialCardView)ViewBindings.findChildViewById(inflate, R.id.editorLowQuality);
                                                                                                        if (materialCardView3 != null) {
                                                                                                            i = R.id.editorMediumQuality;
                                                                                                            MaterialCardView materialCardView4 = (MaterialCardView)ViewBindings.findChildViewById(inflate, R.id.editorMediumQuality);
                                                                                                            if (materialCardView4 != null) {
                                                                                                                i = R.id.editorOffline;
                                                                                                                MaterialCardView materialCardView5 = (MaterialCardView)ViewBindings.findChildViewById(inflate, R.id.editorOffline);
                                                                                                                if (materialCardView5 != null) {
                                                                                                                    i = R.id.editorOpenAi;
                                                                                                                    MaterialCardView materialCardView6 = (MaterialCardView)ViewBindings.findChildViewById(inflate, R.id.editorOpenAi);
                                                                                                                    if (materialCardView6 != null) {
                                                                                                                        i = R.id.editorPremium;
                                                                                                                        MaterialCardView materialCardView7 = (MaterialCardView)ViewBindings.findChildViewById(inflate, R.id.editorPremium);
                                                                                                                        if (materialCardView7 != null) {
                                                                                                                            i = R.id.editorThree;
                                                                                                                            MaterialTextView materialTextView13 = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.editorThree);
                                                                                                                            // editorThree is the last text view kept. Every
                                                                                                                            // lookup after it, up to weekly, is a presence check
                                                                                                                            // only.
                                                                                                                            if (materialTextView13 != null) {
                                                                                                                                i = R.id.fortySeven;
                                                                                                                                // fortySeven and forty_seven are separate ids, so
                                                                                                                                // main_layout must contain a view under each of them
                                                                                                                                // for this chain to continue.
                                                                                                                                if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.fortySeven)) != null) {
                                                                                                                                    i = R.id.forty_seven;
                                                                                                                                    if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.forty_seven)) != null) {
                                                                                                                                        i = R.id.helpTitle;
                                                                                                                                        if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.helpTitle)) != null) {
                                                                                                                                            i = R.id.one;
                                                                                                                                            // From one through six_year, each id is required on
                                                                                                                                            // its own. For example, a layout lacking six_month
                                                                                                                                            // gets past one, one_month, one_year, ninetyNine and
                                                                                                                                            // six, and then fails with six_month in the message.
                                                                                                                                            if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.one)) != null) {
                                                                                                                                                i = R.id.one_month;
                                                                                                                                                if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.one_month)) != null) {
                                                                                                                                                    i = R.id.one_year;
                                                                                                                                                    if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.one_year)) != null) {
                                                                                                                                                        i = R.id.ninetyNine;
                                                                                                                                                        if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.ninetyNine)) != null) {
                                                                                                                                                            i = R.id.six;
                                                                                                                                                            if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.six)) != null) {
                                                                                                                                                                i = R.id.six_month;
                                                                                                                                                                if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.six_month)) != null) {
                                                                                                                                                                    i = R.id.six_year;
                                                                                                                                                                    if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.six_year)) != null) {
                                                                                                                                                                        i = R.id.speedIntelligenceDesc;
                                                                                                                                                                        if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.speedIntelligenceDesc)) != null) {
                                                                                                                                                                            i = R.id.speedIntelligenceStatus;
                                                                                                                                                                            if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.speedIntelligenceStatus)) != null) {
                                                                                                                                                                                i = R.id.speedIntelligenceTitle;
                                                                                                                                                                                if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.speedIntelligenceTitle)) != null) {
                                                                                                                                                                                    i = R.id.switchCredit;
                                                                                                                                                                                    if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.switchCredit)) != null) {
                                                                                                                                                                                        i = R.id.switchPlan;
                                                                                                                                                                                        if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.switchPlan)) != null) {
                                                                                                                                                                                            i = R.id.voiceDesc;
                                                                                                                                                                                            // None of the views checked only for presence is
                                                                                                                                                                                            // stored, so MainLayoutBinding gives no handle to
                                                                                                                                                                                            // them. Code that needs one must look it up from the
                                                                                                                                                                                            // root by id.
                                                                                                                                                                                            if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.voiceDesc)) != null) {
                                                                                                                                                                                                i = R.id.voiceStatus;
                                                                                                                                                                                                if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.voiceStatus)) != null) {
                                                                                                                                                                                                    i = R.id.voiceTitle;
                                                                                                                                                                                                    if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.voiceTitle)) != null) {
                                                                                                                                                                                                        i = R.id.voiceTitle2;
                                                                                                                                                                                                        if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.voiceTitle2)) != null) {
                                                                                                                                                                                                            i = R.id.voiceTitle3;
                                                                                                                                                                                                            if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.voiceTitle3)) != null) {
                                                                                                                                                                                                                i = R.id.voiceTitle4;
                                                                                                                                                                                                                // voiceTitle4 closes the run of presence-only checks
                                                                                                                                                                                                                // that began after editorThree.
                                                                                                                                                                                                                if (((MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.voiceTitle4)) != null) {
                                                                                                                                                                                                                    i = R.id.weekly;
                                                                                                                                                                                                                    // weekly is looked up last, so by the time this
                                                                                                                                                                                                                    // check decides between returning and throwing,
                                                                                                                                                                                                                    // every other required view has been found.
                                                                                                                                                                                                                    MaterialButton materialButton3 = (MaterialButton)ViewBindings.findChildViewById(inflate, R.id.weekly);
                                                                                                                                                                                                                    if (materialButton3 != null) {
                                                                                                                                                                                                                        // The root is cast to ConstraintLayout, so
                                                                                                                                                                                                                        // main_layout's top element must be one or this line
                                                                                                                                                                                                                        // throws ClassCastException. The arguments are
                                                                                                                                                                                                                        // positional and follow the lookup order of the kept
                                                                                                                                                                                                                        // views. Many of them share the MaterialTextView
                                                                                                                                                                                                                        // type, so swapping two would still compile yet bind
                                                                                                                                                                                                                        // the wrong views.
                                                                                                                                                                                                                        return new MainLayoutBinding((ConstraintLayout)inflate, materialTextView, materialButton, shapeableImageView2, materialTextView2, materialTextView3, materialTextView4, materialTextView5, materialTextView6, materialTextView7, materialTextView8, materialButton2, materialTextView9, materialTextView10, materialTextView11, materialCardView, materialCardView2, materialCardView3, materialCardView4, materialCardView5, materialCardView6, materialCardView7, materialTextView13, materialButton3);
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
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup falls out of the nested ifs. Example: with
                // accountButton absent, i was set to R.id.accountButton just before the failed
                // lookup, so the message ends with the full resource name in the form
                // package:id/accountButton. Callers therefore never receive a partial or null
                // binding.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            // Like case 0, the chat view model comes from the activity's store. It is shared with
            // every fragment of the activity that asks for ChatViewModel, and it survives this
            // sheet.
            case 2:
                FragmentActivity requireActivity2 = this.owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                return new ViewModelProvider(requireActivity2).get(ChatViewModel.class);
            case 3:
                // ChatScreenViewModel is the same class the other initializers request at their default
                // index.
                FragmentActivity requireActivity3 = this.owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
                // Because the provider is activity-scoped, a sheet using index 3 and any other
                // code fetching ChatScreenViewModel from the same activity's store receive one
                // shared object.
                return new ViewModelProvider(requireActivity3).get(ChatScreenViewModel.class);
            // Catch-all for every index outside 0 to 3, negatives included. An unexpected index
            // silently yields the billing view model rather than an error.
            default:
                FragmentActivity requireActivity4 = this.owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
                // Billing state kept in the activity's store survives this sheet being dismissed
                // and shown again, for as long as the activity's store is not cleared.
                return new ViewModelProvider(requireActivity4).get(BillingViewModel.class);
        }
    }
}
