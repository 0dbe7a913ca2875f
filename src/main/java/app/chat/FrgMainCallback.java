/*
 * Implements the chat screen's remaining one-argument callbacks as a Kotlin Function1 whose branch
 * is fixed by type. Cases 0 and 2 handle picked images, 3 and 4 store the conversation map and the
 * open conversation's timestamp and redraw the chat from them, 5 and 6 handle a menu flag and the
 * premium flag, and 1, 7, 8 and every other value open the accounts sheet when given true. Cases 3
 * and 4 each read the field the other stores, so whichever arrives later finds both values in
 * place.
 */
package app.chat;

import com.zalrodor.oakai.FrgMain;

import java.util.Map;

import app.chat4.ChatScreenViewModel;
import app.ui.AccountsBottomSheet;
import app.ui.ImageBottomSheet;
import app.ui.MenuBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;

/** One-argument callbacks of the main chat screen, selected by {@code type}. */
public final class FrgMainCallback extends Lambda implements Function1 {
    public final int type;
    public final FrgMain frgMain;

    public FrgMainCallback(FrgMain frgMain, int i) {
        super(1);
        this.type = i;
        this.frgMain = frgMain;
    }

    @Override
    public final Object invoke(Object obj) {
        FrgMain frgMain = this.frgMain;
        switch (this.type) {
            case 0: {
                // The picked image string is published to the view model's selectedImage LiveData
                // before the image sheet opens under tag BotsheetImage; setValue must be called on
                // the main thread.
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                ChatScreenViewModel chatViewModel = FrgMain.getChatScreenModel(frgMain);
                chatViewModel.getClass();
                ((MutableLiveData) chatViewModel.selectedImage.getValue()).setValue(it);
                FrgMain.showDialogOnce(frgMain, new ImageBottomSheet(), "BotsheetImage");
                return Unit.INSTANCE;
            }
            case 1:
                // Unboxing a null Boolean throws NullPointerException; only true opens the
                // accounts sheet.
                if ((Boolean) obj) {
                    AccountsBottomSheet accountsBottomSheet = new AccountsBottomSheet();
                    FrgMain.showDialogOnce(frgMain, accountsBottomSheet, "BotsheetAccount");
                }
                return Unit.INSTANCE;
            case 2: {
                int index = ((Number) obj).intValue();
                // Removes the image at the given position and redraws the picked-image row; an
                // index outside the list throws.
                frgMain.getUriList().remove(index);
                frgMain.refreshSelectedImages();
                return Unit.INSTANCE;
            }
            case 3: {
                Map conversations = (Map) obj;
                Intrinsics.checkNotNullExpressionValue(conversations, "it");
                // The new map replaces extras before the branch below reads it. A lastTimestamp of
                // -1 means no conversation is open, and an empty map leaves nothing to show; both
                // only refresh images. Otherwise the open conversation is replayed through
                // ChatHistoryAction type 0, and a timestamp missing from the map leaves the chat
                // with only its input cleared.
                frgMain.extras = conversations;
                frgMain.getBinding();
                FrgMain.clearInput(frgMain);
                if (frgMain.lastTimestamp == -1L) {
                    FrgMain.refreshImages(frgMain);
                } else if (frgMain.extras.isEmpty()) {
                    FrgMain.refreshImages(frgMain);
                } else {
                    FirestoreConversation conversation = (FirestoreConversation) conversations.get(Long.valueOf(frgMain.lastTimestamp));
                    if (conversation != null) {
                        frgMain.withContextAndActivity(new ChatHistoryAction(0, frgMain, conversation));
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Long it = (Long) obj;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                frgMain.lastTimestamp = it.longValue();
                frgMain.getBinding();
                FrgMain.clearInput(frgMain);
                // Same decision as case 3, but using the timestamp just received and the map
                // stored earlier.
                if (it.longValue() == -1L) {
                    FrgMain.refreshImages(frgMain);
                } else if (frgMain.extras.isEmpty()) {
                    FrgMain.refreshImages(frgMain);
                } else {
                    FirestoreConversation conversation = (FirestoreConversation) frgMain.extras.get(it);
                    if (conversation != null) {
                        frgMain.withContextAndActivity(new ChatHistoryAction(0, frgMain, conversation));
                    }
                }
                return Unit.INSTANCE;
            }
            case 5:
                if ((Boolean) obj) {
                    // True resets credits to -1 and runs ChatFragmentAction 7 only while a
                    // conversation is open; true with no open conversation does nothing, and false
                    // opens the menu sheet.
                    if (frgMain.lastTimestamp != -1L) {
                        ((ChatScreenViewModel) frgMain.chatModel.getValue()).setCredits(-1L);
                        frgMain.withContextAndActivity(new ChatFragmentAction(frgMain, 7));
                    }
                } else {
                    FrgMain.showDialogOnce(frgMain, new MenuBottomSheet(), "BotsheetMenu");
                }
                return Unit.INSTANCE;
            case 6: {
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Stores the premium flag on FrgMain for later reads; nothing is redrawn here.
                frgMain.isPremium = it;
                return Unit.INSTANCE;
            }
            // Cases 7, 8 and the default repeat case 1 exactly.
            case 7:
                if ((Boolean) obj) {
                    AccountsBottomSheet accountsBottomSheet = new AccountsBottomSheet();
                    FrgMain.showDialogOnce(frgMain, accountsBottomSheet, "BotsheetAccount");
                }
                return Unit.INSTANCE;
            case 8:
                if ((Boolean) obj) {
                    AccountsBottomSheet accountsBottomSheet = new AccountsBottomSheet();
                    FrgMain.showDialogOnce(frgMain, accountsBottomSheet, "BotsheetAccount");
                }
                return Unit.INSTANCE;
            default:
                if ((Boolean) obj) {
                    AccountsBottomSheet accountsBottomSheet = new AccountsBottomSheet();
                    FrgMain.showDialogOnce(frgMain, accountsBottomSheet, "BotsheetAccount");
                }
                return Unit.INSTANCE;
        }
    }
}
