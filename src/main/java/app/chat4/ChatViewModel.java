/*
 * Keeps a signed-in user's chat state backed by Firestore. The user ID from the session names a
 * top-level collection that holds the documents trial, token, userInfo,
 * conversations/listByDate/<date> and purchaseInfo/credits_*. observeData attaches activity-scoped
 * snapshot listeners that push values into lazily created LiveData and shared flows, and
 * StateSupplier exposes read-only views of those. setCredits, setTrialCount and resetCount merge a
 * single count field, and saveEncryptedConversation encrypts message text with a fresh AES key
 * before storing it. The token checks read per-product documents under appRoot and hand an
 * AuthResult to coroutines launched in the ViewModel scope.
 */
package app.chat4;

import android.os.Bundle;
import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Lazy;
import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.NetworkHelper;
import app.chat.FirestoreConversation;
import app.chat3.ChatCallback;
import app.session.AppSession;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.LazyKt;
import app.crypto.CryptoKt;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.EventListener;

public final class ChatViewModel extends ViewModel {
    /**
     * Firestore path segments. appRoot is a shared collection whose gpt and gemini documents the
     * token checks read. The others name documents or subcollections under the user's own
     * collection.
     */
    public final String appRoot;
    public final String listByDate;
    public final String purchaseInfo;
    public final String userInfo;
    public final String token;
    public final String trial;
    public final String gpt;
    public final String gemini;
    public final String perplexity;
    public final String conversations;
    /**
     * Cached product tokens. An empty string means "not known yet", which makes checkGptToken or
     * checkGeminiToken read Firestore instead of using the cache.
     */
    public String gptToken = "";
    public String geminiToken = "";
    public String perplexityToken = "";
    /**
     * Each pair works the same way: the first Lazy builds the store from a ChatViewModelFactory
     * supplier on first use. The matching *Flow Lazy runs a StateSupplier that returns a read-only
     * view of that store.
     */
    public final Lazy gptAuthState;
    public final Lazy gptAuthFlow;
    public final Lazy geminiAuthState;
    public final Lazy geminiAuthFlow;
    public final Lazy perplexityAuthState;
    public final Lazy perplexityAuthFlow;
    public final Lazy countLiveData;
    public final Lazy countLiveDataFlow;
    public final Lazy trialLiveData;
    public final Lazy trialLiveDataFlow;
    public final Lazy purchaseLiveData;
    public final Lazy purchaseLiveDataFlow;
    public final Lazy alertLiveData;
    public final Lazy alertLiveDataFlow;
    /**
     * One holder serves both getError and getErrorMessage, so a value set for one is seen by both.
     */
    private final MutableLiveData<String> errorData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingData = new MutableLiveData<>(Boolean.FALSE);

    public ChatViewModel() {
        this.appRoot = "oakai";
        this.listByDate = "listByDate";
        this.purchaseInfo = "purchaseInfo";
        this.userInfo = "userInfo";
        this.token = "token";
        this.trial = "trial";
        this.gpt = "gpt";
        this.gemini = "gemini";
        this.perplexity = "perplexity";
        this.conversations = "conversations";
        // The second StateSupplier argument must match its switch: 0 gpt, 1 gemini, 2 perplexity,
        // 3 alert, 4 purchase, 5 count, and anything else trial (6 here).
        this.gptAuthState = LazyKt.lazy(ChatViewModelFactory.GPT_AUTH_STATE);
        this.gptAuthFlow = LazyKt.lazy(new StateSupplier(this, 0));
        this.geminiAuthState = LazyKt.lazy(ChatViewModelFactory.GEMINI_AUTH_STATE);
        this.geminiAuthFlow = LazyKt.lazy(new StateSupplier(this, 1));
        this.perplexityAuthState = LazyKt.lazy(ChatViewModelFactory.PERPLEXITY_AUTH_STATE);
        this.perplexityAuthFlow = LazyKt.lazy(new StateSupplier(this, 2));
        this.countLiveData = LazyKt.lazy(ChatViewModelFactory.COUNT_LIVE_DATA);
        this.countLiveDataFlow = LazyKt.lazy(new StateSupplier(this, 5));
        this.trialLiveData = LazyKt.lazy(ChatViewModelFactory.TRIAL_LIVE_DATA);
        this.trialLiveDataFlow = LazyKt.lazy(new StateSupplier(this, 6));
        this.purchaseLiveData = LazyKt.lazy(ChatViewModelFactory.PURCHASE_STATE);
        this.purchaseLiveDataFlow = LazyKt.lazy(new StateSupplier(this, 4));
        this.alertLiveData = LazyKt.lazy(ChatViewModelFactory.ALERT_LIVE_DATA);
        this.alertLiveDataFlow = LazyKt.lazy(new StateSupplier(this, 3));
    }

