package app.chat4;

import a.LazyKt;
import androidx.lifecycle.ViewModel;
import app.core.ProvidingLambda;
import d5.Lazy;

public final class TaskViewModel extends ViewModel {

    public A5.j0_2 job;

    public final Lazy stateFlow = LazyKt.lazy(ChatViewModelFactory.stateFactory);

    public final Lazy eventFlow = LazyKt.lazy(new ProvidingLambda(this, 14));

    /**
     * Only drops the reference. The job itself is not cancelled here.
     */
    public static final void clearJob(TaskViewModel taskViewModel) {
        taskViewModel.job = null;
    }
}
