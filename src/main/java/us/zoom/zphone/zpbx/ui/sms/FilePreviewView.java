/*
 * Shows one attached file as a row with an icon, a name and a size line, and passes taps on to a
 * listener. bindFile stores a FileSourceInfo and then calls getFileName and getFileSize. Both of
 * those branch on the source type: a local path, a stored name and size, or share info. Only when
 * both strings are non-empty does bindFile pick an icon, fill the text views and make the row
 * visible. onClick passes the stored FileSourceInfo to the FileClickListener set through
 * setIClickListener, so taps made before any non-null bind report a null source.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.text.NumberFormat;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.utils.FileTypeUtils;
import us.zoom.videomeetings.R;

public class FilePreviewView extends LinearLayout implements View.OnClickListener {
    private static final int BYTES_PER_KB = 1024;
    /**
     * Equals 1024 * 1024; getFileSize switches to the megabyte string at this many bytes.
     */
    private static final int BYTES_PER_MB = 1048576;

    private TextView fileNameView;
    private TextView fileSizeView;
    private ImageView iconView;
    private ImageView deleteButton;
    /**
     * Set by bindFile and read by getFileName, getFileSize and onClick; it stays null until
     * bindFile receives a non-null item.
     */
    private FileSourceInfo fileSource;
    private View panelView;

    private FileClickListener listener;

    public FilePreviewView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the layout into this view and caches its children. Any lookup may return null, so
     * every later use checks for null, and a missing name view is reported through ThrowUtils
     * instead of failing.
     */
    private void initViews() {
        inflate(getContext(), R.layout.zm_mm_file_pre_send, this);
        panelView = findViewById(R.id.panelView);
        iconView = (ImageView) findViewById(R.id.imgFileIcon);
        fileNameView = (TextView) findViewById(R.id.subFileName);
        if (fileNameView != null) {
            fileNameView.setTextAppearance(R.style.ZmTextView_Content_Primary);
            fileNameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // Long names keep both their start and their extension visible, with the ellipsis in
            // the middle, on a single line.
            fileNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            fileNameView.setSingleLine();
        } else {
            ThrowUtils.report("mTxtFileName is null");
        }
        fileSizeView = (TextView) findViewById(R.id.txtFileSize);
        deleteButton = findViewById(R.id.btnDelete);
        if (panelView != null) {
            panelView.setOnClickListener(this);
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(this);
        }

    }

    /**
     * Returns an empty string when there is no source, when a share has no share info, or when the
     * source type is not one of the three constants; a local file's name is derived from its path
     * by ZmMimeTypeUtils.
     */
    private String getFileName() {
        if (fileSource == null) {
            return "";
        }
        String fileName = "";
        if (fileSource.getSourceType() == FileSourceInfo.SOURCE_LOCAL_FILE) {
            fileName = ZmMimeTypeUtils.getFileNameFromPath(fileSource.getFilePath());
        } else if (fileSource.getSourceType() == FileSourceInfo.SOURCE_NAME_ONLY) {
            fileName = fileSource.getFileName();
        } else if (fileSource.getSourceType() == FileSourceInfo.SOURCE_SHARE) {
            ZMsgProtos.FileIntegrationShareInfo shareInfo = fileSource.getShareInfo();
            if(shareInfo!=null){
                fileName =shareInfo.getFileName();
            }
        }
        return fileName;
    }

    /**
     * Builds the size text shown under the name and, for shared files, appends a phrase telling
     * where the file comes from.
     */
    private String getFileSize() {
        if (fileSource == null) {
            return "";
        }
        long fileSize = 0;
        String show = "";
        // A local file's size on disk takes precedence; if the path names no existing file, the
        // size stored in the source is used, and an empty path gives zero.
        if (fileSource.getSourceType() == FileSourceInfo.SOURCE_LOCAL_FILE) {
            if (StringUtils.isEmptyOrNull(fileSource.getFilePath())) {
                fileSize = 0;
            } else {
                File file = new File(fileSource.getFilePath());
                if (file.exists()) {
                    fileSize = file.length();
                } else {
                    fileSize = fileSource.getFileSize();
                }
            }
        } else if (fileSource.getSourceType() == FileSourceInfo.SOURCE_NAME_ONLY) {
            fileSize = fileSource.getFileSize();
        } else if (fileSource.getSourceType() == FileSourceInfo.SOURCE_SHARE) {
            ZMsgProtos.FileIntegrationShareInfo shareInfo = fileSource.getShareInfo();
            if (shareInfo != null) {
                fileSize = shareInfo.getFileSize();

                // Share types 1 to 5 each choose a provider-name string, which is filled into the
                // zm_mm_file_from_68764 template; any other type uses the open-in-browser string
                // instead.
                if (shareInfo.getType() == 1) {
                    String dropbox = getContext().getResources().getString(R.string.zm_btn_share_dropbox);
                    show = getContext().getResources().getString(R.string.zm_mm_file_from_68764, dropbox);
                } else if (shareInfo.getType() == 2) {
                    String dropbox = getContext().getResources().getString(R.string.zm_btn_share_one_drive);
                    show = getContext().getResources().getString(R.string.zm_mm_file_from_68764, dropbox);
                } else if (shareInfo.getType() == 3) {
                    String dropbox = getContext().getResources().getString(R.string.zm_btn_share_google_drive);
                    show = getContext().getResources().getString(R.string.zm_mm_file_from_68764, dropbox);
                } else if (shareInfo.getType() == 4) {
                    String dropbox = getContext().getResources().getString(R.string.zm_btn_share_box);
                    show = getContext().getResources().getString(R.string.zm_mm_file_from_68764, dropbox);
                } else if (shareInfo.getType() == 5) {
                    String dropbox = getContext().getResources().getString(R.string.zm_btn_share_share_point_139850);
                    show = getContext().getResources().getString(R.string.zm_mm_file_from_68764, dropbox);
                } else {
                    show = getContext().getResources().getString(R.string.zm_mm_open_in_browser_81340);
                }
            }
        }


        // A zero size returns an empty string, whether it comes from an empty path, missing share
        // info or a stored zero, and the provider phrase is dropped with it; bindFile then stops
        // without updating the row.
        if (fileSize == 0) {
            return "";
        }
        String size = "";
        // The thresholds pick the unit: 2,621,440 bytes gives 2.5 in the MB string, 1,536 bytes
        // gives 1.5 in the KB string, and 900 bytes stays 900 in the bytes string.
        if (fileSize >= BYTES_PER_MB) {
            size = formatSize(fileSize / Math.pow(BYTES_PER_KB, 2), R.string.zm_file_size_mb);
        } else if (fileSize >= BYTES_PER_KB) {
            size = formatSize(fileSize / (double) BYTES_PER_KB, R.string.zm_file_size_kb);
        } else {
            size = formatSize(fileSize, R.string.zm_file_size_bytes);
        }

        if (!StringUtils.isEmptyOrNull(show)) {
            size = size + " " + show;
        }
        return size;
    }

    /**
     * Formats the number with the default locale and at most one fraction digit, then fills it
     * into the string resource id; for example, 1.46 becomes "1.5" in an English locale.
     */
    private String formatSize(double size, int id) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(1);
        String strSize = format.format(size);
        return this.getResources().getString(id, strSize);
    }

    @Override
    public void onClick(View v) {
        if (v == panelView) {
            if (listener != null) {
                listener.onPanelClick(fileSource);
            }
        } else if (v == deleteButton) {
            if (listener != null) {
                listener.onDeleteClick(this, fileSource);
            }
        }
    }

    public void setIClickListener(FileClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null item only hides the view and keeps the previous source. Otherwise the item is stored
     * first, because getFileName and getFileSize read it. The row becomes visible only when the
     * name, the size and the app context are all present; if any is missing, the views keep their
     * earlier contents and visibility.
     */
    public void bindFile(FileSourceInfo item) {
        if (item == null) {
            this.setVisibility(GONE);
            return;
        }
        fileSource = item;

        String fileName = getFileName();
        String fileSize = getFileSize();
        if (StringUtils.isEmptyOrNull(fileName) || StringUtils.isEmptyOrNull(fileSize)) {
            return;
        }

        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        int imgId;
        // A name that is itself a content URI has no usable extension, so the icon is chosen from
        // the MIME type reported for that URI.
        if (fileName.startsWith("content://")) {
            String mimeType = FileUtils.getMimeType(context, Uri.parse(fileName));
            imgId = FileTypeUtils.getIconForExtension(ZmMimeTypeUtils.getExtensionFromMimeType(mimeType));
        } else {
            imgId = FileTypeUtils.getIconForFileName(fileName);
        }
        if (iconView != null) {
            iconView.setImageResource(imgId);
        }
        if (fileNameView != null) {
            fileNameView.setText(fileName);
        }
        if (fileSizeView != null) {
            fileSizeView.setText(fileSize);
        }
        this.setVisibility(VISIBLE);
    }

    /**
     * onDeleteClick also receives the FilePreviewView that was tapped, along with its source.
     */
    public interface FileClickListener {
        void onPanelClick(FileSourceInfo item);

        void onDeleteClick(View view, FileSourceInfo item);
    }
}
