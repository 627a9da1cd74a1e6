/*
 * Builds a two-entry action sheet for choosing where to open the app: the paired room, or this
 * device. show() puts supportTransfer and an optional room name into the fragment arguments,
 * attaches the listener and shows the sheet at once if shouldShow allows it. initDataSet creates
 * the adapter and calls setData, which turns the arguments into menu items; the room entry is
 * disabled and greyed when transfer is unsupported. onActionClick maps the two action codes to
 * listener values, and the static dismiss removes the sheet by its tag.
 */
package com.belrozo.videobox.zr;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;

import us.zoom.module.api.zr.IZmZRService;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.videomeetings.R;

/**
 * Action sheet that offers to open the Zoom app on the paired room or on this device.
 */
public class ZmZROpenZappActionSheet extends ZmBaseActionSheet {

    private static final String CLASS_TAG = "ZmZROpenZappActionSheet";
    private static final String SUPPORT_TRANSFER_KEY = "support_transfer";
    private static final String ZR_ZOOM_NAME_KEY = "zr_zoom_name";

    /**
     * Filled from the arguments in setData. It stays false when there are no arguments or the key
     * is absent.
     */
    private boolean supportTransfer = false;

    /**
     * Kept only in this field, not in the arguments. While it is null, choices are still consumed
     * but not reported.
     */
    private IZmZRService.OnItemSelectedListener itemSelectedListener;

    /**
     * Nothing is created when shouldShow declines for CLASS_TAG. showNow adds the sheet
     * synchronously, so dismiss can find it by the same tag right away.
     */
    public static void show(FragmentManager fragmentManager, boolean supportTransfer, String zoomName, IZmZRService.OnItemSelectedListener l) {
        if (shouldShow(fragmentManager, CLASS_TAG, null)) {
            ZmZROpenZappActionSheet actionSheet = new ZmZROpenZappActionSheet();
            Bundle bundle = new Bundle();
            bundle.putBoolean(SUPPORT_TRANSFER_KEY, supportTransfer);
            // An empty name is left out, so setData reads the empty-string default and picks the
            // unnamed label.
            if (!TextUtils.isEmpty(zoomName)) {
                bundle.putString(ZR_ZOOM_NAME_KEY, zoomName);
            }
            actionSheet.setOnItemSelectedListener(l);
            actionSheet.setArguments(bundle);
            actionSheet.showNow(fragmentManager, CLASS_TAG);
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration(Context context) {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_large_line_decoration));
        return itemDecoration;
    }

    /**
     * init the data set of sub class
     */
    @Override
    protected void initDataSet() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The adapter must exist before setData runs, because setData returns early on a null
        // mMenuAdapter.
        mMenuAdapter = new ListAdapter2<MenuItem2>(context);
        setData(context);
    }

    @Override
    public boolean onActionClick(Object data) {
        // Action 122 reports 1 to the listener and 123 reports 0. Any MenuItemModel counts as
        // handled, even with another action; other data returns false.
        if (data instanceof MenuItemModel) {
            MenuItemModel item = (MenuItemModel) data;
            // 122: open on this device, 123: open on the room
            switch (item.getAction()) {
                case 122:
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(1);
                    }
                    break;
                case 123:
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(0);
                    }
                    break;
                default:
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_pair_zr_open_zapp_action_sheet;
    }

    @Override
    protected void setData(Context context) {
        if (mMenuAdapter == null) {
            return;
        }
        Bundle bundle = getArguments();
        // Stays null when there are no arguments. TextUtils.isEmpty treats that the same as the
        // empty default.
        String zoomName = null;
        if (bundle != null) {
            supportTransfer = bundle.getBoolean(SUPPORT_TRANSFER_KEY, false);
            zoomName = bundle.getString(ZR_ZOOM_NAME_KEY, "");
        }

        List<MenuItem2> options = new ArrayList<>();
        if (supportTransfer) {
            // With transfer supported, the room entry is enabled, with a label that includes the
            // room name when one was given.
            if (TextUtils.isEmpty(zoomName)) {
                options.add(
                        new MenuItemModel(context.getString(R.string.zm_zr_open_zoom_app_on_zr_438588),
                                123, 0));

            } else {
                options.add(
                        new MenuItemModel(context.getString(R.string.zm_zr_open_zoom_app_on_zr_name_438588, zoomName), 123, 0));
            }
        } else {
            // 0 is the color value passed for enabled items. The disabled entry uses the disabled
            // highlight color when a context is attached, otherwise 0.
            int textColor = 0;
            if (getContext() != null) {
                textColor = getContext().getColor(R.color.zm_highlight_disabled);
            }

            MenuItem2 item = new MenuItemModel(
                    context.getString(R.string.zm_zr_zoom_room_not_support_438588), 123, textColor);
            if (TextUtils.isEmpty(zoomName)) {
                options.add(item);
            } else {
                // With a name, the disabled entry's description becomes the name, a space, then
                // the not-supported text, for example "Room A" plus that string.
                item.setDescription(zoomName + " " + context.getString(R.string.zm_zr_open_zoom_app_not_support_438588));
                options.add(item);
            }
            // Disabled after being added; the list holds this same object, so the change still
            // applies.
            item.setEnabled(false);
        }

        // The this-device entry with action 122 is added in every branch, and always last, so the
        // sheet shows exactly two entries.
        options.add(
                new MenuItemModel(context.getString(R.string.zm_zr_open_zoom_app_on_this_device_438588),
                        122, 0));

        if (this.mMenuAdapter != null) {
            this.mMenuAdapter.setData(options);
        }
    }

    public void setOnItemSelectedListener(IZmZRService.OnItemSelectedListener l) {
        itemSelectedListener = l;
    }

    /**
     * Removes the sheet found under CLASS_TAG, the same tag show() uses.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZmBaseActionSheet.dismiss(fragmentManager, CLASS_TAG);
    }
}
