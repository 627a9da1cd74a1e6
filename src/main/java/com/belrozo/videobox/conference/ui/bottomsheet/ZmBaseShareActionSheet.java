/*
 * Builds the menu of share options for an action sheet and turns a tapped item into a share type
 * for the subclass. initDataSet creates the adapter and calls setData, which adds only the options
 * allowed by the current permissions, configuration, cameras and whiteboard settings, then passes
 * the list through the SDK customization hook. onActionClick maps the item's action code through
 * getShareType to onShareTypeSelected, or runs a PBX content listener for its own code. After the
 * view is created, an optional custom-screen item is appended, and device status changes rebuild
 * the sheet. Permission results are queued as an event task and handed to onSharePermissionResult
 * along with the time elapsed since permissionRequestTime.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.uvc.USBMonitor;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.sdk.PBXContentClickListener;
import com.belrozo.videobox.util.IShareCustomScreenHandler;
import com.belrozo.videobox.utils.CommonMeetingWebWbUtils;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.share.base.data.ShareOutOptionType;
import us.zoom.share.base.data.ShareOutOptionType.ShareBookmarkOption;
import us.zoom.share.base.data.ShareOutOptionType.ShareBoxOption;
import us.zoom.share.base.data.ShareOutOptionType.ShareCameraOption;
import us.zoom.share.base.data.ShareOutOptionType.ShareDropboxOption;
import us.zoom.share.base.data.ShareOutOptionType.ShareGoogleDriveOption;
import us.zoom.share.base.data.ShareOutOptionType.ShareImageFromFileOption;
import us.zoom.share.base.data.ShareOutOptionType.ShareImageOption;
import us.zoom.share.base.data.ShareOutOptionType.ShareMsSharepointOption;
import us.zoom.share.base.data.ShareOutOptionType.ShareNativeFileOption;
import us.zoom.share.base.data.ShareOutOptionType.ShareOneDriveOption;
import us.zoom.share.base.data.ShareOutOptionType.ShareScreenOption;
import us.zoom.share.base.data.ShareOutOptionType.ShareUrlOption;
import us.zoom.share.base.data.ShareOutOptionType.ShareWebviewWhiteboardOption;
import us.zoom.share.base.data.ShareOutOptionType.ShareWhiteboardOption;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.videomeetings.R;

public abstract class ZmBaseShareActionSheet extends ZmBaseActionSheet {
    public static final int SHARE_ACTION_CODE_1 = 3001;
    public static final int SHARE_ACTION_CODE_2 = 3002;
    public static final int SHARE_ACTION_CODE_3 = 3003;
    private ViewGroup menuContainer;
    /**
     * Start time of a permission request in milliseconds. This class only reads it and resets it
     * to zero in onRequestPermissionsResult.
     */
    protected long permissionRequestTime;

    /**
     * Holds the observers registered in observeDeviceStatus; onDestroyView removes all of them.
     */
    protected ConfLiveDataRegistry uiCmdViewModel = new ConfLiveDataRegistry();

    /**
     * Only a DEVICE_STATUS_CHANGED event whose command value is 16 calls updateIfExists. Null data
     * is ignored, and other values are only logged.
     */
    private void observeDeviceStatus() {
        HashMap hashMap = new HashMap();
        hashMap.put(ZmConfUICmdType.DEVICE_STATUS_CHANGED, new Observer<ConfStatusData>() {
            @Override
            public void onChanged(ConfStatusData confStatusData) {
                if (confStatusData == null) {
                    return;
                }
                int status = confStatusData.getCmd();
                Logger2.log(ZmBaseShareActionSheet.this.getTag(), "DEVICE_STATUS_CHANGED value=" + confStatusData.toString());
                if (status == 16) {
                    ZmBaseShareActionSheet.this.updateIfExists();
                }
            }
        });
        // The observers are bound to the fragment's lifecycle owner and are also removed
        // explicitly in onDestroyView.
        this.uiCmdViewModel.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), hashMap);
    }

    private boolean isWebviewShareAllowed(Context context) {
        // The no-webview flag is read with false as its default, so URL sharing is allowed unless
        // the configuration sets the flag.
        return !ResourcesUtils.getBoolean(context, R.bool.zm_config_no_share_webview, false);
    }

    private boolean isCameraShareAvailable() {
        Context context = ZmBaseApplication.getAppContext();
        // Camera sharing needs at least one camera, the share-camera switch on, an app context and
        // an empty USB device list. Any USB device in the monitor's list hides the option.
        return ZMCameraMgr.getNumberOfCameras() > 0 && ZmMoreActionMultiInstHelper.getInstance().isShareCameraOn() && context != null && USBMonitor.getInstance().getDeviceInfoList().isEmpty();
    }

    private boolean isWhiteboardAvailable() {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // A missing conference context counts as the whiteboard being unavailable.
        return (defaultConfContext == null || defaultConfContext.isWBFeatureOFF()) ? false : true;
    }

    private void addCustomScreenItem() {
        Context context = getContext();
        if (context == null && this.menuContainer == null) {
            return;
        }
        Logger2.log(getClass().getName(), "initShareCustomScreen: ");
        // The handler class name comes from a string resource; an empty or missing value means no
        // custom item is added.
        String handlerClassName = ResourcesUtils.getString(context, R.string.zm_config_share_custom_screen_handler);
        if (StringUtils.isEmptyOrNull(handlerClassName)) {
            return;
        }
        // The item is added even when the configured handler cannot be loaded; its label then stays empty.
        String screenName = "";
        try {
            // Loads the handler by reflection through its no-argument constructor; any exception
            // while loading it or reading the name is caught here.
            screenName = ((IShareCustomScreenHandler) Class.forName(handlerClassName).newInstance()).getShareCustomScreenName(VideoBoxApplication.getNonNullInstance());
        } catch (Exception ignored) {
        }
        View itemView = View.inflate(context, R.layout.zm_share_custom_tip_item, null);
        TextView textView = (TextView) itemView.findViewById(R.id.share_custom);
        textView.setText(screenName);
        // Clicks on the custom item are routed to this sheet's own click handling.
        textView.setOnClickListener(this);
        // menuContainer is the root view captured in onCreateView, which runs before onViewCreated
        // calls this method.
        this.menuContainer.addView(itemView);
    }

    @Override
    protected void initDataSet() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The adapter must exist before setData runs, because setData returns without changes
        // while mMenuAdapter is null.
        ZmBaseMenuActionSheetAdapter zmBaseMenuActionSheetAdapter = new ZmBaseMenuActionSheetAdapter(context);
        this.mMenuAdapter = zmBaseMenuActionSheetAdapter;
        setData(context);
    }

    @Override
    public boolean onActionClick(Object obj) {
        if (!(obj instanceof MenuItemModel)) {
            return false;
        }
        MenuItem2 menuItem = (MenuItemModel) obj;
        // Each tap is first mapped to a share type; actions with no share type get null and skip
        // onShareTypeSelected.
        ShareOutOptionType shareType = getShareType(menuItem.getAction());
        if (shareType != null) {
            onShareTypeSelected(shareType);
        }
        // Code 62233 carries a PBX content listener in the item's fourth data slot. Only this
        // branch returns true, so a tap that selected a share type still returns false.
        if (menuItem.getAction() == 62233) {
            PBXContentClickListener pBXContentClickListener = (PBXContentClickListener) menuItem.getData4();
            if (pBXContentClickListener != null) {
                pBXContentClickListener.getAction().onClick(getContext(), pBXContentClickListener);
            }
            return true;
        }
        return false;
    }

    protected abstract void onSharePermissionResult(int requestCode, String[] permissions, int[] grantResults, long elapsedTime);

    protected abstract void onShareTypeSelected(ShareOutOptionType shareOutOptionType);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.menuContainer = (ViewGroup) onCreateView;
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        this.uiCmdViewModel.removeAllObservers();
        super.onDestroyView();
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_action_sheet;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // The elapsed time is measured before the task is queued, so time spent waiting in the
        // queue does not count. permissionRequestTime is then cleared for the next request.
        final long elapsedTime = System.currentTimeMillis() - this.permissionRequestTime;
        this.permissionRequestTime = 0L;
        // The result is not handled right away; it is pushed as a task named
        // sinkShareBottomSheetPermissionResult to the event task manager.
        getNonNullEventTaskManagerOrThrowException().pushTask("sinkShareBottomSheetPermissionResult", new EventTask("sinkShareBottomSheetPermissionResult") {
            @Override
            public void run(EventTarget eventTarget) {
                if (eventTarget instanceof ZmBaseShareActionSheet) {
                    ((ZmBaseShareActionSheet) eventTarget).onSharePermissionResult(requestCode, permissions, grantResults, elapsedTime);
                } else {
                    // A target of any other type raises a null-pointer error instead of being
                    // ignored.
                    ThrowUtils.throwNullPointer("onRequestPermissionsResult");
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        addCustomScreenItem();
        observeDeviceStatus();
    }

    @Override
    protected void setData(Context context) {
        MenuItemModel menuItemModel;
        if (this.mMenuAdapter == null) {
            return;
        }
        // All items share the primary text color.
        int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
        ArrayList<MenuItemModel> arrayList = new ArrayList<>();
        SharePresenterMgrFacade sharePresenterMgrFacade = SharePresenterMgrFacade.INSTANCE;
        // Cloud-file options are added in the order of codes 1, 98, 2 and 3, each only if the
        // permission use case supports sharing to that option.
        if (sharePresenterMgrFacade.getDi().getPermissionUseCase().isCloudFilesSupportShare(ShareOneDriveOption.INSTANCE)) {
            arrayList.add(new MenuItemModel(context.getString(R.string.zm_btn_share_one_drive), 1, color));
        }
        if (sharePresenterMgrFacade.getDi().getPermissionUseCase().isCloudFilesSupportShare(ShareMsSharepointOption.INSTANCE)) {
            arrayList.add(new MenuItemModel(context.getString(R.string.zm_btn_share_share_point_139850), 98, color));
        }
        if (sharePresenterMgrFacade.getDi().getPermissionUseCase().isCloudFilesSupportShare(ShareGoogleDriveOption.INSTANCE)) {
            arrayList.add(new MenuItemModel(context.getString(R.string.zm_btn_share_google_drive), 2, color));
        }
        if (sharePresenterMgrFacade.getDi().getPermissionUseCase().isCloudFilesSupportShare(ShareBoxOption.INSTANCE)) {
            arrayList.add(new MenuItemModel(context.getString(R.string.zm_btn_share_box), 3, color));
        }
        if (ActivityUtils.canShareImage(context)) {
            arrayList.add(new MenuItemModel(context.getString(R.string.zm_btn_share_image), 4, color));
        }
        if (ActivityUtils.canShareImageFromFile(context)) {
            arrayList.add(new MenuItemModel(context.getString(R.string.zm_btn_share_image_from_file_436057), 139, color));
        }
        // Local file sharing (code 5) is offered unconditionally.
        arrayList.add(new MenuItemModel(context.getString(R.string.zm_btn_share_local_file), 5, color));
        // Bookmark sharing (code 7) appears only together with URL sharing (code 6), and it also
        // needs a logged-in user.
        if (isWebviewShareAllowed(context)) {
            arrayList.add(new MenuItemModel(context.getString(R.string.zm_btn_share_url), 6, color));
            if (MeetingCommonUtils.isPtLoggedIn()) {
                arrayList.add(new MenuItemModel(context.getString(R.string.zm_btn_share_from_bookmark), 7, color));
            }
        }
        if (sharePresenterMgrFacade.getDi().getPermissionUseCase().hasShareScreenPermission()) {
            arrayList.add(new MenuItemModel(context.getString(R.string.zm_btn_share_screen), 8, color));
        }
        if (isCameraShareAvailable()) {
            arrayList.add(new MenuItemModel(context.getString(R.string.zm_btn_share_camera_179638), 9, color));
        }
        if (isWhiteboardAvailable()) {
            // Example: if cloud whiteboard is the default, is supported and a web view whiteboard
            // can be created, the item uses code 143 and the web view label. If any of the three
            // checks fails, it falls back to the classic whiteboard with code 10. At most one
            // whiteboard item is added.
            if (CommonMeetingWebWbUtils.isShareCloudWhiteboardDefault() && CommonMeetingWebWbUtils.isCloudWhiteboardSupported() && CommonMeetingWebWbUtils.canCreateWebViewWhiteboard()) {
                Logger2.log(getClass().getName(), "isCloudWhiteboardSupported: ");
                menuItemModel = new MenuItemModel(context.getString(R.string.zm_btn_share_webview_whiteboard_623182), 143, color);
            } else {
                menuItemModel = new MenuItemModel(context.getString(R.string.zm_btn_share_whiteboard), 10, color);
            }
            arrayList.add(menuItemModel);
        }
        // The adapter receives the list returned by the SDK customization hook, not arrayList
        // directly.
        this.mMenuAdapter.setData(ConfSdkManager.getInstance().customizeShareMenuItems(arrayList, color));
    }

    // Maps a menu action to its share type; some actions are also reported as meeting interactions.
    private ShareOutOptionType getShareType(int action) {
        ConfAppProtos.MeetingInteractInfo.newBuilder();
        String name = getClass().getName();
        int interactEvent = 0;
        Logger2.log(name, "getShareType: ");
        ShareOutOptionType shareOutOptionType;
        // Codes 98, 139 and 143 fall outside the switch range and are tested first. Codes 0 to 10
        // go through the switch, and any other code yields null.
        if (action != 98) {
            if (action != 139) {
                if (action != 143) {
                    switch (action) {
                        case 0:
                            shareOutOptionType = ShareDropboxOption.INSTANCE;
                            interactEvent = 96;
                            break;
                        case 1:
                            shareOutOptionType = ShareOneDriveOption.INSTANCE;
                            interactEvent = 190;
                            break;
                        case 2:
                            shareOutOptionType = ShareGoogleDriveOption.INSTANCE;
                            interactEvent = 129;
                            break;
                        case 3:
                            shareOutOptionType = ShareBoxOption.INSTANCE;
                            interactEvent = 34;
                            break;
                        case 4:
                            shareOutOptionType = ShareImageOption.INSTANCE;
                            break;
                        case 5:
                            shareOutOptionType = ShareNativeFileOption.INSTANCE;
                            break;
                        case 6:
                            shareOutOptionType = ShareUrlOption.INSTANCE;
                            break;
                        case 7:
                            shareOutOptionType = ShareBookmarkOption.INSTANCE;
                            break;
                        case 8:
                            shareOutOptionType = ShareScreenOption.INSTANCE;
                            break;
                        case 9:
                            shareOutOptionType = ShareCameraOption.INSTANCE;
                            break;
                        case 10:
                            shareOutOptionType = ShareWhiteboardOption.INSTANCE;
                            break;
                        default:
                            shareOutOptionType = null;
                            break;
                    }
                } else {
                    shareOutOptionType = ShareWebviewWhiteboardOption.INSTANCE;
                }
            } else {
                shareOutOptionType = ShareImageFromFileOption.INSTANCE;
            }
        } else {
            shareOutOptionType = ShareMsSharepointOption.INSTANCE;
            interactEvent = 191;
        }
        // Only the cloud-file options set a nonzero interaction event. For example, action 3
        // yields ShareBoxOption and logs event 34, while action 5 yields ShareNativeFileOption and
        // logs nothing.
        if (interactEvent != 0) {
            MonitorLogHelper.logMeetingInteract(interactEvent);
        }
        return shareOutOptionType;
    }
}
