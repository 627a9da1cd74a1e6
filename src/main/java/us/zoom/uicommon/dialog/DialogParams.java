/*
 * Holds a dialog's settings as plain fields read and written through getters and setters: texts,
 * listeners, list data, sizing, window flags and theme. contentMode records what kind of body the
 * dialog carries. setAdapter, setCustomView and setContent each switch it, so whichever of them
 * runs last decides the mode, and setContentMode sets it directly. The Context given to the
 * constructor is used by setIcon(int) to load drawables and can be swapped with setContext.
 * isShown can only go from false to true, through markShown.
 */
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

import us.zoom.videomeetings.R;

class DialogParams {
    private boolean isIndeterminate = false;
    private boolean isCanceledOnTouchOutside;
    private boolean isCheckable;
    private boolean isInverted = false;
    private boolean isMultiChoice;
    private boolean isVerticalButtons = false;
    private ListAdapter adapter;
    private CharSequence content;
    private CharSequence message;
    private CharSequence title;
    private ZmDialog dialog;
    private ZmDialog.CustomConfigListener customConfigListener;
    private ZmDialog.ResultListener secondaryListener;
    private CharSequence[] items;
    private Context context;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnClickListener listListener;
    private DialogInterface.OnClickListener neutralButtonListener;
    private DialogInterface.OnClickListener negativeButtonListener;
    private DialogInterface.OnClickListener positiveButtonListener;
    private DialogInterface.OnDismissListener dismissListener;
    private boolean isDismissible;
    private boolean isTouchable;
    private Drawable icon;
    private View customView;
    private int contentMode;
    private String name;
    private String prefix;
    private String suffix;
    private String summary;
    private String label;
    /**
     * Zero by default and stored as given, with no range check.
     */
    private float dimAmount = 0.0f;
    /**
     * Gravity, width, height and margin all default to zero and are stored without validation.
     */
    private int gravity = 0;
    private int width = 0;
    private int height = 0;
    private int margin = 0;
    /**
     * Starts at -1, outside any item index, so no single item begins checked.
     */
    private int checkedItem = -1;
    /**
     * Null until set; the array is kept by reference, not copied, so later changes by the caller
     * show through.
     */
    private int[] checkedItems;
    private boolean isDimBehind = true;
    private boolean isFullWidth = false;
    private boolean isFullScreen;
    private String tag;
    private View titleView;
    /**
     * Default theme resource, replaced only by setTheme.
     */
    private int theme = R.style.ZMDialog_Material;
    private int selectedIndex = 0;

    /**
     * Starts false; markShown is the only writer, and nothing sets it back to false.
     */
    private boolean isShown = false;
    /**
     * On unless setAutoDismiss(false) is called.
     */
    private boolean autoDismiss = true;

    /**
     * Zero by default and independent of the gravity field.
     */
    private int messageGravity = 0;
    /**
     * Stays null until setViewPadding is called, so readers of getViewPadding must handle null.
     */
    private ViewPadding viewPadding;

    /**
     * Starts dismissible and touchable with no content mode. The other booleans default to false,
     * apart from isDimBehind and autoDismiss, which their initializers set to true.
     */
    DialogParams(Context context) {
        this.context = context;
        isDismissible = true;
        isTouchable = true;
        contentMode = MODE_NONE;
    }

    public View getCustomView() {
        return customView;
    }

    public View getTitleView() {
        return titleView;
    }

    public ZmDialog getDialog() {
        return dialog;
    }

