/*
 * Lists the extensions of one extension level, passed as "selected_extension_level" in the
 * arguments, and lets the user choose a ringtone for each one, plus a separate callback ringtone
 * for some call queues. onCreateView inflates the layout and sets the title for that level.
 * onViewCreated then builds the rows: getCallerItems filters caller IDs by level, createItem turns
 * each one into an ExtensionGroup, and buildItems wraps each group in an ExtensionItem that holds
 * its current ringtones. Tapping a row opens a ringtone picker with request code 1201.
 * onActivityResult hands the result to applySelectedRingtone, which updates and saves the matching
 * row.
 */
package com.belrozo.videobox.fragment.settings.ringtone;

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
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.IPhoneRingtoneService;
import com.belrozo.videobox.common.ZMRingtoneMgr;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtonePhoneConfigFragment.CallerIdInfo;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtonePhoneConfigFragment.ConfigAdapter;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtonePhoneConfigFragment.ExtensionGroup;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtonePhoneConfigFragment.ExtensionItem;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtonePhoneConfigFragment.ListItem;
import com.belrozo.videobox.fragment.tablet.settings.ringtone.SettingRingtoneDialogFragment;
import com.belrozo.videobox.ptapp.PTAppProtos.RingtoneDataProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXCallQueueConfig;
import com.belrozo.videobox.ptapp.PhoneProtos.IEntityCallerIDProto;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.server.CloudPBX;

/**
 * Dialog to allow user to modify the phone ringtone settings.
 */
public class SettingRingtonePhoneExtLevelConfigFragment extends ZMDialogFragment {

    /**
     * Set in onCreateView and null before that, so every later use checks it for null first.
     */
    private ZMPrismRecyclerView recyclerView;

    /**
     * Swaps a null bundle for an empty one. With an empty bundle the level reads as 0, so
     * getCallerItems returns no rows and the list stays empty.
     */
    public static void show(Fragment Fragment, int requestcode, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        SimpleActivity.show(Fragment, SettingRingtonePhoneExtLevelConfigFragment.class.getName(), bundle, requestcode, 3, false, 0);
    }

    /**
     * Returns the callback flag of the first call queue config whose id matches. Returns false
     * when the config list or the id is null, or when nothing matches.
     */
    private boolean isCallBackQueue(@Nullable String queueExtId) {
        List<CmmPBXCallQueueConfig> list = CmmSipApi.getCallQueueConfigs();
        if (list != null && queueExtId != null) {
            for (CmmPBXCallQueueConfig item : list) {
                if (StringUtils.isSameString(item.getCallQueueExtId(), queueExtId)) {
                    return item.getCallBack();
                }
            }
        }
        return false;
    }


    /**
     * Returns an empty list when there is no context, no ringtone manager, no phone ringtone
     * service or no caller items. Otherwise it makes one ExtensionItem per ExtensionGroup and
     * skips any other CallerIdInfo.
     */
    private List<ListItem> buildItems() {
        List<ListItem> items = new ArrayList<>();
        if (getContext() == null) {
            return items;
        }

        ZMRingtoneMgr mgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
        if (mgr == null) {
            return items;
        }

        IPhoneRingtoneService ringtoneService = mgr.getPhoneRingtoneService();
        if (ringtoneService == null) {
            return items;
        }

        List<CallerIdInfo> callerIdInfoList = getCallerItems();
        if (callerIdInfoList == null || callerIdInfoList.isEmpty()) {
            return items;
        }

        for (CallerIdInfo item : callerIdInfoList) {
            if (!(item instanceof ExtensionGroup)) {
                continue;
            }

            ExtensionGroup extensionGroup = (ExtensionGroup)item;

            ExtensionItem extensionItem = new ExtensionItem(extensionGroup);
            extensionItem.defaultText = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_setting_ringtone_main_setting_866064);


            // createItem gives every member the group's extension id, so each pass queries the
            // same id. A non-empty callback id is applied on each pass, and the loop stops at the
            // first non-empty regular ringtone. For members [extension, did], a regular ringtone
            // "r1" stops the loop after the first member.
            for (CallerIdInfo didInfo: extensionGroup.members) {
                String ringtoneId = ringtoneService.getRingtoneByExtension(didInfo.extensionId);
                String callbackRingtoneId = ringtoneService.getRingtoneByExtensionWithCallback(didInfo.extensionId);
                if (!StringUtils.isEmptyOrNull(callbackRingtoneId)) {
                    extensionItem.setRingtoneName(callbackRingtoneId);
                }
                if (!StringUtils.isEmptyOrNull(ringtoneId)) {
                    extensionItem.updateRingtone(ringtoneId);
                    break;
                }
            }
            items.add(extensionItem);
        }

