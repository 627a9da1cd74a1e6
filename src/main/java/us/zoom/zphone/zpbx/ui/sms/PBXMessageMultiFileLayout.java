/*
 * Lays out one reusable child view per SMS file attachment in a vertical stack and forwards their
 * taps to one listener. setFiles copies the list, and updateChildViews then grows or hides
 * children so that exactly as many are visible as there are files. Each child is then bound to its
 * file and index. Children are reused across calls and never removed, and setSelectedIndex hides
 * all but one of them.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.UiUtils;

public class PBXMessageMultiFileLayout extends LinearLayout implements PBXMessageMultiFileView.FileClickListener {
    private final List<SmsFileItem> files = new ArrayList<>();
    MultiFileClickListener clickListener;

    interface MultiFileClickListener {
        void onFileSelected(View view, int index);

        void onFileClick(View view, int index);
    }

    public PBXMessageMultiFileLayout(Context context) {
        super(context);
    }

    public PBXMessageMultiFileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBXMessageMultiFileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PBXMessageMultiFileLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setFiles(List<SmsFileItem> list, boolean isShowDelete) {
        if (CollectionUtils.isEmpty(list)) {
            // An empty or null list only hides the layout; the old files and children stay as they
            // were.
            this.setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);
        files.clear();
        files.addAll(list);

        this.setVisibility(VISIBLE);
        updateChildViews();

        for (int i = 0; i < files.size(); i++) {
            // The cast holds because updateChildViews adds only PBXMessageMultiFileView children
            // and guarantees at least files.size() of them.
            PBXMessageMultiFileView view = (PBXMessageMultiFileView) getChildAt(i);
            SmsFileItem info = files.get(i);
            view.setMultiFileViewClick(this);
            view.setIndex(i);
            view.bind(info, isShowDelete);
        }
    }

    private void updateChildViews() {
        int createCount = 0;
        int newSize = files.size();
        int count = getChildCount();
        if (newSize != count) {
            // Surplus children are hidden, not removed, so a later longer list can reuse them; for
            // example, with 5 children and 2 files, children 2 to 4 become GONE.
            if (count > newSize) {

                for (int i = newSize; i < count; i++) {
                    getChildAt(i).setVisibility(GONE);
                }

            } else {
                // With 3 children and 5 files, two new views are created.
                createCount = newSize - count;

                for (int i = 0; i < createCount; i++) {
                    PBXMessageMultiFileView view = new PBXMessageMultiFileView(getContext());
                    view.setCorner(10);

                    addView(view);
                    // Each child after the first gets a 2 dp top margin as spacing. Copying from
                    // getLayoutParams works because addView has already assigned default params.
                    if (1 != getChildCount()) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
                        layoutParams.topMargin = UiUtils.dpToPxWithContext(getContext(), 2);
                        view.setLayoutParams(layoutParams);
                    }
                }
            }
        }
        // This also shows children that an earlier shorter list had hidden.
        for (int i = 0; i < newSize; i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int index) {
        // A plain tap is reported as onFileSelected.
        if (clickListener != null) {
            clickListener.onFileSelected(view, index);
        }
    }

    @Override
    public void onItemLongClick(View view, int index) {
        // A long press is reported as onFileClick.
        if (clickListener != null) {
            clickListener.onFileClick(view, index);
        }
    }

    public void setMultiFileViewClick(MultiFileClickListener click) {
        this.clickListener = click;
    }


    /**
     * Only the child at index stays visible. The others become INVISIBLE, so they keep their
     * space. An index outside the file range hides all of them, and children beyond files.size()
     * are not touched.
     */
    public void setSelectedIndex(int index) {
        int count = files.size();
        for (int i = 0; i < count; i++) {
            PBXMessageMultiFileView view = (PBXMessageMultiFileView) getChildAt(i);
            view.setVisibility(i == index ? VISIBLE : INVISIBLE);
        }
    }
}
