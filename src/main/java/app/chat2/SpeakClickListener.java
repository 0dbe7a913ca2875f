/*
 * Starts speech playback of a message's answer when the user taps speak, but only while
 * AppSession.credits is positive; otherwise it just invokes the delegate's clipboard function.
 * Audio is cached in the app files directory under the item's timeInMillis plus ".mp3". An
 * existing file is played at once through AudioPlayer.playFile, and a missing one is requested
 * through FetchSpeechCallback. That callback runs immediately when AudioPlayer.currentTrack is
 * non-empty, or else after a Firestore document read succeeds.
 */
package app.chat2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Task;

import java.io.File;

import app.auth.AudioPlayer;
import app.auth.FetchSpeechCallback;
import app.core.DispatchLambda;
import app.core.DispatchLambda2;
import app.core.ProvidingLambda;

import app.session.AppSession;

import com.google.firebase.firestore.FirebaseFirestore;

import track.TrackCallback;

import listeners.SuccessListenerAdapter;

import handlers.FailureAdapter;

import layout.PlayerBinding;

import kotlin.jvm.internal.Intrinsics;
public final class SpeakClickListener implements View.OnClickListener {
   public final AudioPlayer tts;
   public final HistoryItem data;
   public final ChatMessageDelegate owner;
   public final PlayerBinding binding;
   public final ViewGroup parent;
   public final int index;

   public SpeakClickListener(AudioPlayer tts, HistoryItem data, ChatMessageDelegate owner, PlayerBinding binding, ViewGroup parent, int index) {
      this.tts = tts;
      this.data = data;
      this.owner = owner;
      this.binding = binding;
      this.parent = parent;
      this.index = index;
   }

   @Override
   public final void onClick(View it) {
      AudioPlayer player = this.tts;
      // All five captured references are checked first, and the check throws if any is null.
      Intrinsics.checkNotNullParameter(player, "$tts");
      HistoryItem item = this.data;
      Intrinsics.checkNotNullParameter(item, "$data");
      ChatMessageDelegate delegate = this.owner;
      Intrinsics.checkNotNullParameter(delegate, "this$0");
      PlayerBinding views = this.binding;
      Intrinsics.checkNotNullParameter(views, "$this_apply");
      ViewGroup container = this.parent;
      Intrinsics.checkNotNullParameter(container, "$parent");
      // credits is a long, so zero or a negative value takes the clipboard branch.
      if (AppSession.credits > 0L) {
         // A timeInMillis of 42 gives the name "42" and the file "42.mp3".
         String name = String.valueOf(item.timeInMillis);
         // Kind 6 busy switch over the same binding and parent. It is set to TRUE before the
         // lookup and back to FALSE right after a cached file starts; on the fetch path it is
         // handed to both callbacks instead.
         DispatchLambda2 setBusy = new DispatchLambda2(6, views, container);
         ControlsVisibilityAction controls = new ControlsVisibilityAction(views, container, 0);
         TrackCallback trackCallback = new TrackCallback(this.index, item, delegate);
         SliderUpdater sliderUpdater = new SliderUpdater(views, 1);
         Context context = player.context;
         Intrinsics.checkNotNullParameter(name, "name");
         String inputText = item.answer;
         Intrinsics.checkNotNullParameter(inputText, "inputText");
         setBusy.invoke(Boolean.TRUE);
         String audioFileName = name.concat(".mp3");

         boolean exists = false;
         // A SecurityException leaves exists false, so the code falls through to a fetch instead
         // of failing.
         try {
            exists = new File(context.getFilesDir(), audioFileName).exists();
         } catch (SecurityException ignored) {
         }

         // play the cached audio file if present, otherwise request speech
         if (exists) {
            File file = new File(context.getFilesDir(), audioFileName);
            // playFile receives the kind 0 ControlsVisibilityAction and the kind 1 SliderUpdater
            // built above.
            player.playFile(file, controls, sliderUpdater);
            setBusy.invoke(Boolean.FALSE);
         } else {
            FetchSpeechCallback onSuccess = new FetchSpeechCallback(player, inputText, name, controls, sliderUpdater, trackCallback, setBusy);
            // Kind 10 wrapper around setBusy for the failure path.
            ProvidingLambda onFailure = new ProvidingLambda(setBusy, 10);
            // With an empty currentTrack, the Firestore result reaches onSuccess through
            // DispatchLambda kind 18 and SuccessListenerAdapter kind 4, and failures reach
            // onFailure through FailureAdapter kind 3.
            if (AudioPlayer.currentTrack.length() == 0) {
               Task task = FirebaseFirestore.getInstance().collection("oakai").document("gpt").get();
               DispatchLambda successCallback = new DispatchLambda(onSuccess, 18);
               task.addOnSuccessListener(new SuccessListenerAdapter(successCallback, 4)).addOnFailureListener(new FailureAdapter(onFailure, 3));
            } else {
               // The cached track is reused synchronously, with no Firestore read.
               onSuccess.invoke(AudioPlayer.currentTrack);
            }
         }
      } else {
         delegate.clipboard.invoke();
      }

   }
}
