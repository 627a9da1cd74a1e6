/*
 * Offers a two-item action sheet for opening a new or an existing whiteboard and reports the
 * choice to a listener. show creates the sheet and commits it synchronously under one fixed tag.
 * initDataSet fills the adapter with the two items, and onActionClick forwards the chosen item's
 * action code. hide dismisses the sheet by the same tag.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.videomeetings.R;

public class ZmOpenWbTypeActionSheet extends ZmBaseActionSheet {
    private static final String TAG = "ZmOpenWbTypeActionSheet";

    private OnWbTypeSelectedListener listener;

    /**
     * Returns null when shouldShow rejects the tag, so callers must check the result before
     * calling setmListener.
     */
    public static ZmOpenWbTypeActionSheet show(FragmentManager fragmentManager) {
        ZmOpenWbTypeActionSheet fragment = null;
        String fragmentTAG = TAG;
        if (shouldShow(fragmentManager, fragmentTAG, null)) {
            fragment = new ZmOpenWbTypeActionSheet();
            fragment.showNow(fragmentManager, fragmentTAG);
        }
        return fragment;
    }

    public void dismiss() {
        super.dismiss();
    }

    protected void initDataSet() {
        Context context = this.getContext();
        if (context != null) {
            this.mMenuAdapter = new ListAdapter2<MenuItemModel>(context);
            this.setData(context);
        }
    }

    /**
     * Any MenuItemModel counts as handled even with no listener; the listener gets 154 for the
     * new-whiteboard item or 155 for the existing one.
     */
    public boolean onActionClick(Object object) {
        boolean handled = false;
        if (object instanceof MenuItemModel) {
            int action = ((MenuItemModel)object).getAction();
            handled = true;
            if (this.listener != null) {
                this.listener.onWbTypeSelected(action);
            }
        }
        return handled;
    }

    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    public void onClick(View v) {
        super.onClick(v);
    }

    protected int onGetlayout() {
        return R.layout.zm_wb_type_action_sheet;
    }

    /**
     * Needs the adapter created in initDataSet; both items use the primary text color.
     */
    protected void setData(Context context) {
        if (this.mMenuAdapter != null) {
            int itemTextColor = context.getResources().getColor(R.color.zm_v2_txt_primary);
            List<MenuItemModel> itemList = new ArrayList();
            itemList.add(new MenuItemModel(context.getString(R.string.zm_wb_type_new_whiteboard_694664), 154, itemTextColor));
            itemList.add(new MenuItemModel(context.getString(R.string.zm_wb_type_exist_whiteboard_694664), 155, itemTextColor));
            this.mMenuAdapter.setData(itemList);
        }
    }


    public void setmListener(OnWbTypeSelectedListener listener){
        this.listener = listener;
    }

    public interface OnWbTypeSelectedListener{
        /**
         * The default does nothing, so implementers override only what they need.
         */
        default void onWbTypeSelected(int type){};
    }

    public static boolean hide(FragmentActivity fragmentActivity) {
        // Returns false for a null activity.
        return fragmentActivity != null ? dismiss(fragmentActivity.getSupportFragmentManager(), TAG) : false;
    }

}
