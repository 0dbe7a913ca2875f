/*
 * Implements many single-argument callbacks in one class. The constructor fixes a receiver and a
 * classId, and each invoke call switches on classId, casts the receiver and the argument to the
 * types that branch expects, and acts on them. Branches close or cancel network resources, build
 * and format serialization descriptors, match views by transition name, update bottom-sheet UI,
 * read a Firestore field and report upload progress. A receiver or argument of the wrong type for
 * the chosen classId fails at its cast. Any classId without its own branch falls to the substring
 * branch, and most branches return Unit.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.core

import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import app.auth.AudioPlayer
import com.google.firebase.firestore.DocumentSnapshot
import app.chat4.EmitPriceState
import app.chat4.ImageStorageViewModel
import app.databinding.TtsSheetBinding
import io.ktor.client.engine.HttpClientEngine
import app.ui.AccountsBottomSheet
import app.ui.ImageBottomSheet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.storage.UploadTask
import kotlinx.coroutines.CloseableCoroutineDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import okhttp3.Call
import okhttp3.ResponseBody
import java.io.Closeable
import java.util.ArrayList

// Several single-argument function objects sharing one class, selected by classId.
class DispatchLambda(
    val receiver: Any?,
    val classId: Int
) : (Any?) -> Any? {
    /**
     * p is the single argument the caller passes, and receiver is the object fixed at
     * construction; branches that only cause side effects return Unit.
     */
    override operator fun invoke(p: Any?): Any? {
        when (classId) {
            0 -> {
                val cause: Throwable? = p as Throwable?;
                // The dispatcher is closed only when it is closeable; any other dispatcher is left
                // running.
                val content: CoroutineDispatcher = (receiver as HttpClientEngine).dispatcher;
                try {
                    // CloseableCoroutineDispatcher is tested before the generic Closeable case, so
                    // its own close is the one used.
                    if (content is CloseableCoroutineDispatcher) {
                        content.close();
                    } else if (content is Closeable) {
                        content.close();
                    }
                } catch (ignored: Throwable) {
                    // failures while closing the dispatcher are ignored
                }
                return Unit;
            }
            1 -> {
                val cause: Throwable? = p as Throwable?;
                val content: ResponseBody? = receiver as ResponseBody?;
                // A null receiver makes this a no-op instead of a failure.
                if (content != null) {
                    content.close();
                }
                return Unit;
            }
            2 -> {
                // The call is cancelled whatever p holds, null included.
                val cause: Throwable? = p as Throwable?;
                (receiver as Call).cancel();
                return Unit;
            }
            6 -> {
                val builder: ClassSerialDescriptorBuilder = p as ClassSerialDescriptorBuilder;
                builder.element("type", String.serializer().descriptor);
                // For a base class with simple name Foo, the value element is named
                // "kotlinx.serialization.Polymorphic<Foo>"; the "type" element comes first, so it
                // gets index 0 and value gets index 1.
                builder.element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + (receiver as PolymorphicSerializer<*>).baseClass.simpleName + ">", SerialKind.CONTEXTUAL));
                builder.annotations = emptyList();
                return Unit;
            }
            7 -> {
                // Formats one element as "name: serialName"; for example, index 0 of a descriptor
                // whose first element is "id" of serial name "kotlin.Int" gives "id: kotlin.Int".
                // An index past the element count fails inside the descriptor.
                val toInt: Int = (p as Number).toInt();
                val descriptor: SerialDescriptor = receiver as SerialDescriptor;
                return descriptor.getElementName(toInt) + ": " + descriptor.getElementDescriptor(toInt).serialName;
            }
            8 -> {
                val builder: ClassSerialDescriptorBuilder = p as ClassSerialDescriptorBuilder;
                builder.annotations = emptyList();
                return Unit;
            }
            9 -> {
                val toInt: Int = (p as Number).toInt();
                val descriptor: SerialDescriptor = receiver as SerialDescriptor;
                return descriptor.getElementName(toInt) + ": " + descriptor.getElementDescriptor(toInt).serialName;
            }
            12 -> {
                val entry: Map.Entry<*, *> = p as Map.Entry<*, *>;
                val names: Collection<String?> = receiver as Collection<String?>;
                val view: View = entry.value as View;
                // The entry is kept only when the view's transition name is in names; a view
                // without a transition name matches only if names contains null.
                return names.contains(ViewCompat.getTransitionName(view));
            }
            13 -> {
                // Comparing by identity stops a collection that contains itself from recursing
                // into its own toString.
                return if (p === receiver) "(this Collection)" else p.toString();
            }
            15 -> {
                (receiver as AccountsBottomSheet).isDismissedByUser = p as Boolean;
                return Unit;
            }
            16 -> {
                val url: String = p as String;
                val sheet: ImageBottomSheet = receiver as ImageBottomSheet;
                // A URL is rendered with a 3-pixel corner radius, and with DiskCacheStrategy.NONE
                // nothing is written to the disk cache, so each load is fetched again.
                Glide.with(sheet)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(3)))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(sheet.binding.avatarImage);
                return Unit;
            }
            17 -> {
                val visible: Boolean = p as Boolean;
                val binding: TtsSheetBinding = receiver as TtsSheetBinding;
                val animation: android.view.animation.Animation;
                if (visible) {
                    val switchView: View = binding.materialSwitch2;
                    // 0 is View.VISIBLE. The animation runs only when the visibility actually
                    // changes, so repeated calls with the same value do not restart it.
                    if (switchView.visibility != 0) {
                        switchView.visibility = 0;
                        animation = AnimationUtils.loadAnimation(switchView.context, 2130771996);
                        switchView.startAnimation(animation);
                    }
                } else {
                    val switchView: View = binding.materialSwitch2;
                    // 8 is View.GONE, which removes the switch from layout instead of only hiding
                    // it.
                    if (switchView.visibility != 8) {
                        switchView.visibility = 8;
                        animation = AnimationUtils.loadAnimation(switchView.context, 2130771997);
                        switchView.startAnimation(animation);
                    }
                }
                return Unit;
            }
            18 -> {
                // A null data map, as for a document that does not exist, skips both the global
                // update and the callback.
                val snapshot: Map<String, Any?>? = (p as DocumentSnapshot).data;
                if (snapshot != null) {
                    val authKey: String = snapshot.get("authV3") as String;
                    // The global is set before the callback runs, so the callback already sees the
                    // new value; the cast requires "authV3" to hold a String.
                    AudioPlayer.currentTrack = authKey;
                    (receiver as (String) -> Any?).invoke(authKey);
                }
                return Unit;
            }
            20 -> {
                val snapshot: UploadTask.TaskSnapshot = p as UploadTask.TaskSnapshot;
                // For example, 512 of 2048 bytes gives 25.0. With a total of zero, the Double
                // division yields NaN or Infinity instead of throwing.
                val progress: Double = snapshot.bytesTransferred * 100.0 / snapshot.totalByteCount;
                val viewModel: ImageStorageViewModel = receiver as ImageStorageViewModel;
                // Launching in viewModelScope ties the emission to the view model's lifetime.
                viewModel.viewModelScope.launch(block = EmitPriceState(viewModel, progress, null));
                return Unit;
            }
            23 -> {
                // Returns the group for that index, which is null when the group did not take part
                // in the match.
                return (receiver as MatchGroupCollection).get((p as Number).toInt());
            }
            else -> {
                val range: IntRange = p as IntRange;
                // IntRange is inclusive but subSequence takes an exclusive end, hence last + 1; on
                // "abcdef" the range 2..4 gives "cde".
                return (receiver as CharSequence).subSequence(range.first, range.last + 1).toString();
            }
        }
    }
}
