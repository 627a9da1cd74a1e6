/*
 * Runs a dialog where the user picks one of three region policies (no restriction, allow listed
 * countries, deny listed countries) and edits the country list for the chosen one. Arguments or
 * saved state supply the option item and the user id. loadSelection turns the item into a selected
 * type plus separate allow and deny lists, and selectRegions tracks the list of the active type.
 * Taps on type rows switch mDefaultSelect and the shown list. The edit link opens a
 * subclass-provided country picker, whose add/remove result is merged in onActivityResult. The
 * back button writes the type and countries into the item and passes it to onSelectionDone.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.view.adapter.DataRegionsAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.videomeetings.R;

public abstract class ZmBaseApproveOrBlockRegionsFragment extends ZMDialogFragment
        implements View.OnClickListener, DataRegionsAdapter.OnDataRegionClickListener {
    /**
     * Request code for the country picker. onActivityResult applies a result only when it has this
     * code together with RESULT_CODE_OK.
     */
    public static final int REQUEST_CODE_SELECT_COUNTRIES = 1;
    /**
     * Equal to Activity.RESULT_OK.
     */
    public static final int RESULT_CODE_OK = -1;
    /**
     * These are values of mDefaultSelect. -1 means no restriction and is the first row, so a type
     * row's index is always the type plus one.
     */
    public static final int TYPE_ALLOW = 0;
    public static final int TYPE_DENY = 1;
    /**
     * Replaced from arguments or saved state in onCreateView. getParcelable yields null when the
     * key is missing, which the null checks below cover.
     */
    private ApproveOrBlockRegionsOptionParcelItem regionsItem = new ApproveOrBlockRegionsOptionParcelItem();
    //Select View
    private RecyclerView lvSelectType;
    private DataRegionsAdapter mTypeAdapter;
    /**
     * Holds three rows in the order Never, Allow, Deny, rebuilt by buildTypeItems. A row's
     * position equals mDefaultSelect + 1.
     */
    private List<CustomDCInfo> typeDataList = new ArrayList<>();
    private View llSelectCountryPanel;
    private RecyclerView rvSelectCountry;
    private View txtEditCountry;
    private ZmBaseApproveOrBlockRegionsFragment.RegionAdapter mAdapter;
    /**
     * The selected type: -1, TYPE_ALLOW or TYPE_DENY. It picks which country list is shown and
     * whether the country panel is visible at all.
     */
    private int mDefaultSelect = -1;
    /**
     * The allow and deny lists are kept apart so that switching between Allow and Deny brings back
     * each type's own countries.
     */
    private ArrayList<String> allowRegionList = new ArrayList<>();
    private ArrayList<String> denyRegionsList = new ArrayList<>();
    /**
     * This is the list handed to the country picker and written out by commitSelection.
     * updateCountryPanel reassigns it to the per-type lists rather than copying them.
     */
    private ArrayList<String> selectRegions = new ArrayList<>(); // prepare this data before select country page
    /**
     * Set in onCreateView to false when there is no user setting or the region setting is locked
     * for userId. Then type rows ignore taps and the edit link is hidden.
     */
    private boolean canEdit = true;
    private String userId;

    /**
     * Called by commitSelection after the chosen type, and for Allow or Deny the countries, have
     * been written into the item. The item may be null if none was supplied.
     */
    protected abstract void onSelectionDone(ApproveOrBlockRegionsOptionParcelItem confirmedItem);

    /**
     * Receives every country flagged as checked or not, plus the current selection. The subclass
     * starts the picker with them.
     */
    protected abstract void openCountrySelector(ArrayList<ZmBaseSelectDialInCountryFragment.DialInCountryItem> countryItems, List<String> selectRegions);

    /**
     * Builds and binds the three type rows. It must run after mDefaultSelect is known, because
     * buildTypeItems marks the selected row from it.
     */
    private void setupTypeList(final FragmentActivity activity) {
        if (lvSelectType == null) {
            return;
        }
        buildTypeItems();
        lvSelectType.setLayoutManager(new LinearLayoutManager(activity));
        boolean isScreenReaderOn = AccessibilityUtils.isSpokenFeedbackEnabled(activity);
        mTypeAdapter = new DataRegionsAdapter(isScreenReaderOn);
        if (typeDataList.size() > 0) {
            mTypeAdapter.setData(typeDataList);
        }
        // With a screen reader on, rows rebind without an item animator and keep stable ids across
        // setData calls.
        if (isScreenReaderOn) {
            lvSelectType.setItemAnimator(null);
            mTypeAdapter.setHasStableIds(true);
        }
        lvSelectType.setAdapter(mTypeAdapter);
        // With no edit rights no click listener is attached, so taps on type rows can never change
        // mDefaultSelect.
        if (canEdit) {
            mTypeAdapter.setmOnItemClickListener(this);
        }
        mTypeAdapter.setEditable(canEdit);
    }

    /**
     * Applies the picker's add/remove delta to the current selection and stores the result as the
     * active type's list. Any type other than TYPE_ALLOW, including -1, writes to the deny list.
     * Example: selection [A, B] with add [C, A] and remove [B] becomes [A, C].
     */
    public void updateSelectedRegions(@Nullable List<String> addCountries, @Nullable List<String> removeCountries) {
        ArrayList<String> countries = mergeRegions(addCountries, removeCountries);
        // always bind the latest selection
        selectRegions = countries;

        if (mDefaultSelect == TYPE_ALLOW) {
            allowRegionList = countries;
        } else {
            denyRegionsList = countries;
        }
        if (mAdapter != null) {
            mAdapter.setRegions(countries);
        }
    }

    @NonNull
    private ArrayList<String> mergeRegions(@Nullable List<String> addCountries,
                                           @Nullable List<String> removeCountries) {
        // Works on a fresh copy, so the previous list object, which the allow or deny list may
        // also hold, is never changed in place.
        ArrayList<String> countries = new ArrayList<>(selectRegions);
        // Removals run before additions, so a country named in both lists ends up selected.
        // List.remove drops only the first matching entry.
        if (removeCountries != null && !removeCountries.isEmpty()) {
            for (String country : removeCountries) {
                countries.remove(country);
            }
        }
        if (addCountries != null && !addCountries.isEmpty()) {
            for (String country : addCountries) {
                // The contains check keeps entries unique. New countries go to the end in the
                // order given.
                if (!countries.contains(country)) {
                    countries.add(country);
                }
            }
        }
        return countries;
    }

    /**
     * Flags every country in the item's full list by whether it is in the given selection.
     * Selected countries missing from the full list are left out. Returns null only when there is
     * no item.
     */
    @Nullable
    private ArrayList<ZmBaseSelectDialInCountryFragment.DialInCountryItem> buildCountryItems(List<String> selectRegions) {
        if (regionsItem == null) {
            return null;
        }
        ArrayList<ZmBaseSelectDialInCountryFragment.DialInCountryItem> countryItems = new ArrayList<>();
        List<String> allCountries = regionsItem.getmAllCountries();
        if (allCountries != null && !allCountries.isEmpty()) {
            for (String country : allCountries) {
                countryItems.add(new ZmBaseSelectDialInCountryFragment.DialInCountryItem(country, selectRegions.contains(country)));
            }
        }
        return countryItems;
    }

    /**
     * Seeds the type and the per-type lists from the incoming item. When no countries were saved,
     * the item's default region becomes a one-entry recommendation. Example: TYPE_DENY with
     * countries [X] gives deny [X] and allow [default]. TYPE_ALLOW with no countries gives allow
     * [default], and deny holds that same list object.
     */
    private void loadSelection() {
        if (regionsItem == null) {
            return;
        }
        mDefaultSelect = regionsItem.getmSelectedType();
        List<String> selectedList = regionsItem.getmSelectedCountries();
        ArrayList<String> selectedListForUI = selectedList != null ? new ArrayList<>(selectedList) : new ArrayList<>();
        ArrayList<String> recommendList = new ArrayList<>();
        recommendList.add(regionsItem.getmDefaultRegions());
        if (selectedListForUI.size() == 0) {
            selectedListForUI = recommendList;
        }
        selectRegions = selectedListForUI;
        if (mDefaultSelect == TYPE_ALLOW) {
            allowRegionList = selectedListForUI;
            denyRegionsList = recommendList; // default for type deny
        } else if (mDefaultSelect == TYPE_DENY) {
            denyRegionsList = selectedListForUI;
            allowRegionList = recommendList; // default for type allow
        } else { // Never
            allowRegionList = selectedListForUI;
            denyRegionsList = selectedListForUI;
        }
    }

    /**
     * Row order here sets the mapping used by onItemClick: index 0 is Never (-1), 1 is Allow (0),
     * 2 is Deny (1).
     */
    private void buildTypeItems() {
        typeDataList.clear();
        CustomDCInfo item = new CustomDCInfo("", getString(R.string.zm_lbl_repeat_never_in_list));
        item.setSelect(mDefaultSelect == -1);
        typeDataList.add(item);

        item = new CustomDCInfo("", getString(R.string.zm_lbl_allow_country_188709));
        item.setSelect(mDefaultSelect == 0);
        typeDataList.add(item);

        item = new CustomDCInfo("", getString(R.string.zm_lbl_deny_country_188709));
        item.setSelect(mDefaultSelect == 1);
        typeDataList.add(item);
    }

    /**
     * Public entry that commits the same way the back button does.
     */
    public void confirmSelection() {
        commitSelection();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // Back commits the current selection instead of discarding it.
        if (id == R.id.btnBack) {
            commitSelection();
        } else if (id == R.id.txtEditCountry) {
            // Passes the active list itself as the current selection, along with the flagged
            // country items built from it.
            openCountrySelector(buildCountryItems(selectRegions), selectRegions);
        }
    }

    /**
     * For Never only the type is written, so the item keeps whatever country list it had before.
     * onSelectionDone is called even when regionsItem is null.
     */
    private void commitSelection() {
        if (regionsItem != null) {
            regionsItem.setmSelectedType(mDefaultSelect);
            if (mDefaultSelect != -1) { // don't set for Never
                regionsItem.setmSelectedCountries(selectRegions);
            }
        }
        onSelectionDone(regionsItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with another code, a non-OK result code or no data leaves the selection
        // untouched.
        if (requestCode == REQUEST_CODE_SELECT_COUNTRIES && resultCode == RESULT_CODE_OK && data != null) {
            // Either extra may be absent. mergeRegions treats a null list as no change.
            ArrayList<String> addCountries = data.getStringArrayListExtra("RESULT_ARG_ADD_DIALIN_COUNTRIES");
            ArrayList<String> removeCountries = data.getStringArrayListExtra("RESULT_ARG_MINUS_DIALIN_COUNTRIES");
            updateSelectedRegions(addCountries, removeCountries);
        }
    }

    /**
     * Binds the country list to the active selection and hides the panel for Never. It does
     * nothing until the activity, views and item are all present.
     */
    private void setupCountryList() {
        FragmentActivity activity = getActivity();
        if (activity == null || llSelectCountryPanel == null || rvSelectCountry == null || regionsItem == null) {
            return;
        }
        rvSelectCountry.setLayoutManager(new LinearLayoutManager(activity));
        //update dataset
        mAdapter = new ZmBaseApproveOrBlockRegionsFragment.RegionAdapter(selectRegions);
        rvSelectCountry.setAdapter(mAdapter);
        if (mDefaultSelect == -1) { // never
            llSelectCountryPanel.setVisibility(View.GONE);
        } else {
            llSelectCountryPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after a type change. For Never it hides the panel. Otherwise it points selectRegions
     * at the new type's list and rebinds, so later picker results land in that type.
     */
    private void updateCountryPanel() {
        if (llSelectCountryPanel == null) {
            return;
        }
        if (mDefaultSelect == -1) {
            llSelectCountryPanel.setVisibility(View.GONE);
            return;
        }
        if (rvSelectCountry == null) {
            return;
        }
        llSelectCountryPanel.setVisibility(View.VISIBLE);
        if (mDefaultSelect == TYPE_ALLOW) {
            //Allow
            selectRegions = allowRegionList;
        } else if (mDefaultSelect == TYPE_DENY) {
            //Deny
            selectRegions = denyRegionsList;
        }
        if (mAdapter != null) {
            mAdapter.setRegions(selectRegions);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        // The status bar is restyled to white only in light mode. In night mode it is left as it
        // is.
        if (!UiUtils.isSystemNightMode()) {
            StatusBarUtils.applyStatusBarStyle(
                    activity,
                    !UiUtils.isSystemNightMode(),
                    R.color.zm_white,
                    StatusBarColorHelper.isStatusBarColorLocked(getActivity()));
        }
        View view = inflater.inflate(R.layout.zm_fragment_approve_block, container, false);
        lvSelectType = view.findViewById(R.id.lvSelectType);
        llSelectCountryPanel = view.findViewById(R.id.llSelectCountryPanel);
        rvSelectCountry = view.findViewById(R.id.rvSelectCountry);
        txtEditCountry = view.findViewById(R.id.txtEditCountry);
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        // Saved state takes precedence over arguments and restores the per-type lists directly,
        // skipping loadSelection so edits survive recreation.
        if (savedInstanceState != null) {
            regionsItem = savedInstanceState.getParcelable("ARG_REGIONS_ITEM");
            userId = savedInstanceState.getString("ARG_USER_ID");
            mDefaultSelect = savedInstanceState.getInt("defaultSelect");
            allowRegionList = savedInstanceState.getStringArrayList("allowRegionList");
            denyRegionsList = savedInstanceState.getStringArrayList("denyRegionsList");
            selectRegions = savedInstanceState.getStringArrayList("selectRegions");
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                regionsItem = arguments.getParcelable("ARG_REGIONS_ITEM");
                userId = arguments.getString("ARG_USER_ID");
            }
            loadSelection();
        }

        // Edit rights are worked out once userId is known and before setupTypeList, which reads
        // canEdit to decide on listeners and editability.
        PTUserSetting userSetting = ZmPTApp.getInstance().getUserApp().getUserSetting();
        canEdit = userSetting != null && !userSetting.isRegionSettingLocked(userId);
        if (txtEditCountry != null) {
            if (canEdit) {
                txtEditCountry.setOnClickListener(this);
            }
            txtEditCountry.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        }
        // The type list is built only after mDefaultSelect has been restored or loaded, since its
        // rows take their selected state from it.
        setupTypeList(activity);
        setupCountryList();
        return view;
    }

    /**
     * Maps the tapped row to a type as position - 1. Tapping the row that is already selected does
     * nothing. Example: tapping row 2 sets mDefaultSelect to TYPE_DENY, shows the deny list and
     * announces "Deny" as selected.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position > typeDataList.size()) {
            return;
        }
        if (position != mDefaultSelect + 1) {
            //set  select status
            for (int i = 0; i < typeDataList.size(); i++) {
                if (i == position) {
                    typeDataList.get(i).setSelect(true);
                } else {
                    typeDataList.get(i).setSelect(false);
                }
            }
            //set select position
            mDefaultSelect = position - 1;
            if (mTypeAdapter != null) {
                mTypeAdapter.setData(typeDataList);
            }
            // Announced after the flags are updated, so the tapped row reads as selected.
            announceSelection(view, typeDataList.get(position));
            updateCountryPanel();
        }
    }

    /**
     * Speaks the row name followed by its selected or unselected label, and only when spoken
     * feedback is on.
     */
    private void announceSelection(final View view, final CustomDCInfo item) {
        Context context = getContext();
        if (view == null || !AccessibilityUtils.isSpokenFeedbackEnabled(context)) {
            return;
        }
        String string = item.isSelect() ? context.getString(R.string.zm_accessibility_icon_item_selected_19247)
                : context.getString(R.string.zm_accessibility_icon_item_unselected_151495);
        AccessibilityUtils.announceForAccessibility(view, (CharSequence) (item.getName() + string));
    }

    /**
     * Saves the item, the active type and the per-type lists so onCreateView can rebuild the
     * screen without running loadSelection again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("ARG_REGIONS_ITEM", regionsItem);
        outState.putString("ARG_USER_ID", userId);
        outState.putInt("defaultSelect", mDefaultSelect);
        outState.putStringArrayList("allowRegionList", allowRegionList);
        outState.putStringArrayList("denyRegionsList", denyRegionsList);
        outState.putStringArrayList("selectRegions", selectRegions);
    }

    /**
     * Shows region codes as display names, with no selection icons. It holds the given list object
     * rather than a copy and redraws fully on setRegions.
     */
    public static class RegionAdapter extends RecyclerView.Adapter<ZmBaseApproveOrBlockRegionsFragment.RegionAdapter.RegionViewHolder> {
        private List<String> regions;

        public RegionAdapter(List<String> list) {
            this.regions = list;
        }

        public void setRegions(List<String> list) {
            this.regions = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return regions == null ? 0 : regions.size();
        }

        @Override
        public void onBindViewHolder(ZmBaseApproveOrBlockRegionsFragment.RegionAdapter.RegionViewHolder viewHolder, int position) {
            viewHolder.bind(position);
        }

        @Override
        public ZmBaseApproveOrBlockRegionsFragment.RegionAdapter.RegionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ZmBaseApproveOrBlockRegionsFragment.RegionAdapter.RegionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zm_item_data_region, viewGroup, false));
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }


        public class RegionViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            ImageView selectedIcon;

            public RegionViewHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.txtTitle);
                selectedIcon = view.findViewById(R.id.imgSelected);
            }

            /**
             * Hides the check icon on every row and sets the title from
             * ZmUtils.getDisplayRegionName only for a non-empty code.
             */
            public void bind(int position) {
                selectedIcon.setVisibility(View.GONE);
                String region = regions.get(position);
                if (!StringUtils.isEmptyOrNull(region)) {
                    titleView.setText(ZmUtils.getDisplayRegionName(region));
                }
            }
        }
    }
}
