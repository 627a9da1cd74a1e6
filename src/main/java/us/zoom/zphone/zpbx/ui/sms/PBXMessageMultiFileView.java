/*
 * Renders one file attachment of a PBX SMS message as a row: an icon chosen from the file name,
 * the name itself, a size or progress line, and a progress bar or status badge. A caller binds a
 * SmsFileItem through bind(), which records the item and its direction. bind() then derives an
 * effective transfer state, passes it to either the progress renderer or the plain-size renderer,
 * and finally builds an accessibility description. Every constructor runs init(), so the child
 * views exist before any binding, and clicks forward the stored index to a FileClickListener.
 * onMeasure replaces the width with the display or tablet-pane width minus an end margin.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.File;
import java.text.NumberFormat;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.utils.FileTypeUtils;
import us.zoom.uicommon.utils.TabletUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.single.MessageViewFactory;
import us.zoom.zmsg.view.mm.message.RoundRelativeLayout;

/**
 * This is the implementation of files in a PBX multi file layout.
 * <p>
 * The structure of file item in message includes:
 * 1)file icon, which indicates file type;
 * 2)file name, which shows file name of the item;
 * 3)file size or progress, which indicates the file size of the item, when transmitting the file, this area will show progress;
 * 4)progress bar and status icon, which indicate file transmission progress and success or failure.
 */
public class PBXMessageMultiFileView extends RoundRelativeLayout {
    /**
     * Binary thresholds used by all size formatting: values strictly above 1024 switch to KB and
     * values above 1048576 switch to MB, so exactly 1024 bytes still prints in bytes.
     */
    private static final int KILOBYTE = 1024;
    private static final int MEGABYTE = 1024 * KILOBYTE;

    private TextView fileNameView;
    private TextView fileSizeView;
    private ImageView fileIconView;
    protected ProgressBar progressBar;
    protected ImageView statusIcon;
    /**
     * Null until setMultiFileViewClick is called; both click handlers check it and do nothing
     * while it is null.
     */
    FileClickListener clickListener;
    /**
     * Position reported to the listener on click and long click; set through setIndex and 0 by
     * default.
     */
    private int index;
    // the single file's info
    protected SmsFileItem fileInfo;
    // true if the file is sent, otherwise the file is received.
    protected boolean isUpload;

    public PBXMessageMultiFileView(Context context) {
        super(context);
        init(context);
    }

