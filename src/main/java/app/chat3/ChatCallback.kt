/*
 * Handles Firestore snapshot events for the chat screen, and kind picks one of two handlers. For
 * kind 2 the result is a query of conversation documents. Each document's history and
 * question/answer details are decrypted with that document's Base64 AES key and stored as a
 * FirestoreConversation keyed by date, and a copy of the map is then published to the view model.
 * For any other kind the result is one document with a count. The handler records in shared
 * preferences whether the count is positive and pushes the count to AppSession and the view model.
 * scope and activity are cast for the chosen kind, so a mismatched pair throws on the first event.
 */
package app.chat3

import android.app.Activity
import android.content.SharedPreferences
import android.util.Base64
import org.json.JSONArray
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import app.auth.LazyContextValue
import app.chat4.ChatViewModel
import app.crypto.decrypt
import app.chat.FirestoreConversation
import app.session.AppSession
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot

// One listener class for several snapshot listeners; kind selects the behaviour.
class ChatCallback(
    val kind: Int,
    val scope: Any?,
    val activity: Any?,
) : EventListener<Any?> {
    override fun onEvent(result: Any?, error: FirebaseFirestoreException?) {
        when (kind) {
            2 -> {
                val snapshot = result as QuerySnapshot?
                val scope = scope as MutableMap<Long, FirestoreConversation>
                val activity = activity as ChatViewModel
                // An error returns before clear(), so the map and the last published list stay as
                // they were.
                if (error != null) {
                    return
                }
                // Rebuilding from empty drops conversations deleted since the previous snapshot,
                // and a null snapshot publishes an empty map.
                scope.clear()
                if (snapshot != null) {
                    val items = snapshot.documents
                    for (item in items) {
                        // A document with no data is skipped. A missing aes, date,
                        // historyArrayString or historyDetailArrayString throws in its cast, while
                        // model, temperature and length fall back to defaults.
                        val data = item.data ?: continue
                        val aesKey = data["aes"] as String
                        val date = data["date"] as Long
                        val model = data["model"] as String? ?: "gpt-3.5-turbo"
                        val temperature = data["temperature"] as Double? ?: 0.5
                        val lengthOption = data["length"] as String? ?: "normal"
                        val historyArrayString = data["historyArrayString"] as String
                        val jsonArray = JSONArray(historyArrayString)
                        val length = jsonArray.length()
                        // Each entry holds either a content array whose first element carries
                        // encrypted text, or a plain content string. Both forms are replaced in
                        // place, so jsonArray.toString() later yields plaintext.
                        for (i in 0 until length) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val jsonArray2 = jsonObject.optJSONArray("content")
                            if (jsonArray2 != null) {
                                // Only element 0 of the content array is decrypted, and any
                                // further elements keep their stored text.
                                val string = jsonArray2.getJSONObject(0).getString("text")
                                val element = jsonArray2.getJSONObject(0)
                                // The key is decoded and a new cipher is built for every message
                                // rather than once per document.
                                val keyBytes: ByteArray = Base64.decode(aesKey, Base64.DEFAULT)
                                val key = SecretKeySpec(keyBytes, "AES")
                                val cipher = Cipher.getInstance("AES")
                                cipher.init(Cipher.DECRYPT_MODE, key)
                                val decryptedBytes = cipher.doFinal(Base64.decode(string, Base64.DEFAULT))
                                // String(bytes) uses the platform default charset, which is UTF-8
                                // on Android.
                                element.put("text", String(decryptedBytes))
                            } else {
                                val string2 = jsonObject.getString("content")
                                val keyBytes2: ByteArray = Base64.decode(aesKey, Base64.DEFAULT)
                                val key2 = SecretKeySpec(keyBytes2, "AES")
                                val cipher2 = Cipher.getInstance("AES")
                                cipher2.init(Cipher.DECRYPT_MODE, key2)
                                val decryptedBytes2 = cipher2.doFinal(Base64.decode(string2, Base64.DEFAULT))
                                jsonObject.put("content", String(decryptedBytes2))
                            }
                        }
                        val historyDetailArrayString = data["historyDetailArrayString"] as String
                        val detailArray = JSONArray(historyDetailArrayString)
                        val length2 = detailArray.length()
                        for (j in 0 until length2) {
                            val detailObject = detailArray.getJSONObject(j)
                            val detailQuestion = detailObject.getString("question")
                            val detailAnswer = detailObject.getString("answer")
                            // Detail entries go through the shared decrypt helper with the same
                            // Base64 key, not the inline cipher used above.
                            detailObject.put("question", decrypt(aesKey, detailQuestion))
                            detailObject.put("answer", decrypt(aesKey, detailAnswer))
                        }
                        val historyJson = jsonArray.toString()
                        val historyDetailJson = detailArray.toString()
                        val conversation = FirestoreConversation(date, model, temperature, lengthOption, historyJson, historyDetailJson)
                        // Keying by date means two documents with the same date leave only the
                        // later one in snapshot order.
                        scope[date] = conversation
                    }
                }
                // toMap() publishes a copy, so the next snapshot's clear() does not change a value
                // observers already hold.
                val items = scope.toMap()
                activity.conversationsLiveData.value = items
            }
            else -> {
                val snapshot = result as DocumentSnapshot?
                val scope = scope as Activity
                val activity = activity as ChatViewModel
                if (error != null || snapshot == null) {
                    return
                }
                val data = snapshot.data ?: return
                // A document without count stops here and writes nothing; a count that is not a
                // Long throws in the cast.
                val count = data["count"] as Long? ?: return
                // The preferences object is resolved only when .value is read below, and then cast
                // to SharedPreferences.
                val preferences = lazy(LazyContextValue(1, scope))
                val packageName = scope.packageName
                val packageName2 = scope.packageName
                val tokenKey = scope.packageName + ".hasToken"
                val packageName3 = scope.packageName
                val packageName4 = scope.packageName
                val packageName5 = scope.packageName
                val packageName6 = scope.packageName
                val packageName7 = scope.packageName
                val packageName8 = scope.packageName
                val packageName9 = scope.packageName
                // For example, a count of 3 stores true and a count of 0 stores false. The count
                // itself still goes to AppSession.credits and the live data in both cases.
                val hasToken = count > 0
                val prefs = preferences.value as SharedPreferences
                val editor = prefs.edit()
                editor.putBoolean(tokenKey, hasToken)
                // apply() writes in the background, so the flag may not be on disk yet when the
                // live data fires.
                editor.apply()
                AppSession.credits = count
                activity.tokenCountLiveData.value = count
            }
        }
    }
}
