/*
 * Binds a UriItem to the same UriItemBinding layout as UriItemActionDelegate, but with the cancel
 * button hidden and no click listener. The image is loaded through Glide with disk caching off,
 * and the start margin view follows the item's flag.
 */
package app.chat2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.databinding.UriItemBinding;
import kotlin.jvm.internal.Intrinsics;
import app.lambdas.MultiLambda;

public final class UriItemDelegate extends BaseDelegate {

    @Override
    public final Object createViewHolder(LayoutInflater inflater, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        return UriItemBinding.inflate(inflater, recyclerView);
    }

    @Override
    public final void bindViewHolder(Object binding, final ViewGroup parent, Context context, Object item, int position) {
        UriItemBinding uriItemBinding = (UriItemBinding) binding;
        final UriItem data = (UriItem) item;
        Intrinsics.checkNotNullParameter(uriItemBinding, "bind");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(data, "data");

        boolean showMarginStart = data.showMarginStart;
        View view = uriItemBinding.marginStartView;
        if (showMarginStart) {
            Intrinsics.checkNotNullExpressionValue(view, "marginStartView");
            view.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.checkNotNullExpressionValue(view, "marginStartView");
            view.setVisibility(View.GONE);
        }

        ((RequestBuilder) Glide.with(parent).load(data.uri).apply(RequestOptions.bitmapTransform(new MultiLambda(7))).diskCacheStrategy(DiskCacheStrategy.NONE)).into(uriItemBinding.imageView);

        view = uriItemBinding.cancelButton;
        Intrinsics.checkNotNullExpressionValue(view, "cancelButton");
        // Set on every bind rather than relying on the layout's default, since the same layout
        // shows this button in the action delegate.
        view.setVisibility(View.GONE);
    }
}