    public ViewPadding getViewPadding() {
        return viewPadding;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public CharSequence getContent() {
        return content;
    }

    public CharSequence getMessage() {
        return message;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence[] getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    public Drawable getIcon() {
        return icon;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public int getGravity() {
        return gravity;
    }

    public int getCheckedItem() {
        return checkedItem;
    }

    public int getContentMode() {
        return contentMode;
    }

    public int getMargin() {
        return margin;
    }

    public int getMessageGravity() {
        return messageGravity;
    }

    public int[] getCheckedItems() {
        return checkedItems;
    }

    public int getHeight() {
        return height;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getTheme() {
        return theme;
    }

    public int getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getSummary() {
        return summary;
    }

    public String getLabel() {
        return label;
    }

    public String getTag() {
        return tag;
    }

    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    public DialogInterface.OnClickListener getListListener() {
        return listListener;
    }

    public DialogInterface.OnClickListener getNegativeButtonListener() {
        return negativeButtonListener;
    }

    public DialogInterface.OnClickListener getNeutralButtonListener() {
        return neutralButtonListener;
    }

    public DialogInterface.OnClickListener getPositiveButtonListener() {
        return positiveButtonListener;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public ZmDialog.CustomConfigListener getCustomConfigListener() {
        return customConfigListener;
    }

    public ZmDialog.ResultListener getSecondaryListener() {
        return secondaryListener;
    }

    public boolean isVerticalButtons() {
        return isVerticalButtons;
    }

    public boolean isCheckable() {
        return isCheckable;
    }

    public boolean isCanceledOnTouchOutside() {
        return isCanceledOnTouchOutside;
    }

    public boolean isIndeterminate() {
        return isIndeterminate;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    public boolean isShown() {
        return isShown;
    }

    public boolean isFullWidth() {
        return isFullWidth;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean isDimBehind() {
        return isDimBehind;
    }

    public boolean isDismissible() {
        return isDismissible;
    }

    public boolean isInverted() {
        return isInverted;
    }

    public boolean isMultiChoice() {
        return isMultiChoice;
    }

    public boolean isTouchable() {
        return isTouchable;
    }

    /**
     * Works as a one-way flag: calling it again has no further effect.
     */
    public void markShown() {
        isShown = true;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Switches to MODE_ADAPTER even when the adapter passed is null, replacing any earlier text or
     * view mode.
     */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        contentMode = MODE_ADAPTER;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCustomConfigListener(ZmDialog.CustomConfigListener customConfigListener) {
        this.customConfigListener = customConfigListener;
    }

    public void setDialog(ZmDialog dialog) {
        this.dialog = dialog;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setDimBehind(boolean dimBehind) {
        isDimBehind = dimBehind;
    }

    public void setDismissible(boolean dismissible) {
        isDismissible = dismissible;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIcon(int resId) {
        // Needs a non-null context and loads the drawable from its resources at call time,
        // replacing any icon set earlier.
        icon = context.getResources().getDrawable(resId);
    }

    public void setIndeterminate(boolean indeterminate) {
        isIndeterminate = indeterminate;
    }

    public void setVerticalButtons(boolean isVerticalButtons) {
        this.isVerticalButtons = isVerticalButtons;
    }

    public void setTouchable(boolean touchable) {
        isTouchable = touchable;
    }

    public void setCustomView(View customView) {
        // Selects MODE_VIEW even for a null view.
        this.customView = customView;
        contentMode = MODE_VIEW;
    }

    /**
     * Skips the automatic switching done by the content setters, and is the only setter here that
     * can choose MODE_CHECKED_ITEMS or MODE_SINGLE_CHOICE.
     */
    public void setContentMode(int contentMode) {
        this.contentMode = contentMode;
    }

    public void setContent(CharSequence content) {
        this.content = content;
        // A non-null value always selects text mode. A null value clears the mode only if text
        // mode was active. For example, setContent("Hi") gives MODE_TEXT and a later
        // setContent(null) gives MODE_NONE. After setAdapter, however, setContent(null) leaves
        // MODE_ADAPTER in place.
        if (content != null) {
            contentMode = MODE_TEXT;
        } else if (contentMode == MODE_TEXT) {
            contentMode = MODE_NONE;
        }
    }

    public void setInverted(boolean isInverted) {
        this.isInverted = isInverted;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setCheckable(boolean checkable) {
        isCheckable = checkable;
    }

    /**
     * Stored as given; it is not checked against the length of items.
     */
    public void setCheckedItem(int checkedItem) {
        this.checkedItem = checkedItem;
    }

    public void setCheckedItems(int[] checkedItems) {
        this.checkedItems = checkedItems;
    }

    public void setListListener(DialogInterface.OnClickListener listListener) {
        this.listListener = listListener;
    }

    /**
     * Unlike the content setters, storing items does not change contentMode.
     */
    public void setItems(CharSequence[] items) {
        this.items = items;
    }

    /**
     * Kept separately from content and does not affect contentMode.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setMessageGravity(int gravity) {
        this.messageGravity = gravity;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Stored alongside title, not in place of it; both can be set at once.
     */
    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setMultiChoice(boolean multiChoice) {
        isMultiChoice = multiChoice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setNegativeButtonListener(DialogInterface.OnClickListener negativeButtonListener) {
        this.negativeButtonListener = negativeButtonListener;
    }

    public void setNeutralButtonListener(DialogInterface.OnClickListener neutralButtonListener) {
        this.neutralButtonListener = neutralButtonListener;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener positiveButtonListener) {
        this.positiveButtonListener = positiveButtonListener;
    }

    public void setSecondaryListener(ZmDialog.ResultListener secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    /**
     * Zero by default and not checked against the items or the adapter.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setFullWidth(boolean fullWidth) {
        this.isFullWidth = fullWidth;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    /**
     * Builds a new ViewPadding on each call, so the values replace the earlier padding as a whole
     * instead of changing single sides.
     */
    public void setViewPadding(int left, int top, int right, int bottom) {
        this.viewPadding = new ViewPadding();
        this.viewPadding.left = left;
        this.viewPadding.top = top;
        this.viewPadding.right = right;
        this.viewPadding.bottom = bottom;
    }

    /**
     * Holds four edge values; its fields are package-private, so only code in this package can
     * read them.
     */
    public static class ViewPadding {
        int left;
        int top;
        int right;
        int bottom;
    }

    /**
     * Values for contentMode, from 0 for no content up to 5 for a custom view; MODE_NONE is the
     * value the constructor sets.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_TEXT = 1;
    public static final int MODE_ADAPTER = 2;
    public static final int MODE_CHECKED_ITEMS = 3;
    public static final int MODE_SINGLE_CHOICE = 4;
    public static final int MODE_VIEW = 5;

}
