package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.zalrodor.oakai.R;

/**
 * View binding of layout tts_sheet, the menu sheet. It is also the binding DispatchLambda2 kind 5 reads
 * (signInButton, accountButton, downloadOnGooglePlayCardView), once named MenuSheetBinding there.
 */
public final class TtsSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton appLangButton;
    public final MaterialSwitch materialSwitch2;
    public final TextView textView20;
    public final MaterialButtonToggleGroup themeGroup;
    /** Shown while nobody is signed in. */
    public final MaterialButton signInButton;
    /** Shown, with the user's name, while someone is signed in. */
    public final MaterialButton accountButton;
    /** The card that points to the app on Google Play. */
    public final MaterialCardView downloadOnGooglePlayCardView;
    /** The menu's own buttons (MenuBottomSheet attaches the listeners): new chat, conversations, voice settings,
     *  rating the app, the other app, and the credit label. */
    public final MaterialButton newChatButton;
    public final MaterialButton conversationsButton;
    public final MaterialButton voiceButton;
    public final MaterialButton rateButton;
    public final MaterialButton otherAppButton;
    public final TextView creditLabel;

    private TtsSheetBinding(ConstraintLayout rootView, MaterialButton appLangButton, MaterialSwitch materialSwitch2,
                            TextView textView20, MaterialButtonToggleGroup themeGroup, MaterialButton signInButton,
                            MaterialButton accountButton, MaterialCardView downloadOnGooglePlayCardView) {
        this.rootView = rootView;
        this.appLangButton = appLangButton;
        this.materialSwitch2 = materialSwitch2;
        this.textView20 = textView20;
        this.themeGroup = themeGroup;
        this.signInButton = signInButton;
        this.accountButton = accountButton;
        this.downloadOnGooglePlayCardView = downloadOnGooglePlayCardView;
        this.newChatButton = rootView.findViewById(R.id.newChatButton);
        this.conversationsButton = rootView.findViewById(R.id.conversationsButton);
        this.voiceButton = rootView.findViewById(R.id.voiceButton);
        this.rateButton = rootView.findViewById(R.id.rateButton);
        this.otherAppButton = rootView.findViewById(R.id.otherAppButton);
        this.creditLabel = rootView.findViewById(R.id.creditLabel);
    }

    /**
     * The form PanelInitializer kind 1 builds from the views it checked: root, five buttons, card, button,
     * container, scroll view, button, toggle group, four buttons, switch. Which button is which is a guess
     * (the account, language, sign-in buttons and the download card by their places); the rest are found by id.
     */
    public TtsSheetBinding(ConstraintLayout rootView, MaterialButton button1, MaterialButton button2, MaterialButton button3,
                           MaterialButton button4, MaterialButton button5, MaterialCardView card, MaterialButton button7,
                           ConstraintLayout container, androidx.core.widget.NestedScrollView scrollView, MaterialButton button10,
                           MaterialButtonToggleGroup toggleGroup, MaterialButton button12, MaterialButton button13,
                           MaterialButton button14, MaterialButton button15, MaterialSwitch materialSwitch) {
        this(rootView, button2, materialSwitch, rootView.findViewById(R.id.textView20), toggleGroup, button12, button1, card);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TtsSheetBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.tts_sheet, null, false);
        int id = R.id.appLangButton;
        MaterialButton appLangButton = ViewBindings.findChildViewById(root, id);
        if (appLangButton != null) {
            id = R.id.materialSwitch2;
            MaterialSwitch materialSwitch2 = ViewBindings.findChildViewById(root, id);
            if (materialSwitch2 != null) {
                id = R.id.textView20;
                TextView textView20 = ViewBindings.findChildViewById(root, id);
                if (textView20 != null) {
                    id = R.id.themeGroup;
                    MaterialButtonToggleGroup themeGroup = ViewBindings.findChildViewById(root, id);
                    if (themeGroup != null) {
                        id = R.id.signInButton;
                        MaterialButton signInButton = ViewBindings.findChildViewById(root, id);
                        if (signInButton != null) {
                            id = R.id.accountButton;
                            MaterialButton accountButton = ViewBindings.findChildViewById(root, id);
                            if (accountButton != null) {
                                id = R.id.downloadOnGooglePlayCardView;
                                MaterialCardView downloadCard = ViewBindings.findChildViewById(root, id);
                                if (downloadCard != null) {
                                    return new TtsSheetBinding((ConstraintLayout) root, appLangButton, materialSwitch2,
                                            textView20, themeGroup, signInButton, accountButton, downloadCard);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
