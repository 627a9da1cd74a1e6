/*
 * Adapts a DownloadCallback to Glide's Target so Glide can load a cached image file into it. Glide
 * asks getSize, which the callback answers, then delivers the decoded drawable to onResourceReady
 * or reports onLoadFailed; both are forwarded to the callback, while the lifecycle and placeholder
 * hooks do nothing. The only state is the callback and the Request that Glide stores through
 * setRequest.
 */
package us.zoom.zmsg.util.imagedownload;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

class GlideImageTarget implements Target<Drawable> {

    private final ImageDownloadHelper.DownloadCallback callback;

    private Request request;

    public GlideImageTarget(ImageDownloadHelper.DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * PendingDownload.addCallback uses this to spot a callback that is already waiting.
     */
    public ImageDownloadHelper.DownloadCallback getCallback() {
        return callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        callback.onFailed();
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource,
            @Nullable Transition<? super Drawable> transition) {
        callback.onResourceReady(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {
        // Glide holds the load until cb.onSizeReady is called, so the callback decides the pixel
        // size.
        callback.getSize(cb);
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
    }

    @Nullable
    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(@Nullable Request request) {
        this.request = request;
    }

}
