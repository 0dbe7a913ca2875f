/*
 * Immutable value holding an image URI and a start-margin flag, bound by UriItemActionDelegate. It
 * has the same fields and equality rules as UriItem, but because equals checks for its own class,
 * it never equals a UriItem.
 */
package app.chat2;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
public final class UriItemWithAction {
    public final Uri uri;
    public final boolean showMarginStart;

    public UriItemWithAction(final Uri uri, final boolean showMarginStart) {
        this.uri = uri;
        this.showMarginStart = showMarginStart;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UriItemWithAction)) {
            return false;
        }
        final UriItemWithAction uriItem = (UriItemWithAction)o;
        return Intrinsics.areEqual(uri, uriItem.uri) && showMarginStart == uriItem.showMarginStart;
    }

    @Override
    public final int hashCode() {
        // uri must be non-null for hashCode. The result is the uri hash times 31, plus 1 when
        // showMarginStart is true.
        final int n = uri.hashCode() * 31;
        int b = 0;
        if (showMarginStart) {
            b = 1;
        }
        return n + b;
    }

    @Override
    public final String toString() {
        return "DataCls(uri=" + uri + ", showMarginStart=" + showMarginStart + ")";
    }
}
