/*
 * Shows a multi-choice list of data regions for one user and hands the chosen region codes to the
 * subclass through onRegionsSelected on back. onViewCreated restores the selection and user id
 * from saved state, or else from the arguments, then sets up the adapter. refreshRegionList then
 * marks each region whose code is in the saved selection. Each click toggles one row and rebuilds
 * the selected-code list in collectSelectedRegions. onSaveInstanceState writes both values under
 * their own keys, which differ from the argument keys.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.adapter.DataRegionsAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The ui implementation of Data Regions Option
 */
public abstract class ZmBaseDataRegionsOptionFragment extends ZMDialogFragment implements View.OnClickListener,
        DataRegionsAdapter.OnDataRegionClickListener {

    private static final String ARG_SELECT_DATA_REGIONS_ITEM = "ARG_SELECT_DATA_REGIONS_ITEM";
    private static final String ARG_USER_ID = "ARG_USER_ID";
    /**
     * Starts empty, so with no arguments nothing is preselected.
     */
    private DataRegionsParcelItem selectedRegionsItem = new DataRegionsParcelItem();;
    private DataRegionsAdapter adapter;
    /**
     * Rows currently shown; click positions index into this list.
     */
    private ArrayList<CustomDCInfo> regions = new ArrayList<>();
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against any
        // container.
        View contentView = inflater.inflate(R.layout.zm_data_regions_option, null);
        return contentView;
    }

    /**
     * Rebuilds the rows from the user's region list, skipping null entries and entries with an
     * empty code. For example, with selection ["X"] and regions X and Y, X is marked selected and
     * Y is not.
     */
    private void refreshRegionList() {
        List<String> selectedDataRegions = selectedRegionsItem.getmSelectDataRegions();
        List<CustomDCInfo> dcInfoList = MeetingUtils.n(userId);
        regions.clear();
        for (CustomDCInfo customDCInfo : dcInfoList) {
            if (customDCInfo != null) {
                String dc = customDCInfo.getDc();
                if (StringUtils.l(dc)) {
                    continue;
                }
                customDCInfo.setSelect(selectedDataRegions.contains(dc));
                String name = customDCInfo.getName();
                // A region with no name is shown under its code.
                if (!StringUtils.l(name)) {
                    customDCInfo.setName(name);
                } else {
                    if (!StringUtils.l(dc)) {
                        customDCInfo.setName(dc);
                    }
                }
                regions.add(customDCInfo);
            }
        }
        // Relies on the adapter, so it runs only after onViewCreated creates it.
        adapter.setData(regions);
    }

    private void submitSelection() {
        onRegionsSelected(selectedRegionsItem);
    }

    public void handleBackPress() {
        submitSelection();
    }

    /**
     * Notify caller when we are done.
     */

    protected abstract void onRegionsSelected(DataRegionsParcelItem selectedRegionsItem);

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            submitSelection();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state wins over arguments and uses separate keys.
        if (savedInstanceState != null) {
            selectedRegionsItem = savedInstanceState.getParcelable("selectDataRegionsItem");
            userId = savedInstanceState.getString("userId");
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                DataRegionsParcelItem item =  arguments.getParcelable(ARG_SELECT_DATA_REGIONS_ITEM);
                // A missing parcel falls back to an empty selection.
                if (item != null) {
                    selectedRegionsItem = item;
                } else {
                    selectedRegionsItem = new DataRegionsParcelItem();
                }
                userId = arguments.getString(ARG_USER_ID);
            }
        }
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        ImageButton btnBack1 = view.findViewById(R.id.btnBack);
        btnBack1.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        boolean isAccessibilityEnabled = AccessibilityUtils.b(getContext());
        // With accessibility on, the adapter is told so, item animations are dropped and stable
        // ids are requested.
        adapter = new DataRegionsAdapter(isAccessibilityEnabled);
        if (isAccessibilityEnabled) {
            mRecyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(this);
        refreshRegionList();
    }

    @Override
    public void onItemClick(View view, int position) {
        CustomDCInfo dataItem = regions.get(position);
        if (dataItem != null) {
            // Toggles the row, redraws all rows, then recomputes the whole selection from the rows
            // rather than adjusting it by one.
            dataItem.setSelect(!dataItem.isSelect());
            adapter.setData(regions);
            collectSelectedRegions();
            announceRegionSelection(view, dataItem);
        }
    }

    /**
     * Codes are collected in display order, not click order: selecting Y then X in list [X, Y]
     * yields [X, Y]. safeString guards a null code.
     */
    private void collectSelectedRegions() {
        List<String> newSelectRegions = new ArrayList<>();
        for (CustomDCInfo regionItem : regions) {
            if (regionItem == null) {
                continue;
            }
            if (regionItem.isSelect()) {
                String dc = StringUtils.safeString(regionItem.getDc());
                newSelectRegions.add(dc);
            }
        }
        selectedRegionsItem.setmSelectDataRegions(newSelectRegions);
    }

    private void announceRegionSelection(View view, CustomDCInfo dataItem) {
        Context context = getContext();
        // Announces only when accessibility is on and a view is present.
        if (view == null || !AccessibilityUtils.b(context)) {
            return;
        }
        String selectedStr;
        if (dataItem.isSelect()) {
            selectedStr = context.getString(R.string.zm_accessibility_icon_item_selected_19247);
        } else {
            selectedStr = context.getString(R.string.zm_accessibility_icon_item_unselected_151495);
        }
        // The spoken text is the region name followed directly by the selected or unselected
        // label.
        AccessibilityUtils.a(view, dataItem.getName() + selectedStr);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under literal keys that differ from the argument keys read on a fresh start.
        outState.putParcelable("selectDataRegionsItem", selectedRegionsItem);
        outState.putString("userId", userId);
    }
}
