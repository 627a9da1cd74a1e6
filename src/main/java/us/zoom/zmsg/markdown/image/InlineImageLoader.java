/*
 * Builds drawables for images shown inside message text and fills them in once bitmaps arrive.
 * Each load method returns a SwappableDrawable that holds a coloured placeholder right away. It
 * then hands a callback to the messenger's file image manager for message files, or to its
 * markdown image loader for URLs. On success the callback resizes the swappable drawable, swaps in
 * the bitmap, asks the view to lay out again and notifies the two optional listeners. sizeLimit
 * switches between natural and scaled sizes, and loadImageInto fills an ImageView directly
 * instead.
 */
package us.zoom.zmsg.markdown.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.markdown.UrlDrawableUpdateListener;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.tempbean.FileMessageBean;

/**
 * 负责加载消息内联图片的类
 */
public class InlineImageLoader {

    private final View view;

    /**
     * Told of each URL or file image that loads, and of URL loads that are cancelled.
     */
    public ImageDownloadListener imageDownloadedListener;

    private UrlDrawableUpdateListener urlDrawableListener;

    /**
     * Values of zero or below mean no limit, since every check tests sizeLimit > 0.
     */
    private int sizeLimit = -1;

    private final MessengerInstance messenger;

    public InlineImageLoader(View view, MessengerInstance messenger) {
        this.view = view;
        this.messenger = messenger;
    }

