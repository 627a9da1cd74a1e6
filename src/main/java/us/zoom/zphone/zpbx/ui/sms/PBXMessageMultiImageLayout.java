/*
 * Lays out up to nine image thumbnails of a PBX SMS message as a vertical stack of horizontal
 * rows. setImages copies the items, works out how many thumbnails go in each row, queues the items
 * in order and rebuilds the rows. Each row is filled from that queue as it is built, so thumbnails
 * and items pair up by position. A single image gets its own width and height from its bounds
 * through calculateImageSize, while several images share the available width equally in 4:3 cells.
 * When more than nine images arrive, the ninth cell shows a "+N" count of the rest, and thumbnail
 * clicks are forwarded to an ImageLayoutListener.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.sms.util.SmsLayoutUtils;
import us.zoom.zmsg.view.mm.message.RoundLinearLayout;

/**
 * This is the implementation of images in a pbx multi image layout.
 */
public class PBXMessageMultiImageLayout extends RoundLinearLayout implements PBXMessageMultiImageView.ImageClickListener {
    /**
     * Passed as imageWidth to request the available width instead of a fixed width.
     */
    public static final int AUTO_SIZE = -1;
    public static final int MAX_PER_ROW = 3;
    private int imageCount;
    /**
     * Gap between cells and between rows: 1dp converted to pixels, fixed at construction.
     */
    private final int spacing;
    /**
     * Width-to-height ratio (4:3) of the cells when there are several images. calculateImageSize
     * also uses it to cap the single-image height at 4/3 of the available width.
     */
    private float aspectRatio;
    private boolean preferLocalFile;
    ImageLayoutListener listener;
    /**
     * Copy of the last non-empty list given to setImages; calculateImageSize reads its first
     * element.
     */
    private final List<SmsFileItem> items = new ArrayList<>();
    private int imageWidth;
    private int imageHeight;
    List<PBXMessageMultiImageView> imageViews;
    private float layoutWidth;
    private float layoutHeight;
    /**
     * Maps row index to thumbnail count, as computed by computeRowLayout; it stays null until
     * setImages receives a non-empty list.
     */
    private SparseIntArray rowCounts;
    /**
     * Items not yet bound to a thumbnail. bindRow pops from the front, so rows must be bound from
     * top to bottom.
     */
    private LinkedList<SmsFileItem> pendingImages;

    public PBXMessageMultiImageLayout(Context context) {
        super(context);
        this.aspectRatio = 4.0F / 3.0F;
        this.imageViews = new ArrayList<>();
        this.layoutWidth = 0.0F;
        this.layoutHeight = 0.0F;
        this.spacing = UiUtils.dpToPxWithContext(this.getContext(), 1.0F);
        this.init();
    }

    private void init() {
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Discards every row and thumbnail and builds new ones from rowCounts, binding each row right
     * after adding it so the queue is consumed in display order. pos counts across rows, so
     * indices run 0 to 8 over the whole grid.
     */
    private void rebuildViews() {
        this.removeAllViews();
        this.imageViews.clear();
        int rowNum = this.rowCounts.size();
        int pos = 0;

        for (int r = 0; r < rowNum; ++r) {
            LinearLayout row = new LinearLayout(this.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            // 17 is Gravity.CENTER.
            row.setGravity(17);
            int count = this.rowCounts.get(r);

            for (int i = 0; i < count; ++i) {
                PBXMessageMultiImageView thumbnail = new PBXMessageMultiImageView(this.getContext());
                pos = pos + 1;
                thumbnail.setIndex(pos - 1);
                thumbnail.setMultiImageViewClick(this);
                // Only the ninth cell (index 8) gets the overflow badge; with 12 images it shows
                // +3.
                if (pos == 9 && this.imageCount > 9) {
                    thumbnail.showCount(this.imageCount - pos);
                }

                this.imageViews.add(thumbnail);
                LinearLayout.LayoutParams param;
                // A single image fills its row and is sized here, which relies on setImages having
                // already stored items and imageWidth before calling refreshLayout.
                if (this.imageCount == 1) {
                    calculateImageSize();
                    param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    row.addView(thumbnail, param);
                } else {
                    // With several images each cell takes an equal share by weight, and every cell
                    // except the last in its row gets the spacing as a right margin.
                    param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
                    if (count > 1 && i != count - 1) {
                        param.rightMargin = this.spacing;
                    }

                    row.addView(thumbnail, param);
                }
            }

            this.addView(row);
            // The top margin is set after addView, because the row's LinearLayout.LayoutParams
            // exist only once it has been added.
            if (r > 0) {
                LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) row.getLayoutParams();
                rowParams.topMargin = this.spacing;
            }

            this.bindRow(row);
        }

    }

    /**
     * With one image this recomputes the size at once, and calculateImageSize may then overwrite
     * the value just stored by clamping it to the available width or the minimum.
     */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        if (this.imageCount == 1) {
            calculateImageSize();
        }
    }

