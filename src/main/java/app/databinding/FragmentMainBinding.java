package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalrodor.oakai.R;

/**
 * View binding of layout fragment_main, the chat screen. The screen's helpers name some views in
 * more than one way; each such name is a second field holding the same view.
 */
public final class FragmentMainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final NestedScrollView logoScrollView;
    public final RecyclerView chatRView;
    /** The chat list, as ChatHistoryAction names it. */
    public final RecyclerView chatList;
    public final FloatingActionButton floatingButton;
    public final ConstraintLayout loadingCL;
    public final TextView questionTextView;
    public final TextView modelNameTextView;
    public final MaterialButton stopButton;
    /** Images of the question being answered. */
    public final RecyclerView questionImagesRView;
    public final RecyclerView attachedImagesRView;
    /** Images picked for the next question, with remove buttons. */
    public final RecyclerView selectedImagesRView;
    public final MaterialButton modelButton;
    /** The model button, as ChatActionHandler names it. */
    public final MaterialButton addButton;
    public final MaterialButton tempButton;
    public final MaterialButton cameraButton;
    public final MaterialButton lengthButton;
    public final MaterialButton galleryButton;
    public final MaterialButton addImageButton;
    public final MaterialButton menuButton;
    public final TextView hintText;
    public final TextView addLabel;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputEditText;
    /** The input under the names FrgMain, SpeechResultCallback, ChatEventCollector and ClickHandler use. */
    public final TextInputEditText messageEditText;
    public final TextInputEditText messageInput;
    public final TextInputEditText promptInput;
    public final TextInputEditText inputText;
    public final TextInputEditText inputField;

    private FragmentMainBinding(ConstraintLayout root) {
        this.root = root;
        this.logoScrollView = ViewBindings.findChildViewById(root, R.id.logoScrollView);
        this.chatRView = ViewBindings.findChildViewById(root, R.id.chatRView);
        this.chatList = this.chatRView;
        this.floatingButton = ViewBindings.findChildViewById(root, R.id.floatingButton);
        this.loadingCL = ViewBindings.findChildViewById(root, R.id.loadingCL);
        this.questionTextView = ViewBindings.findChildViewById(root, R.id.questionTextView);
        this.modelNameTextView = ViewBindings.findChildViewById(root, R.id.modelNameTextView);
        this.stopButton = ViewBindings.findChildViewById(root, R.id.stopButton);
        this.questionImagesRView = ViewBindings.findChildViewById(root, R.id.questionImagesRView);
        this.attachedImagesRView = this.questionImagesRView;
        this.selectedImagesRView = ViewBindings.findChildViewById(root, R.id.selectedImagesRView);
        this.modelButton = ViewBindings.findChildViewById(root, R.id.modelButton);
        this.addButton = this.modelButton;
        this.tempButton = ViewBindings.findChildViewById(root, R.id.tempButton);
        this.cameraButton = this.tempButton;
        this.lengthButton = ViewBindings.findChildViewById(root, R.id.lengthButton);
        this.galleryButton = this.lengthButton;
        this.addImageButton = ViewBindings.findChildViewById(root, R.id.addImageButton);
        this.menuButton = ViewBindings.findChildViewById(root, R.id.menuButton);
        this.hintText = ViewBindings.findChildViewById(root, R.id.hintText);
        this.addLabel = this.hintText;
        this.inputLayout = ViewBindings.findChildViewById(root, R.id.inputLayout);
        this.inputEditText = ViewBindings.findChildViewById(root, R.id.inputEditText);
        this.messageEditText = this.inputEditText;
        this.messageInput = this.inputEditText;
        this.promptInput = this.inputEditText;
        this.inputText = this.inputEditText;
        this.inputField = this.inputEditText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainBinding bind(View root) {
        return new FragmentMainBinding((ConstraintLayout) root);
    }
}
