/*
 * Lists each app's call control preference and lets the user change its snooze duration. When the
 * activity is created, it loads the preferences from the call control API and closes itself if the
 * list is empty. Tapping a row opens the option screen with that app's id, label and duration. The
 * option screen's result arrives in onActivityResult, which updates the matching preference in the
 * adapter and saves the whole list back through the API. Closing the screen either dismisses the
 * dialog or finishes the hosting activity.
 */
package us.zoom.zphone.zpbx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;

import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.zpbx.CallControlManager;
import us.zoom.zphone.zpbx.PbxCallControlPreference;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;
import us.zoom.zphone.zpbx.ui.adapter.CallControlSettingAdapter;

public class PhoneSettingCallControlFragment extends ZMDialogFragment {
    private RecyclerView recyclerView;
    private CallControlSettingAdapter adapter;

    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Bundle bundle = new Bundle();

        // Opens this screen inside SimpleActivity with an empty argument bundle.
        SimpleActivity.show(fragment, PhoneSettingCallControlFragment.class.getName(), bundle, 0, 3, false, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already created the adapter, so it can be filled here. A null API
        // leaves the list empty but keeps the screen open.
        ISIPCallControlAPI api = CmmSipApi.getCallControlApi();
        if (api != null) {
            List<PbxCallControlPreference> list = api.queryAppCallControlPreference();
            // An empty list closes the screen instead of showing nothing.
            if (CollectionUtils.isEmpty(list)) {
                //leave
                dismissSelf();
                return;
            }
            adapter.setData(list);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match the option screen's constants, which are both 1.
        if (requestCode == PhoneSettingCallControlOptionFragment.REQUEST_CODE
                && resultCode == PhoneSettingCallControlOptionFragment.RESULT_CODE) {
            if (data == null) {
                return;
            }

            // The option screen adds the app id and duration extras only when the selected label
            // differs from the one it started with; otherwise both extras are absent.
            String appId = data.getStringExtra(PhoneSettingCallControlOptionFragment.KEY_APP_ID);
            PbxCallControlPreference preference = adapter.getItemByAppId(appId);
            if (preference == null) {
                return;
            }
            // An absent duration reads as -1. The preference is then reset using CallOption's
            // validity check and normalized form of that value.
            long currentDuration = data.getLongExtra(PhoneSettingCallControlOptionFragment.KEY_CURRENT_DURATION, -1L);

            preference.resetSnooze(CallControlManager.CallOption.isValidValue(currentDuration), CallControlManager.CallOption.normalizeValue(currentDuration));
            // The list is redrawn first, and then the full adapter list is saved, not only the
            // changed item.
            adapter.notifyDataSetChanged();
            // pass the updated list to the call control API
            ISIPCallControlAPI forwardApi = CmmSipApi.getCallControlApi();
            if (forwardApi != null) {
                forwardApi.saveAppCallControlPreference(adapter.getData());
            }
        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)  {
        View layout = inflater.inflate(R.layout.zm_fragment_call_control_settings, container, false);

        ZMPrismDefaultTopBar topBar = layout.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismissSelf();
                }

                @Override
                public void onCancel() {
                    dismissSelf();
                }
            });
        }

        recyclerView = layout.findViewById(R.id.recyclerView);
        // The adapter is created here, before onActivityCreated fills it with data.
        adapter = new CallControlSettingAdapter(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewListener(new RecyclerAdapterBase.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                PbxCallControlPreference preference = adapter.getItem(position);
                if (preference == null) {
                    return;
                }

                // The option screen is opened with this fragment as caller and with the option
                // screen's REQUEST_CODE, which is the code onActivityResult checks.
                PhoneSettingCallControlOptionFragment.show(PhoneSettingCallControlFragment.this,
                        preference.getAppId(),
                        preference.getDisplayText(),
                        preference.getDuration());
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        return  layout;
    }

    /**
     * Dismisses the fragment when it is shown as a dialog; otherwise it finishes the host
     * activity, if there is one.
     */
    private void dismissSelf() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
