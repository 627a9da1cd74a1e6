/*
 * Shows one thumbnail cell: a preview loaded from a local path, a download progress bar, a dimming
 * overlay and an optional "+N" count. GIF files go to the GIF view, and any other file is loaded
 * through Glide. setUri and setDownloadFailed remember the last URI and ignore repeated calls with
 * the same one. Both also record a preferred preview size, which onMeasure applies only when the
 * cell is at least that large. Clicks and long clicks reach the ImageClickListener with the stored
 * index, but only while the progress bar is not visible.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrozo.videobox.view.ZMGifView;

import java.io.File;
import java.util.Locale;

import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class PBXMessageMultiImageView extends RelativeLayout {
    private View layerView;
    private ZMGifView previewView;
    private ProgressBar progressBar;
    private TextView numberView;
    private String currentUri;
    private int imageWidth;
    private int imageHeight;
    private int index;
    /**
     * Set by showCount, so that a finished setProgress does not hide the overlay behind the count.
     */
    private boolean forceVisible;
    ImageClickListener clickListener;

    public PBXMessageMultiImageView(Context context) {
        super(context);
        this.init();
    }

    private void init() {
        inflate(getContext(), R.layout.pbx_multi_imageview, this);
        previewView = findViewById(R.id.preview);
        layerView = findViewById(R.id.layer);
        progressBar = findViewById(R.id.progressBarDownload);
        numberView = findViewById(R.id.number);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the progress bar is visible.
                if (clickListener != null && progressBar.getVisibility() != View.VISIBLE) {
                    clickListener.onItemClick(view, index);
                }
            }
        });

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (clickListener != null && progressBar.getVisibility() != View.VISIBLE) {
                    clickListener.onItemLongClick(view, index);
                }

                // Long presses are always consumed, even when ignored, so no click follows them.
                return true;
            }
        });
    }

    /**
     * The preview defaults to MATCH_PARENT in both directions and takes the recorded size in a
     * direction only when the offered spec is at least that big. For example, a 400px-wide image
     * in a 300px cell stays MATCH_PARENT wide. The params change before super.onMeasure so they
     * apply in this same pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams param = previewView.getLayoutParams();
        param.width = -1;
        param.height = -1;
        if (imageWidth > 0 && imageHeight > 0) {
            if (MeasureSpec.getSize(widthMeasureSpec) >= imageWidth) {
                param.width = imageWidth;
            }

            if (MeasureSpec.getSize(heightMeasureSpec) >= imageHeight) {
                param.height = imageHeight;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Callers pass a non-empty path. The call hides the progress bar and shows a 44dp error image
     * through Glide.
     */
    public void setDownloadFailed(String uri) {
        if (!uri.equals(currentUri)) {
            this.currentUri = uri;
            if (this.progressBar != null) {
                this.progressBar.setVisibility(GONE);
            }
            this.imageHeight = UiUtils.dpToPx(44.0F);
            this.imageWidth = UiUtils.dpToPx(44.0F);
            Glide.with(this.getContext()).load(R.drawable.zm_image_download_error).into(this.previewView);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMultiImageViewClick(ImageClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * At 100 the bar is hidden, and the overlay too unless showCount forced it; any other value
     * shows both the bar and the overlay.
     */
    public void setProgress(int progress) {
        if (this.progressBar != null) {
            this.progressBar.setProgress(progress);
            if (progress == 100) {
                progressBar.setVisibility(GONE);
                if (!forceVisible) {
                    layerView.setVisibility(GONE);
                }
            } else {
                progressBar.setVisibility(VISIBLE);
                layerView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * A path that does not exist shows the progress bar but is still recorded as current, so a
     * later call with the same path does nothing, even once the file exists.
     */
    public void setUri(String uri) {
        if (!uri.equals(this.currentUri)) {
            this.currentUri = uri;
            File thumb = new File(uri);
            if (thumb.exists()) {
                this.progressBar.setVisibility(GONE);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Bounds-only decode to read the pixel size, which is then scaled as dp into the
                // preferred preview size.
                opts.inJustDecodeBounds = true;

                try {
                    BitmapFactory.decodeFile(uri, opts);
                } catch (Exception e) {
                    // A decode exception shows the bar again, but the image load below still runs.
                    progressBar.setVisibility(VISIBLE);
                }

                if (opts.outWidth > 0 && opts.outHeight > 0) {
                    this.imageWidth = UiUtils.dpToPxWithContext(this.getContext(), (float) opts.outWidth);
                    this.imageHeight = UiUtils.dpToPxWithContext(this.getContext(), (float) opts.outHeight);
                }

                String mime = BitmapUtil.getMimeType(uri);
                if ("image/gif".equals(mime)) {
                    previewView.setGifResourse(uri);
                } else {
                    Glide.with(this.getContext()).load(uri).into(previewView);
                }
            } else {
                this.progressBar.setVisibility(VISIBLE);
            }
        }
    }

    public PBXMessageMultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public PBXMessageMultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Shows the overlay and the "+N" text (for example +3) in the default locale's digits, and
     * sets forceVisible so setProgress(100) leaves the overlay up.
     */
    public void showCount(int number) {
        forceVisible = true;
        layerView.setVisibility(VISIBLE);
        numberView.setVisibility(VISIBLE);
        numberView.setText(String.format(Locale.getDefault(), "+%d", number));
    }

    /**
     * The index comes from setIndex, which the owning layout sets to the cell's grid position.
     */
    interface ImageClickListener {
        void onItemClick(View view, int index);

        void onItemLongClick(View view, int index);
    }
}
