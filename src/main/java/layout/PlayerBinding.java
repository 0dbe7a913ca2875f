/*
 * Holds one chat row's views, already looked up, as public final fields, so code that fills or
 * wires the row reaches each view directly. The constructor only stores what it is given, in one
 * fixed positional order, and getRoot exposes the row's top-level layout to whatever attaches the
 * row.
 */
package layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.zalrodor.oakai.R;

/**
 * View binding of layout player (R.layout.player), one chat row: the date line, the question, the model,
 * the rendered answer, its image strip, the row's buttons and the per-answer audio player.
 * ChatMessageDelegate.createViewHolder looks the views up by number and calls the constructor; the
 * parameters follow the ids in ascending order.
 */
public final class PlayerBinding implements ViewBinding {
    /**
     * Returned by getRoot as the row's top-level view; nothing here checks that the other fields
     * lie beneath it.
     */
    public final ConstraintLayout root;
    public final MaterialTextView answerText;
    public final MaterialButton audioButton;
    public final ConstraintLayout control2CL;
    public final MaterialButton closeButton;
    public final MaterialButton copyButton;
    public final MaterialButton deleteButton;
    public final MaterialButton forwardButton;
    /**
     * Only held here: the binding sets neither an adapter nor a layout manager on this list.
     */
    public final RecyclerView imagesRecycler;
    public final CircularProgressIndicator loadingProgress;
    public final MaterialTextView modelText;
    public final MaterialButton pauseButton;
    public final MaterialButton playButton;
    public final MaterialTextView promptText;
    public final MaterialButton retryButton;
    public final MaterialButton rewindButton;
    public final MaterialButton shareButton;
    public final MaterialTextView senderText;
    public final MaterialButton stopButton;
    public final MaterialButton ttsButton;
    /**
     * A plain reference; the binding attaches no change listener and sets no value range.
     */
    public final Slider slider;
    public final MaterialTextView timeText;
    public final ConstraintLayout v1;

    /**
     * The parameters are positional and many share a type: twelve MaterialButtons, five
     * MaterialTextViews and three ConstraintLayouts. Two swapped arguments of one type still
     * compile and bind the wrong view, so the caller's order must stay in step with this list.
     * Each argument is stored as given, without a null check.
     */
    public PlayerBinding(ConstraintLayout root, MaterialTextView answerText, MaterialButton audioButton,
                         ConstraintLayout control2CL, MaterialButton closeButton, MaterialButton copyButton,
                         MaterialButton deleteButton, MaterialButton forwardButton, RecyclerView imagesRecycler,
                         CircularProgressIndicator loadingProgress, MaterialTextView modelText,
                         MaterialButton pauseButton, MaterialButton playButton, MaterialTextView promptText,
                         MaterialButton retryButton, MaterialButton rewindButton, MaterialButton shareButton,
                         MaterialTextView senderText, MaterialButton stopButton, MaterialButton ttsButton,
                         Slider slider, MaterialTextView timeText, ConstraintLayout v1) {
        this.root = root;
        this.answerText = answerText;
        this.audioButton = audioButton;
        this.control2CL = control2CL;
        this.closeButton = closeButton;
        this.copyButton = copyButton;
        this.deleteButton = deleteButton;
        this.forwardButton = forwardButton;
        this.imagesRecycler = imagesRecycler;
        this.loadingProgress = loadingProgress;
        this.modelText = modelText;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.promptText = promptText;
        this.retryButton = retryButton;
        this.rewindButton = rewindButton;
        this.shareButton = shareButton;
        this.senderText = senderText;
        this.stopButton = stopButton;
        this.ttsButton = ttsButton;
        this.slider = slider;
        this.timeText = timeText;
        this.v1 = v1;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
