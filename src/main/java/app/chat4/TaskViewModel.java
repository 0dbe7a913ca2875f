package app.chat4;

import kotlin.LazyKt;
import androidx.lifecycle.ViewModel;
import app.core.ProvidingLambda;
import kotlin.Lazy;

public final class TaskViewModel extends ViewModel {

    public kotlinx.coroutines.Job job;

    public final Lazy stateFlow = LazyKt.lazy(ChatViewModelFactory.stateFactory);

    public final Lazy eventFlow = LazyKt.lazy(new ProvidingLambda(this, 14));

    /**
     * Only drops the reference. The job itself is not cancelled here.
     */
    public static final void clearJob(TaskViewModel taskViewModel) {
        taskViewModel.job = null;
    }

    /**
     * The same, called on the view model (ChatRequest, when its turn ends).
     */
    public final void clearJob() {
        clearJob(this);
    }
}