    /**
     * On tablets the width comes from the split-layout bounds: the bounds width minus its right
     * edge in landscape, the full bounds width in portrait. On phones it is the screen width. Only
     * onMeasure uses it.
     */
    private int getDisplayWidth() {
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            boolean isLandscape = UiUtils.isLandscape(getContext());
            UiUtils.Bounds tabletSplitLayout = TabletUtils.getTabletSplitLayout(getContext(), isLandscape);
            int tabletWidth = tabletSplitLayout.getWidth();
            int tabletRight = tabletSplitLayout.getRight();
            return isLandscape ? tabletWidth - tabletRight : tabletWidth;
        }
        return UiUtils.getScreenWidth(getContext());
    }

    /**
     * Formats the bound item's total size for the error messages and returns an empty string
     * before bind(). Example: 1536 bytes is above 1024 but not above 1048576, so it becomes 1.5
     * with the KB resource.
     */
    private String getFileSize() {
        if (this.fileInfo == null) {
            return "";
        }
        long number = this.fileInfo.getFileSize();
        if ((number > MEGABYTE)) {
            return formatSizeText(((double) number) / MEGABYTE, R.string.zm_file_size_mb);
        } else if ((number > KILOBYTE)) {
            return formatSizeText(((double) number) / KILOBYTE, R.string.zm_file_size_kb);
        }
        return formatSizeText((double) number, R.string.zm_file_size_bytes);
    }

    /**
     * Sets the text "name size state" as the content description of the size view, not of the
     * whole row. It reads the name and size back from the text views, so it must run after they
     * are updated, which is why setFileInfo calls it last.
     */
    private void setContentDescription(final int transferSate) {
        String fileNameText = "";
        int resKey = 0;

        if (this.fileNameView == null) {
            fileNameText = "";
        } else {
            fileNameText = this.fileNameView.getText().toString();
        }

        String fileSizeText = "";
        if (this.fileSizeView != null) {
            fileSizeText = this.fileSizeView.getText().toString();
        }

        // A state not handled below leaves resKey at 0, and then no description is set, so any
        // earlier description on the size view remains.
        if (transferSate == 4) {
            resKey = R.string.zm_msg_file_state_uploaded_69051;
        } else if (transferSate == 13) {
            resKey = R.string.zm_msg_file_state_downloaded_69051;
        } else if (transferSate == 0) {
            if (isUpload) {
                resKey = R.string.zm_msg_file_state_uploaded_69051;
            } else {
                resKey = R.string.zm_msg_file_state_ready_for_download_69051;
            }
        } else if (transferSate == 12 || transferSate == 3) {
            resKey = R.string.zm_msg_file_state_paused_97194;
        } else if (transferSate == 2) {
            resKey = R.string.zm_msg_file_state_failed_upload_97194;
        } else if (transferSate == 11) {
            resKey = R.string.zm_msg_file_state_failed_download_97194;
        }

        if (resKey != 0 && this.fileSizeView != null) {
            this.fileSizeView.setContentDescription(fileNameText + " " + fileSizeText + " " + getResources().getString(resKey));
        }
    }

    /**
     * A null local path counts as a missing file, just like a path that does not exist on disk.
     */
    private void setFileInfo(@NonNull SmsFileItem fileItem) {
        String localPath = fileItem.getLocalPath();
        boolean isLocalExisted = false;
        if (null != localPath) {
            isLocalExisted = (new File(localPath)).exists();
        }

        String fileName = fileItem.getFileName();
        // The value returned by getSendState is passed to updateProgress as the completed amount.
        long sendOrDownSize = fileItem.getSendState();
        long size = fileItem.getFileSize();
        int dataState = fileItem.getTransferState();

        // A file in state 13 or 4 whose local copy is gone is shown as state 0, so it gets no
        // success badge and takes the state-0 description.
        if (!isLocalExisted && (dataState == 13 || dataState == 4)) {
            dataState = 0;
        }

        if ((this.fileNameView != null) && (fileName != null)) {
            this.fileNameView.setText(fileName);
        }

        if (this.fileIconView != null) {
            // The icon is derived from the file name, not from the local path.
            int fileIcon = FileTypeUtils.getFileIconForPath(fileName);
            this.fileIconView.setImageResource(fileIcon);
        }

        // States 1, 2, 10 and 11 show the transferred/total line, and for 2 and 11 updateProgress
        // also switches to the error badge and message. After the demotion above, states 4 and 13
        // reach the second branch only when the file exists, so the success badge is shown. Every
        // other state shows the size with no badge.
        if ((dataState == 1) || (dataState == 2)) {
            this.updateProgress(sendOrDownSize, size, dataState);
        } else if ((dataState == 4) || (dataState == 13)) {
            this.updateSizeAndStatus(size, isLocalExisted);
        } else if ((dataState == 10) || (dataState == 11)) {
            this.updateProgress(sendOrDownSize, size, dataState);
        } else {
            this.updateSizeAndStatus(size, false);
        }

        this.setContentDescription(dataState);
    }

    /**
     * Inflates the layout, then swaps in an emoji-capable name view from the factory and forces
     * its layout so it fills the space after the icon, on one line with middle ellipsis. A missing
     * name view is reported through ThrowUtils.throwNullPointer. init() must run before bind(),
     * because every renderer null-checks these fields.
     */
    public void init(Context context) {
        inflate(context, R.layout.multifileview, this);
        fileNameView = MessageViewFactory.getInstance().inflateEmojiTextView(this, R.id.subFileName, R.id.inflatedFileName);
        if (fileNameView != null) {
            ViewGroup.LayoutParams fileNameViewParams = fileNameView.getLayoutParams();
            // Width 0, combined with the RIGHT_OF and ALIGN_PARENT_END rules, lets RelativeLayout
            // stretch the name between the icon and the parent's end.
            fileNameViewParams.width = 0;
            if (fileNameViewParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams fileNameViewLayoutParams = (RelativeLayout.LayoutParams) fileNameViewParams;
                fileNameViewLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.imgFileIcon);
                fileNameViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.imgFileIcon);
                fileNameViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            }
            fileNameView.setLayoutParams(fileNameViewParams);

            // Only the right padding is replaced (13dp); the inflated left, top and bottom padding
            // stay as they are.
            fileNameView.setPadding(fileNameView.getPaddingLeft(), fileNameView.getPaddingTop(), UiUtils.dpToPx(13f), fileNameView.getPaddingBottom());
            fileNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            fileNameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            fileNameView.setSingleLine(true);
            Resources res = context.getResources();
            fileNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.zm_font_small_size));
            fileNameView.setTextColor(res.getColor(R.color.zm_v2_txt_primary));
            fileNameView.setText("document.pdf");

        } else {
            ThrowUtils.throwNullPointer("mTxtFileName is null");
        }

        fileSizeView = findViewById(R.id.txtFileSize);
        fileIconView = findViewById(R.id.imgFileIcon);
        progressBar = findViewById(R.id.pbFileStatus);
        statusIcon = findViewById(R.id.imgFileStatus);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(view, index);
                }
            }
        });

        // Returns true even when there is no listener, so a long press is always consumed and no
        // normal click follows it.
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (clickListener != null) {
                    clickListener.onItemLongClick(view, index);
                }
                return true;
            }
        });
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Keeps the height the children measured but replaces the width, ignoring the parent's width
     * spec. Example: a 1080px phone screen with a 100px end margin gives 980px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = (int) ((float) this.getDisplayWidth() - this.getResources().getDimensionPixelSize(R.dimen.zm_pbx_message_end_margin));
        int height = this.getMeasuredHeight();
        this.setMeasuredDimension(width, height);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMultiFileViewClick(FileClickListener listener) {
        this.clickListener = listener;
    }

    public PBXMessageMultiFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public PBXMessageMultiFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * A negative size leaves the size text unchanged. With existed true the success badge is
     * shown, otherwise the badge is cleared. In both cases the progress bar is set to View.GONE
     * (8), but only when statusIcon exists.
     */
    private void updateSizeAndStatus(long size, boolean existed) {
        if ((this.fileSizeView != null) && (size >= 0)) {

            String text = "";
            if ((size > MEGABYTE)) {
                text = this.formatSizeText(((double) size) / MEGABYTE, R.string.zm_file_size_mb);
            } else if ((size > KILOBYTE)) {
                text = this.formatSizeText(((double) size) / KILOBYTE, R.string.zm_file_size_kb);
            } else {
                text = this.formatSizeText((double) size, R.string.zm_file_size_bytes);
            }
            this.fileSizeView.setText(text);
        }

        if (existed) {
            if (this.statusIcon != null) {
                this.statusIcon.setImageResource(R.drawable.zm_filebadge_success3);
                this.setViewVisibility(this.progressBar, 8);
            }
        } else if (this.statusIcon != null) {
            this.statusIcon.setImageDrawable(null);
            this.setViewVisibility(this.progressBar, 8);
        }
    }

    /**
     * The unit is chosen from the total, and both numbers are divided by it. Example: 524288 of
     * 2097152 bytes gives 0.5 and 2 with the MB resource.
     */
    private void updateProgress(long completed, long size, int sendState) {
        if ((this.fileSizeView != null) && (size >= 0)) {
            String text;
            if ((size > MEGABYTE)) {
                text = this.formatProgressText(((double) size) / MEGABYTE, ((double) completed) / MEGABYTE, R.string.zm_ft_transfered_size_mb);
            } else if ((size > KILOBYTE)) {
                text = this.formatProgressText(((double) size) / KILOBYTE, ((double) completed) / KILOBYTE, R.string.zm_ft_transfered_size_kb);
            } else {
                text = this.formatProgressText((double) size, (double) completed, R.string.zm_ft_transfered_size_bytes);
            }
            this.fileSizeView.setText(text);
        }
        // For states 2 and 11 the error text replaces the progress text just written and the bar
        // goes to View.GONE (8). Any other state clears the badge and shows the bar as
        // View.VISIBLE (0).
        if ((sendState == 2) || (sendState == 11)) {
            if (this.statusIcon != null) {
                this.statusIcon.setImageResource(R.drawable.zm_filebadge_error2);
                this.setViewVisibility(this.progressBar, 8);
            }
            if (this.fileSizeView != null) {
                String errorText = this.getErrorText(sendState);
                this.fileSizeView.setText(errorText);
            }
        } else {
            if (this.statusIcon != null) {
                this.statusIcon.setImageDrawable(null);
                this.setViewVisibility(this.progressBar, 0);
            }
        }
    }

    /**
     * The message embeds the full file size from getFileSize, not the transferred amount. The
     * isUpload fallback runs only for states other than 2 and 11.
     */
    private String getErrorText(int transferState) {
        String size = this.getFileSize();
        if (transferState == 2) {
            return this.getContext().getString(R.string.zm_ft_error_fail_to_send_70707, size);
        } else if (transferState == 11) {
            return this.getContext().getString(R.string.zm_ft_error_fail_to_download_70707, size);
        }
        return this.isUpload ? this.getContext().getString(R.string.zm_ft_error_fail_to_send_70707, size) : this.getContext().getString(R.string.zm_ft_error_fail_to_download_70707, size);
    }

    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Uses the default locale's number format with at most one fraction digit, so whole values
     * print without decimals and 1.25 prints as 1.2 under half-even rounding. The resource
     * receives the completed value first and the total second.
     */
    private String formatProgressText(double size, double downSize, int resKey) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(1);
        String sizeText = format.format(size);
        String value = format.format(downSize);

        return this.getResources().getString(resKey, value, sizeText);
    }

    private String formatSizeText(double size, int resKey) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(1);
        String sizeText = format.format(size);

        return this.getResources().getString(resKey, sizeText);
    }

    /**
     * isUpload and fileInfo must be stored before setFileInfo runs, because the description and
     * the error text read them.
     */
    public void bind(@NonNull SmsFileItem item, boolean isUpload) {
        this.isUpload = isUpload;
        this.fileInfo = item;
        setFileInfo(item);
    }

    /**
     * Receives the index stored through setIndex, not a position computed from the view tree.
     */
    interface FileClickListener {
        void onItemClick(View view, int index);

        void onItemLongClick(View view, int index);
    }
}
