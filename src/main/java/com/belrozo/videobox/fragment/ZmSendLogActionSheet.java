/*
 * Shows a single-instance action sheet that offers ways to send logs and reports the chosen menu
 * action to a listener. showIfAbsent creates the sheet and shows it synchronously only when the
 * base check allows this tag, and dismissIfShowing closes it by the same tag. initDataSet creates
 * the adapter, then setData fills it with two or three items depending on whether instant
 * messaging is disabled. Taps arrive in onActionClick, which passes the item's action code to the
 * listener set through setmListener.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;

import java.util.ArrayList;

import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;

public class ZmSendLogActionSheet extends ZmBaseActionSheet {
    private static final String TAG = "ZmSendLogActionSheet";
    /**
     * Receives the selected action; it may stay null, in which case taps are still consumed but
     * nobody is told.
     */
    private ActionListener listener;

    public interface ActionListener {
        /**
         * The default body does nothing, so an implementer need not override it.
         */
        default void onActionSelected(int i) {
        }
    }

    @Nullable
    public static ZmSendLogActionSheet showIfAbsent(@NonNull FragmentManager fragmentManager) {
        if (!ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
            return null;
        }
        ZmSendLogActionSheet zmSendLogActionSheet = new ZmSendLogActionSheet();
        zmSendLogActionSheet.showNow(fragmentManager, TAG);
        return zmSendLogActionSheet;
    }

    public static boolean dismissIfShowing(@NonNull FragmentManager fragmentManager) {
        return ZmBaseActionSheet.dismiss(fragmentManager, TAG);
    }

    public void setmListener(ActionListener actionListener) {
        this.listener = actionListener;
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_send_log_action_sheet;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public boolean onActionClick(Object obj) {
        if (!(obj instanceof MenuItemModel)) {
            return false;
        }
        int action = ((MenuItemModel) obj).getAction();
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onActionSelected(action);
        }
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void initDataSet() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // setData returns early while the adapter is null, so items can only be loaded after this
        // assignment.
        this.mMenuAdapter = new ZmBaseMenuActionSheetAdapter(context);
        setData(context);
    }

    @Override
    protected void setData(@NonNull Context context) {
        if (this.mMenuAdapter == null) {
            return;
        }
        int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
        ArrayList arrayList = new ArrayList();
        // Codes 111 and 113 are always present, and 112 only when IM is enabled, so a listener
        // must handle 112 never arriving.
        arrayList.add(new MenuItemModel(context.getString(R.string.zm_send_log_mail_478872), 111, color));
        if (!MessengerModule.getInstance().isIMDisabled()) {
            arrayList.add(new MenuItemModel(context.getString(R.string.zm_send_log_im_478872), 112, color));
        }
        arrayList.add(new MenuItemModel(context.getString(R.string.zm_send_log_server_478872), 113, color));
        this.mMenuAdapter.setData(arrayList);
    }
}
