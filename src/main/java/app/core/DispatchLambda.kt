package app.core

import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.datastore.core.Final
import androidx.datastore.core.SingleProcessDataStore
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.fragment.FragmentNavigator
import app.auth.AudioPlayer
import app.chat3.DataSnapshot
import app.chat4.EmitPriceState
import app.chat4.ImageStorageViewModel
import app.client.AttributesFactory
import app.client.Client
import app.client.ClientConfig
import app.compat.ObserverLambda
import app.concurrent.ResourceHandle
import app.databinding.TtsSheetBinding
import app.engine.HttpEngineImpl
import app.plugins.ClientPlugin
import app.plugins.PluginKeys
import app.plugins.ResponseValidatorLambda
import app.plugins.ValidatorConfig
import app.text.ByteFormatter
import app.ui.AccountsBottomSheet
import app.ui.ImageBottomSheet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.storage.UploadTask
import io.ktor.utils.io.jvm.javaio.BlockingAdapter
import kotlinx.coroutines.CloseableCoroutineDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import okhttp3.Call
import okhttp3.ResponseBody
import java.io.Closeable
import java.util.ArrayList

// Several single-argument function objects sharing one class, selected by classId.
class DispatchLambda(
    val receiver: Any?,
    val classId: Int
) : (Any?) -> Any? {
    override operator fun invoke(p: Any?): Any? {
        when (classId) {
            0 -> {
                val cause: Throwable? = p as Throwable?;
                val content: CoroutineDispatcher = (receiver as HttpEngineImpl).dispatcher;
                try {
                    // Only dispatchers that can be closed are closed; any other dispatcher is left
                    // running.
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
                // A null body is skipped; the cause is not consulted.
                if (content != null) {
                    content.close();
                }
                return Unit;
            }
            2 -> {
                val cause: Throwable? = p as Throwable?;
                (receiver as Call).cancel();
                return Unit;
            }
            3 -> {
                val config: ValidatorConfig = p as ValidatorConfig;
                // The client's expectSuccess setting is copied before the validator is added, so
                // the validator sees the client's choice.
                config.expectSuccess = (receiver as ClientConfig).expectSuccess;
                config.responseValidators.add(ResponseValidatorLambda(2, null));
                return Unit;
            }
            4 -> {
                val cause: Throwable? = p as Throwable?;
                (receiver as ResourceHandle).release();
                return Unit;
            }
            5 -> {
                val toByte: Byte = (p as Number).toByte();
                (receiver as StringBuilder).append(ByteFormatter.format(toByte));
                return Unit;
            }
            6 -> {
                val builder: ClassSerialDescriptorBuilder = p as ClassSerialDescriptorBuilder;
                builder.element("type", String.serializer().descriptor);
                // The element name carries the base class, e.g. a base class Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>".
                builder.element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + (receiver as PolymorphicSerializer<*>).baseClass.simpleName + ">", SerialKind.CONTEXTUAL));
                builder.annotations = emptyList();
                return Unit;
            }
            7 -> {
                val toInt: Int = (p as Number).toInt();
                val descriptor: SerialDescriptor = receiver as SerialDescriptor;
                // Example: element 0 named "id" with an Int descriptor gives "id: kotlin.Int".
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
            10 -> {
                val builder: ClassSerialDescriptorBuilder = p as ClassSerialDescriptorBuilder;
                val serializer: TripleSerializer<*, *, *> = receiver as TripleSerializer<*, *, *>;
                // Elements are added in first, second, third order, which fixes their indices 0,
                // 1, 2.
                builder.element("first", serializer.aSerializer.descriptor);
                builder.element("second", serializer.bSerializer.descriptor);
                builder.element("third", serializer.cSerializer.descriptor);
                return Unit;
            }
            11 -> {
                val e: Throwable? = p as Throwable?;
                val store: SingleProcessDataStore<Any?> = receiver as SingleProcessDataStore<Any?>;
                if (e != null) {
                    // A failure is published as Final so collectors of the store see it, then the
                    // path is freed so another DataStore may claim the same file.
                    store.downstreamFlow.value = Final<Any?>(e);
                }
                // Uses the same lock that guards the claim in ProvidingLambda, so a release and a
                // claim on one path never interleave.
                synchronized(SingleProcessDataStore.activeFilesLock) {
                    SingleProcessDataStore.activeFiles.remove(store.file.absolutePath);
                }
                return Unit;
            }
            12 -> {
                val entry: Map.Entry<*, *> = p as Map.Entry<*, *>;
                val names: Collection<String?> = receiver as Collection<String?>;
                val view: View = entry.value as View;
                // A view without a transition name matches only if the names collection contains
                // null.
                return names.contains(ViewCompat.getTransitionName(view));
            }
            13 -> {
                // Printing the collection itself would recurse without end, so a self-reference is
                // rendered as a fixed label.
                return if (p === receiver) "(this Collection)" else p.toString();
            }
            14 -> {
                val ioe: Throwable? = p as Throwable?;
                // A null cause leaves the adapter's end untouched; only failures resume it.
                if (ioe != null) {
                    (receiver as BlockingAdapter).end.resumeWith(Result.failure(ioe));
                }
                return Unit;
            }
            15 -> {
                (receiver as AccountsBottomSheet).isDismissedByUser = p as Boolean;
                return Unit;
            }
            16 -> {
                val url: String = p as String;
                val sheet: ImageBottomSheet = receiver as ImageBottomSheet;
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
                    val switchView: View = binding.useBiometricSwitch;
                    // The animation plays only when the visibility actually changes, so repeated
                    // calls with the same flag do nothing.
                    if (switchView.visibility != 0) {
                        switchView.visibility = 0;
                        animation = AnimationUtils.loadAnimation(switchView.context, 2130771996);
                        switchView.startAnimation(animation);
                    }
                } else {
                    val switchView: View = binding.useBiometricSwitch;
                    if (switchView.visibility != 8) {
                        switchView.visibility = 8;
                        animation = AnimationUtils.loadAnimation(switchView.context, 2130771997);
                        switchView.startAnimation(animation);
                    }
                }
                return Unit;
            }
            18 -> {
                val snapshot: Map<String, Any?>? = (p as DataSnapshot).data;
                if (snapshot != null) {
                    // The "authV3" field must hold a string; it is stored before the callback
                    // runs, so the callback sees it in place.
                    val authKey: String = snapshot.get("authV3") as String;
                    AudioPlayer.currentTrack = authKey;
                    (receiver as (String) -> Any?).invoke(authKey);
                }
                return Unit;
            }
            19 -> {
                val key: String = p as String;
                val deepLink: NavDeepLink = receiver as NavDeepLink;
                val pathArgs = deepLink.pathArgs;
                val paramArgs: ArrayList<String> = ArrayList();
                for (paramQuery in deepLink.queryArgsMap.values) {
                    paramArgs.addAll(paramQuery.arguments);
                }
                // True when the key is used by none of the path, query or fragment arguments;
                // query arguments from every query parameter are pooled.
                return !(pathArgs + paramArgs + deepLink.fragArgs).contains(key);
            }
            20 -> {
                val snapshot: UploadTask.TaskSnapshot = p as UploadTask.TaskSnapshot;
                // Computed in Double, so 512 of 2048 bytes gives 25.0, and a zero total yields NaN
                // or Infinity instead of throwing.
                val progress: Double = snapshot.bytesTransferred * 100.0 / snapshot.totalByteCount;
                val viewModel: ImageStorageViewModel = receiver as ImageStorageViewModel;
                viewModel.viewModelScope.launch(block = EmitPriceState(viewModel, progress, null));
                return Unit;
            }
            21 -> {
                val entry: NavBackStackEntry = p as NavBackStackEntry;
                val navigator: FragmentNavigator = receiver as FragmentNavigator;
                return ObserverLambda(1, navigator, entry);
            }
            22 -> {
                val client: Client = p as Client;
                // The installed-plugins registry is created on first use and shared by every later
                // plugin install on this client.
                val pluginRegistry = client.attributes.computeIfAbsent(PluginKeys.INSTALLED_PLUGINS, AttributesFactory);
                val configurations = client.config.pluginConfigurations;
                val plugin: ClientPlugin = receiver as ClientPlugin;
                // The !! throws when the client config holds no configuration block under this
                // plugin's key.
                val configBlock = configurations.get(plugin.key)!!;
                val pluginData = plugin.prepare(configBlock);
                plugin.install(pluginData, client);
                // The plugin is recorded only after install returns, so an install that throws
                // leaves it unregistered.
                pluginRegistry.put(plugin.key, pluginData);
                return Unit;
            }
            23 -> {
                // Gives null when the group at that index took no part in the match.
                return (receiver as MatchGroupCollection).get((p as Number).toInt());
            }
            else -> {
                val range: IntRange = p as IntRange;
                // IntRange is inclusive, so the end is bumped by one: 2..4 on "abcdef" gives
                // "cde", and an empty range such as 3..2 gives "".
                return (receiver as CharSequence).subSequence(range.first, range.last + 1).toString();
            }
        }
    }
}
