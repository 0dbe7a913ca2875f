package app.lambdas;

import android.graphics.Bitmap;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.google.android.material.slider.LabelFormatter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.auth.AudioPlayer;

/**
 * Small behaviours of the chat rows, picked by kind. Kind 6 labels the player's slider: its values
 * are milliseconds, shown as mm:ss. Kinds 7 (images under a question) and 8 (images picked for the
 * next question) crop a thumbnail to its square and round its corners.
 */
public final class MultiLambda extends BitmapTransformation implements LabelFormatter {
    public final int kind;

    public MultiLambda(int kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    public final String getFormattedValue(float value) {
        return AudioPlayer.formatTime((int) value);
    }

    @Override
    protected final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        final Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        final int radius = Math.round(12 * Resources.getSystem().getDisplayMetrics().density);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("app.lambdas.MultiLambda" + kind).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof MultiLambda && ((MultiLambda) o).kind == kind;
    }

    @Override
    public final int hashCode() {
        return ("app.lambdas.MultiLambda" + kind).hashCode();
    }
}