    /**
     * Sizes the layout from its content and ignores the parent's specs. The width is the single
     * image's width, or the available width from SmsLayoutUtils when there are several images.
     * Rows are measured exactly, and with several images each row's height is width / cells in row
     * / 4:3: 900px over 3 cells gives 225px, over 2 cells gives 337px. The total height is the sum
     * of the row heights.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.getChildCount() == 0) {
            this.setMeasuredDimension(0, 0);
        } else {
            if (this.imageCount == 1 && this.imageWidth != AUTO_SIZE) {
                this.layoutWidth = this.imageWidth;
            } else {
                this.layoutWidth = SmsLayoutUtils.getAvailableWidth(this.getContext());
            }

            int measureHeight = 0;

            for (int r = 0; r < this.rowCounts.size(); ++r) {
                LinearLayout row = (LinearLayout) this.getChildAt(r);
                if (row.getVisibility() == View.GONE) {
                    return;
                }

                int w = MeasureSpec.makeMeasureSpec((int) this.layoutWidth, MeasureSpec.EXACTLY);
                if (this.imageCount == 1) {
                    this.layoutHeight = (float) this.imageHeight;
                } else {
                    this.layoutHeight = this.layoutWidth / (float) row.getChildCount() / this.aspectRatio;
                }

                int h = MeasureSpec.makeMeasureSpec((int) this.layoutHeight, MeasureSpec.EXACTLY);
                row.measure(w, h);
                measureHeight = (int) (measureHeight + this.layoutHeight);
            }

            this.setMeasuredDimension((int) this.layoutWidth, measureHeight);
        }
    }

    public void setMessageMultiImageLayoutOnclick(ImageLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * An empty list only hides the layout and keeps the previous rows and items. Otherwise items,
     * rowCounts, the queue and imageWidth must all be set before refreshLayout, because rebuilding
     * binds rows from the queue and, with one image, sizes it from items and imageWidth.
     */
    public void setImages(@NonNull List<SmsFileItem> images, int imageWidth, boolean preferLocalFile) {
        if (images.isEmpty()) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            this.preferLocalFile = preferLocalFile;
            this.imageCount = images.size();
            this.items.clear();
            this.items.addAll(images);
            this.rowCounts = this.computeRowLayout(images.size());
            this.pendingImages = new LinkedList<>(this.items);
            this.imageWidth = imageWidth;
            this.refreshLayout();
        }
    }

    @Override
    public void onItemClick(View view, int index) {
        if (listener != null) {
            listener.onItemClick(view, index);
        }
    }

    @Override
    public void onItemLongClick(View view, int index) {
        if (listener != null) {
            listener.onItemLongClick(view, index);
        }
    }

    private void refreshLayout() {
        this.rebuildViews();
        this.requestLayout();
    }

    /**
     * Shows only the thumbnail at selectedIndex and makes the others INVISIBLE, so they keep their
     * space in the grid. An index out of range hides every thumbnail.
     */
    public void showOnly(int selectedIndex) {
        for (int i = 0; i < this.imageViews.size(); ++i) {
            PBXMessageMultiImageView thumb = (PBXMessageMultiImageView) this.imageViews.get(i);
            thumb.setVisibility(i == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Sizes the single-image case. The width starts at the available width (when auto or too
     * wide), otherwise at least minHeight times 4/3; the height starts at the minimum. If the
     * chosen file's bounds can be read, the image's pixel sizes scaled as dp cap the result, and
     * the height is finally capped at 4/3 of the available width. Example in auto mode with 1000px
     * available and an 800x400 file at density 2: ratio 0.5, height max(500, minHeight), which is
     * under the 800px cap.
     */
    private void calculateImageSize() {

        float availableWidth = SmsLayoutUtils.getAvailableWidth(this.getContext());
        float availableHeight = this.aspectRatio * availableWidth;
        float minHeight = (float) this.getResources().getDimensionPixelSize(R.dimen.zm_pbx_message_min_image_height);
        float minWidth = minHeight * this.aspectRatio;

        boolean isAuto;
        isAuto = this.imageWidth == AUTO_SIZE ? true : false;

        if (isAuto || (float) this.imageWidth > availableWidth) {
            this.imageWidth = (int) availableWidth;
        } else {
            this.imageWidth = (int) Math.max(minWidth, (float) this.imageWidth);
        }

        this.imageHeight = (int) minHeight;

        SmsFileItem item = this.items.get(0);
        String pictureThumbPath = item.getPicturePreviewPath();
        String fileLocalPath = item.getLocalPath();

        String sizePicPath;
        // Path choice, shared with bindRow: the local file when preferred and present, else the
        // preview path when non-empty, else the local path even if it is missing.
        if (this.preferLocalFile && !StringUtils.isEmptyOrNull(fileLocalPath) && (new File(fileLocalPath)).exists()) {
            sizePicPath = fileLocalPath;
        } else if (!StringUtils.isEmptyOrNull(pictureThumbPath)) {
            sizePicPath = pictureThumbPath;
        } else {
            sizePicPath = fileLocalPath;
        }

        boolean hasLocalFile = false;
        if (!StringUtils.isEmptyOrNull(sizePicPath) && (new File(sizePicPath)).exists()) {
            hasLocalFile = true;
        }

        if (hasLocalFile) {
            float ratio;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Bounds-only decode: fills outWidth and outHeight without loading pixels. When
            // decoding fails they are not positive, and the starting sizes above remain.
            opts.inJustDecodeBounds = true;

            try {
                BitmapFactory.decodeFile(sizePicPath, opts);
            } catch (Exception e) {
            }
            if (opts.outWidth > 0 && opts.outHeight > 0) {
                ratio = (float) opts.outHeight / (float) opts.outWidth;
                // The image's pixel sizes are treated as dp and scaled to px, so these upper
                // bounds grow with screen density.
                int maxImageWidth = UiUtils.dpToPxWithContext(this.getContext(), (float) opts.outWidth);
                int maxImageHeight = UiUtils.dpToPxWithContext(this.getContext(), (float) opts.outHeight);
                if (isAuto) {
                    this.imageHeight = (int) Math.max(ratio * (float) this.imageWidth, minHeight);
                    if (this.imageHeight > maxImageHeight) {
                        this.imageHeight = (int) Math.max(maxImageHeight, minHeight);
                    }
                } else if (this.imageHeight > maxImageHeight) {
                    this.imageWidth = (int) Math.max((float) this.imageWidth, (float) this.imageHeight / ratio);
                    if ((float) this.imageWidth > availableWidth) {
                        this.imageWidth = (int) availableWidth;
                    }
                } else {
                    // Otherwise the width grows to at least the scaled image width, capped at the
                    // available width. The height follows the image's ratio, capped at the scaled
                    // image height but never below minHeight.
                    this.imageWidth = Math.max(maxImageWidth, this.imageWidth);
                    if ((float) this.imageWidth > availableWidth) {
                        this.imageWidth = (int) availableWidth;
                    }

                    this.imageHeight = (int) (ratio * (float) this.imageWidth);
                    if (this.imageHeight > maxImageHeight) {
                        this.imageHeight = (int) Math.max(maxImageHeight, minHeight);
                    }
                }

                if ((float) this.imageHeight > availableHeight) {
                    this.imageHeight = (int) availableHeight;
                }
            }

        }
    }

    public PBXMessageMultiImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.aspectRatio = 4.0F / 3.0F;
        this.imageViews = new ArrayList<>();
        this.layoutWidth = 0.0F;
        this.layoutHeight = 0.0F;
        this.spacing = UiUtils.dpToPxWithContext(this.getContext(), 1.0F);
        this.init();
    }

    public PBXMessageMultiImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.aspectRatio = 4.0F / 3.0F;
        this.imageViews = new ArrayList<>();
        this.layoutWidth = 0.0F;
        this.layoutHeight = 0.0F;
        this.spacing = UiUtils.dpToPxWithContext(this.getContext(), 1.0F);
        this.init();
    }

    /**
     * Indices beyond the built thumbnails are ignored. k goes to the thumbnail's setProgress,
     * where 100 hides the bar.
     */
    public void setProgress2(int index, int k) {
        if (this.imageViews.size() > index) {
            (this.imageViews.get(index)).setProgress(k);
        }
    }

    /**
     * Pops one queued item per cell. With more than nine images, the extra items stay in the queue
     * unbound.
     */
    private void bindRow(@NonNull LinearLayout row) {
        for (int index = 0; index < row.getChildCount(); ++index) {
            PBXMessageMultiImageView view = (PBXMessageMultiImageView) row.getChildAt(index);
            if (!CollectionUtils.isEmpty(this.pendingImages)) {
                final SmsFileItem sizeItem = this.pendingImages.pop();
                String thumbLoadPath = sizeItem.getPicturePreviewPath();
                String fileLocalPath = sizeItem.getLocalPath();
                String sizePicPath;
                if (this.preferLocalFile && !StringUtils.isEmptyOrNull(fileLocalPath) && (new File(fileLocalPath)).exists()) {
                    sizePicPath = fileLocalPath;
                } else if (!StringUtils.isEmptyOrNull(thumbLoadPath)) {
                    sizePicPath = thumbLoadPath;
                } else {
                    sizePicPath = fileLocalPath;
                }

                view.setContentDescription(sizeItem.getFileName());
                if (!StringUtils.isEmptyOrNull(sizePicPath)) {
                    // The item's own state 15 or 11, its download-info state 11 or its preview
                    // state 15 selects the error placeholder instead of loading the path.
                    if (sizeItem.getTransferState() != 15 && sizeItem.getTransferState() != 11 && sizeItem.getDownloadInfoTransferState() != 11 && sizeItem.getDownloadInfoPreviewTransferState() != 15) {
                        view.setUri(sizePicPath);
                    } else {
                        view.setDownloadFailed(sizePicPath);
                    }
                } else {
                    // An item with no usable path binds an empty URI; no file exists under it, so
                    // setUri shows the progress bar.
                    view.setUri("");
                }
            }
        }

    }

    /**
     * Splits at most nine images into rows of up to three, always putting two in the last row when
     * the count is not a multiple of three. Examples: 4 gives rows 2,2; 5 gives 3,2; 7 gives
     * 2,3,2; 8 gives 3,3,2; 1 or 2 images use a single row.
     */
    private SparseIntArray computeRowLayout(int length) {
        if (length > 9) {
            length = 9;
        }

        SparseIntArray perRow = new SparseIntArray();
        int leave = length % 3;
        int rowNum;
        if (leave == 0) {
            rowNum = (int) ((float) length / (float) 3);
        } else {
            rowNum = (int) ((float) length / (float) 3) + 1;
        }

        switch (leave) {
            case 0:
                for (int i = 0; i < rowNum; ++i) {
                    perRow.put(i, 3);
                }
                break;
            case 1:
            case 2:
                if (length < 3) {
                    perRow.put(0, length);
                } else {
                    int remain = length - 2;
                    int last = Math.min(remain, 3);
                    perRow.put(rowNum - 1, 2);
                    perRow.put(rowNum - 2, last);
                    if (rowNum == 3) {
                        perRow.put(0, remain - last);
                    }
                }
        }

        return perRow;
    }

    private int computeScale(int a, int b, int screen, int sample) {
        int ts;
        for (ts = 1; ts < sample; ts <<= 1) {
            if ((a = a << 1) > screen) {
                break;
            }

            if ((b = b << 1) > screen) {
                break;
            }
        }

        return ts;
    }

    /**
     * Receives the grid-wide index assigned in rebuildViews, from 0 to 8.
     */
    interface ImageLayoutListener {
        void onItemClick(View view, int index);

        void onItemLongClick(View view, int index);
    }
}
