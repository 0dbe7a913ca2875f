/*
 * Iterator that walks positions 0 up to c.o.h() minus one, returning c.o.i(position) cast to y_2.
 * Field a holds the last position returned, starting at -1, and b records that next ran since the
 * last remove.
 */
package p0;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class z_2 implements Iterator, KMappedMarker {
    public boolean b;
    public final A_2 c;
    public int a;

    public z_2(A_2 c) {
        this.c = c;
        a = -1;
    }

    @Override
    public final boolean hasNext() {
        return a + 1 < c.o.h();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        b = true;
        Object o = c.o.i(++a);
        Intrinsics.checkNotNullExpressionValue(o, "nodes.valueAt(++index)");
        return (y_2) o;
    }

    /**
     * Clears b on the current element, replaces its slot in o.c with the marker q.l_2.e unless it
     * already holds it, and sets o.a. It then steps a back by one, so the next call reads that
     * position again; calling remove twice in a row throws.
     */
    @Override
    public final void remove() {
        if (!b) {
            throw new IllegalStateException("You must call next() before you can remove an element".toString());
        }
        q.l_2 o = this.c.o;
        ((y_2) o.i(this.a)).b = null;
        int a = this.a;
        Object[] c = o.c;
        Object o1 = c[a];
        Object e = q.l_2.e;
        if (o1 != e) {
            c[a] = e;
            o.a = true;
        }
        a--;
        this.a = a;
        b = false;
    }
}
