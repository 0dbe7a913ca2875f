// Stand-in for Google Play Billing: the library-internal immutable list
// (com.google.android.gms.internal.play_billing.zzai); zzj(list) copies a list into it.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzai {
    private zzai() {
    }

    public static <E> List<E> zzj(List<? extends E> list) {
        return Collections.unmodifiableList(new ArrayList<E>(list));
    }
}
