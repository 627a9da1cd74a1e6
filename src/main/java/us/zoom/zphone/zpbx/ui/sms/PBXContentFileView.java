/*
 * Renders one message attachment as a row: an image thumbnail or a type icon, the file name, and
 * either an owner line or a transfer panel while the file downloads. Every constructor runs
 * initViews, which inflates the layout through the overridable inflateLayout and then caches the
 * child views. setMMZoomFile does the binding. It looks the file's session and message up through
 * CmmSIPMessageManager to get the sender's display name. It then joins that name with a formatted
 * time and size.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.ZMGifView;

import java.text.SimpleDateFormat;
import java.util.Date;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.utils.FileSizeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.util.TextFileDrawable;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

public class PBXContentFileView extends LinearLayout {

    private ZMGifView fileLogoView;
    private TextView fileNameText;
    private TextView ownerText;
    private TextView translateSpeedText;
    private View cancelButton;
    private View translatePanel;
    private ProgressBar pendingProgressBar;


    public PBXContentFileView(Context context) {
        super(context);
        initViews();
    }

    public PBXContentFileView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PBXContentFileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Must follow inflateLayout because every lookup below needs the inflated children, so a
     * subclass that overrides inflateLayout has to supply the same view ids.
     */
    private void initViews() {
        inflateLayout();
        fileLogoView = findViewById(R.id.imgFileLogo);
        fileNameText = findViewById(R.id.txtFileName);
        ownerText = findViewById(R.id.txtFileOwner);
        translateSpeedText = findViewById(R.id.txtTranslateSpeed);
        cancelButton = findViewById(R.id.btnCancel);
        translatePanel = findViewById(R.id.panelTranslate);
        pendingProgressBar = findViewById(R.id.progressBarPending);

        fileLogoView.setRadius(UiUtils.dpToPxWithContext(getContext(), 8.0f));
    }

    /**
     * Protected hook so subclasses can inflate a different layout; it attaches the layout's
     * children directly to this LinearLayout.
     */
    protected void inflateLayout() {
        View.inflate(getContext(), R.layout.zm_pbx_content_file_item, this);
    }

    /**
     * A null file returns at once, so the view keeps whatever the previous binding showed.
     */
    public void setMMZoomFile(@Nullable SmsFileItem file) {
        if (file == null) {
            return;
        }
        Context context = getContext();

        if (FileTypeUtils.isImage(file.getFileType())) {
            // The preview path is tried before the local path; if neither is a valid image, the
            // row falls back to the same name-based icon used for non-image files.
            if (BitmapUtil.isValidImage(file.getPicturePreviewPath())) {
                TextFileDrawable textFileDrawable = new TextFileDrawable(file.getPicturePreviewPath());
                // Width is 0 before the first layout pass, so 40dp is used instead; at density 2
                // that is 80px, giving a max area of 80 * 80 = 6400 pixels.
                int width = fileLogoView.getWidth();
                if (width == 0) {
                    width = UiUtils.dpToPxWithContext(getContext(), 40.0f);
                }
                textFileDrawable.setMaxArea(width * width);
                fileLogoView.setImageDrawable(textFileDrawable);
            } else if (BitmapUtil.isValidImage(file.getLocalPath())) {
                TextFileDrawable textFileDrawable = new TextFileDrawable(file.getLocalPath());
                int width = fileLogoView.getWidth();
                if (width == 0) {
                    width = UiUtils.dpToPxWithContext(getContext(), 40.0f);
                }
                textFileDrawable.setMaxArea(width * width);
                fileLogoView.setImageDrawable(textFileDrawable);
            } else {
                fileLogoView.setImageResource(us.zoom.uicommon.utils.FileTypeUtils.getIconForFileName(file.getFileName()));
            }
        } else {
            fileLogoView.setImageResource(us.zoom.uicommon.utils.FileTypeUtils.getIconForFileName(file.getFileName()));
        }
        fileNameText.setText(file.getFileName());

        String time = formatTime(file.getTimeStamp());
        // Contact name stays empty when the session or message can't be found, and the owner line
        // then starts with the comma, as "" + "," + time + "," + size.
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(file.getSessionId());
        String contactName = "";
        if (session != null) {
            PhoneProtos.PBXMessage pbxMessage = session.getMessageById(file.getMessageId());
            if (pbxMessage != null) {
                SmsItem smsItem = SmsItem.fromMessage(pbxMessage);
                contactName = smsItem.getDisplayName();
            }
        }
        String size = FileSizeUtils.formatFileSize(getContext(), file.getFileSize());
        CharSequence ownerName = "";
        if (!StringUtils.isEmptyOrNull(contactName)) {
            // Cuts long names to 100dp measured with ownerText's own paint, ending in an ellipsis.
            ownerName = TextUtils.ellipsize(contactName, ownerText.getPaint(), UiUtils.dpToPxWithContext(getContext(), 100.0f), TextUtils.TruncateAt.END);
        }
        ownerText.setText(ownerName + "," + time + "," + size);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.btnCancel) {
                    // no action on cancel
                }
            }
        };

        cancelButton.setOnClickListener(onClickListener);

        // Both branches set all four views, so a reused row never keeps a progress panel or hidden
        // owner line from an earlier file.
        if (file.isDownloading()) {
            pendingProgressBar.setVisibility(VISIBLE);
            // Percent is transferred * 100 divided by size as a float, then truncated; 512 of 2048
            // bytes gives 25.
            pendingProgressBar.setProgress((int) (file.getTransferredSize() * 100 / (file.getFileSize() * 1f)));
            cancelButton.setVisibility(VISIBLE);
            translatePanel.setVisibility(VISIBLE);
            ownerText.setVisibility(GONE);
            // The third placeholder is always filled with 0 bytes formatted as a size.
            translateSpeedText.setText(context.getString(R.string.zm_lbl_translate_speed,
                    FileSizeUtils.formatFileSize(context, file.getTransferredSize()),
                    FileSizeUtils.formatFileSize(context, file.getFileSize()),
                    FileSizeUtils.formatFileSize(context, 0L)));
        } else {
            pendingProgressBar.setVisibility(GONE);
            cancelButton.setVisibility(GONE);
            translatePanel.setVisibility(GONE);
            ownerText.setVisibility(VISIBLE);
        }
    }

    /**
     * Counts whole days from the timestamp to now; 0 gives the "today" string with only the "h:mm
     * a" time, and any other count adds a month-abbreviation-and-day date. Both use the display
     * locale.
     */
    private String formatTime(long time) {
        int daysFromNow = DateTimeUtils.daysBetween(time, System.currentTimeMillis());
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", LocaleRegionUtils.getDisplayLocale());
        Date date = new Date(time);

        String timeStr = timeFormat.format(date);

        if (daysFromNow == 0) {
            // today
            return getContext().getString(R.string.zm_lbl_content_time_today_format, timeStr);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d", LocaleRegionUtils.getDisplayLocale());
            String dateStr = dateFormat.format(date);
            return getContext().getString(R.string.zm_lbl_content_time_other_day_format, dateStr, timeStr);
        }
    }

}
