package app.chat4;

import app.session.AppSession;

import java.util.ArrayList;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.lifecycle.MutableLiveData;

public final class SnapshotListener implements o3.h_2 {
    public final int kind;
    public final ChatViewModel owner;

    public SnapshotListener(ChatViewModel ownerViewModel, int kind) {
        this.kind = kind;
        this.owner = ownerViewModel;
    }

    @Override
    public final void a(Object o, o3.n error) {
        switch (kind) {
            case 0: {
                o3.g snapshot = (o3.g) o;
                ChatViewModel owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (error == null && snapshot != null) {
                    Map data = snapshot.b();
                    if (data != null) {
                        Long count = (Long) data.get("count");
                        if (count != null) {
                            AppSession.trialCount = (long) count;
                            ((MutableLiveData) owner.trialLiveData.getValue()).setValue((long) count);
                        }
                    }
                }
                break;
            }
            case 1: {
                o3.u_2 input = (o3.u_2) o;
                ChatViewModel owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (error == null && input != null) {
                    for (o3.g document : (ArrayList<o3.g>) input.a()) {
                        Map data = document.b();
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
            case 2: {
                o3.u_2 input = (o3.u_2) o;
                ChatViewModel owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (error == null && input != null) {
                    for (o3.g document : (ArrayList<o3.g>) input.a()) {
                        Map data = document.b();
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
            case 3: {
                o3.u_2 input = (o3.u_2) o;
                ChatViewModel owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                if (error == null && input != null) {
                    for (o3.g document : (ArrayList<o3.g>) input.a()) {
                        Map data = document.b();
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
            case 4: {
                o3.u_2 input = (o3.u_2) o;
                ChatViewModel owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (error == null && input != null) {
                    for (o3.g document : (ArrayList<o3.g>) input.a()) {
                        Map data = document.b();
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
            case 5: {
                o3.u_2 input = (o3.u_2) o;
                ChatViewModel owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                if (error == null && input != null) {
                    for (o3.g document : (ArrayList<o3.g>) input.a()) {
                        Map data = document.b();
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
            case 6: {
                o3.u_2 input = (o3.u_2) o;
                ChatViewModel owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                if (error == null && input != null) {
                    for (o3.g document : (ArrayList<o3.g>) input.a()) {
                        Map data = document.b();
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
            case 7: {
                o3.u_2 input = (o3.u_2) o;
                ChatViewModel owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (error == null && input != null) {
                    for (o3.g document : (ArrayList<o3.g>) input.a()) {
                        Map data = document.b();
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
            default: {
                o3.g snapshot = (o3.g) o;
                ChatViewModel owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (error == null && snapshot != null) {
                    Map data = snapshot.b();
                    if (data != null) {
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
