/*
 * A meeting-status view that shows a room-pairing button and turns a tap into a
 * ZMSpacesZRMgr.clickPairButton call. The button is styled from a ZMPairButtonRes snapshot fetched
 * from that manager. Before pairing, entrance types 0 and 2 check microphone permission; if it is
 * missing, a one-time explanation dialog appears, and allowing it requests RECORD_AUDIO through
 * the attached fragment, whose result comes back through handlePermissionResult. The flag passed
 * to clickPairButton is true when pairing must go ahead without the microphone (pairing
 * unavailable, no activity or fragment, permission missing or denied) and false when permission is
 * granted. The host sets the fragment, entrance type and in-meeting mode; these fields choose the
 * visible button and the permission route.
 */
package com.belrozo.videobox.zr.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.ZmMeetingStatusFrameLayout;
import com.belrozo.videobox.fragment.ZRRequireRecordPermissionTipDialog;
import com.belrozo.videobox.zr.ZRWhiteboardManager;

import us.zoom.asyncview.AsyncViewListener;
import us.zoom.asyncview.ViewCacheManager;
import us.zoom.business.interfaces.PermissionResultListener;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.uicommon.activity.PermissionRequestHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.ZmSpacesZrHelper;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.model.ZMPairButtonRes;

public class ZmPairRoomPanel extends ZmMeetingStatusFrameLayout
        implements View.OnClickListener, AsyncViewListener, PermissionResultListener {
    private static final String LOG_TAG = "ZmPairRoomPanel";

    /**
     * Request code sent with the RECORD_AUDIO request; handlePermissionResult ignores results that
     * carry any other code.
     */
    private static final int REQUEST_RECORD_AUDIO = 1000;

    /**
     * Used to find the activity and to issue the permission request; when it is null, a tap
     * reports missing permission without asking.
     */
    private ZMDialogFragment attachedFragment;
    private FrameLayout pairButtonFrame;
    private ZMPrismButton pairButton;
    /**
     * Icon-only variant shown while inMeeting is true; pairButton is used otherwise, and
     * updateViews keeps only one of the two visible.
     */
    private ZMPrismImageButton pairButtonInMeeting;
    private View processBar;
    /**
     * Latest snapshot from ZMSpacesZRMgr, reloaded on every refresh; a null snapshot hides the
     * whole panel.
     */
    private ZMPairButtonRes pairButtonRes;
    private boolean inMeeting = false;
    /**
     * Chooses the permission route in onClick and is forwarded to every clickPairButton call.
     */
    private int entranceType = 0;

    /**
     * False while initViews runs inside the constructor and true afterwards; refreshIfReady reads
     * it.
     */
    private boolean initialized = false;

    public ZmPairRoomPanel(Context context) {
        this(context, null);
    }

    public ZmPairRoomPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmPairRoomPanel(Context context, AttributeSet attrs, int defStlye) {
        super(context, attrs, defStlye);
        initViews(context);
        initialized = true;
    }

    /**
     * The child views are null when the layout lacks them or after detachment, so each method that
     * touches them checks this first.
     */
    private boolean isViewsReady() {
        return pairButtonFrame != null && pairButton != null && processBar != null && pairButtonInMeeting != null;
    }

    private void loadPairButtonRes() {
        pairButtonRes = ZMSpacesZRMgr.getInstance().getPairButtonRes();
    }

    /**
     * With a fragment attached, returns the fragment's activity, or null if that activity is not a
     * ZMActivity. Otherwise walks the ContextWrapper chain through getBaseContext until a
     * ZMActivity turns up, so a view inflated with a wrapped context still reaches its activity.
     * Returns null if the chain ends without one.
     */
    public ZMActivity getActivity() {
        if (attachedFragment != null) {
            FragmentActivity activity = attachedFragment.getActivity();
            if (activity instanceof ZMActivity) {
                return (ZMActivity) activity;
            }
        } else {
            Context context = getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof ZMActivity) {
                    return (ZMActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    private View getPairButtonView() {
        if (inMeeting) {
            return pairButtonInMeeting;
        }
        return pairButton;
    }

    /**
     * If any expected view is missing, setup stops before listeners are attached and the panel
     * never reacts to taps. Otherwise it starts in the out-of-meeting state, with the spinner and
     * in-meeting button hidden, until updateViews applies the real state.
     */
    protected void initViews(Context context) {
        View.inflate(context, R.layout.zm_layout_pair_room, this);

        pairButtonFrame = (FrameLayout)findViewById(R.id.zm_pair_button_frame_container);
        pairButton = findViewById(R.id.zm_btn_pair);
        pairButtonInMeeting = findViewById(R.id.zm_btn_pair_in_meeting);
        processBar = (View)findViewById(R.id.zm_pair_processbar);

        if (!isViewsReady()) {
            return;
        }

        pairButton.setOnClickListener(this);
        pairButtonInMeeting.setOnClickListener(this);

        pairButton.setVisibility(VISIBLE);
        processBar.setVisibility(GONE);
        pairButtonInMeeting.setVisibility(GONE);

        ViewCacheManager.Companion companion = ViewCacheManager.Companion;
        companion.getInstanceLazy().runOrQueue(this);

    }

    /**
     * Only toggles the panel's own visibility from fresh data; unlike updateViews it neither
     * restyles the buttons nor needs the child views.
     */
    @Override
    public void refreshPairState(){
        loadPairButtonRes();
        setVisibility(pairButtonRes != null && pairButtonRes.isVisible() ? VISIBLE : GONE);
    }

    /**
     * Stops when updateViews reports false (views gone or data says hide). A second pass runs only
     * while initialized is still false.
     */
    public void refreshIfReady() {
        if (!updateViews()) {
            return;
        }

        if (!initialized) {
            updateViews();
        }
    }

    /**
     * Returns true once the panel is visible, whether it shows a button or the progress bar;
     * returns false when the views are gone or the data hides the panel.
     */
    public boolean updateViews() {
        if (!isViewsReady()) {
            return false;
        }
        pairButton.setVisibility(inMeeting ? GONE : VISIBLE);
        pairButtonInMeeting.setVisibility(inMeeting ? VISIBLE : GONE);
        // In a meeting the frame wraps the icon in both directions; outside a meeting it keeps
        // wrap-content width but fills the parent's height.
        ViewGroup.LayoutParams layoutParams = pairButtonFrame.getLayoutParams();
        if (inMeeting) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        pairButtonFrame.setLayoutParams(layoutParams);

        loadPairButtonRes();
        if (pairButtonRes == null || !pairButtonRes.isVisible()) {
            setVisibility(GONE);
            return false;
        }

        setVisibility(VISIBLE);
        // While processing, the progress bar replaces the active button, and the styling below is
        // skipped because no button is shown.
        processBar.setVisibility(pairButtonRes.isProcessing() ? VISIBLE : GONE);
        getPairButtonView().setVisibility(pairButtonRes.isProcessing() ? GONE : VISIBLE);
        if (getPairButtonView().getVisibility() == GONE) {
            return true;
        }

        // getImageId is a drawable resource name resolved at runtime, and getIdentifier yields 0
        // when no drawable has that name. Both buttons get the icon, so a later switch of
        // inMeeting still shows it.
        if (!StringUtils.isEmptyOrNull(pairButtonRes.getImageId())) {
            int imageRes =
                    getResources().getIdentifier(pairButtonRes.getImageId(), "drawable", getContext().getPackageName());
            if (pairButtonInMeeting != null){
                pairButtonInMeeting.setImageResource(imageRes);
            }
            if (pairButton != null) {
                pairButton.setIconResource(imageRes);
            }
        }

        // With a room name present, the named string resource is used as a format and filled with
        // that name; otherwise the resource text is used as is. With no resource name the
        // description stays empty.
        String contentDesc = "";
        if (!StringUtils.isEmptyOrNull(pairButtonRes.getDescriptionRes())) {
            if (!StringUtils.isEmptyOrNull(pairButtonRes.getRoomName())) {
                contentDesc = ZmSpacesZrHelper
                        .getFormattedStringByName(getContext(), pairButtonRes.getDescriptionRes(), pairButtonRes.getRoomName());
            } else {
                contentDesc = ZmSpacesZrHelper.getStringByName(getContext(), pairButtonRes.getDescriptionRes());
            }
        }
        getPairButtonView().setContentDescription(contentDesc);
        // getAlpha is read as a percentage: 100 gives alpha 1.0 and 50 gives 0.5.
        getPairButtonView().setAlpha(0.01f * pairButtonRes.getAlpha());
        getPairButtonView().setEnabled(pairButtonRes.isEnabled());

        return true;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener; taps from any other view id are ignored.
        int id = v.getId();
        if (id != R.id.zm_btn_pair
                && id != R.id.zm_btn_pair_in_meeting) {
            return;
        }

        // When pairing is unavailable, reports true at once without any permission check.
        if (ZRWhiteboardManager.getInstance().isPairingUnavailable()) {
            ZMSpacesZRMgr.getInstance().clickPairButton(true, entranceType);
            return;
        }

        // getActivity may return null, and requestPairWithPermission then reports true without
        // asking.
        ZMActivity activity = getActivity();
        // entrance types 0 and 2 go through the record permission check, type 1 pairs directly
        switch (entranceType){
            case 0:
                requestPairWithPermission(activity, attachedFragment, entranceType);
                break;
            case 1:
                ZMSpacesZRMgr.getInstance().clickPairButton(false, entranceType);
                break;
            case 2:
                requestPairWithPermission(activity, attachedFragment, entranceType);
                break;
            // Any other entrance type makes the tap do nothing.
            default:
                break;
        }
    }

    /**
     * Drops the fragment and child-view references. After this isViewsReady is false, so
     * updateViews returns false without touching any view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedFragment = null;
        pairButtonFrame = null;
        pairButton = null;
        pairButtonInMeeting = null;
        processBar = null;
    }

    public void setAttachedFragment(ZMDialogFragment fragment) {
        this.attachedFragment = fragment;
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }

    /**
     * Takes effect at the next updateViews, which swaps the visible button and the frame size.
     */
    public void setInMeeting(boolean inMeeting) {
        this.inMeeting = inMeeting;
    }


    /**
     * Delegates with this panel's current activity and entrance type.
     */
    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        return handlePermissionResult(getActivity(), requestCode, permissions, grantResults, entranceType);
    }

    /**
     * Returns false only for other request codes, so callers can pass those results on; for
     * REQUEST_RECORD_AUDIO it returns true after exactly one clickPairButton call. The first
     * RECORD_AUDIO entry that has a grant result decides denial. If none is found, for example
     * with empty arrays from an interrupted request, the live permission state is checked instead.
     */
    public static boolean handlePermissionResult(ZMActivity activity, int requestCode, String[] permissions,
            int[] grantResults, int entranceType) {
        if (requestCode != REQUEST_RECORD_AUDIO) {
            return false;
        }
        Logger2.log(LOG_TAG, "handleRequestPermissionResult requestCode=" + requestCode + ", entranceType=" + entranceType);

        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (permission.equals("android.permission.RECORD_AUDIO")) {
                // Guards against a grant array shorter than the permissions array.
                if (i < grantResults.length) {
                    boolean isDenied = (grantResults[i] != PackageManager.PERMISSION_GRANTED);
                    Logger2.log(LOG_TAG, "handleRequestPermissionResult isDenied=" + isDenied);
                    ZMSpacesZRMgr.getInstance().clickPairButton(isDenied, entranceType);
                    return true;
                }
            }
        }
        ZMSpacesZRMgr.getInstance().clickPairButton(isRecordPermissionMissing(activity), entranceType);
        return true;
    }

    /**
     * A null activity counts as missing. The check covers this process's own pid and uid.
     */
    public static boolean isRecordPermissionMissing(ZMActivity activity) {
        if (activity == null) {
            return true;
        }
        return activity.checkPermission("android.permission.RECORD_AUDIO", Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Every path calls clickPairButton once, except when the tip dialog is shown. In that case the
     * call comes from onDenied, or after the system prompt through handlePermissionResult when the
     * user allows.
     */
    public static void requestPairWithPermission(ZMActivity activity, ZMDialogFragment fragment, int entranceType) {
        if (ZRWhiteboardManager.getInstance().isPairingUnavailable()) {
            ZMSpacesZRMgr.getInstance().clickPairButton(true, entranceType);
            return;
        }

        if (activity == null || fragment == null) {
            ZMSpacesZRMgr.getInstance().clickPairButton(true, entranceType);
            return;
        }

        if (isRecordPermissionMissing(activity)) {
            // This preference flag is set by both dialog callbacks. Once it is set, later taps
            // with permission still missing skip both the dialog and the system prompt and report
            // true.
            boolean hadShowed = PreferenceUtil.readBooleanValue("ZM_APP_PERMISSIONS_ZR_ULTRASOUND_KEY", false);
            Logger2.log(LOG_TAG, "ZRRequireRecordPermissionTipDialog hadShowed = " + hadShowed);
            if (!hadShowed) {
                ZRRequireRecordPermissionTipDialog.show(activity,
                        activity.getString(R.string.zm_zr_require_audio_permission_msg_643573), new ZRRequireRecordPermissionTipDialog.OnPermissionTipListener() {
                            @Override
                            public void onDenied() {
                                Logger2.log(LOG_TAG, "ZRRequireRecordPermissionTipDialog denied");
                                PreferenceUtil.saveBooleanValue("ZM_APP_PERMISSIONS_ZR_ULTRASOUND_KEY", true);
                                ZMSpacesZRMgr.getInstance().clickPairButton(true, entranceType);
                            }

                            @Override
                            public void onAllowed() {
                                Logger2.log(LOG_TAG, "ZRRequireRecordPermissionTipDialog allowed");
                                // clickPairButton is not called here; handlePermissionResult makes
                                // that call when the REQUEST_RECORD_AUDIO result comes back. The
                                // flag is saved right after the request, so the dialog stays
                                // hidden whatever the user picks in the system prompt.
                                PermissionRequestHelper.requestPermissions(fragment, new String[] {"android.permission.RECORD_AUDIO"}, REQUEST_RECORD_AUDIO);
                                PreferenceUtil.saveBooleanValue("ZM_APP_PERMISSIONS_ZR_ULTRASOUND_KEY", true);
                            }
                        });
            } else {
                ZMSpacesZRMgr.getInstance().clickPairButton(true, entranceType);
            }
        } else {
            // Permission is already granted, so pairing goes ahead with the flag false.
            ZMSpacesZRMgr.getInstance().clickPairButton(false, entranceType);
        }
    }
}
