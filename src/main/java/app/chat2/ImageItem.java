package app.chat2;

import kotlin.jvm.internal.Intrinsics;

/**
 * One image of an answer's image strip: its URL (read as uri when lists are diffed and as path when
 * it is opened) and whether it is the strip's first image, which has no start margin.
 */
public final class ImageItem {
    public final String uri;
    public final String path;
    public final boolean first;

    public ImageItem(final String url, final boolean first) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.uri = url;
        this.path = url;
        this.first = first;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        final ImageItem item = (ImageItem) o;
        return Intrinsics.areEqual(uri, item.uri) && first == item.first;
    }

    @Override
    public final int hashCode() {
        return uri.hashCode() * 31 + (first ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "DataCls(uri=" + uri + ", first=" + first + ")";
    }
}
