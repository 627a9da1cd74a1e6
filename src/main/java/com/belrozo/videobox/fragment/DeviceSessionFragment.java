/*
 * Lists the devices logged in to the user's account and lets the user sign out one device or all
 * of them. The fragment is a PTUI listener from onCreate to onDestroy; event 128 posts a keyed
 * task that calls updateDeviceList, which also runs on every resume. The refresh button only asks
 * the common app to reload the list. Single-device kick-outs from the adapter and the confirmed
 * sign-out-all are posted as event tasks that call the SignLoginApp from the sign service. The
 * progress bar, shown in onCreateView and before each kick-out, is hidden again only when
 * updateDeviceList applies a list.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.adapter.BaseChannelAdapter;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.FragmentDeviceSessionBinding;

public class DeviceSessionFragment extends ZMDialogFragment implements DataNetworkListener, BaseChannelAdapter.DeviceActionListener {

  private static final String TAG = "DeviceSessionFragment";

  /**
   * Null until onCreateView, which is why listener and task code checks it before touching views.
   */
  @Nullable
  private FragmentDeviceSessionBinding binding;

  /**
   * Created in onCreateView. Until then updateDeviceList does not apply the list.
   */
  private BaseChannelAdapter adapter;

  public static void show(Fragment fragment) {
    Bundle args = new Bundle();
    SimpleActivity.show(fragment, DeviceSessionFragment.class.getName(), args, 0,
            3, false, 0);
  }

  /**
   * Handles both ways of hosting: dismisses the fragment when it is shown as a dialog, otherwise
   * finishes the hosting activity.
   */
  private void closeSelf(View ignore) {
    if (getShowsDialog()) {
      dismiss();
    } else {
      final Activity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
    }
  }

  private void onRefreshClicked(View ignore) {
    // Only requests a reload. The rows change when updateDeviceList later reads the list.
    ZmPTApp.getInstance().getCommonApp().refreshLoggedDeviceList();
  }

  private void confirmSignOutAll(View view) {
    new ZmDialog.ZmAlertDialogBuilder(view.getContext())
            .setMessage(R.string.zm_lbl_sign_out_all_message_641974)
            .setCancelable(true)
            .setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> {})
            .setPositiveButton(R.string.zm_lbl_sign_out_all_btn_641974,
                (dialog, which) -> {
                  // The sign app is fetched when the user confirms, and its null check runs inside
                  // the posted task.
                  final SignLoginApp signApp = getSignApp();
                  getNonNullEventTaskManagerOrThrowException().post(new EventTask("KICK_OUT_ALL_DEVICES") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                      if (signApp != null) {
                        signApp.kickOutAllDevices();
                      }
                    }
                  });
                })
            .create()
            .show();
  }

  /**
   * Returns the device count as text, for example "3" for a list with three items, or an empty
   * string when no list is available.
   */
  public static String getDeviceCountText() {
    PTAppProtos.UserLoginDeviceItemListProto loginList = ZmPTApp.getInstance().getCommonApp().getUserLoginDeviceList();
    if (loginList != null) {
      return String.valueOf(loginList.getUserDeviceItemsCount());
    }
    return "";
  }

  /**
   * Null when ServiceBridge has no sign service registered. Every caller checks for null before
   * use.
   */
  private static SignLoginApp getSignApp() {
    IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
    if (signService == null) {
      return null;
    }
    SignLoginApp loginApp = signService.getLoginApp();
    return loginApp;
  }

  public void updateDeviceList() {
    PTAppProtos.UserLoginDeviceItemListProto loginList = ZmPTApp.getInstance().getCommonApp().getUserLoginDeviceList();
    // With no list, nothing changes and the progress bar keeps its current visibility.
    if (loginList == null) {
      return;
    }
    Logger2.log(TAG, "Refreshing device list. Size:%s", loginList.getUserDeviceItemsCount());

    // Because the list is applied and the spinner hidden only once both views exist, a call before
    // onCreateView does nothing.
    if (adapter != null && binding != null) {
      adapter.setDeviceList(loginList);
      adapter.notifyDataSetChanged();
      binding.progressBar4.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onDataNetworkStatusChanged(boolean connected) {

  }

  @Override
  public void kickOutDevice(int position, String deviceId) {
    // The spinner is shown before the request and stays visible until the next list update reaches
    // updateDeviceList.
    getNonNullEventTaskManagerOrThrowException().post(new EventTask("REQUEST_KICKOUT_DEVICE") {
      @Override
      public void run(@NonNull EventTarget target) {
        if (binding != null) {
          binding.progressBar4.setVisibility(View.VISIBLE);
        }
        SignLoginApp signApp = getSignApp();
        if (signApp != null) {
          signApp.kickOutDevice(deviceId);
        }
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with removal in onDestroy, so events keep arriving even while the view is absent. The
    // binding and adapter checks cover that window.
    PTUI.getInstance().addPTUIListener(this);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentDeviceSessionBinding.inflate(inflater, container, false);
    adapter = new BaseChannelAdapter(this, getContext());
    binding.deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.deviceList.setAdapter(adapter);
    binding.btnRight.setOnClickListener(this::onRefreshClicked);
    binding.btnSignOutAll.setOnClickListener(this::confirmSignOutAll);
    binding.progressBar4.setVisibility(View.VISIBLE);

    final ZMPrismDefaultTopBar topBar = binding.topBar;
    if (topBar != null) {
      topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
        @Override
        public void onCancel() {
          closeSelf(topBar);
        }

        @Override
        public void onBack() {
          closeSelf(topBar);
        }

      });
    }

    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    PTUI.getInstance().removePTUIListener(this);
  }

  @Override
  public void onPTAppEvent(int event, long result) {
    if (event == 128) {
      // Handled as a posted task rather than inline. Every other event code is ignored.
      getNonNullEventTaskManagerOrThrowException().postWithKey("RefreshLoggedDeviceList", new EventTask("REFRESH_DEVICE_SESSION_LIST") {
        @Override
        public void run(@NonNull EventTarget target) {
          Logger2.log(TAG, "onPTAppEvent event = " + event + " result = " + result);
          updateDeviceList();
        }
      });
    }
  }

  @Override
  public void onPTAppCustomEvent(final int customEvent, final long result) {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Resuming re-reads the list, so the rows match the current list when the user comes back to
    // this screen.
    updateDeviceList();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
    if (signService != null && binding != null) {
      // One setting hides both the sign-out-all button and the per-row logout buttons in the
      // adapter. This runs after onCreateView, so the binding and adapter are normally set.
      binding.btnSignOutAll.setVisibility(signService.hideLogoutButton() ? View.GONE : View.VISIBLE);
      if (adapter != null) {
        adapter.setHideLogoutButton(signService.hideLogoutButton());
      }
    }
  }
}
