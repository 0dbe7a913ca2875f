/*
 * Binds a UriItemWithAction to a UriItemBinding row that shows an image with a visible cancel
 * button. createViewHolder inflates the binding. bindViewHolder sets the start margin view, loads
 * the URI through Glide into the image view, and attaches a cancel listener that carries the row
 * position and this delegate.
 */
package app.chat2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.FrgMainCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.databinding.UriItemBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.lambdas.MultiLambda;

public final class UriItemActionDelegate extends BaseDelegate {

    /**
     * Stored but not read in this class; the cancel listener receives the delegate itself.
     */
    public final Function1 callback;

    public UriItemActionDelegate(final FrgMainCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object createViewHolder(LayoutInflater inflater, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        return UriItemBinding.inflate(inflater, recyclerView);
    }

    @Override
    public final void bindViewHolder(Object binding, final ViewGroup parent, Context context, Object item, int position) {
        UriItemBinding uriItemBinding = (UriItemBinding) binding;
        UriItemWithAction data = (UriItemWithAction) item;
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

        ((RequestBuilder) Glide.with(parent).load(data.uri).apply(RequestOptions.bitmapTransform(new MultiLambda(8))).diskCacheStrategy(DiskCacheStrategy.NONE)).into(uriItemBinding.imageView);

        view = uriItemBinding.cancelButton;
        Intrinsics.checkNotNullExpressionValue(view, "cancelButton");
        view.setVisibility(View.VISIBLE);
        // The position is captured by value at bind time; the listener also gets argument 1 and
        // this delegate.
        view.setOnClickListener(new IndexClickListener(this, position, 1));
    }
}
