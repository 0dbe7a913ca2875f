/*
 * Guards the chat screen's send action: a click reads the input field's current text and, only
 * when it holds a non-whitespace character, passes a new ChatFragmentAction to the fragment's
 * withContextAndActivity.
 */
package app.chat;

import android.content.Context;
import android.view.View;

import com.zalrodor.oakai.FrgMain;

import app.databinding.FragmentMainBinding;

/**
 * The input's end icon: sends the typed question (ChatFragmentAction kind 6). Blank input sends
 * nothing.
 */
public final class EndIconClickListener implements View.OnClickListener {
    public final FragmentMainBinding binding;
    public final FrgMain fragment;
    public final Context context;
    public final int kind;

    public EndIconClickListener(FragmentMainBinding binding, FrgMain fragment, Context context, int kind) {
        this.binding = binding;
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CharSequence text = this.binding.inputEditText.getText();
        // The trim drops leading and trailing whitespace, so input such as "  \n" has length 0 and
        // returns before any action is built.
        if (text == null || text.toString().trim().length() == 0) {
            return;
        }
        this.fragment.withContextAndActivity(new ChatFragmentAction(this.fragment, 6));
    }
}
