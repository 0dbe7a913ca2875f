package focus;

import android.view.View;

import app.databinding.FragmentMainBinding;

/**
 * Focus of the chat input: the hint line above it gives way while the input has focus, and comes
 * back when the input loses focus empty.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final FragmentMainBinding binding;
    public final int kind;

    public FocusChangeListener(FragmentMainBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CharSequence text = this.binding.inputEditText.getText();
        boolean empty = text == null || text.length() == 0;
        this.binding.hintText.setVisibility(hasFocus || !empty ? View.GONE : View.VISIBLE);
    }
}
