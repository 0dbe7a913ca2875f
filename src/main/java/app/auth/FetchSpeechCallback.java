package app.auth;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.RequestBody$Companion$toRequestBody$2;
import okhttp3.internal.connection.RealCall;

import org.json.JSONObject;

import app.chat2.ControlsVisibilityAction;
import app.chat2.SliderUpdater;
import app.core.DispatchLambda2;
import base.LazyValue;
import base.Unit;
import functions.Action;
import functions.Callback2;
import functions.Listener;
import playback.PlaybackStartedAction;
import ranges.Progressions;
import runtime.ResultHolder;
import textkit.Encodings;
import textkit.TextCompare;

/**
 * Given the credential, builds the speech request and sends it asynchronously. The audio bytes go
 * to a SaveAudioCallback holding the same callbacks.
 */
public final class FetchSpeechCallback extends ResultHolder implements Callback2 {
    public final AudioPlayer player;

    public final String inputText;

    public final String fileName;

    public final Action onStart;

    public final Listener onProgress;

    public final Action onDone;

    public final Callback2 onResult;

    public FetchSpeechCallback(AudioPlayer player, String inputText, String fileName, ControlsVisibilityAction onStart, SliderUpdater onProgress, PlaybackStartedAction onDone, DispatchLambda2 onResult) {
        super(1);
        this.player = player;
        this.inputText = inputText;
        this.fileName = fileName;
        this.onStart = onStart;
        this.onProgress = onProgress;
        this.onDone = onDone;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            // The incoming value is the credential placed after "Bearer ".
            String auth = (String)o;
            Action onDone = this.onDone;
            Callback2 onResult = this.onResult;
            AudioPlayer player = this.player;
            String fileName = this.fileName;
            Action onStart = this.onStart;
            Listener onProgress = this.onProgress;
            SaveAudioCallback saveCallback = new SaveAudioCallback(player, fileName, onStart, onProgress, onDone, onResult);
            JSONObject object = new JSONObject();
            object.put("model", "tts-1");
            object.put("input", this.inputText);
            LazyValue settings = player.settings;
            // Speed and voice are read from settings at call time, so a change applies from the
            // next request.
            object.put("speed", Float.valueOf(((AppPreferences)settings.getValue()).getTtsSpeed()));
            object.put("response_format", "mp3");
            object.put("voice", ((AppPreferences)settings.getValue()).getTtsVoice());
            String json = object.toString();
            MediaType type = MediaType.Companion.b("application/json; charset=utf-8");
            Charset charset = Encodings.UTF_8;
            // Use the charset named in the media type, falling back to UTF-8.
            if (type != null) {
                // Names and values alternate, as in [charset, utf-8], so only even indexes hold
                // names.
                String[] params = type.parameterNamesAndValues;
                // This is the last even index to scan: 4 entries give 2, 2 entries give 0, and
                // none give -1, which skips the scan.
                int last = Progressions.lastElement(0, params.length - 1, 2);
                charset = null;
                String charsetName;
                find: {
                    if (last >= 0) {
                        int i = 0;
                        while (true) {
                            if (TextCompare.equalsIgnoreCase(params[i], "charset")) {
                                i++;
                                charsetName = params[i];
                                break find;
                            }
                            if (i == last) {
                                break;
                            }
                            i += 2;
                        }
                    }
                    charsetName = null;
                }
                if (charsetName != null) {
                    // An unknown or malformed name throws IllegalArgumentException and leaves
                    // charset null.
                    try {
                        charset = Charset.forName(charsetName);
                    } catch (IllegalArgumentException ignored) {}
                }
                // The type gets "; charset=utf-8" appended so the header matches the UTF-8 bytes.
                if (charset == null) {
                    charset = Encodings.UTF_8;
                    String withCharset = type + "; charset=utf-8";
                    type = MediaType.Companion.b(withCharset);
                }
            }

            byte[] bytes = json.getBytes(charset);
            // The body covers the whole array, from offset 0 for bytes.length bytes.
            RequestBody$Companion$toRequestBody$2 body = RequestBody.Companion.a(0, bytes.length, type, bytes);
            Request.Builder builder = new Request.Builder();
            builder.url("https://api.openai.com/v1/audio/speech");
            builder.headers.a("Content-Type", "application/json");
            String authorization = "Bearer ".concat(auth);
            builder.headers.a("Authorization", authorization);
            builder.method("POST", body);
            Request request = builder.build();
            // One client per player, created on first use and reused afterward.
            OkHttpClient client = (OkHttpClient)player.httpClient.getValue();
            // OkHttp calls back on its own thread, so saving and starting playback happen off the
            // main thread.
            FirebasePerfOkHttpClient.enqueue(new RealCall(client, request, false), new ResponseCallback(saveCallback));
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
