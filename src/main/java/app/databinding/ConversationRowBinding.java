/*
 * Holds the views of one conversation row and builds them. inflate creates the row under the given
 * parent without attaching it, looks up the title, date and delete views in that order, and wraps
 * them with the root. The public constructor also lets callers hand in views they found
 * themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalrodor.oakai.R;

/** View binding of layout conversation_row: one saved conversation of the conversations sheet. */
public final class ConversationRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView dateText;
    public final MaterialButton deleteButton;

    public ConversationRowBinding(ConstraintLayout root, TextView titleText, TextView dateText, MaterialButton deleteButton) {
        this.root = root;
        this.titleText = titleText;
        this.dateText = dateText;
        this.deleteButton = deleteButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConversationRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout parameters; the caller adds the
        // row to the list.
        View root = inflater.inflate(R.layout.conversation_row, parent, false);
        // id is overwritten before each lookup, so the exception below names the first missing
        // view. For example, a missing date view stops the chain and reports conversationDate.
        int id = R.id.conversationTitle;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            id = R.id.conversationDate;
            TextView dateText = ViewBindings.findChildViewById(root, id);
            if (dateText != null) {
                id = R.id.conversationDeleteButton;
                MaterialButton deleteButton = ViewBindings.findChildViewById(root, id);
                if (deleteButton != null) {
                    // The cast assumes the layout's top view is a ConstraintLayout; any other type
                    // throws ClassCastException.
                    return new ConversationRowBinding((ConstraintLayout) root, titleText, dateText, deleteButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
