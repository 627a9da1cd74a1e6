/*
 * Shows an action sheet of call-out caller ID numbers taken from the active meeting's enhanced
 * call-in country codes, optionally filtered to one country id, followed by a default-number row.
 * showSheet passes the country id through the fragment arguments. initDataSet creates the menu
 * adapter and then calls setData, which builds the rows from those arguments and does nothing if
 * the adapter is missing. Tapping a row stores the chosen caller ID in the conference app, or an
 * empty string for the last row. It then notifies an InviteByPhoneFragment hosted as the main
 * fragment of a SimpleActivity, and dismisses the sheet.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.videomeetings.R;

public class CallerIdSelectSheet extends ZmBaseActionSheet {

  private static final String TAG = "CallerIdSelectSheet";
  private static final String ARG_COUNTRY_ID = "keyCountryId";

  /**
   * The sheet is created only when the base class's shouldShow check for this tag passes. showNow
   * attaches the fragment synchronously before returning.
   */
  public static void showSheet(@NonNull FragmentManager fragmentManager, String countryId) {
    if (ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
      CallerIdSelectSheet fragment = new CallerIdSelectSheet();
      Bundle args = new Bundle();
      args.putString(ARG_COUNTRY_ID, countryId);
      fragment.setArguments(args);
      fragment.showNow(fragmentManager, TAG);
    }
  }

  @Override
  protected void initDataSet() {
    Context ctx = getContext();
    // Without a context no adapter is created, and setData then returns early, so the sheet stays
    // empty.
    if (ctx == null) {
      return;
    }
    mMenuAdapter = new ZmBaseMenuActionSheetAdapter<>(ctx);
    setData(ctx);
  }

  @Override
  protected int onGetlayout() {
    return R.layout.zm_plist_invite_action_sheet;
  }

  @Override
  public void onItemClick(View view, int position) {
    MenuItemModel menuItemModel = null;
    if (mMenuAdapter != null) {
      menuItemModel = (MenuItemModel) mMenuAdapter.getDataAtPosition(position);
    }
    // The last item is the default number; choosing it clears the caller ID.
    if (position == mMenuAdapter.getItemCount() - 1) {
      ZmPTApp.getInstance().getConfApp().setCallOutCallerID("");
    } else if (menuItemModel != null) {
      ZmPTApp.getInstance().getConfApp().setCallOutCallerID(menuItemModel.getLabel());
    }
    FragmentActivity activity = getActivity();
    // The selected model, which may be null, is forwarded only when the invite fragment is the
    // main fragment of a SimpleActivity; otherwise the choice is just stored in the conference
    // app.
    if (activity instanceof SimpleActivity) {
      Fragment fragment = ((SimpleActivity) activity).findMainFragment();
      if (fragment instanceof InviteByPhoneFragment) {
        ((InviteByPhoneFragment) fragment).onCallerIdSelected(menuItemModel);
      }
    }
    dismiss();
  }

  @Override
  public boolean onActionClick(Object tag) {
    return false;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView headerTitle = view.findViewById(R.id.header);
    headerTitle.setText(R.string.zm_invite_by_zoom_phone_caller_id_240490);
  }

  @Override
  protected void setData(Context ctx) {
    if (mMenuAdapter == null) {
      return;
    }
    Bundle bundle = getArguments();
    // An empty or missing country id turns filtering off, so every country code gets a row.
    String countryId = "";
    if (bundle != null) {
      countryId = bundle.getString(ARG_COUNTRY_ID);
    }
    MeetingInfoProtos.MeetingInfoProto meetingItem =
        ZmPTApp.getInstance().getConfApp().getActiveMeetingItem();
    // With no active meeting the adapter is left untouched, and not even the default row is added.
    if (meetingItem == null) {
      return;
    }
    List<MeetingInfoProtos.CountryCode> countryCodeList =
        meetingItem.getEnhancedCallinCountryCodesList();
    ArrayList<MenuItemModel> data = new ArrayList<>();
    String selectedCallerId = ZmPTApp.getInstance().getConfApp().getCallOutCallerID();
    MenuItemModel menuItemModel;
    for (MeetingInfoProtos.CountryCode countryCode : countryCodeList) {
      Logger2.debug(TAG, "setData: countryCode = " + countryCode.getDisplaynumber() + ", "
          + countryCode.getCode() + ", " + countryCode.getNumber() + ", " + countryCode.getName()
          + ", " + countryCode.getId());
      // For example, with countryId "US" only codes whose id equals "US" are added; with no id
      // every code is added.
      if (StringUtils.isEmptyOrNull(countryId) || countryId.equals(countryCode.getId())) {
        // A row is marked selected when its display number matches the stored caller ID, and the
        // CountryCode itself is attached to the row.
        menuItemModel =
            new MenuItemModel(countryCode.getDisplaynumber(), 90, StringUtils
                .isSameString(selectedCallerId, countryCode.getDisplaynumber()), R.drawable.ic_domains_selected,
                countryCode);
        data.add(menuItemModel);
      }
    }
    // The default row is always appended last, which onItemClick relies on when it maps the final
    // position to clearing the caller ID. It shows as selected when no caller ID is stored.
    menuItemModel =
        new MenuItemModel(getString(R.string.zm_invite_by_zoom_phone_default_number_240490),
            90, StringUtils.isEmptyOrNull(selectedCallerId), R.drawable.ic_domains_selected);
    data.add(menuItemModel);
    mMenuAdapter.setData(data);
  }
}
