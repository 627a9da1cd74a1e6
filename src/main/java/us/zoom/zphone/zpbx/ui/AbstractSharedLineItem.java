/*
 * Defines the common base for rows in a recycler list. Each row supplies a view type, binds itself
 * into a BaseViewHolder and gives a description. The static createViewHolder maps a view type back
 * to the matching item class's holder factory. Clicks on a whole row report the view and position
 * through SharedLineItemListener, and action clicks report an ActionDescriptor that carries the
 * row position and an action type.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;

public abstract class AbstractSharedLineItem {

    public interface SharedLineItemListener {
        void onItemClick(View view, int position);
        void onActionClick(View view, ActionDescriptor action);
    }

    public interface ActionTypes {
        int ACTION_TYPE_1 = 1;
        int ACTION_TYPE_2 = 2;
        int ACTION_TYPE_3 = 3;
        int ACTION_TYPE_4 = 4;
    }

    public interface ActionDescriptor {

        int getActionType();

        int getPosition();

    }

    /**
     * Immutable descriptor: the position and action type are fixed at construction and returned
     * unchanged.
     */
    public static class ActionInfo implements ActionDescriptor {

        private final int position;
        private final int actionType;

        public ActionInfo(int position, int actionType) {
            this.position = position;
            this.actionType = actionType;
        }

        @Override
        public int getActionType() {
            return this.actionType;
        }

        @Override
        public int getPosition() {
            return this.position;
        }
    }

    /**
     * Another immutable ActionDescriptor whose two values are set once in the constructor.
     */
    public static class ActionRecord implements ActionDescriptor {

        private final int position;
        private final int actionType;

        public ActionRecord(int position, int actionType) {
            this.position = position;
            this.actionType = actionType;
        }

        @Override
        public int getActionType() {
            return this.actionType;
        }

        @Override
        public int getPosition() {
            return this.position;
        }
    }

    public interface BuddyProvider {

        String getBuddyJid();
    }

    /**
     * The ordinals of these constants are the view-type integers that createViewHolder reads, so
     * reordering or inserting constants changes which holder an existing view-type number
     * produces.
     */
    public enum SharedLineItemType {
        ITEM_SHARED_LINE_USER,
        ITEM_SHARED_LINE_CALL,
        ITEM_CALL_PARK,
        ITEM_MONITOR_AGENT,
        ITEM_MONITOR_CALL,
        ITEM_CATETORY_TITLE,
        ITEM_INTERCOM_CALL_USER,
        ITEM_SPEED_DIAL,
        ITEM_SPACE,
    }

    /**
     * Resolves a view-type integer to a holder by indexing SharedLineItemType.values() with it.
     * For example, 2 gives ITEM_CALL_PARK and a SharedLineParkCallItem holder, while 12 is past
     * the last ordinal 8, becomes 1 and yields a SharedLineCallItem holder. The value must not be
     * negative, since only values at or above the constant count are remapped.
     */
    public static BaseViewHolder createViewHolder(ViewGroup parent, int viewType, SharedLineItemListener listener) {
        // Unknown view types fall back to a shared line call item
        if (viewType >= SharedLineItemType.values().length) {
            viewType = SharedLineItemType.ITEM_SHARED_LINE_CALL.ordinal();
        }

        switch (SharedLineItemType.values()[viewType]) {
            case ITEM_SHARED_LINE_USER:
                return SharedLineUserItem.createViewHolder(parent, listener);
            case ITEM_CALL_PARK:
                return SharedLineParkCallItem.createViewHolder(parent, listener);
            case ITEM_MONITOR_CALL:
                return SharedLineMonitorCallItem.createViewHolder(parent, listener);
            case ITEM_MONITOR_AGENT:
                return SharedLineMonitorAgentItem.createViewHolder(parent, listener);
            case ITEM_CATETORY_TITLE:
                return SharedLineCategoryItem.createViewHolder(parent, listener);
            case ITEM_INTERCOM_CALL_USER:
                return SharedLineUserItem2.createViewHolder(parent, listener);
            case ITEM_SPEED_DIAL:
                return SpeedDialItem.createViewHolder(parent, listener);
            case ITEM_SPACE:
                // Spacer rows are built without the listener that was passed in.
                return SharedLineSpaceItem.createViewHolder(parent, null);
            case ITEM_SHARED_LINE_CALL:
            default:
                return SharedLineCallItem.createViewHolder(parent, listener);
        }
    }

    /**
     * createViewHolder treats view types as SharedLineItemType ordinals, so a value returned here
     * for that factory should be one of them.
     */
    public abstract int getViewType();

    public abstract void bindViewHolder(@NonNull BaseViewHolder viewHolder, @NonNull List<Object> payloads);

    public abstract String getDescription();

    /** The row's own key; items without one answer null (SharedLineUserItem2 and the groups override it). */
    public String getItemKey() {
        return null;
    }


}