    /**
     * Formats in GMT whatever the device zone is, but with the device locale's month and day
     * names. For example, 0 gives "01 January 1970 Thursday - 00:00 GMT" in an English locale. A
     * new formatter is made per call because SimpleDateFormat is not thread-safe.
     */
    public static String formatDate(long timestamp) {
        Date d = new Date(timestamp);
        DateFormat sdf = new SimpleDateFormat("dd MMMM yyyy EEEE - HH:mm z", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        return sdf.format(d);
    }

    /**
     * Returns null when no user is signed in. The methods that touch the user's own collection
     * return without doing anything in that case.
     */
    public static String currentUserId() {
        FirebaseUser user = AppSession.getInstance().user;
        String uid = null;
        if (user != null) {
            uid = user.getUid();
        }
        return uid;
    }

    /**
     * All three load methods launch in viewModelScope, so the work is cancelled when the ViewModel
     * is cleared; each hands the given state to its own coroutine class.
     */
    public final void loadTokenState(AuthResult state) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryFlowCoroutineQ(this, state));
    }

    public final void loadGeminiState(AuthResult state) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryFlowCoroutineS(this, state));
    }

    public final void loadPerplexityState(AuthResult state) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryFlowCoroutineU(this, state));
    }

    /**
     * With an empty cache this makes a one-off read of appRoot/gpt: success goes to
     * ProductAuthCallback kind 0 and failure to FailureHandler kind 0. Otherwise the cached token
     * is wrapped in AuthSuccess and loaded without any network call.
     */
    public final void checkGptToken() {
        if (this.gptToken.length() == 0) {
            Task task = FirebaseFirestore.getInstance().collection(this.appRoot).document(this.gpt).get();

            ProductAuthCallback callback = new ProductAuthCallback(this, 0);
            task.addOnSuccessListener(callback::invoke).addOnFailureListener(new FailureHandler(this, 0));
        } else {
            this.loadTokenState(new AuthSuccess(this.gptToken));
        }
    }

    /**
     * Same pattern as checkGptToken for the gemini document, but with callback kind 1 and
     * FailureHandler kind 2.
     */
    public final void checkGeminiToken() {
        if (this.geminiToken.length() == 0) {
            Task task = FirebaseFirestore.getInstance().collection(this.appRoot).document(this.gemini).get();
            ProductAuthCallback callback = new ProductAuthCallback(this, 1);
            task.addOnSuccessListener(callback::invoke).addOnFailureListener(new FailureHandler(this, 2));
        } else {
            this.loadGeminiState(new AuthSuccess(this.geminiToken));
        }
    }

    /**
     * With no signed-in user, nothing is logged and nothing is deleted. Otherwise it logs an
     * analytics event, then deletes the document keyed by conversation.date, the same key
     * saveEncryptedConversation writes to.
     */
    public final void deleteConversation(FirestoreConversation conversation) {
        String userId = currentUserId();
        if (userId != null) {
            FirebaseAnalytics analytics = NetworkHelper.INSTANCE.getAnalytics();
            Bundle bundle = new Bundle();
            {
                // The user is read again from the session; if it is null, the event is logged with
                // an empty bundle.
                FirebaseUser it = AppSession.getInstance().user;
                {
                    if (it != null) {
                        String uid = it.getUid();
                        Intrinsics.checkNotNullExpressionValue(uid, "it.uid");
                        bundle.putString("uuid", uid);

                    }

                }
            }
            analytics.logEvent("m_c_delete_conversation", bundle);

            DocumentReference child = FirebaseFirestore.getInstance().collection(userId).document(this.conversations).collection(this.listByDate).document(String.valueOf(conversation.date));

            // The success and failure listeners here and in the other writers are small numbered
            // handlers; the result is not reported back to the caller.
            child.delete()
            .addOnSuccessListener(new SuccessListener(2))
            .addOnFailureListener(new ErrorIgnoringListener(0));
        }
    }

    /**
     * Each listener is tied to the activity, so Firestore removes it when that activity stops.
     * Every call attaches a new set of listeners, so calling twice for the same activity gives
     * duplicate callbacks.
     */
    public final void observeData(androidx.appcompat.app.AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String userId = currentUserId();
        if (userId != null) {
            // Trial document changes go to SnapshotListener kind 0, which updates
            // AppSession.trialCount and trialLiveData.
            DocumentReference ref = FirebaseFirestore.getInstance().collection(userId).document(this.trial);
            EventListener listener = new SnapshotListener(this, 0);
            ref.addSnapshotListener(activity, listener);
        }

        String userId2 = currentUserId();
        if (userId2 != null) {
            DocumentReference ref = FirebaseFirestore.getInstance().collection(userId2).document(this.token);
            EventListener callback = new ChatCallback(3, activity, this);
            ref.addSnapshotListener(activity, callback);
        }

        String userId3 = currentUserId();
        if (userId3 != null) {
            // Kind 8 falls to SnapshotListener's default branch, which copies showAlertFraud from
            // the userInfo document.
            DocumentReference ref = FirebaseFirestore.getInstance().collection(userId3).document(this.userInfo);
            EventListener listener = new SnapshotListener(this, 8);
            ref.addSnapshotListener(activity, listener);
        }

        // A new map for each observeData call, handed to the conversations listener so that it can
        // collect entries across snapshots.
        final LinkedHashMap conversationsMap = new LinkedHashMap();
        String userId4 = currentUserId();
        if (userId4 != null) {

            CollectionReference ref = FirebaseFirestore.getInstance().collection(userId4).document(this.conversations).collection(this.listByDate);

            EventListener callback = new ChatCallback(2, conversationsMap, this);
            ref.addSnapshotListener(activity, callback);
        }

        // Seven credit-tier subcollections under purchaseInfo, given SnapshotListener kinds 1 to 7
        // in size order; all seven kinds run the same orderId check.
        String userId5 = currentUserId();
        if (userId5 != null) {
            CollectionReference ref = FirebaseFirestore.getInstance().collection(userId5);
            final String info = this.purchaseInfo;
            {
                ref.document(info).collection("credits_4k").addSnapshotListener(activity, new SnapshotListener(this, 1));

            }
            {
                FirebaseFirestore.getInstance().collection(userId5).document(info).collection("credits_8k").addSnapshotListener(activity, new SnapshotListener(this, 2));
            }
            {
                FirebaseFirestore.getInstance().collection(userId5).document(info).collection("credits_16k").addSnapshotListener(activity, new SnapshotListener(this, 3));
            }
            {
                FirebaseFirestore.getInstance().collection(userId5).document(info).collection("credits_32k").addSnapshotListener(activity, new SnapshotListener(this, 4));
            }
            {
                FirebaseFirestore.getInstance().collection(userId5).document(info).collection("credits_64k").addSnapshotListener(activity, new SnapshotListener(this, 5));
            }
            {
                FirebaseFirestore.getInstance().collection(userId5).document(info).collection("credits_128k").addSnapshotListener(activity, new SnapshotListener(this, 6));
            }
            {
                FirebaseFirestore.getInstance().collection(userId5).document(info).collection("credits_256k").addSnapshotListener(activity, new SnapshotListener(this, 7));
            }
        }
    }

    /**
     * A new 256-bit key is generated on every call and stored Base64-encoded as "aes" in the same
     * document. Every message text and every question and answer is encrypted with it. A malformed
     * JSON string, a history entry without "content", or an empty content array throws
     * JSONException before anything is written, because the Firestore write comes last.
     */
    public final void saveEncryptedConversation(FirestoreConversation conversation) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        String userId = currentUserId();

        if (userId != null) {
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            keyGen.init(256, new SecureRandom());
            Key secretKey = keyGen.generateKey();
            Intrinsics.checkNotNullExpressionValue(secretKey, "keyGen.generateKey()");
            String aesKey = Base64.encodeToString(secretKey.getEncoded(), Base64.DEFAULT);
            Intrinsics.checkNotNullExpressionValue(aesKey, "encodeToString(secretKey.encoded, Base64.DEFAULT)");
            // The arrays are parsed from the conversation's strings and changed in place; the
            // conversation object itself keeps its plain text.
            JSONArray historyArray = new JSONArray(conversation.historyArrayString);
            int length = historyArray.length();

            for (int i = 0; i < length; ++i) {
                JSONObject historyObject = historyArray.getJSONObject(i);
                JSONArray contentArray = historyObject.optJSONArray("content");
                // When content is an array, only its first element's "text" is replaced;
                // contentObject and textObject are the same element 0. For example,
                // {"content":[{"text":"hi"}]} becomes {"content":[{"text":"<Base64
                // ciphertext>"}]}, and any further elements stay as they were.
                if (contentArray != null) {
                    JSONObject contentObject = contentArray.getJSONObject(0);
                    String contentString = contentObject.getString("text");
                    JSONObject textObject = contentArray.getJSONObject(0);
                    Intrinsics.checkNotNullExpressionValue(contentString, "text");
                    // The key bytes are decoded from the same Base64 text each time, so this
                    // branch, the string branch and CryptoKt.encrypt all use one key.
                    SecretKeySpec spec = new SecretKeySpec(Base64.decode(aesKey, Base64.DEFAULT), "AES");
                    Cipher cipher = Cipher.getInstance("AES");
                    cipher.init(Cipher.ENCRYPT_MODE, spec);
                    String encText = Base64.encodeToString(cipher.doFinal(contentString.getBytes(Charsets.UTF_8)), Base64.DEFAULT);
                    Intrinsics.checkNotNullExpressionValue(encText, "encodeToString(encrypted, Base64.DEFAULT)");
                    String contentEncrypted = encText;
                    textObject.put("text", contentEncrypted);
                } else {
                    String contentString = historyObject.getString("content");
                    Intrinsics.checkNotNullExpressionValue(contentString, "content");
                    SecretKeySpec spec = new SecretKeySpec(Base64.decode(aesKey, Base64.DEFAULT), "AES");
                    Cipher cipher = Cipher.getInstance("AES");
                    cipher.init(Cipher.ENCRYPT_MODE, spec);
                    String encText = Base64.encodeToString(cipher.doFinal(contentString.getBytes(Charsets.UTF_8)), Base64.DEFAULT);
                    Intrinsics.checkNotNullExpressionValue(encText, "encodeToString(encrypted, Base64.DEFAULT)");
                    String contentEncrypted = encText;
                    historyObject.put("content", contentEncrypted);
                }
            }


            JSONArray historyDetailArray = new JSONArray(conversation.historyDetailArrayString);
            int detailLength = historyDetailArray.length();
            // Every detail entry must have both "question" and "answer", or getString throws; both
            // are encrypted with the same aesKey.
            for (int i2 = 0; i2 < detailLength; ++i2) {
                JSONObject questionObject = historyDetailArray.getJSONObject(i2);
                String subQuestionString = questionObject.getString("question");
                String subAnswerString = questionObject.getString("answer");
                Intrinsics.checkNotNullExpressionValue(subQuestionString, "question");
                String encQuestion = CryptoKt.encrypt(aesKey, subQuestionString);
                questionObject.put("question", encQuestion);
                Intrinsics.checkNotNullExpressionValue(subAnswerString, "answer");
                String encAnswer = CryptoKt.encrypt(aesKey, subAnswerString);
                questionObject.put("answer", encAnswer);
            }

            // Seven fields, stored as a map. A merge write changes only these keys and leaves any
            // other fields already in the document as they were.
            Pair[] gs = new Pair[7];

            gs[0] = new Pair("aes", aesKey);
            gs[1] = new Pair("date", conversation.date);
            gs[2] = new Pair("model", conversation.model);
            gs[3] = new Pair("temperature", conversation.temperature);
            gs[4] = new Pair("length", conversation.length);
            String historyString = historyArray.toString();
            gs[5] = new Pair("historyArrayString", historyString);
            String historyDetailString = historyDetailArray.toString();
            gs[6] = new Pair("historyDetailArrayString", historyDetailString);

            HashMap hashMap = MapsKt.hashMapOf(gs);

            // The document ID is the decimal form of date, so saving again with the same date
            // overwrites these fields. updateConversation depends on this.
            DocumentReference ref = FirebaseFirestore.getInstance().collection(userId).document(this.conversations).collection(this.listByDate).document(String.valueOf(conversation.date));
            {
                Task t = ref.set((Map) hashMap, SetOptions.merge());

                t.addOnSuccessListener(new SuccessListener(1)).addOnFailureListener(new ErrorIgnoringListener(2));
            }
        }
    }

    /**
     * Writes a changed conversation (same date, so the same document) back, encrypted as
     * saveEncryptedConversation does.
     */
    public final void updateConversation(FirestoreConversation conversation) throws java.security.GeneralSecurityException, JSONException {
        saveEncryptedConversation(conversation);
    }

    /**
     * countLiveData is set before the write, so observers see the new value right away even if the
     * Firestore write later fails. setValue must run on the main thread. With no user, neither the
     * local nor the remote value changes.
     */
    public final void setCredits(long count) {
        String userId = currentUserId();
        if (userId != null) {
            ((MutableLiveData) this.countLiveData.getValue()).setValue(count);

            Map map = MapsKt.mapOf(new Pair("count", count));
            DocumentReference databaseReference = FirebaseFirestore.getInstance().collection(userId).document(this.token);
            Task t = databaseReference.set((Map) map, SetOptions.merge());
            t.addOnSuccessListener(new SuccessListener(3)).addOnFailureListener(new ErrorIgnoringListener(3));
        }
    }

    /**
     * Unlike setCredits, this writes only Firestore: count is merged as 0 into the token document,
     * and countLiveData is not touched here. SnapshotListener calls this for each purchase whose
     * orderId fails its check.
     */
    public final void resetCount() {
        String userId = currentUserId();
        if (userId != null) {
            Map map = MapsKt.mapOf(new Pair("count", 0L));
            DocumentReference databaseReference = FirebaseFirestore.getInstance().collection(userId).document(this.token);

            Task t = databaseReference.set((Map) map, SetOptions.merge());
            {
                t.addOnSuccessListener(new SuccessListener(7)).addOnFailureListener(new ErrorIgnoringListener(9));
            }
        }
    }

    /**
     * Same order as setCredits, but for the trial document and trialLiveData; SnapshotListener
     * kind 0 also writes trialLiveData when that document changes.
     */
    public final void setTrialCount(long count) {
        String userId = currentUserId();
        if (userId != null) {
            ((MutableLiveData) this.trialLiveData.getValue()).setValue(count);

            Map map = MapsKt.mapOf(new Pair("count", count));
            DocumentReference databaseReference = FirebaseFirestore.getInstance().collection(userId).document(this.trial);

            Task t = databaseReference.set((Map) map, SetOptions.merge());
            {
                t.addOnSuccessListener(new SuccessListener(5)).addOnFailureListener(new ErrorIgnoringListener(6));
            }
        }
    }

    /**
     * Reads the session user directly instead of going through currentUserId. Each call merges the
     * email, a fixed appVersion and showAlertFraud=false into userInfo, so a previously set alert
     * flag is reset to false.
     */
    public final void registerUser() {
        FirebaseUser current = AppSession.getInstance().user;

        if (current != null) {
            Map userData = MapsKt.mapOf(
                    new Pair("email", current.getEmail()),
                    new Pair("appVersion", "v15"),
                    new Pair("showAlertFraud", Boolean.FALSE));

            Task t = FirebaseFirestore.getInstance().collection(current.getUid()).document(this.userInfo).set((Map) userData, SetOptions.merge());
            ProductAuthCallback callback = new ProductAuthCallback(this, 5);
            t.addOnSuccessListener(callback::invoke).addOnFailureListener(new ErrorIgnoringListener(1));
        }
    }

    /** Called by the activity on start: a signed-in user's data is watched (registered at sign-in). */
    public final void start(androidx.appcompat.app.AppCompatActivity activity) {
        if (currentUserId() != null) {
            observeData(activity);
        }
    }

    /**
     * The flag change runs in a ViewModel-scoped coroutine; SnapshotListener calls this both from
     * the purchase check and from the userInfo document.
     */
    public final void setShowAlertFraud(boolean show) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleFlowCoroutineA(this, show));

    }

    /** The saved conversations keyed by date, set by the conversations listener (alertLiveData). */
    public final MutableLiveData<Object> getConversationsLiveData() {
        // The unchecked cast works because alertLiveData's supplier builds a MutableLiveData, and
        // StateSupplier kind 3 treats it the same way.
        return (MutableLiveData<Object>) this.alertLiveData.getValue();
    }

    /** The user's token balance, set by the token listener (countLiveData). */
    public final MutableLiveData<Object> getTokenCountLiveData() {
        return (MutableLiveData<Object>) this.countLiveData.getValue();
    }

    /** The last account error to show, read by the accounts sheet. */
    public final LiveData<String> getError() {
        return this.errorData;
    }

    /** The same holder as getError, read by the menu sheet. */
    public final LiveData<String> getErrorMessage() {
        return this.errorData;
    }

    /** Whether account data is loading, read by the accounts sheet; starts false. */
    public final LiveData<Boolean> getIsLoading() {
        return this.loadingData;
    }
}
