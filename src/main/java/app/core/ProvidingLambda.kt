/*
 * Implements many no-argument providers in one class. Each instance holds a receiver and a
 * classId, and invoke switches on classId to build or fetch a value from that receiver. The values
 * include an engine coroutine context, a limited IO dispatcher, a checked preferences file, an
 * array iterator, preference and navigation objects, wrapped view-model streams and a fully wired
 * NavController for a NavHostFragment. Nothing is cached, so branches that construct an object
 * build a new one on every call, and an unknown classId returns the receiver itself.
 */
package app.core

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.auth.AppPreferences
import app.auth.AudioPlayer
import app.chat4.PerplexityViewModel
import app.chat4.GptViewModel
import app.chat4.ImageStorageViewModel
import app.chat4.TaskViewModel
import app.chat4.VisibilityViewModel
import app.state.ReadOnlyFlow
import app.util.SilentExceptionHandler
import io.ktor.client.engine.HttpClientEngine
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Several no-argument function objects sharing one class, selected by classId.
class ProvidingLambda(
    val receiver: Any?,
    val classId: Int
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (classId) {
            0 -> {
                // With a SupervisorJob, one failed child does not cancel the other coroutines
                // under this context.
                val parentContext: CoroutineContext = SupervisorJob(null) + SilentExceptionHandler(CoroutineExceptionHandler);
                val engine: OkHttpEngine = receiver as OkHttpEngine;
                // When keys repeat, the later elements in a plus chain replace the earlier ones;
                // an engineName of X gives the coroutine name "X-context".
                return parentContext.plus((engine as HttpClientEngine).dispatcher).plus(CoroutineName(engine.engineName + "-context"));
            }
            1 -> {
                // At most 4 tasks run at once on the shared IO pool through this view, and each
                // call returns a new view.
                return Dispatchers.IO.limitedParallelism(4);
            }
            8 -> {
                // The receiver supplies the file lazily; the check runs on the file it returns on
                // each call.
                val file: File = (receiver as () -> Any?).invoke() as File;
                // File.extension is the text after the last dot, so "settings.preferences_pb"
                // passes and "settings.pb" or a name without a dot throws.
                if (file.extension != "preferences_pb") {
                    throw IllegalStateException("File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb");
                }
                return file;
            }
            9 -> {
                return (receiver as Array<Any?>).iterator();
            }
            10 -> {
                (receiver as (Boolean) -> Any?).invoke(false);
                return Unit;
            }
            11 -> {
                return AppPreferences((receiver as AudioPlayer).context);
            }
            12 -> {
                val controller: NavController = receiver as NavController;
                // The inflater shares the controller's navigator provider, so navigators added to
                // the controller are visible to inflated graphs.
                return NavInflater(controller.context, controller.navigatorProvider);
            }
            13 -> {
                return ReadOnlyFlow((receiver as GptViewModel).chatLog);
            }
            14 -> {
                return ReadOnlyFlow((receiver as TaskViewModel).stateFlow);
            }
            15 -> {
                return ReadOnlyFlow((receiver as PerplexityViewModel).uiEvents);
            }
            16 -> {
                return ReadOnlyFlow((receiver as ImageStorageViewModel).storage);
            }
            17 -> {
                return (receiver as VisibilityViewModel).liveState;
            }
            18 -> {
                val fragment: NavHostFragment = receiver as NavHostFragment;
                // Precondition: the fragment must be attached, because the controller needs a
                // context.
                val context: Context? = fragment.context;
                if (context == null) {
                    throw IllegalStateException("NavController cannot be created before the fragment is attached");
                }
                val controller: NavController = NavController(context);
                // The controller follows the fragment's lifecycle and keeps its view models in the
                // fragment's store.
                controller.setLifecycleOwner(fragment);
                controller.setViewModelStore(fragment.viewModelStore);
                controller.navigatorProvider.addNavigator(DialogFragmentNavigator(fragment.requireContext(), fragment.childFragmentManager));
                val id: Int = fragment.id;
                // fall back to the default container id when the fragment has none
                val containerId: Int = if (id == 0 || id == -1) 2131231079 else id;
                controller.navigatorProvider.addNavigator(FragmentNavigator(fragment.requireContext(), fragment.childFragmentManager, containerId));
                // Saved state is consumed once, and it is read before the provider below is
                // registered, so the controller starts from the state of the previous instance.
                val navState: Bundle? = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState");
                if (navState != null) {
                    controller.restoreState(navState);
                }
                // The provider runs only at save time; a null saveState result is replaced by an
                // empty bundle.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") {
                    controller.saveState() ?: Bundle.EMPTY
                };
                val graphState: Bundle? = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId");
                var restoredGraphId: Int = 0;
                if (graphState != null) {
                    restoredGraphId = graphState.getInt("android-support-nav:fragment:graphId");
                }
                // Only a graph id restored from saved state is saved again; a graph set from the
                // arguments saves an empty bundle.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId") {
                    if (restoredGraphId != 0) bundleOf("android-support-nav:fragment:graphId" to restoredGraphId) else Bundle.EMPTY
                };
                val graphId: Int = restoredGraphId;
                // A restored graph id takes precedence over the one in the arguments.
                if (graphId != 0) {
                    controller.setGraph(graphId);
                } else {
                    val arguments: Bundle? = fragment.arguments;
                    var argsGraphId: Int = 0;
                    if (arguments != null) {
                        argsGraphId = arguments.getInt("android-support-nav:fragment:graphId");
                    }
                    var startDestinationArgs: Bundle? = null;
                    if (arguments != null) {
                        startDestinationArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs");
                    }
                    // When neither source gives a nonzero id, no graph is set and the controller
                    // is returned without one.
                    if (argsGraphId != 0) {
                        controller.setGraph(argsGraphId, startDestinationArgs);
                    }
                }
                return controller;
            }
            else -> {
                // Unknown classIds return the receiver unchanged, which makes the instance act as
                // a constant provider.
                return receiver;
            }
        }
    }
}
