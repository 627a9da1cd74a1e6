/*
 * Shows the image files of an SMS conversation as square thumbnails grouped under month headers,
 * with a loading footer at the end. addFiles merges incoming items into files by id and skips
 * hidden ones. The rows the view reads are rebuilt only by refresh, and refresh does not notify
 * the view. buildRows sorts files newest first and inserts a header row whenever the month
 * changes. updateFile patches one item in both lists and notifies just its row, while setLoading
 * rebinds everything to toggle the footer.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.pinned.PinnedHeaderAdapter;
import us.zoom.uicommon.widget.view.ZMSquareImageView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.util.TextFileDrawable;

public class SmsListAdapter extends RecyclerAdapterBase<SmsListAdapter.ListItem> implements PinnedHeaderAdapter {

    /**
     * The source list of merged items, unique by file id; rows is derived from it.
     */
    private List<SmsFileItem> files;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private boolean loading;

    /**
     * The rows the RecyclerView shows, headers and image rows in display order; the footer is not
     * stored here but is added by getItemCount.
     */
    private List<ListItem> rows = new ArrayList<ListItem>();

    public SmsListAdapter(Context context) {
        super(context);
        this.files = new ArrayList<SmsFileItem>();
        this.loading = false;
    }

    /**
     * Headers are compared against the date of the last header, not the previous row. For example,
     * three images from one month followed by one from an earlier month give header, item, item,
     * item, header, item. Null entries and non-image files stay in files but get no row.
     */
    private void buildRows() {
        rows.clear();
        // The sort reorders files itself, so firstJid and lastJid return the newest and oldest
        // entries only after a refresh.
        Collections.sort(files, new DateComparator());
        long prevDate = 0;
        for (int index = 0; index < files.size(); ++index) {
            SmsFileItem item = files.get(index);
            if (item == null) {
                continue;
            }

            if (!FileTypeUtils.isImage(item.getFileType())) {
                continue;
            }

            long currentDate = item.getTimeStamp();
            // A prevDate of 0 means no header has been added yet, so the first image always opens
            // a section.
            if (prevDate != 0 && DateTimeUtils.isSameMonth(prevDate, currentDate)) {
                ListItem row = new ListItem();
                row.viewType = TYPE_ITEM;
                row.file = item;
                rows.add(row);
            } else {
                ListItem header = new ListItem();
                header.viewType = TYPE_HEADER;
                // The yyyy-M pattern gives the year and an unpadded month number.
                header.headerLabel = formatMonth(currentDate);
                rows.add(header);

                ListItem row = new ListItem();
                row.viewType = TYPE_ITEM;
                row.file = item;
                rows.add(row);
                prevDate = currentDate;
            }
        }
    }

    public void refresh() {
        buildRows();
    }

    @Override
    public List<ListItem> getData() {
        return rows;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    @Override
    public int getItemCount() {
        // An empty rows list hides the footer as well; otherwise the footer takes the position
        // after the last row.
        if (rows.size() == 0) {
            return 0;
        } else {
            return hasFooter() ? rows.size() + 1 : rows.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            // A position without a row maps to 0, the header type.
            ListItem item = getItem(position);
            if (item == null) {
                return 0;
            } else {
                return item.viewType;
            }
        }
    }

    /**
     * Finds the item by file id, first in files and then in rows. If it is absent from files,
     * nothing changes. If it has no row, because it is not an image or no refresh has run, only
     * files is updated and nothing is redrawn.
     */
    public void updateFile(SmsFileItem file) {
        if (file == null) {
            return;
        }
        int fileListPos = -1;
        for (int i = 0, count = files.size(); i < count; i++) {
            if (StringUtils.isSameString(files.get(i).getFileId(), file.getFileId())) {
                fileListPos = i;
                break;
            }
        }
        if (fileListPos < 0) {
            return;
        }
        files.set(fileListPos, file);

        int index = -1;
        for (int i = 0; i < rows.size(); ++i) {
            ListItem row = rows.get(i);
            SmsFileItem rowFile = row.file;
            if (rowFile != null && StringUtils.isSameString(rowFile.getFileId(), file.getFileId())) {
                row.file = file;
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }

        notifyItemChanged(index);
    }

    /**
     * Matches file ids in files, not in rows; an empty or null id gives -1.
     */
    public int indexOfJid(String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return -1;
        }
        for (int i = 0; i < files.size(); ++i) {
            if (id.equals(files.get(i).getFileId())) {
                return i;
            }
        }
        return -1;
    }

    public String firstJid() {
        if (files.size() == 0) {
            return "";
        }
        SmsFileItem file = files.get(0);
        if (file == null) {
            return "";
        }
        return file.getFileId();
    }

    public String lastJid() {
        if (files.size() == 0) {
            return "";
        }
        SmsFileItem file = files.get(files.size() - 1);
        if (file == null) {
            return "";
        }
        return file.getFileId();
    }

    /**
     * Drops files that are pending download or come from a duplicate number, the same cases
     * isHidden covers. An id already present is replaced in place and keeps its position, while
     * new ids are appended unsorted.
     */
    public void addFiles(List<SmsFileItem> newFiles) {
        if (newFiles == null) {
            return;
        }
        if (newFiles.size() == 0) {
            return;
        }
        for (SmsFileItem file : newFiles) {
            if (file.isPendingDownload()) {
                continue;
            }

            if (file.hasDuplicateNumber()) {
                continue;
            }

            int index = indexOfJid(file.getFileId());
            if (index == -1) {
                files.add(file);
            } else {
                files.set(index, file);
            }
        }
    }

    @Override
    public ListItem getItem(int position) {
        if (position < 0 || position >= rows.size()) {
            return null;
        }
        return rows.get(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {
        final int type = viewHolder.getItemViewType();
        if (type == TYPE_FOOTER) {
            // INVISIBLE rather than GONE keeps the footer's space while nothing is loading.
            int visibility = this.loading ? View.VISIBLE : View.INVISIBLE;
            viewHolder.itemView.findViewById(R.id.progressBar).setVisibility(visibility);
            viewHolder.itemView.findViewById(R.id.txtMsg).setVisibility(visibility);
            return;
        }

        ListItem item = getItem(position);
        if (item == null) {
            return;
        }
        if (type == TYPE_ITEM) {
            SmsFileItem fileItem = item.file;
            if (fileItem != null) {
                // The downloaded preview is preferred over the full local file; when neither is a
                // valid image, a placeholder is shown.
                if (BitmapUtil.isValidImage(fileItem.getPicturePreviewPath())) {
                    TextFileDrawable drawable = new TextFileDrawable(fileItem.getPicturePreviewPath());
                    int imageSize = viewHolder.itemView.getWidth();
                    // Before layout the item's width is 0, so 40 dp is used instead. The side
                    // length squared caps the drawable's area; for example, a 300 px wide cell
                    // allows 90,000 pixels.
                    if (imageSize == 0) {
                        imageSize = UiUtils.dpToPxWithContext(viewHolder.itemView.getContext(), 40.0f);
                    }
                    drawable.setMaxArea(imageSize * imageSize);
                    ((ZMSquareImageView) viewHolder.itemView).setImageDrawable(drawable);
                } else if (BitmapUtil.isValidImage(fileItem.getLocalPath())) {
                    TextFileDrawable drawable = new TextFileDrawable(fileItem.getLocalPath());
                    int imageSize = viewHolder.itemView.getWidth();
                    if (imageSize == 0) {
                        imageSize = UiUtils.dpToPxWithContext(viewHolder.itemView.getContext(), 40.0f);
                    }
                    drawable.setMaxArea(imageSize * imageSize);
                    ((ZMSquareImageView) viewHolder.itemView).setImageDrawable(drawable);
                } else {
                    ((ZMSquareImageView) viewHolder.itemView).setImageResource(R.drawable.zm_image_placeholder);
                }
                viewHolder.itemView.setContentDescription(fileItem.getFileName());
            }
        } else {
            TextView label = viewHolder.itemView.findViewById(R.id.txtHeaderLabel);
            label.setText(item.headerLabel);
        }

        // The listeners read getAdapterPosition at tap time rather than the bound position, so
        // they stay correct after rows move without a rebind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition());
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mListener != null) {
                    return mListener.onItemLongClick(viewHolder.itemView, viewHolder.getAdapterPosition());
                }
                return false;
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        if (viewType == TYPE_ITEM) {
            // Image cells use MATCH_PARENT in both directions, and CENTER_CROP fills the cell,
            // cropping whatever does not fit.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ZMSquareImageView square = new ZMSquareImageView(mContext);
            square.setLayoutParams(params);
            square.setScaleType(ImageView.ScaleType.CENTER_CROP);
            v = square;
        } else if (viewType == TYPE_FOOTER) {
            v = View.inflate(parent.getContext(), R.layout.zm_recyclerview_footer, null);
        } else {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            v = View.inflate(mContext, R.layout.zm_listview_label_item, null);
            v.setLayoutParams(params);
        }

        return new RecyclerAdapterBase.BaseViewHolder(v);
    }

    /**
     * Empties both lists without notifying the view.
     */
    public void clear() {
        files.clear();
        rows.clear();
    }

    public boolean isFooter(int position) {
        return hasFooter() && position == getItemCount() - 1;
    }

    @Override
    public boolean isPinnedHeader(int position) {
        int viewType = getItemViewType(position);
        return viewType == TYPE_HEADER;
    }

    /**
     * Orders items newest first from the sign of the long difference, without narrowing it to int.
     */
    static class DateComparator implements Comparator<SmsFileItem> {
        @Override
        public int compare(SmsFileItem lhs, SmsFileItem rhs) {
            long result = lhs.getTimeStamp() - rhs.getTimeStamp();
            if (result > 0) {
                return -1;
            } else if (result == 0) {
                return 0;
            }
            return 1;
        }
    }

    private String formatMonth(long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M");
        return format.format(new Date(date));
    }

    /**
     * A full data-set change is needed because the footer's visibility is set only in
     * onBindViewHolder.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    /**
     * Header rows carry only headerLabel and image rows only file; viewType tells which kind a row
     * is.
     */
    static class ListItem {
        int viewType;
        String headerLabel;
        SmsFileItem file;
    }
}
