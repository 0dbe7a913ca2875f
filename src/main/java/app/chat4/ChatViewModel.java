package app.chat4;

import android.os.Bundle;
import android.util.Base64;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.NetworkHelper;
import app.chat.FirestoreConversation;
import app.session.AppSession;

public final class ChatViewModel extends ViewModel {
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
    public String gptToken = "";
    public String geminiToken = "";
    public String perplexityToken = "";
    public final d5.k_2 gptAuthState;
    public final d5.k_2 gptAuthFlow;
    public final d5.k_2 geminiAuthState;
    public final d5.k_2 geminiAuthFlow;
    public final d5.k_2 perplexityAuthState;
    public final d5.k_2 perplexityAuthFlow;
    public final d5.k_2 countLiveData;
    public final d5.k_2 countLiveDataFlow;
    public final d5.k_2 trialLiveData;
    public final d5.k_2 trialLiveDataFlow;
    public final d5.k_2 purchaseLiveData;
    public final d5.k_2 purchaseLiveDataFlow;
    public final d5.k_2 alertLiveData;
    public final d5.k_2 alertLiveDataFlow;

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
        this.gptAuthState = a.a_2.H(ChatViewModelFactory.GPT_AUTH_STATE);
        this.gptAuthFlow = a.a_2.H(new StateSupplier(this, 0));
        this.geminiAuthState = a.a_2.H(ChatViewModelFactory.GEMINI_AUTH_STATE);
        this.geminiAuthFlow = a.a_2.H(new StateSupplier(this, 1));
        this.perplexityAuthState = a.a_2.H(ChatViewModelFactory.PERPLEXITY_AUTH_STATE);
        this.perplexityAuthFlow = a.a_2.H(new StateSupplier(this, 2));
        this.countLiveData = a.a_2.H(ChatViewModelFactory.COUNT_LIVE_DATA);
        this.countLiveDataFlow = a.a_2.H(new StateSupplier(this, 5));
        this.trialLiveData = a.a_2.H(ChatViewModelFactory.TRIAL_LIVE_DATA);
        this.trialLiveDataFlow = a.a_2.H(new StateSupplier(this, 6));
        this.purchaseLiveData = a.a_2.H(ChatViewModelFactory.PURCHASE_STATE);
        this.purchaseLiveDataFlow = a.a_2.H(new StateSupplier(this, 4));
        this.alertLiveData = a.a_2.H(ChatViewModelFactory.ALERT_LIVE_DATA);
        this.alertLiveDataFlow = a.a_2.H(new StateSupplier(this, 3));
    }

    public static String formatDate(long timestamp) {
        Date d = new Date(timestamp);
        DateFormat sdf = new SimpleDateFormat("dd MMMM yyyy EEEE - HH:mm z", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        return sdf.format(d);
    }

    public static String currentUserId() {
        M2.m_2 user = AppSession.getInstance().f;
        String uid = null;
        if (user != null) {
            uid = ((N2.e_2) user).b.a;
        }
        return uid;
    }

    public final void loadTokenState(AuthResult state) {
        A5.I_2.u(androidx.lifecycle.O_2.i(this), null, new GptQueryFlowCoroutine(this, state, null), 3);
    }

    public final void loadGeminiState(AuthResult state) {
        A5.I_2.u(androidx.lifecycle.O_2.i(this), null, new GeminiQueryFlowCoroutine(this, state, null), 3);
    }

    public final void loadPerplexityState(AuthResult state) {
        A5.I_2.u(androidx.lifecycle.O_2.i(this), null, new PerplexityQueryFlowCoroutine(this, state, null), 3);
    }

    public final void checkGptToken() {
        if (this.gptToken.length() == 0) {
            Task task = H0.a_2.j().a(this.appRoot).c(this.gpt).d();

            ProductAuthCallback callback = new ProductAuthCallback(this, 0);
            task.addOnSuccessListener(new T.b_2(callback, 8)).addOnFailureListener(new FailureHandler(this, 0));
        } else {
            this.loadTokenState(new AuthSuccess(this.gptToken));
        }
    }

    public final void checkGeminiToken() {
        if (this.geminiToken.length() == 0) {
            Task task = H0.a_2.j().a(this.appRoot).c(this.gemini).d();
            ProductAuthCallback callback = new ProductAuthCallback(this, 1);
            task.addOnSuccessListener(new T.b_2(callback, 12)).addOnFailureListener(new FailureHandler(this, 2));
        } else {
            this.loadGeminiState(new AuthSuccess(this.geminiToken));
        }
    }

    public final void deleteConversation(FirestoreConversation conversation) {
        String userId = currentUserId();
        if (userId != null) {
            FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
            Bundle bundle = new Bundle();
            {
                M2.m_2 it = AppSession.getInstance().f;
                {
                    if (it != null) {
                        String uid = ((N2.e_2) it).b.a;
                        q5.h_2.d(uid, "it.uid");
                        bundle.putString("uuid", uid);

                    }

                }
            }
            analytics.a(bundle, "m_c_delete_conversation");

            o3.f child = H0.a_2.j().a(userId).c(this.conversations).c(this.listByDate).c(String.valueOf(conversation.date));

            // Deletes the conversation document through the store client's queue.
            U2.a_2 storeClient = child.b.i;
            List queries = Collections.singletonList(new u3.e_2(child.a, u3.m_2.c));

            synchronized ((x3.d_2) ((x3.f) storeClient.d).b) {
            }
            TaskCompletionSource taskSource = new TaskCompletionSource<>();

            P3.c_2 queryTask = new P3.c_2(storeClient, queries, taskSource, 8);
            ((x3.f) storeClient.d).w(queryTask);

            taskSource.getTask().continueWith(x3.l_2.b, x3.q_2.a)
            .addOnSuccessListener(new SuccessListener(2))
            .addOnFailureListener(new ErrorIgnoringListener(0));
        }
    }

    public final void observeData(e.h_2 activity) {
        q5.h_2.e(activity, "activity");
        String userId = currentUserId();
        if (userId != null) {
            o3.f ref = H0.a_2.j().a(userId).c(this.trial);
            o3.h_2 listener = new SnapshotListener(this, 0);
            ref.a(activity, listener);
        }

        String userId2 = currentUserId();
        if (userId2 != null) {
            o3.f ref = H0.a_2.j().a(userId2).c(this.token);
            o3.d_2 callback = new o3.d_2(3, activity, this);
            ref.a(activity, callback);
        }

        String userId3 = currentUserId();
        if (userId3 != null) {
            o3.f ref = H0.a_2.j().a(userId3).c(this.userInfo);
            o3.h_2 listener = new SnapshotListener(this, 8);
            ref.a(activity, listener);
        }

        final LinkedHashMap conversationsMap = new LinkedHashMap();
        String userId4 = currentUserId();
        if (userId4 != null) {

            o3.b_2 ref = H0.a_2.j().a(userId4).c(this.conversations).c(this.listByDate);

            o3.d_2 callback = new o3.d_2(2, conversationsMap, this);
            ref.b(activity, callback);
        }

        String userId5 = currentUserId();
        if (userId5 != null) {
            o3.b_2 ref = H0.a_2.j().a(userId5);
            final String info = this.purchaseInfo;
            {
                ref.c(info).c("credits_4k").b(activity, new SnapshotListener(this, 1));

            }
            {
                H0.a_2.j().a(userId5).c(info).c("credits_8k").b(activity, new SnapshotListener(this, 2));
            }
            {
                H0.a_2.j().a(userId5).c(info).c("credits_16k").b(activity, new SnapshotListener(this, 3));
            }
            {
                H0.a_2.j().a(userId5).c(info).c("credits_32k").b(activity, new SnapshotListener(this, 4));
            }
            {
                H0.a_2.j().a(userId5).c(info).c("credits_64k").b(activity, new SnapshotListener(this, 5));
            }
            {
                H0.a_2.j().a(userId5).c(info).c("credits_128k").b(activity, new SnapshotListener(this, 6));
            }
            {
                H0.a_2.j().a(userId5).c(info).c("credits_256k").b(activity, new SnapshotListener(this, 7));
            }
        }
    }

    public final void saveEncryptedConversation(FirestoreConversation conversation) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        String userId = currentUserId();

        if (userId != null) {
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            keyGen.init(256, new SecureRandom());
            Key secretKey = keyGen.generateKey();
            q5.h_2.d(secretKey, "keyGen.generateKey()");
            String aesKey = Base64.encodeToString(secretKey.getEncoded(), Base64.DEFAULT);
            q5.h_2.d(aesKey, "encodeToString(secretKey.encoded, Base64.DEFAULT)");
            JSONArray historyArray = new JSONArray(conversation.historyArrayString);
            int length = historyArray.length();

            for (int i = 0; i < length; ++i) {
                JSONObject historyObject = historyArray.getJSONObject(i);
                JSONArray contentArray = historyObject.optJSONArray("content");
                if (contentArray != null) {
                    JSONObject contentObject = contentArray.getJSONObject(0);
                    String contentString = contentObject.getString("text");
                    JSONObject textObject = contentArray.getJSONObject(0);
                    q5.h_2.d(contentString, "text");
                    SecretKeySpec spec = new SecretKeySpec(Base64.decode(aesKey, Base64.DEFAULT), "AES");
                    Cipher cipher = Cipher.getInstance("AES");
                    cipher.init(1, spec);
                    String encText = Base64.encodeToString(cipher.doFinal(contentString.getBytes(y5.a_2.a)), Base64.DEFAULT);
                    q5.h_2.d(encText, "encodeToString(encrypted, Base64.DEFAULT)");
                    String contentEncrypted = encText;
                    textObject.put("text", contentEncrypted);
                } else {
                    String contentString = historyObject.getString("content");
                    q5.h_2.d(contentString, "content");
                    SecretKeySpec spec = new SecretKeySpec(Base64.decode(aesKey, Base64.DEFAULT), "AES");
                    Cipher cipher = Cipher.getInstance("AES");
                    cipher.init(1, spec);
                    String encText = Base64.encodeToString(cipher.doFinal(contentString.getBytes(y5.a_2.a)), Base64.DEFAULT);
                    q5.h_2.d(encText, "encodeToString(encrypted, Base64.DEFAULT)");
                    String contentEncrypted = encText;
                    historyObject.put("content", contentEncrypted);
                }
            }


            JSONArray historyDetailArray = new JSONArray(conversation.historyDetailArrayString);
            int detailLength = historyDetailArray.length();
            for (int i2 = 0; i2 < detailLength; ++i2) {
                JSONObject questionObject = historyDetailArray.getJSONObject(i2);
                String subQuestionString = questionObject.getString("question");
                String subAnswerString = questionObject.getString("answer");
                q5.h_2.d(subQuestionString, "question");
                String encQuestion = a.a_2.w(aesKey, subQuestionString);
                questionObject.put("question", encQuestion);
                q5.h_2.d(subAnswerString, "answer");
                String encAnswer = a.a_2.w(aesKey, subAnswerString);
                questionObject.put("answer", encAnswer);
            }

            d5.g[] gs = new d5.g[7];

            gs[0] = new d5.g("aes", aesKey);
            gs[1] = new d5.g("date", conversation.date);
            gs[2] = new d5.g("model", conversation.model);
            gs[3] = new d5.g("temperature", conversation.temperature);
            gs[4] = new d5.g("length", conversation.length);
            String historyString = historyArray.toString();
            gs[5] = new d5.g("historyArrayString", historyString);
            String historyDetailString = historyDetailArray.toString();
            gs[6] = new d5.g("historyDetailArrayString", historyDetailString);

            HashMap hashMap = e5.x_2.J(gs);

            o3.f ref = H0.a_2.j().a(userId).c(this.conversations).c(this.listByDate).c(String.valueOf(conversation.date));
            {
                Task t = ref.e((Map) hashMap, o3.w_2.b);

                t.addOnSuccessListener(new SuccessListener(1)).addOnFailureListener(new ErrorIgnoringListener(2));
            }
        }
    }

    public final void setCredits(long count) {
        String userId = currentUserId();
        if (userId != null) {
            ((androidx.lifecycle.C_2) this.countLiveData.getValue()).i(count);

            Map map = e5.x_2.L(new d5.g("count", count));
            o3.f databaseReference = H0.a_2.j().a(userId).c(this.token);
            Task t = databaseReference.e((Map) map, o3.w_2.b);
            t.addOnSuccessListener(new SuccessListener(3)).addOnFailureListener(new ErrorIgnoringListener(3));
        }
    }

    public final void resetCount() {
        String userId = currentUserId();
        if (userId != null) {
            Map map = e5.x_2.L(new d5.g("count", 0L));
            o3.f databaseReference = H0.a_2.j().a(userId).c(this.token);

            Task t = databaseReference.e((Map) map, o3.w_2.b);
            {
                t.addOnSuccessListener(new SuccessListener(7)).addOnFailureListener(new ErrorIgnoringListener(9));
            }
        }
    }

    public final void setTrialCount(long count) {
        String userId = currentUserId();
        if (userId != null) {
            ((androidx.lifecycle.C_2) this.trialLiveData.getValue()).i(count);

            Map map = e5.x_2.L(new d5.g("count", count));
            o3.f databaseReference = H0.a_2.j().a(userId).c(this.trial);

            Task t = databaseReference.e((Map) map, o3.w_2.b);
            {
                t.addOnSuccessListener(new SuccessListener(5)).addOnFailureListener(new ErrorIgnoringListener(6));
            }
        }
    }

    public final void registerUser() {
        M2.m_2 current = AppSession.getInstance().f;

        if (current != null) {
            N2.e_2 user = (N2.e_2) current;
            Map userData = e5.x_2.M(
                    new d5.g("email", user.b.e),
                    new d5.g("appVersion", "v15"),
                    new d5.g("showAlertFraud", Boolean.FALSE));

            Task t = H0.a_2.j().a(user.b.a).c(this.userInfo).e((Map) userData, o3.w_2.b);
            ProductAuthCallback callback = new ProductAuthCallback(this, 5);
            t.addOnSuccessListener(new T.b_2(callback, 7)).addOnFailureListener(new ErrorIgnoringListener(1));
        }
    }

    public final void setShowAlertFraud(boolean show) {
        A5.I_2.u(androidx.lifecycle.O_2.i(this), null, new ToggleFlowCoroutine(this, show, null), 3);

    }
}
