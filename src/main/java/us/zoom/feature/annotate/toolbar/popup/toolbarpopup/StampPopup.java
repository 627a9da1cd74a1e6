/*
 * Fills the ListPopup grid with every row of STAMP_TOOLS, in table order and without filtering,
 * and offers static lookups from a stamp id to its icon or description resource.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.annotate.toolbar.popup.model.ToolbarItem;
import us.zoom.videomeetings.R;

public class StampPopup extends ListPopup implements ToolbarPopupMarker {

    /**
     * Rows are {stamp id, icon drawable, description string}; each row becomes one grid item with
     * these three values.
     */
    public static final int[][] STAMP_TOOLS = new int[][]{
            new int[]{26,
                    R.drawable.zm_ic_anno_toolbar_checkmark,
                    R.string.zm_anno_accessibility_stamp_checkmark_484713},
            new int[]{25,
                    R.drawable.zm_ic_anno_toolbar_stamp_arrow,
                    R.string.zm_btn_arrow},
            new int[]{27,
                    R.drawable.zm_ic_anno_toolbar_stamp_cross,
                    R.string.zm_wb_accessibility_shape_cross_437414},
            new int[]{32,
                    R.drawable.zm_ic_anno_toolbar_stamp_heart,
                    R.string.zm_whiteboard_accessibility_heart_401903},
            new int[]{31,
                    R.drawable.zm_ic_anno_toolbar_stamp_star,
                    R.string.zm_whiteboard_accessibility_star_401903},
            new int[]{33,
                    R.drawable.zm_ic_anno_toolbar_stamp_question,
                    R.string.zm_anno_accessibility_stamp_question_484713}
    };

    public StampPopup(Context context, int spanCount) {
        super(context, spanCount);
        List<ToolbarItem> items = new ArrayList<>();
        for (int[] tool : STAMP_TOOLS) {
            items.add(new ToolbarItem(tool[0], tool[1], tool[2]));
        }
        setItems(items);
    }

    /**
     * Returns column 2 of the first row whose id matches, else -1; for example 31 gives the star
     * description and 30 gives -1.
     */
    public static int getStampDescriptionId(int tool) {
        for (int[] item : STAMP_TOOLS) {
            if (item[0] == tool) {
                return item[2];
            }
        }
        return -1;
    }

    /**
     * Same search as getStampDescriptionId but returns the icon from column 1, so 26 gives the
     * checkmark drawable.
     */
    public static int getStampIconId(int tool) {
        for (int[] item : STAMP_TOOLS) {
            if (item[0] == tool) {
                return item[1];
            }
        }
        return -1;
    }
}
