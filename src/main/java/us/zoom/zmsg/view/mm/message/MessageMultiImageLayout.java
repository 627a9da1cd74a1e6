package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.zmsg.model.MMZoomFile;

/** Rounded grid of the images of a multi-image message (multiLayout of the multiple send/receive rows). */
public class MessageMultiImageLayout extends RoundLinearLayout {

    public MessageMultiImageLayout(Context context) {
        super(context);
    }

    public MessageMultiImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageMultiImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One image of the grid: its file, its size as sent (null until known) and how it is scaled in
     * its cell. ImageAndFileImprovementsUtil.computeImageSize may replace size and scale type.
     */
    public static class ImageViewBean {
        @Nullable
        private final MMZoomFile file;
        @Nullable
        private ZMsgProtos.zImageSize imageSize;
        private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

        public ImageViewBean(@Nullable MMZoomFile file, @Nullable ZMsgProtos.zImageSize imageSize) {
            this.file = file;
            this.imageSize = imageSize;
        }

        @Nullable
        public MMZoomFile getFile() {
            return file;
        }

        @Nullable
        public ZMsgProtos.zImageSize getImageSize() {
            return imageSize;
        }

        public void setImageSize(@Nullable ZMsgProtos.zImageSize imageSize) {
            this.imageSize = imageSize;
        }

        public ImageView.ScaleType getScaleType() {
            return scaleType;
        }

        public void setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
        }
    }
}
