// Stand-in for the shrunk androidx.collection.SparseArrayCompat as AndroidX Navigation's graph
// iterator (p0.z_2) reads its internals: a = garbage flag, c = values, e = the DELETED marker,
// h() = size, i(index) = valueAt(index).
package q;

public class l_2 {
    public static final Object e = new Object();
    public boolean a;
    public Object[] c = new Object[0];

    public int h() {
        return c.length;
    }

    public Object i(int index) {
        return c[index];
    }
}
