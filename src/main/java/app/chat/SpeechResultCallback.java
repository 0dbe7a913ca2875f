/*
 * Handles two kinds of activity results for the main fragment. Kind 0 receives a list of Uris,
 * merges it into the fragment's list and refreshes the selected images. Any other kind receives a
 * speech recognition result and writes its first transcript into the input field.
 */
package app.chat;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalrodor.oakai.FrgMain;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public final class SpeechResultCallback implements ActivityResultCallback {

    public final int kind;
    public final FrgMain fragment;

    public SpeechResultCallback(FrgMain fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object
                                obj) {
        switch (this.kind) {
            case 0:
                List result = (List) obj;
                FrgMain fragment = this.fragment;


                // Each new Uri is inserted at index 0, so a result [a, b] ends up as [b, a, older
                // entries]. Uris already in the list are skipped, so duplicates never enter.
                for (Uri uri : (List<Uri>) result) {
                    if (!fragment.getUriList().contains(uri)) {
                        fragment.getUriList().add(0, uri);
                    }
                }
                fragment.refreshSelectedImages();

                return;
            default:


                ActivityResult activityResult = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK. A cancelled or failed recognition leaves the input
                // field untouched.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // This key is the speech recognizer's results extra. An empty list makes
                        // get(0) throw IndexOutOfBoundsException.
                        ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                        if (stringArrayListExtra != null) {
                            String firstRes = stringArrayListExtra.get(0);
                            if (firstRes != null) {
                                TextInputEditText textInputEditText = this.fragment.getBinding().inputEditText;
                                Editable text = textInputEditText.getText();
                                if (text != null) {
                                    // An empty field takes the transcript as is. Otherwise the
                                    // transcript is appended after a single space, so hello
                                    // followed by world gives hello world.
                                    if (text.length() == 0) {
                                        textInputEditText.setText(firstRes);
                                        return;
                                    }
                                    textInputEditText.setText(textInputEditText.getText() + " " + firstRes);
                                }
                            }
                        }
                    }
                }
        }
    }
}