    public Drawable loadMessageImage(FileMessageBean.FileMessageInfo fileMessageInfo) {
        Context context = view.getContext();
        Drawable placeholder = new ColorDrawable(ContextCompat.getColor(context, R.color.zm_mm_markdown_inline_img_place_holder_color));
        placeholder.setBounds(0, 0, UiUtils.dpToPxWithContext(context, 16.0f), UiUtils.dpToPxWithContext(context, 16.0f));
        SwappableDrawable swappableDrawable = new SwappableDrawable(placeholder);
        swappableDrawable.setBounds(placeholder.getBounds());
        this.messenger.getFileImageManager().addRequest(fileMessageInfo, this.view, new FileImageManager.ImageCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // Width is capped by sizeLimit and height follows the aspect ratio: a 400 by 200
                // bitmap becomes 300 by 150 with limit 300, and stays 400 by 200 with no limit.
                int width = sizeLimit > 0 ? Math.min(bitmap.getWidth(), sizeLimit) : bitmap.getWidth();
                float aspectRatio = bitmap.getWidth() * 1.f / bitmap.getHeight();
                final Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                int height = (int) (width / aspectRatio);
                drawable.setBounds(0, 0, width, height);
                // Both drawables get the new bounds, because SwappableDrawable does not pass its
                // bounds on to the inner drawable.
                swappableDrawable.setBounds(0, 0, width, height);
                swappableDrawable.setDrawable(drawable);
                swappableDrawable.invalidateSelf();
                // The host view must measure again because the drawable's size has changed from
                // the placeholder's.
                view.requestLayout();
                UrlDrawableUpdateListener listener = urlDrawableListener;
                if (listener != null) {
                    listener.onDrawableUpdated();
                }
                ImageDownloadListener downloadedListener = imageDownloadedListener;
                if (downloadedListener != null) {
                    downloadedListener.onImageDownloaded(drawable);
                }
            }
        });
        return swappableDrawable;
    }

    public void setOnImageDownloadedListener(ImageDownloadListener listener) {
        this.imageDownloadedListener = listener;
    }

    public void setOnUrlDrawableUpdateListener(UrlDrawableUpdateListener onUrlDrawableUpdateListener) {
        this.urlDrawableListener = onUrlDrawableUpdateListener;
    }

    public Drawable loadImage(final String url) {
        return loadImage(url, true);
    }

    /**
     * Same flow for a remote URL; failOnNetworkUnavailable is passed through to the markdown image
     * loader unchanged.
     */
    public Drawable loadImage(final String url, final boolean failOnNetworkUnavailable) {
        Context context = view.getContext();
        Drawable placeholder = new ColorDrawable(ContextCompat.getColor(context, R.color.zm_mm_markdown_inline_img_place_holder_color));
        // Placeholder size is a sizeLimit square, else the size the loader reports for this URL
        // (right and bottom used as width and height), else 16 dp.
        if (sizeLimit > 0) {
            placeholder.setBounds(0, 0, sizeLimit, sizeLimit);
        } else {
            Rect sizeBounds = messenger.getMdImageLoader().getImageBounds(url);
            if (sizeBounds != null) {
                placeholder.setBounds(0, 0, sizeBounds.right, sizeBounds.bottom);
            } else {
                placeholder.setBounds(0, 0, UiUtils.dpToPxWithContext(context, 16.0f), UiUtils.dpToPxWithContext(context, 16.0f));
            }
        }
        SwappableDrawable swappableDrawable = new SwappableDrawable(placeholder);
        swappableDrawable.setBounds(placeholder.getBounds());
        this.messenger.getMdImageLoader().loadImage(url, this.view, new MdImageLoader.ImageCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                float aspectRatio = bitmap.getWidth() * 1.f / bitmap.getHeight();
                final Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                // Here the limit fixes the height and the width follows the ratio: a 400 by 200
                // bitmap with limit 100 becomes 200 by 100.
                if (sizeLimit > 0) {
                    drawable.setBounds(0, 0, (int) (sizeLimit * aspectRatio), sizeLimit);
                    swappableDrawable.setBounds(0, 0, (int) (sizeLimit * aspectRatio), sizeLimit);
                } else {
                    // Without a limit the image keeps its natural pixel size, anchored at the
                    // placeholder's left and top.
                    Rect bounds = swappableDrawable.getBounds();
                    drawable.setBounds(bounds.left, bounds.top, bitmap.getWidth() + bounds.left, bounds.top + bitmap.getHeight());
                    swappableDrawable.setBounds(bounds.left, bounds.top, bitmap.getWidth() + bounds.left, bounds.top + bitmap.getHeight());
                }
                swappableDrawable.setDrawable(drawable);
                swappableDrawable.invalidateSelf();
                view.requestLayout();
                UrlDrawableUpdateListener listener = urlDrawableListener;
                if (listener != null) {
                    listener.onDrawableUpdated();
                }
                ImageDownloadListener downloadedListener = imageDownloadedListener;
                if (downloadedListener != null) {
                    downloadedListener.onImageDownloaded(drawable);
                }
            }

            @Override
            public void onCancel() {
                ImageDownloadListener downloadedListener = imageDownloadedListener;
                if (downloadedListener != null) {
                    downloadedListener.onDownloadFailed();
                }
            }
        }, failOnNetworkUnavailable);
        return swappableDrawable;
    }

    /**
     * 直接使用最大边界创建图片，这样会等比例调整图片的大小
     *
     * @param view  view
     * @param limit 最大边界
     */
    public InlineImageLoader(View view, int limit, MessengerInstance messenger) {
        this.view = view;
        // The two-argument constructor leaves sizeLimit at -1, so only this one enables scaling.
        this.sizeLimit = limit;
        this.messenger = messenger;
    }

    /**
     * maxWidth -1 means the bitmap is drawn with the context's display density.
     */
    public void loadImageInto(String url, ImageView imageView, int failedResId) {
        loadImageInto(url, imageView, failedResId, -1);
    }

    public void loadImageInto(String url, ImageView imageView, int failedResId, int maxWidth) {
        loadImageInto(url, imageView, failedResId, maxWidth, true);
    }

    public void loadImageInto(String url, ImageView imageView, int failedResId, int maxWidth, boolean failOnNetworkUnavailable) {
        // failedResId is shown while loading, but a cancelled load shows the built-in
        // download-error image instead.
        imageView.setImageResource(failedResId);
        this.messenger.getMdImageLoader().loadImage(url, imageView, new MdImageLoader.ImageCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                BitmapDrawable drawable;
                // Only bitmaps narrower than maxWidth are scaled up; wider ones keep the density
                // of the context's resources.
                if (maxWidth > 0 && bitmap.getWidth() > 0 && bitmap.getWidth() < maxWidth) {
                    drawable = new BitmapDrawable(bitmap);
                    // The target density makes the intrinsic width equal maxWidth: width 100,
                    // density 160 and maxWidth 300 give 300*160/100 = 480, and 100*480/160 = 300.
                    drawable.setTargetDensity(maxWidth * bitmap.getDensity() / bitmap.getWidth());
                } else {
                    drawable = new BitmapDrawable(imageView.getContext().getResources(), bitmap);
                }
                imageView.setImageDrawable(drawable);
            }

            @Override
            public void onCancel() {
                // 下载图片失败
                imageView.setImageResource(R.drawable.zm_image_download_error);
            }
        }, failOnNetworkUnavailable);
    }

    /**
     * onImageDownloaded comes from either load method, and onDownloadFailed only from a cancelled
     * URL load.
     */
    public interface ImageDownloadListener {
        void onImageDownloaded(Drawable drawable);

        void onDownloadFailed();
    }
}
