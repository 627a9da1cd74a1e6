/*
 * Shows three lists for drawing: pen tools, line widths and shapes, each a ShapePopupChildView
 * held collapsed. The pen and shape lists are rebuilt from their static tables at construction and
 * on every show, keeping only tools that pass the callback's isToolSelected check; widths are
 * never filtered. A pick in the pen or shape list sets the selected tool in both lists and then
 * tells the DrawListener, while a width pick updates only the width list. The static lookups map a
 * tool id or width back to its icon or description resource.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.annotate.toolbar.popup.BaseToolbarPopup;
import us.zoom.feature.annotate.toolbar.popup.model.ToolbarItem;
import us.zoom.feature.annotate.toolbar.uicallback.TextStyleCallback;
import us.zoom.videomeetings.R;

public class DrawPopup extends BaseToolbarPopup implements ToolbarPopupMarker {

    private static final String LOG_TAG = "DrawPopup";

    /**
     * Receives picks made inside the popup, together with the description resource of the chosen
     * row.
     */
    public interface DrawListener {
        void onDrawToolChange(int tool, int descResId);

        void onDrawThinnessChange(int thickness, int descResId);
    }

    /**
     * Rows are {tool id, icon drawable, description string}. The lookups search pens first, so an
     * id present in both tables would always resolve to the pen row.
     */
    public static final int[][] PEN_TOOLS = new int[][]{
            new int[]{1, R.drawable.zm_ic_anno_toolbar_pen,
                    R.string.zm_anno_accessibility_pen_484713},
            new int[]{36, R.drawable.zm_ic_anno_toolbar_vaninshing_pen,
                    R.string.zm_anno_vanishing_pen_484713},
            new int[]{2, R.drawable.zm_ic_anno_toolbar_highlighter,
                    R.string.zm_anno_accessibility_highlight_484713},
            new int[]{34, R.drawable.zm_ic_anno_toolbar_smart_pen,
                    R.string.zm_anno_smart_pen_484713}
    };

    /**
     * Same row layout as PEN_TOOLS; tools the callback rejects stay in this list as hidden items
     * rather than being dropped, so all 12 positions remain.
     */
    public static final int[][] SHAPE_TOOLS = new int[][]{
            new int[]{11, R.drawable.zm_ic_anno_shape_line,
                    R.string.zm_anno_accessibility_line_484713},
            new int[]{14, R.drawable.zm_ic_anno_shape_rectangle,
                    R.string.zm_anno_accessibility_rectangle_484713},
            new int[]{18, R.drawable.zm_ic_anno_shape_ellipse,
                    R.string.zm_anno_accessibility_ellipse_484713},
            new int[]{24, R.drawable.zm_ic_anno_shape_diamond,
                    R.string.zm_anno_accessibility_diamond_484713},
            new int[]{12, R.drawable.zm_ic_anno_shape_line_arrow,
                    R.string.zm_anno_accessibility_arrow_484713},
            new int[]{15, R.drawable.zm_ic_anno_shape_rectangle_semi_fill,
                    R.string.zm_anno_accessibility_shape_shaded_rectangle_484713},
            new int[]{19, R.drawable.zm_ic_anno_shape_ellipse_semi_fill,
                    R.string.zm_anno_accessibility_shape_shaded_ellipse_484713},
            new int[]{37, R.drawable.zm_ic_anno_shape_diamond_semi_fill,
                    R.string.zm_anno_accessibility_shape_shaded_diamond_484713},
            new int[]{20, R.drawable.zm_ic_anno_shape_double_arrow_default,
                    R.string.zm_anno_accessibility_double_arrow_484713},
            new int[]{21, R.drawable.zm_ic_anno_shape_rectangle_fill,
                    R.string.zm_anno_accessibility_shape_filled_rectangle_484713},
            new int[]{23, R.drawable.zm_ic_anno_shape_ellipse_fill,
                    R.string.zm_anno_accessibility_shape_filled_ellipse_484713},
            new int[]{38, R.drawable.zm_ic_anno_shape_diamond_fill,
                    R.string.zm_anno_accessibility_shape_filled_diamond_484713}
    };

    /**
     * Rows are {line width, icon drawable, description string}; setSelectedWidth and
     * onDrawThinnessChange carry the width value.
     */
    private static final int[][] LINE_WIDTHS = new int[][]{
            new int[]{2, R.drawable.zm_ic_anno_bar_line_width_1,
                    R.string.zm_anno_accessibility_thin_484713},
            new int[]{4, R.drawable.zm_ic_anno_bar_line_width_2,
                    R.string.zm_anno_accessibility_regular_484713},
            new int[]{8, R.drawable.zm_ic_anno_bar_line_width_3,
                    R.string.zm_anno_accessibility_thick_484713},
            new int[]{12, R.drawable.zm_ic_anno_bar_line_width_4,
                    R.string.zm_anno_bulk_width_484713}
    };

    private final ShapePopupChildView penView;
    private final ShapePopupChildView widthView;
    private final ShapePopupChildView shapesView;
    /**
     * Stays -1 until setSelectedTool is first called, either from outside or by a pick in the pen
     * or shape list.
     */
    private int selectedTool = -1;
    private DrawListener drawListener;
    /**
     * Decides which tools are listed; when it is null, every tool counts as invalid.
     */
    private final TextStyleCallback toolCallback;

    public DrawPopup(Context context, TextStyleCallback toolCallback) {
        super(context);
        this.toolCallback = toolCallback;
        View contentView = getContentView();
        penView = contentView.findViewById(R.id.mPenView);
        if (penView != null) {
            // Each list is held in its collapsed state and is not allowed to change it.
            penView.setCollapsed(true);
            penView.setAllowChangeExpand(false);
            penView.setListener(new ListPopup.SelectListener() {
                @Override
                public void onPopupFuncSelect(int value, int iconResId, int descResId) {
                    // The selection is stored before the listener is told, so a listener that
                    // calls getSelectedTool sees the new tool.
                    setSelectedTool(value);
                    if (drawListener != null) {
                        drawListener.onDrawToolChange(value, descResId);
                    }
                }
            });
        }

        widthView = contentView.findViewById(R.id.mWidthView);
        if (widthView != null) {
            widthView.setCollapsed(true);
            widthView.setAllowChangeExpand(false);
            widthView.setListener(new ListPopup.SelectListener() {
                @Override
                public void onPopupFuncSelect(int value, int iconResId, int descResId) {
                    // A width pick leaves selectedTool unchanged.
                    setSelectedWidth(value);
                    if (drawListener != null) {
                        drawListener.onDrawThinnessChange(value, descResId);
                    }
                }
            });
        }

        shapesView = contentView.findViewById(R.id.mShapesView);
        if (shapesView != null) {
            shapesView.setCollapsed(true);
            shapesView.setAllowChangeExpand(false);
            shapesView.setListener(new ListPopup.SelectListener() {
                @Override
                public void onPopupFuncSelect(int value, int iconResId, int descResId) {
                    setSelectedTool(value);
                    if (drawListener != null) {
                        drawListener.onDrawToolChange(value, descResId);
                    }
                }
            });
        }
        // The lists are filled here and again in onShown, so whether a tool is listed follows the
        // callback at the moment of showing.
        refreshLists();
    }

    /**
     * Keeps rows whose id passes isToolValid. Rows that fail are dropped when supportSplit is
     * false and kept as hidden items when it is true; for example, if the callback rejects tool
     * 24, the shape list keeps it hidden in place, while a build without split would leave it out.
     */
    private List<ToolbarItem> buildItems(int[][] tools, boolean supportSplit) {
        List<ToolbarItem> items = new ArrayList<>();
        for (int[] tool : tools) {
            if (isToolValid(tool[0])) {
                items.add(new ToolbarItem(tool[0], tool[1], tool[2]));
            } else if (supportSplit) {
                items.add(new ToolbarItem(tool[0], tool[1], tool[2]).setHidden(true));
            }
        }
        return items;
    }

    /**
     * Returns the description for an exact width match, else -1; for example 8 gives the thick
     * description and 3 gives -1.
     */
    public static int getLineWidthDescriptionId(int width) {
        for (int[] item : LINE_WIDTHS) {
            if (item[0] == width) {
                return item[2];
            }
        }
        return -1;
    }

    /**
     * Searches PEN_TOOLS, then SHAPE_TOOLS only if no pen matched, and returns -1 when neither
     * table has the id; for example 2 resolves in the first loop and 24 in the second.
     */
    public static int getToolDescriptionId(int tool) {
        int result = -1;
        for (int[] item : PEN_TOOLS) {
            if (item[0] == tool) {
                result = item[2];
                break;
            }
        }
        if (result != -1) {
            return result;
        }
        for (int[] item : SHAPE_TOOLS) {
            if (item[0] == tool) {
                result = item[2];
                break;
            }
        }
        return result;
    }

    /**
     * Same two-table search as getToolDescriptionId, but returns the icon drawable from column 1.
     */
    public static int getToolIconId(int tool) {
        int result = -1;
        for (int[] item : PEN_TOOLS) {
            if (item[0] == tool) {
                result = item[1];
                break;
            }
        }
        if (result != -1) {
            return result;
        }
        for (int[] item : SHAPE_TOOLS) {
            if (item[0] == tool) {
                result = item[1];
                break;
            }
        }
        return result;
    }

    private void refreshLists() {
        if (penView != null) {
            penView.setList(buildItems(PEN_TOOLS, false));
        }
        if (widthView != null) {
            // Width items are built directly with no isToolValid check, so all four widths are
            // listed.
            List<ToolbarItem> widths = new ArrayList<>();
            for (int[] width : LINE_WIDTHS) {
                widths.add(new ToolbarItem(width[0], width[1], width[2]));
            }
            widthView.setList(widths);
        }
        if (shapesView != null) {
            shapesView.setList(buildItems(SHAPE_TOOLS, true));
        }
    }

    public int getSelectedTool() {
        return selectedTool;
    }

    public void setListener(DrawListener listener) {
        drawListener = listener;
    }

    /**
     * Only moves the width list's highlight; the listener is not notified.
     */
    public void setSelectedWidth(int width) {
        if (widthView != null) {
            widthView.setSelectedValue(width);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_anno_toolbar_popup_draw;
    }

    private boolean isToolValid(int tool) {
        // Logs an error for each rejected tool; with a null callback this happens for every row on
        // each refresh.
        boolean result = toolCallback != null && toolCallback.isToolSelected(tool);
        if (!result) {
            Logger2.e(LOG_TAG, "isToolValid  result=" + result + " tool=" + tool);
        }
        return result;
    }

    /**
     * Pushes the same value to both the pen and shape lists; the listener is not notified here.
     */
    public void setSelectedTool(int tool) {
        selectedTool = tool;
        if (penView != null) {
            penView.setSelectedValue(tool);
        }
        if (shapesView != null) {
            shapesView.setSelectedValue(tool);
        }
    }

    @Override
    protected void onShown() {
        super.onShown();
        refreshLists();
    }
}
