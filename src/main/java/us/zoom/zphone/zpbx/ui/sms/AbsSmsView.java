/*
 * Gives every SMS row view a common base. Subclasses bind the item and report the bubble's screen
 * bounds, while this class stores the listeners the list hands to each row. It holds eight
 * nullable listener slots: four typed by action (image click, image context menu, file click, file
 * context menu) and four of the shared PbxSmsRecyleView.ItemActionListener type. Each setter
 * replaces its one slot and the matching getter returns it. The base class calls none of them
 * itself; subclasses fetch them through the getters when their own views are used.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Base of the SMS rows: shows one SmsItem and reports image and file clicks to the listeners. */
public abstract class AbsSmsView extends LinearLayout {

    /**
     * Receives the row's item and its list position when an image in the row is tapped.
     */
    public interface ImageClickListener {
        void onClickImage(SmsItem item, int position);
    }

    /**
     * Unlike the click listeners, this one also receives the view the context menu is opened for.
     */
    public interface ImageContextMenuListener {
        void onShowImageContextMenu(View view, SmsItem item, int position);
    }

    public interface FileClickListener {
        void onClickFile(SmsItem item, int position);
    }

    public interface FileContextMenuListener {
        void onShowFileContextMenu(View view, SmsItem item, int position);
    }

    /**
     * A null slot means no handler is set, so a subclass has to check the getter's result before
     * calling it.
     */
    @Nullable
    private ImageClickListener onClickImageListener;
    @Nullable
    private ImageContextMenuListener onShowImageContextMenuListener;
    @Nullable
    private FileClickListener onClickFileListener;
    @Nullable
    private FileContextMenuListener onShowFileContextMenuListener;

    /**
     * The three constructors match LinearLayout's, so a row can be created in code or inflated
     * from XML with attributes and a default style.
     */
    public AbsSmsView(Context context) {
        super(context);
    }

    public AbsSmsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsSmsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The subclass binds the item here and returns that same item from getSmsItem.
     */
    public abstract void setSmsItem(SmsItem item);

    public abstract SmsItem getSmsItem();

    /** The message bubble's bounds on screen, or null when the row has none. */
    public abstract Rect getMessageLocationOnScreen();

    /**
     * Each setter overwrites its slot; passing null clears the handler.
     */
    public void setOnClickImageListener(@Nullable ImageClickListener listener) {
        this.onClickImageListener = listener;
    }

    @Nullable
    public ImageClickListener getOnClickImageListener() {
        return onClickImageListener;
    }

    public void setOnShowImageContextMenuListener(@Nullable ImageContextMenuListener listener) {
        this.onShowImageContextMenuListener = listener;
    }

    @Nullable
    public ImageContextMenuListener getOnShowImageContextMenuListener() {
        return onShowImageContextMenuListener;
    }

    public void setOnClickFileListener(@Nullable FileClickListener listener) {
        this.onClickFileListener = listener;
    }

    @Nullable
    public FileClickListener getOnClickFileListener() {
        return onClickFileListener;
    }

    public void setOnShowFileContextMenuListener(@Nullable FileContextMenuListener listener) {
        this.onShowFileContextMenuListener = listener;
    }

    @Nullable
    public FileContextMenuListener getOnShowFileContextMenuListener() {
        return onShowFileContextMenuListener;
    }

    // The adapter hands every row its item-action listener for these four row actions; the row
    // keeps it.
    @Nullable
    private PbxSmsRecyleView.ItemActionListener onShowContextMenuListener;
    /**
     * These four slots share one interface type, so one listener object can fill several of them.
     */
    @Nullable
    private PbxSmsRecyleView.ItemActionListener onClickStatusImageListener;
    @Nullable
    private PbxSmsRecyleView.ItemActionListener onClickMeetingNOListener;
    @Nullable
    private PbxSmsRecyleView.ItemActionListener onClickLinkPreviewListener;

    public void setOnShowContextMenuListener(@Nullable PbxSmsRecyleView.ItemActionListener listener) {
        this.onShowContextMenuListener = listener;
    }

    @Nullable
    public PbxSmsRecyleView.ItemActionListener getOnShowContextMenuListener() {
        return onShowContextMenuListener;
    }

    public void setOnClickStatusImageListener(@Nullable PbxSmsRecyleView.ItemActionListener listener) {
        this.onClickStatusImageListener = listener;
    }

    @Nullable
    public PbxSmsRecyleView.ItemActionListener getOnClickStatusImageListener() {
        return onClickStatusImageListener;
    }

    public void setOnClickMeetingNOListener(@Nullable PbxSmsRecyleView.ItemActionListener listener) {
        this.onClickMeetingNOListener = listener;
    }

    @Nullable
    public PbxSmsRecyleView.ItemActionListener getOnClickMeetingNOListener() {
        return onClickMeetingNOListener;
    }

    public void setOnClickLinkPreviewListener(@Nullable PbxSmsRecyleView.ItemActionListener listener) {
        this.onClickLinkPreviewListener = listener;
    }

    @Nullable
    public PbxSmsRecyleView.ItemActionListener getOnClickLinkPreviewListener() {
        return onClickLinkPreviewListener;
    }
}