        return items;
    }

    /**
     * The layout manager and decoration are attached before the arguments are checked. Missing
     * arguments dismiss the fragment before any adapter is set.
     */
    private void setupRecyclerView() {

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new RingtoneListItemDecoration(requireContext()));
        }

        Bundle args = getArguments();
        if (args == null) {
            dismiss();
            return;
        }

        setupAdapter();
    }

    /**
     * The rows are built fresh each time from the ringtone service. The same items list is
     * captured by both listeners and given to the adapter, so a click position indexes straight
     * into it.
     */
    private void setupAdapter() {
        List<ListItem> items = buildItems();

        ConfigAdapter adapter = new ConfigAdapter(requireContext(), items, new RecyclerAdapterBase.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                ListItem item = items.get(position);
                if (item == null) {
                    return;
                }

                // The cast holds because buildItems adds only ExtensionItems. Type 1 opens the
                // picker for the regular ringtone.
                openRingtonePicker((ExtensionItem) item, 1);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        }, new RecyclerAdapterBase.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                ListItem item = items.get(position);
                if (item == null) {
                    return;
                }

                // Type 2 opens the picker for the callback ringtone. openRingtonePicker then reads
                // getRingtoneDetails instead of getRingtoneData.
                openRingtonePicker((ExtensionItem) item, 2);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });

        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    private void exitFragment() {
        finishFragment(true);
    }

    /**
     * Returns an empty list when the arguments are missing, the level is 0, cloud PBX is off or
     * there is no CloudPBX. The result is never null.
     */
    public @NonNull List<CallerIdInfo> getCallerItems() {
        List<CallerIdInfo> viewItems = new ArrayList<>();

        Bundle args = getArguments();
        if (args == null) {
            return viewItems;
        }

        int selectedLevel = args.getInt("selected_extension_level", 0);
        if (selectedLevel == 0) {
            return viewItems;
        }

        if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
            CloudPBX pbx = CmmSipApi.getCloudPbx();
            if (pbx != null) {
                String rootExtensionId = pbx.getExtensionId();
                List<IEntityCallerIDProto> phoneNumber = SipLineManager.getInstance().getCallerIdList();
                List<ExtensionGroup> extensionGroups = new ArrayList<>();
                if (phoneNumber != null) {
                    for (IEntityCallerIDProto proto: phoneNumber) {
                        // Skips the level-1 entry that matches the PBX's own extension id, so only
                        // other extensions at that level appear.
                        if (proto.getExtensionLevel() == 1
                                && StringUtils.isSameString(proto.getExtensionId(), rootExtensionId)) {
                            continue;
                        }
                        if (selectedLevel != proto.getExtensionLevel()) {
                            continue;
                        }

                        ExtensionGroup extensionGroup = createItem(proto);
                        extensionGroups.add(extensionGroup);

                    }
                }

                if (!extensionGroups.isEmpty()) {
                    // Sorts by ascending priority, then by label within the same priority. For
                    // example, two groups of equal priority labelled "Bob" and "Sales" come out in
                    // that order.
                    extensionGroups.sort(new Comparator<ExtensionGroup>() {
                        @Override
                        public int compare(ExtensionGroup o1, ExtensionGroup o2) {
                            if (o1.priority == o2.priority) {
                                return o1.label.compareTo(o2.label);
                            }
                            return o1.priority - o2.priority;
                        }
                    });

                    viewItems.addAll(extensionGroups);
                }
            }
        }

        return viewItems;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both picker paths use request code 1201, so this single check covers tablet and phone
        // results. A cancelled picker or an empty intent changes nothing.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 1201) {
            if (data != null) {
                applySelectedRingtone(data);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflated without a parent; the recycler view and top bar are looked up from this view.
        View v = layoutInflater.inflate(R.layout.zm_setting_ringtone_phone_config, null);
        recyclerView = v.findViewById(R.id.recyclerView);
        ZMPrismDefaultTopBar topBar = v.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                topBar.setNavigationAction(2);
            }

            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    exitFragment();
                }

                @Override
                public void onCancel() {
                    exitFragment();
                }
            });
        }

        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            // Only levels 1, 2 and 7 set a title. Any other level keeps the layout's default
            // title.
            int titleRes = 0;
            int extensionLevel = bundle1.getInt("selected_extension_level", 0);
            switch (extensionLevel) {
                case 1:
                    titleRes = R.string.zm_intergeated_phone_receive_shared_calls_sla_507595;
                    break;
                case 2:
                    titleRes = R.string.zm_intergeated_phone_receive_shared_calls_cq_507595;
                    break;
                case 7:
                    titleRes = R.string.zm_intergeated_phone_receive_shared_calls_slg_507595;
                    break;
            }
            if (titleRes != 0 && topBar != null) {
                topBar.setTitle(getString(titleRes));
            }
        }

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    /**
     * groupType selects which current ringtone is preselected: 1 the regular one, 2 the callback
     * one. Any other value leaves the current id null.
     */
    private void openRingtonePicker(ExtensionItem item, int groupType) {
        RingtoneDataProto ringtoneData = null;

        if (groupType == 1) {
            ringtoneData = item.getRingtoneData();
        } else if (groupType == 2) {
            ringtoneData = item.getRingtoneDetails();
        }

        String currentRingtoneId = ringtoneData != null ? ringtoneData.getId() : null;

        // The level's global ringtone is passed as the main-setting ringtone. When it is empty,
        // the ringtone manager's default takes its place, and it stays null if neither exists.
        String rootRingtoneId = SettingRingtonePhoneConfigFragment.getGlobalRingtoneId(item.extensionGroup.extensionLevel);
        if (StringUtils.isEmptyOrNull(rootRingtoneId)) {
            ZMRingtoneMgr mgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
            if (mgr != null) {
                RingtoneDataProto proto = mgr.getDefaultRingtone();
                if (proto != null) {
                    rootRingtoneId = proto.getId();
                }
            }
        }

        // applySelectedRingtone reads the same extension id and ringtone type keys from the result
        // intent to find the row to update.
        Bundle bundle = new Bundle();
        bundle.putString("selected_extension_id", item.extensionGroup.extensionId);
        bundle.putString("main_setting_ringtone_id", rootRingtoneId);
        bundle.putInt("selected_group_ringtone_type", groupType);

        // Tablets open a dialog through getFragmentManagerByType(1) and the result target id.
        // Phones open a selector with this fragment as the target. Both use request code 1201.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingRingtoneDialogFragment.showRingtoneDialog(getFragmentManagerByType(1),
                    1201,
                    getFragmentResultTargetId(),
                    currentRingtoneId, bundle);
        } else {
            SettingRingtoneFragment.showRingtoneSelector(this,
                    1201,
                    currentRingtoneId, bundle);
        }
    }

    /**
     * The first member is always the extension number with its digit and formatted numbers set. It
     * is followed by one direct-number member per DID. Every member gets the group's extension id
     * and priority.
     */
    public ExtensionGroup createItem(IEntityCallerIDProto proto) {
        String phoneNumber = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_title_extension_35373);
        String directName = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_title_direct_number_31439);
        ExtensionGroup item = new ExtensionGroup();
        item.label = proto.getOwnerName();
        item.extensionLevel = proto.getExtensionLevel();
        item.extensionId = proto.getExtensionId();
        item.priority = SettingRingtonePhoneConfigFragment.getLevelPriority(item.extensionLevel);

        item.members = new ArrayList<>();

        CallerIdInfo extension = new CallerIdInfo();
        extension.label = phoneNumber;
        extension.number = proto.getExtensionNumber();
        extension.extensionId = proto.getExtensionId();
        extension.setDigitNumber(extension.number);
        extension.setFormattedNumber(extension.number);
        extension.priority = item.priority;
        item.members.add(extension);

        for (String number: proto.getDidList()) {
            CallerIdInfo did = new CallerIdInfo();
            did.label = directName;
            did.number = number;
            did.extensionId = proto.getExtensionId();
            did.priority = item.priority;
            item.members.add(did);
        }

        // only call queues can have a separate callback ringtone
        item.hasCallback = item.extensionLevel == 2
                && isCallBackQueue(item.extensionId);

        return item;
    }


    /**
     * The type defaults to 1 when the extra is missing. A missing or empty extension id ends the
     * method without touching any row.
     */
    private void applySelectedRingtone(Intent data) {
        String selectedRingtoneId = data.getStringExtra("selected_ringtone_id");
        int selectedRingtoneType = data.getIntExtra("selected_group_ringtone_type", 1);
        String selectedExtensionId = data.getStringExtra("selected_extension_id");
        if (StringUtils.isEmptyOrNull(selectedExtensionId)) {
            return;
        }
        // Nothing is applied unless the adapter is a ConfigAdapter.
        if (recyclerView != null && recyclerView.getAdapter() instanceof ConfigAdapter) {
            List<ListItem> items = ((ConfigAdapter) recyclerView.getAdapter()).getData();
            int size = items != null ? items.size() : 0;
            for (int i = 0; i < size; i++) {
                ListItem item = items.get(i);
                // Only rows with viewType 1 that are ExtensionItems can match. The first row whose
                // group extension id equals the returned id is updated.
                if (item.viewType != 1 || !(item instanceof ExtensionItem)) {
                    continue;
                }

                ExtensionItem extensionItem = (ExtensionItem) item;
                ExtensionGroup group = extensionItem.extensionGroup;
                if (StringUtils.isSameString(selectedExtensionId, group.extensionId)) {
                    // Type 1 updates the regular ringtone and type 2 the callback ringtone. Any
                    // other type changes neither, yet the save below still runs.
                    if (selectedRingtoneType == 1) {
                        extensionItem.updateRingtone(StringUtils.safeString(selectedRingtoneId));
                    } else if (selectedRingtoneType == 2) {
                        extensionItem.setRingtoneName(StringUtils.safeString(selectedRingtoneId));
                    }

                    // The choice is saved with its type before that single row is redrawn. The
                    // method returns right away, so at most one row changes.
                    SettingRingtonePhoneConfigFragment.saveGroupRingtone(group, StringUtils.safeString(selectedRingtoneId), selectedRingtoneType);
                    recyclerView.getAdapter().notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
