/*
 * Sends a text-to-speech request when invoked with an authorization token. It builds a JSON body
 * with the input text, the speed and voice from the player's AppPreferences, and mp3 output, then
 * enqueues a POST on the player's lazy OkHttp client. The call returns Unit at once, and the
 * response arrives later on OkHttp's callback thread. ResponseCallback turns that response into a
 * Result and passes it to SaveAudioCallback, which writes the file and starts playback.
 */
package app.auth;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.connection.RealCall;

import org.json.JSONObject;

import app.chat2.ControlsVisibilityAction;
import app.chat2.SliderUpdater;
import app.core.DispatchLambda2;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import track.TrackCallback;

public final class FetchSpeechCallback extends Lambda implements Function1 {
    public final AudioPlayer player;

    public final String inputText;

    public final String fileName;

    public final Function0 onStart;

    public final Function3 onProgress;

    public final Function0 onDone;

    public final Function1 onResult;

    public FetchSpeechCallback(AudioPlayer player, String inputText, String fileName, ControlsVisibilityAction onStart, SliderUpdater onProgress, TrackCallback onDone, DispatchLambda2 onResult) {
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
            String auth = (String)o;
            Function0 onDone = this.onDone;
            Function1 onResult = this.onResult;
            AudioPlayer player = this.player;
            String fileName = this.fileName;
            Function0 onStart = this.onStart;
            Function3 onProgress = this.onProgress;
            // The save step gets the same player, file name and callbacks, so the saved file
            // matches the name later used for deletion.
            SaveAudioCallback saveCallback = new SaveAudioCallback(player, fileName, onStart, onProgress, onDone, onResult);
            JSONObject object = new JSONObject();
            object.put("model", "tts-1");
            object.put("input", this.inputText);
            Lazy settings = player.settings;
            // The first getValue on the lazy settings constructs them, and the voice read below
            // reuses the same instance.
            object.put("speed", Float.valueOf(((AppPreferences)settings.getValue()).getTtsSpeed()));
            object.put("response_format", "mp3");
            object.put("voice", ((AppPreferences)settings.getValue()).getTtsVoice());
            String json = object.toString();
            // This type already names utf-8, so the fallback block below keeps UTF-8 and the type
            // is left unchanged.
            MediaType type = MediaType.parse("application/json; charset=utf-8");
            Charset charset = Charsets.UTF_8;
            // Use the charset named in the media type, falling back to UTF-8.
            if (type != null) {
                charset = null;
                // The value of the type's charset parameter, or null when it names none.
                String charsetName = type.parameter("charset");
                if (charsetName != null) {
                    try {
                        charset = Charset.forName(charsetName);
                    } catch (IllegalArgumentException ignored) {}
                }
                if (charset == null) {
                    charset = Charsets.UTF_8;
                    String withCharset = type + "; charset=utf-8";
                    type = MediaType.parse(withCharset);
                }
            }

            byte[] bytes = json.getBytes(charset);
            // An offset of 0 and the full array length send the whole encoded JSON.
            RequestBody body = RequestBody.create(bytes, type, 0, bytes.length);
            Request.Builder builder = new Request.Builder();
            builder.url("https://api.openai.com/v1/audio/speech");
            builder.addHeader("Content-Type", "application/json");
            // A token "abc" becomes the header value "Bearer abc".
            String authorization = "Bearer ".concat(auth);
            builder.addHeader("Authorization", authorization);
            builder.method("POST", body);
            Request request = builder.build();
            OkHttpClient client = (OkHttpClient)player.httpClient.getValue();
            // The Firebase performance wrapper records the call and then enqueues it. The false
            // flag marks the call as an ordinary HTTP request rather than a web socket.
            FirebasePerfOkHttpClient.enqueue(new RealCall(client, request, false), new ResponseCallback(saveCallback));
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Checked exceptions such as JSONException leave unchanged and unwrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
