/*
 * Immutable value holding an image URI and a flag for whether the row shows its start margin view.
 * Equality and hashing combine both fields, and UriItemDelegate reads them when binding a row.
 */
package app.chat2;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
public final class UriItem {

    public final Uri uri;
    public final boolean showMarginStart;

    public UriItem(final Uri uri, final boolean showMarginStart) {
        this.uri = uri;
        this.showMarginStart = showMarginStart;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UriItem)) {
            return false;
        }
        final UriItem uriItem = (UriItem)o;
        return Intrinsics.areEqual(uri, uriItem.uri) && showMarginStart == uriItem.showMarginStart;
    }

    @Override
    public final int hashCode() {
        // uri must be non-null here, although equals accepts null. A URI hash of 10 with
        // showMarginStart true gives 10 × 31 + 1 = 311.
        final int n = uri.hashCode() * 31;
        int b = 0;
        if (showMarginStart) {
            b = 1;
        }
        return n + b;
    }

    @Override
    public final String toString() {
        // The printed type name is DataCls, not UriItem.
        return "DataCls(uri=" + uri + ", showMarginStart=" + showMarginStart + ")";
    }
}
