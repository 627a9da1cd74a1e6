/*
 * Bottom sheet listing polling actions under an optional title. show sets the title and items
 * directly on a new instance, and onViewCreated hands the items to a PollingActionAdapter shown as
 * a vertical list. When every ItemInfo in the list is hidden, the list drops its side padding and
 * background. show and dismiss share one fixed tag, so dismiss finds the sheet that show added.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import com.belrozo.videobox.adapter.PollingActionAdapter;
import com.belrozo.videobox.entity.ItemInfo;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.fragment.ZMNewBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

/**
 * Bottom sheet listing more actions for polling.
 */
public class ZmPollingActionMoreSheet extends ZMNewBaseBottomSheetFragment {
    /**
     * Tag used by both show and dismiss to find the sheet.
     */
    private static final String TAG32 = "PollingMoreActionSheet";

    /**
     * Title placed in txtTitle. A null or empty title leaves the layout's own text in place.
     */
    private String title;
    /**
     * A raw list, filled by show and handed to the adapter as is.
     */
    private List items;
    private ZMRecyclerView actionListView;

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_polling_more_action_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.zm_bottom_sheet_top_img).setVisibility(View.GONE);
        // Cancel goes through the static dismiss with the shared tag rather than dismissing this
        // instance directly.
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(getFragmentManager());
            }
        });
        if (!StringUtils.isEmptyOrNull(title)) {
            ((TextView) view.findViewById(R.id.txtTitle)).setText(title);
        }

        // Without a context the list is never set up, although the title and the cancel button are
        // already wired.
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        actionListView = view.findViewById(R.id.actionList);
        // items exists only in a field set by show, so it is null on any instance not built there,
        // and the list then gets no adapter.
        if (actionListView != null && items != null) {
            final RecyclerAdapterBase adapter = new PollingActionAdapter<ItemInfo>(ctx);
            actionListView.setAdapter(adapter);
            actionListView.setLayoutManager(new LinearLayoutManager(ctx));
            adapter.setData(items);
            // Starts true and ANDs in each ItemInfo's hidden flag. An empty list, or a list with
            // no ItemInfo entries, therefore also counts as all hidden.
            boolean emptyHidden = true;
            for(Object obj : items) {
                if (obj instanceof ItemInfo) {
                    emptyHidden &= ((ItemInfo) obj).isHidden();
                }
            }
            if (emptyHidden) {
                // every item is hidden: drop side padding and background
                actionListView.setPadding(0, actionListView.getPaddingTop(), 0, actionListView.getPaddingBottom());
                actionListView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    public static <T extends ItemInfo> void show(FragmentManager fragmentManager, String title
            , List<T> items) {
        // The base shouldShow check decides whether a new sheet is added under the tag.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG32, null)) {
            ZmPollingActionMoreSheet dlg = new ZmPollingActionMoreSheet();
            dlg.title = title;
            dlg.items = items;
            dlg.show(fragmentManager, TAG32);
        }
    }

    public static boolean dismiss(FragmentManager fragmentManager) {
        // Returns whatever the base dismiss reports for this tag.
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG32);
    }

}
