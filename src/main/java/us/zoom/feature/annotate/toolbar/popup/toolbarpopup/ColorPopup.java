/*
 * Shows a grid of annotation colors with text-style controls for bold, italic, font size and font,
 * and keeps them in step with a shared TextBoxLiveData. The color grid comes from ListPopup, and
 * the constructor picks the full or the basic table once by asking the callback. Each time the
 * popup is shown, onShown reads the live data back into the views. A tap on bold, italic or a size
 * entry writes the new value into the live data, refreshes the views from it, and then reports the
 * value to the callback. The font-size list is a separate MenuBarPopup that is created on first
 * use and closed together with this popup.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnotationDefs;
import us.zoom.feature.annotate.toolbar.icon.ShapeIconView;
import us.zoom.feature.annotate.toolbar.popup.menubar.MenuBarPopup;
import us.zoom.feature.annotate.toolbar.popup.model.ToolbarItem;
import us.zoom.feature.annotate.toolbar.textbox.TextBoxLiveData;
import us.zoom.feature.annotate.toolbar.uicallback.TextStyleCallback;
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarUiCallback2;
import us.zoom.feature.annotate.toolbar.util.PopupPositioner;
import us.zoom.videomeetings.R;

public class ColorPopup extends ListPopup implements ToolbarPopupMarker, View.OnClickListener {

    /**
     * Color values used by the tables below; each table row pairs a color with the string resource
     * that describes it for accessibility.
     */
    public static final int COLOR_BLACK = 0xFF000000;
    public static final int COLOR_RED = 0xFFFF1919;
    public static final int COLOR_YELLOW = 0xFFFFDE32;
    public static final int COLOR_GREEN = 0xFF82C786;
    public static final int COLOR_BLUE = 0xFF2E8CFF;
    public static final int COLOR_WHITE = 0xFFFFFFFF;

    /**
     * Used when the callback is null or reports color as not enabled; every entry here also
     * appears in ALL_COLORS, so getColorDescriptionId finds a description for either table.
     */
    public static final int[][] BASIC_COLORS = {
            new int[]{COLOR_YELLOW, R.string.zm_whiteboard_accessibility_color_yellow_289013},
            new int[]{COLOR_GREEN, R.string.zm_whiteboard_accessibility_color_green_289013},
            new int[]{COLOR_BLUE, R.string.zm_whiteboard_accessibility_color_blue_289013},
            new int[]{COLOR_RED, R.string.zm_whiteboard_accessibility_color_red_289013},
            new int[]{COLOR_BLACK, R.string.zm_whiteboard_accessibility_color_black_289013}
    };

    /**
     * Used when callback.isColorEnabled() is true; rows become grid items in this order.
     */
    public static final int[][] ALL_COLORS = {
            new int[]{COLOR_WHITE, R.string.zm_whiteboard_accessibility_color_white_289013},
            new int[]{COLOR_RED, R.string.zm_whiteboard_accessibility_color_red_289013},
            new int[]{COLOR_YELLOW, R.string.zm_whiteboard_accessibility_color_yellow_289013},
            new int[]{COLOR_GREEN, R.string.zm_whiteboard_accessibility_color_green_289013},
            new int[]{COLOR_BLUE, R.string.zm_whiteboard_accessibility_color_blue_289013},
            new int[]{0xFFB479FF, R.string.zm_whiteboard_accessibility_color_light_purple_484713},
            new int[]{0xFFFF38C7, R.string.zm_whiteboard_accessibility_color_pink_484713},
            new int[]{0xFFFF8A00, R.string.zm_whiteboard_accessibility_color_orange_484713},
            new int[]{0xFF49D61E, R.string.zm_whiteboard_accessibility_color_light_green_484713},
            new int[]{0xFF51D8EB, R.string.zm_whiteboard_accessibility_color_ice_blue_484713},
            new int[]{COLOR_BLACK, R.string.zm_whiteboard_accessibility_color_black_289013},
            new int[]{0xFF7F0000, R.string.zm_whiteboard_accessibility_color_dark_red_484713},
            new int[]{0xFF774408, R.string.zm_whiteboard_accessibility_color_brown_484713},
            new int[]{0xFF0B7228, R.string.zm_whiteboard_accessibility_color_dark_green_484713},
            new int[]{0xFF144FC3, R.string.zm_whiteboard_accessibility_color_dark_blue_484713}
    };

    /**
     * May be null; then the basic colors are used, the font row stays hidden and taps on the style
     * controls do nothing.
     */
    private final us.zoom.feature.annotate.toolbar.uicallback.ToolbarUiCallback2 callback;
    private ShapeIconView boldView;
    private ShapeIconView italicView;
    private TextView sizeText;
    private View textSizeLayout;
    private View fontText;
    private View fontLayout;
    /**
     * Font-size menu, null until the size row is first tapped; showSizeMenu creates it then and
     * reuses it afterwards.
     */
    private MenuBarPopup menuPopup;
    /**
     * Shared text-box state: bold reads enabledData, italic reads checkedData, and size and color
     * come from fontSizeData and colorData. When null, the style controls ignore taps and nothing
     * is restored on show.
     */
    protected final TextBoxLiveData textBoxState;

    public ColorPopup(Context context, int spanCount, TextBoxLiveData state,
                      ToolbarUiCallback2 callback) {
        super(context, spanCount);
        this.textBoxState = state;
        // The callback must be stored before the loop below because getColorTable reads it; if it
        // were assigned later, the popup would always get BASIC_COLORS.
        this.callback = callback;
        List<ToolbarItem> items = new ArrayList<>();
        for (int[] color : getColorTable()) {
            // The color value fills both the value and the icon slot of the item, and the
            // description resource comes last.
            items.add(new ToolbarItem(color[0], color[0], color[1]));
        }
        setItems(items);
        View contentView = getContentView();
        // Without a content view the color grid is still filled, but the style controls stay null
        // and every later use of them is skipped.
        if (contentView == null) {
            return;
        }
        boldView = contentView.findViewById(R.id.ivBold);
        if (boldView != null) {
            boldView.setOnClickListener(this);
        }
        italicView = contentView.findViewById(R.id.ivItalic);
        if (italicView != null) {
            italicView.setOnClickListener(this);
        }
        sizeText = contentView.findViewById(R.id.tvSize);
        // The font row and label start hidden; updateFontVisibility decides on each show whether
        // they appear.
        fontLayout = contentView.findViewById(R.id.llFont);
        if (fontLayout != null) {
            fontLayout.setVisibility(View.GONE);
        }
        fontText = contentView.findViewById(R.id.tvFont);
        if (fontText != null) {
            fontText.setVisibility(View.GONE);
        }
        textSizeLayout = contentView.findViewById(R.id.llTextSize);
        if (textSizeLayout != null) {
            textSizeLayout.setOnClickListener(this);
        }
    }

    /**
     * Looks the color up in ALL_COLORS and returns its description string resource; for example
     * COLOR_RED yields the red description, and any value not listed gives -1.
     */
    public static int getColorDescriptionId(int color) {
        for (int[] item : ALL_COLORS) {
            if (item[0] == color) {
                return item[1];
            }
        }
        return -1;
    }

    @Override
    protected boolean isFixedWidth() {
        return true;
    }

    private int[][] getColorTable() {
        boolean enabled = callback != null && callback.isColorEnabled();
        return enabled ? ALL_COLORS : BASIC_COLORS;
    }

    /**
     * One menu entry per AnnotationDefs.FONT_SIZES value, with the size passed as both arguments.
     */
    private List<MenuBarPopup.MenuItem> buildSizeItems() {
        List<MenuBarPopup.MenuItem> items = new ArrayList<>();
        for (int size : AnnotationDefs.FONT_SIZES) {
            items.add(new MenuBarPopup.MenuItem(size, size));
        }
        return items;
    }

    /**
     * Copies the live data into the views. A null or false flag leaves bold or italic unselected,
     * a null size shows 24 through setFontSize, and a null color leaves the grid selection
     * unchanged.
     */
    private void updateSelectionState() {
        if (textBoxState == null) {
            return;
        }
        if (boldView != null) {
            boldView.setSelected(textBoxState.enabledData.getValue() == Boolean.TRUE);
        }
        if (italicView != null) {
            italicView.setSelected(textBoxState.checkedData.getValue() == Boolean.TRUE);
        }
        setFontSize(textBoxState.fontSizeData.getValue());
        Integer color = textBoxState.colorData.getValue();
        if (color != null) {
            setCurrentValue(color);
        }
    }

    @Override
    protected void onShown() {
        super.onShown();
        // Both are recomputed on every show because the callback's state and the live data can
        // change while the popup is hidden.
        updateFontVisibility();
        updateSelectionState();
    }

    private void updateFontVisibility() {
        boolean showFont = false;
        TextStyleCallback toolCallback = callback;
        // The font row is shown only when getColor2() returns 5; any other value, or a null
        // callback, hides it.
        if (toolCallback != null && toolCallback.getColor2() == 5) {
            showFont = true;
        }
        if (fontText != null) {
            fontText.setVisibility(showFont ? View.VISIBLE : View.GONE);
        }
        if (fontLayout != null) {
            fontLayout.setVisibility(showFont ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_anno_toolbar_popup_color;
    }

    @Override
    public void dismiss() {
        // Closing this popup also closes an open size menu so it does not stay on screen without
        // its anchor.
        super.dismiss();
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // All four guards must pass before any control reacts, so with a null callback or null
        // live data, taps on bold, italic and size are ignored.
        if (v == null) {
            return;
        }
        Context context = v.getContext();
        if (context == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        if (textBoxState == null) {
            return;
        }
        if (v == boldView) {
            Boolean enabled = textBoxState.enabledData.getValue();
            // A null value means there is no known state, so nothing is toggled and the callback
            // is not called. Otherwise the value is stored flipped, the views are refreshed, and
            // the new value is reported; for example false becomes true, bold shows as selected,
            // and setBold(true) is called.
            if (enabled != null) {
                textBoxState.enabledData.setValue(!enabled);
                updateSelectionState();
                callback.setBold(!enabled);
            }
            return;
        }
        if (v == italicView) {
            Boolean checked = textBoxState.checkedData.getValue();
            if (checked != null) {
                textBoxState.checkedData.setValue(!checked);
                updateSelectionState();
                callback.setItalic(!checked);
            }
            return;
        }
        // Taps on any other view fall through with no effect.
        if (v == textSizeLayout) {
            showSizeMenu(context, textSizeLayout);
        }
    }

    /**
     * Shows the size as text, using 24 when it is null. The menu's selection moves only while the
     * menu is showing; a hidden menu gets its selection set again in showSizeMenu.
     */
    private void setFontSize(Integer size) {
        if (size == null) {
            size = 24;
        }
        if (sizeText != null) {
            sizeText.setText(String.valueOf(size));
        }
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.setSelectedValue(size);
        }
    }

    private void showSizeMenu(Context context, View anchor) {
        if (textBoxState == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        // The menu and its listener are built once; the listener reads this popup's fields, so
        // later uses work with the current live data and callback.
        if (menuPopup == null) {
            menuPopup = new MenuBarPopup(context);
            menuPopup.setItems(buildSizeItems());
            menuPopup.setListener(new MenuBarPopup.PopupFuncListener() {
                @Override
                public void onPopupFuncSelect(int value, int funcId) {
                    // Same order as the bold and italic toggles: store the size, refresh the label
                    // and menu selection, report to the callback, then close the menu.
                    textBoxState.fontSizeData.setValue(value);
                    updateSelectionState();
                    callback.setFontSize(value);
                    if (menuPopup != null) {
                        menuPopup.dismiss();
                    }
                }
            });
        }
        Integer fontSize = textBoxState.fontSizeData.getValue();
        // Falls back to 24 when no size has been stored, the same default setFontSize uses.
        int size = 24;
        if (fontSize != null) {
            size = fontSize;
        }
        menuPopup.setSelectedValue(size);
        // The menu is placed using this popup's locationX and locationY, with the tapped size row
        // as its anchor.
        int[] location = new int[]{this.locationX, this.locationY};
        PopupPositioner.showInContentView(menuPopup, anchor, location, null);
    }
}
