/*
 * Base DownloadCallback bound to a TextView through a weak reference, so a waiting download does
 * not keep the view from being collected. It gives the helper a context through getViewContext,
 * which is null once the view is gone, and sizes the image at 1.25 times the text size. The result
 * hooks are left empty for subclasses to fill.
 */
package us.zoom.zmsg.util.imagedownload.callback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;

import us.zoom.zmsg.util.imagedownload.ImageDownloadHelper.DownloadCallback;
import us.zoom.zmsg.util.imagedownload.ImageDownloadUtils;

public class TextViewTarget<T extends TextView> implements DownloadCallback {

    protected final WeakReference<T> viewRef;

    public TextViewTarget(T view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public Context getContext() {
        TextView v = viewRef.get();
        if (v == null) {
            return null;
        }
        return ImageDownloadUtils.getViewContext(v);
    }

    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {
        TextView v = viewRef.get();
        if (v == null) {
            // With no view left, Glide is told to use the image's own size.
            cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            return;
        }

        int size = (int) (v.getTextSize() * 1.25f);
        cb.onSizeReady(size, size);
    }

    @Override
    public void onResourceReady(Drawable resource) {

    }

    @Override
    public void onFailed() {
    }
}
