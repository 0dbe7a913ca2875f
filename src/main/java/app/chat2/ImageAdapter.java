package app.chat2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.databinding.ImageItemBinding;
import app.ui.ActionClickListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The image strip of one answer. A tap on an image hands its URL to onItemClick (the chat screen
 * opens it in the image sheet).
 */
public final class ImageAdapter extends BaseDelegate {

    public final Function1 onItemClick;

    public ImageAdapter(final Function1 onItemClick) {
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object createViewHolder(LayoutInflater inflater, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        return ImageItemBinding.inflate(inflater, recyclerView);
    }

    @Override
    public final void bindViewHolder(Object binding, final ViewGroup parent, Context context, Object item, int position) {
        final ImageItemBinding imageItemBinding = (ImageItemBinding) binding;
        final ImageItem data = (ImageItem) item;
        Intrinsics.checkNotNullParameter(imageItemBinding, "bind");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(data, "data");
        // The first image starts at the strip's edge; the others keep a gap to their neighbour.
        imageItemBinding.marginStartView.setVisibility(data.first ? View.GONE : View.VISIBLE);
        final int radius = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        Glide.with(parent).load(data.path).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageItemBinding.imageView);
        imageItemBinding.imageView.setOnClickListener(new ActionClickListener(2, this, data));
    }
}
