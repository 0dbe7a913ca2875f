/*
 * Receives values from two coroutine flows for the main chat fragment, with the branch chosen by
 * kind. Kind 0 takes upload states. When images have finished loading, it replaces the fragment's
 * URL and UUID lists and asks the chat view model to check its token. Kind 1, or any other kind,
 * takes dialog events and shows each dialog through the fragment.
 */
package app.chat;

import app.chat4.ChatViewModel;
import app.chat4.UploadIdle;
import app.chat4.UploadState;
import app.chat4.ImagesLoaded;
import app.chat4.Progress;
import app.events.ImageEvent;

import com.zalrodor.oakai.FrgMain;

import kotlin.coroutines.Continuation;

import androidx.fragment.app.DialogFragment;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;

public final class ChatStateCollector implements FlowCollector {
    public final int kind;
    public final FrgMain fragment;

    public ChatStateCollector(FrgMain frgMain, int kind) {
        this.kind = kind;
        this.fragment = frgMain;
    }

    @Override // flow.StateCollector
    public final Object emit(Object obj, Continuation continuation) {
        FrgMain frgMain = this.fragment;
        switch (this.kind) {
            case 0:
                UploadState imageState = (UploadState) obj;
                // Both lists are cleared and refilled, so they mirror the latest ImagesLoaded
                // values instead of growing across emissions.
                if (imageState instanceof ImagesLoaded) {
                    ((ArrayList) frgMain.sendIconRes.getValue()).clear();
                    ArrayList arrayList = (ArrayList) frgMain.sendIconRes.getValue();
                    ImagesLoaded imagesLoaded = (ImagesLoaded) imageState;
                    arrayList.addAll(imagesLoaded.imageURLs);
                    Lazy mutableStateHolder = frgMain.removeIconRes;
                    ((ArrayList) mutableStateHolder.getValue()).clear();
                    ((ArrayList) mutableStateHolder.getValue()).addAll(imagesLoaded.imageUUIDs);
                    ((ChatViewModel) frgMain.chatDataModel.getValue()).checkGptToken();
                } else if (!(imageState instanceof UploadIdle) && (imageState instanceof Progress)) {
                }
                // Idle and progress states change nothing, and every branch returns Unit.
                return Unit.INSTANCE;
            default:
                ImageEvent imageEvent = (ImageEvent) obj;
                DialogFragment dialog = imageEvent.dialog;
                String tag = imageEvent.tag;
                // Each event carries its own dialog and tag, which are passed on as they are.
                FrgMain.showDialogOnce(frgMain, dialog, tag);
                return Unit.INSTANCE;
        }
    }
}
