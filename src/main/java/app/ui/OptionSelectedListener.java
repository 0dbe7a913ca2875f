/*
 * Turns a segmented-button choice in a settings sheet into a saved preference. For the length,
 * model and temperature sheets it also publishes that choice. onSelected reads the checked button
 * id from the sheet's binding, maps it to a stored value, writes that through AppPreferences, and
 * then sets the matching LiveData on the ChatScreenViewModel to the same button id. The target
 * must be the sheet type that kind expects, or the cast throws ClassCastException.
 */
package app.ui;

import app.databinding.GroupLayoutBinding;
import app.auth.AppPreferences;
import kotlin.Lazy;
import listener.SelectionListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.chat4.ChatScreenViewModel;
import com.zalrodor.oakai.R;
import androidx.lifecycle.MutableLiveData;

/**
 * Stores the option picked in one of the settings sheets and publishes the checked
 * button; kind selects the sheet (length, model, voice, temperature).
 */
public final class OptionSelectedListener implements SelectionListener {
    public final int kind;
    public final BottomSheetDialogFragment target;

    public OptionSelectedListener(BottomSheetDialogFragment baseSheet, int i) {
        this.kind = i;
        this.target = baseSheet;
    }

    @Override
    public final void onSelected() {
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a LengthBottomSheet. Kind 1 expects a ModelBottomSheet, kind 2 a
                // VoiceBottomSheet, and any other value a TemperatureBottomSheet.
                LengthBottomSheet lengthBottomSheet = (LengthBottomSheet) this.target;
                int checkedButtonId = lengthBottomSheet.getBinding().buttonGroup.getCheckedButtonId();
                // sliderBinding holds the ChatScreenViewModel whose lengthSelection is published, not a
                // view binding.
                Lazy sliderBinding = lengthBottomSheet.sliderBinding;
                Lazy preferences = lengthBottomSheet.preferences;
                // Button 1 maps to "long", button 2 to "normal", button 3 to "short". Any other
                // id, including the one reported when nothing is checked, changes neither the
                // preference nor the LiveData.
                if (checkedButtonId != R.id.segment_buttons_1) {
                    if (checkedButtonId != R.id.segment_buttons_2) {
                        // The preference is written before the LiveData is set. setValue notifies
                        // active observers synchronously, so an observer that reads AppPreferences
                        // already sees the new length. setValue must also run on the main thread.
                        if (checkedButtonId == R.id.segment_buttons_3) {
                            ((AppPreferences) preferences.getValue()).setChatLength("short");
                            ((MutableLiveData) ((ChatScreenViewModel) sliderBinding.getValue()).lengthSelection.getValue()).setValue(R.id.segment_buttons_3);
                        }
                    } else {
                        ((AppPreferences) preferences.getValue()).setChatLength("normal");
                        ((MutableLiveData) ((ChatScreenViewModel) sliderBinding.getValue()).lengthSelection.getValue()).setValue(R.id.segment_buttons_2);
                    }
                } else {
                    ((AppPreferences) preferences.getValue()).setChatLength("long");
                    ((MutableLiveData) ((ChatScreenViewModel) sliderBinding.getValue()).lengthSelection.getValue()).setValue(R.id.segment_buttons_1);
                }
                return;
            }
            case 1: {
                ModelBottomSheet modelBottomSheet = (ModelBottomSheet) this.target;
                // The binding here is a Lazy rather than a getter; getValue runs its initializer
                // if nothing has read it yet.
                int checkedButtonId = ((GroupLayoutBinding) modelBottomSheet.binding.getValue()).buttonGroup.getCheckedButtonId();
                // modelHelper yields the ChatScreenViewModel that modelSelection lives on, and
                // settings yields AppPreferences.
                Lazy modelHelper = modelBottomSheet.modelHelper;
                Lazy settings = modelBottomSheet.settings;
                // Each known button stores its model identifier string and publishes its own id as
                // modelSelection; an unknown id leaves both untouched.
                switch (checkedButtonId) {
                    case R.id.gpt3p5:
                        ((AppPreferences) settings.getValue()).setModel("gpt-3.5-turbo");
                        ((MutableLiveData) ((ChatScreenViewModel) modelHelper.getValue()).modelSelection.getValue()).setValue(R.id.gpt3p5);
                        break;
                    case R.id.gpt4o:
                        ((AppPreferences) settings.getValue()).setModel("gpt-4o");
                        ((MutableLiveData) ((ChatScreenViewModel) modelHelper.getValue()).modelSelection.getValue()).setValue(R.id.gpt4o);
                        break;
                    case R.id.gemini_pro:
                        ((AppPreferences) settings.getValue()).setModel("gemini-1.5-flash-latest");
                        ((MutableLiveData) ((ChatScreenViewModel) modelHelper.getValue()).modelSelection.getValue()).setValue(R.id.gemini_pro);
                        break;
                    default:
                        break;
                }
                return;
            }
            case 2: {
                VoiceBottomSheet voiceBottomSheet = (VoiceBottomSheet) this.target;
                // This branch only saves the choice and sets no LiveData, so observers of the view
                // model hear nothing about a voice change from here. Each of the six ids stores
                // its lowercase voice name, and any other id changes nothing.
                switch (voiceBottomSheet.getBinding().group3.getCheckedButtonId()) {
                    case R.id.alloy:
                        voiceBottomSheet.getSettings().setTtsVoice("alloy");
                        break;
                    case R.id.echo:
                        voiceBottomSheet.getSettings().setTtsVoice("echo");
                        break;
                    case R.id.fable:
                        voiceBottomSheet.getSettings().setTtsVoice("fable");
                        break;
                    case R.id.nova:
                        voiceBottomSheet.getSettings().setTtsVoice("nova");
                        break;
                    case R.id.onyx:
                        voiceBottomSheet.getSettings().setTtsVoice("onyx");
                        break;
                    case R.id.shimmer:
                        voiceBottomSheet.getSettings().setTtsVoice("shimmer");
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                TemperatureBottomSheet temperatureBottomSheet = (TemperatureBottomSheet) this.target;
                int checkedButtonId = temperatureBottomSheet.getBinding().buttonGroup.getCheckedButtonId();
                Lazy sliderBinding = temperatureBottomSheet.sliderBinding;
                Lazy settings = temperatureBottomSheet.settings;
                // logical stores 0.5, most_creative 0.85 and precise 0.15. For example, checking
                // precise saves 0.15 and publishes R.id.precise as temperatureSelection; any other
                // id changes nothing.
                if (checkedButtonId != R.id.logical) {
                    if (checkedButtonId != R.id.most_creative) {
                        if (checkedButtonId == R.id.precise) {
                            ((AppPreferences) settings.getValue()).setChatTemp(0.15d);
                            ((MutableLiveData) ((ChatScreenViewModel) sliderBinding.getValue()).temperatureSelection.getValue()).setValue(R.id.precise);
                        }
                    } else {
                        ((AppPreferences) settings.getValue()).setChatTemp(0.85d);
                        ((MutableLiveData) ((ChatScreenViewModel) sliderBinding.getValue()).temperatureSelection.getValue()).setValue(R.id.most_creative);
                    }
                } else {
                    ((AppPreferences) settings.getValue()).setChatTemp(0.5d);
                    ((MutableLiveData) ((ChatScreenViewModel) sliderBinding.getValue()).temperatureSelection.getValue()).setValue(R.id.logical);
                }
                return;
            }
        }
    }
}
