package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalrodor.oakai.FrgMain;

/**
 * Watches the chat input while the screen is started. The send (end) icon is shown only while
 * there is text to send.
 */
public final class FrgMainTextWatcher implements TextWatcher {
    public final FrgMain fragment;
    public final int kind;

    public FrgMainTextWatcher(FrgMain fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        this.fragment.getBinding().inputLayout.setEndIconVisible(text != null && text.toString().trim().length() > 0);
    }
}
