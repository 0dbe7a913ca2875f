// Stands in for the shrunk build's success-listener lambda T.b_2: an OnSuccessListener (Play
// services tasks) that hands the task's result to a Kotlin function. The int is the shrinker's
// lambda id; every id does the same.
package T;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class b_2 implements OnSuccessListener {
    public final Function1 function;
    public final int id;

    public b_2(Function1 function, int id) {
        this.function = function;
        this.id = id;
    }

    @Override
    public void onSuccess(Object result) {
        function.invoke(result);
    }
}
