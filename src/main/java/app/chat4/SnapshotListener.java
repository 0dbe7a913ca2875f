/*
 * A single Firestore EventListener class whose kind, fixed at construction, decides what a
 * snapshot does. Kind 0 copies the trial document's count into AppSession.trialCount and
 * trialLiveData. Kinds 1 to 7 scan a credit tier's purchase documents. Any other kind reads
 * showAlertFraud from userInfo. Every branch ignores a snapshot that comes with an error or is
 * null. The kind numbers must match the ones ChatViewModel.observeData passes.
 */
package app.chat4;

import app.session.AppSession;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.lifecycle.MutableLiveData;

public final class SnapshotListener implements EventListener {
    /**
     * Selects the onEvent branch; it also decides whether the event object is cast to
     * DocumentSnapshot (0 and default) or QuerySnapshot (1 to 7).
     */
    public final int kind;
    public final ChatViewModel owner;

    public SnapshotListener(ChatViewModel ownerViewModel, int kind) {
        this.kind = kind;
        this.owner = ownerViewModel;
    }

    /**
     * A kind attached to the wrong kind of reference fails with ClassCastException at the first
     * cast below.
     */
    @Override
    public final void onEvent(Object o, FirebaseFirestoreException error) {
        switch (kind) {
            case 0: {
                DocumentSnapshot snapshot = (DocumentSnapshot) o;
                ChatViewModel owner = this.owner;
                // Throws NullPointerException if the listener was built with a null view model.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (error == null && snapshot != null) {
                    Map data = snapshot.getData();
                    if (data != null) {
                        // Firestore returns whole numbers as Long, so this cast holds for an
                        // integer count; a count stored as a fractional number would throw
                        // ClassCastException here.
                        Long count = (Long) data.get("count");
                        if (count != null) {
                            // Both the session copy and the LiveData are updated; a missing
                            // document, or one without count, leaves both unchanged.
                            AppSession.trialCount = (long) count;
                            ((MutableLiveData) owner.trialLiveData.getValue()).setValue((long) count);
                        }
                    }
                }
                break;
            }
            case 1: {
                QuerySnapshot input = (QuerySnapshot) o;
                ChatViewModel owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (error == null && input != null) {
                    // getDocuments lists every document in the current result, not just changed
                    // ones, so the check below runs again over all purchases each time the
                    // listener fires.
                    for (DocumentSnapshot document : input.getDocuments()) {
                        Map data = document.getData();
                        if (data != null) {
                            String orderId = (String) data.get("orderId");
                            if (orderId != null) {
                                // The prefix test is case-sensitive (ignoreCase false). For
                                // example, "GPA.1234" is skipped, while "gpa.1234" or "abc"
                                // triggers resetCount. Documents without orderId are skipped.
                                if (!StringsKt.startsWith(orderId, "GPA.", false)) {
                                    // Runs once per failing document, so three such documents
                                    // cause three writes of count 0.
                                    owner.resetCount();
                                    // The alert is raised only while AppSession.credits is above
                                    // zero; with zero credits the count is still reset.
                                    if (AppSession.credits > 0L) {
                                        owner.setShowAlertFraud(true);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Same check as kind 1, for the credits_8k listener.
            case 2: {
                QuerySnapshot input = (QuerySnapshot) o;
                ChatViewModel owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (error == null && input != null) {
                    for (DocumentSnapshot document : input.getDocuments()) {
                        Map data = document.getData();
                        if (data != null) {
                            String orderId = (String) data.get("orderId");
                            if (orderId != null) {
                                if (!StringsKt.startsWith(orderId, "GPA.", false)) {
                                    owner.resetCount();
                                    if (AppSession.credits > 0L) {
                                        owner.setShowAlertFraud(true);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Same check as kind 1, for the credits_16k listener.
            case 3: {
                QuerySnapshot input = (QuerySnapshot) o;
                ChatViewModel owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                if (error == null && input != null) {
                    for (DocumentSnapshot document : input.getDocuments()) {
                        Map data = document.getData();
                        if (data != null) {
                            String orderId = (String) data.get("orderId");
                            if (orderId != null) {
                                if (!StringsKt.startsWith(orderId, "GPA.", false)) {
                                    owner2.resetCount();
                                    if (AppSession.credits > 0L) {
                                        owner2.setShowAlertFraud(true);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Same check as kind 1, for the credits_32k listener.
            case 4: {
                QuerySnapshot input = (QuerySnapshot) o;
                ChatViewModel owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (error == null && input != null) {
                    for (DocumentSnapshot document : input.getDocuments()) {
                        Map data = document.getData();
                        if (data != null) {
                            String orderId = (String) data.get("orderId");
                            if (orderId != null) {
                                if (!StringsKt.startsWith(orderId, "GPA.", false)) {
                                    owner.resetCount();
                                    if (AppSession.credits > 0L) {
                                        owner.setShowAlertFraud(true);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Same check as kind 1, for the credits_64k listener.
            case 5: {
                QuerySnapshot input = (QuerySnapshot) o;
                ChatViewModel owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                if (error == null && input != null) {
                    for (DocumentSnapshot document : input.getDocuments()) {
                        Map data = document.getData();
                        if (data != null) {
                            String orderId = (String) data.get("orderId");
                            if (orderId != null) {
                                if (!StringsKt.startsWith(orderId, "GPA.", false)) {
                                    owner2.resetCount();
                                    if (AppSession.credits > 0L) {
                                        owner2.setShowAlertFraud(true);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Same check as kind 1, for the credits_128k listener.
            case 6: {
                QuerySnapshot input = (QuerySnapshot) o;
                ChatViewModel owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                if (error == null && input != null) {
                    for (DocumentSnapshot document : input.getDocuments()) {
                        Map data = document.getData();
                        if (data != null) {
                            String orderId = (String) data.get("orderId");
                            if (orderId != null) {
                                if (!StringsKt.startsWith(orderId, "GPA.", false)) {
                                    owner2.resetCount();
                                    if (AppSession.credits > 0L) {
                                        owner2.setShowAlertFraud(true);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Same check as kind 1, for the credits_256k listener.
            case 7: {
                QuerySnapshot input = (QuerySnapshot) o;
                ChatViewModel owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (error == null && input != null) {
                    for (DocumentSnapshot document : input.getDocuments()) {
                        Map data = document.getData();
                        if (data != null) {
                            String orderId = (String) data.get("orderId");
                            if (orderId != null) {
                                if (!StringsKt.startsWith(orderId, "GPA.", false)) {
                                    owner.resetCount();
                                    if (AppSession.credits > 0L) {
                                        owner.setShowAlertFraud(true);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Reached by kind 8 (the userInfo listener) and any other number outside 0 to 7.
            default: {
                DocumentSnapshot snapshot = (DocumentSnapshot) o;
                ChatViewModel owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (error == null && snapshot != null) {
                    Map data = snapshot.getData();
                    if (data != null) {
                        // A missing field leaves the flag unchanged; a value that is not a boolean
                        // throws ClassCastException.
                        Boolean showAlertFraud = (Boolean) data.get("showAlertFraud");
                        if (showAlertFraud != null) {
                            owner.setShowAlertFraud(showAlertFraud);
                        }
                    }
                }
            }
        }
    }
}
