// Stand-in for the shrunk name of androidx.lifecycle.MutableLiveData (lifecycle-livedata-core):
// i = setValue (main thread), j = postValue (any thread).
package androidx.lifecycle;

public class C_2<T> extends MutableLiveData<T> {

    public C_2() {
        super();
    }

    public C_2(T value) {
        super(value);
    }

    public final void i(T value) {
        setValue(value);
    }

    public final void j(T value) {
        postValue(value);
    }
}
