/*
 * Shows an incoming emergency call screen as a fragment over the activity's content view, for the
 * call whose id comes from the "callID" argument or from onCallIdSet. onViewCreated loads that id,
 * binds and scales the views, fills in the caller, emergency address and status from
 * CmmSIPCallManager, and then registers a call listener and an emergency listener, which
 * onDestroyView removes. The listen/accept button checks call permissions first. Denied
 * permissions lead to a request whose result is routed back through an event task, and accept()
 * then retries the button action. Ending the call, a successful action result or termination of
 * this call all go through dismiss, which finishes the host activity.
 */
package us.zoom.zphone.zpbx.ui;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.server.IEmergencyServiceListenerUI;

/**
 * Serves as the incoming-call accept listener for SipIncomeActivity and as the click listener for
 * its own two buttons.
 */
public class SipIncomeEmergencyFragment
    extends ZMDialogFragment
    implements SipIncomeActivity.CallAcceptListener, View.OnClickListener
{

    private static final String TAG = "SipIncomeEmergencyFragment";

    private TextView elinTitle;

    private TextView elinNumber;

    private View e911AddrBlock;

    private TextView e911Addr;

    private TextView e911AddrTitle;

    private ImageView loadingIcon;
    
    private TextView emergencyView;
    
    private TextView buddyName;

    private TextView peerNumber;

    private ImageView listenerCallButton;

    private TextView listenerCallText;

    private View closeButton;

    private Chronometer timer;

    private View topView;

    private TextView status;

    /**
     * Holds 1 until applyScaledSizes replaces it with the screen height over 1920, clamped to the
     * range 0.82 to 1.15.
     */
    private float scale = 1f;

    /**
     * Filled from the "callID" argument or by onCallIdSet. It filters the call listener callbacks
     * and is passed to every call manager request. It stays null when there are no arguments, and
     * the hasCall check then decides whether the screen stays open.
     */
    private String callId;

    /**
     * handlePermissionResult calls accept() only for this code, so permission results with any
     * other code never accept the call.
     */
    private static final int PERMISSION_REQUEST_CODE = 111;

    /**
     * Returns null and adds nothing when activity is null. The fragment is added to
     * android.R.id.content and tagged with the simple class name. If args is null,
     * loadCallArguments later finds no call id.
     */
    public static SipIncomeEmergencyFragment showIncomeEmergency(@Nullable ZMActivity activity, @Nullable Bundle args) {
        if (activity == null) {
            return null;
        }
        SipIncomeEmergencyFragment fragment = new SipIncomeEmergencyFragment();
        fragment.setArguments(args);
        new FragmentOperator(activity.getSupportFragmentManager()).execute(t -> {
            t.setReorderingAllowed(true);
            t.addToContainerWithTag(android.R.id.content, fragment, SipIncomeEmergencyFragment.class.getSimpleName());
        });

        return fragment;
    }

    /**
     * Adds a PBXIncomeFragment, not this class, under this class's tag. A null bundle is replaced
     * with a new one. Either way "sip_action" is set to "ACCEPT" in it, so a bundle passed in by
     * the caller is changed.
     */
    public static PBXIncomeFragment showIncomePbx(ZMActivity activity, Bundle bundle) {
        if (activity == null) {
            return null;
        }
        if(bundle == null){
            bundle = new Bundle();
        }
        PBXIncomeFragment fragment = new PBXIncomeFragment();
        bundle.putString("sip_action", "ACCEPT");
        fragment.setArguments(bundle);
        new FragmentOperator(activity.getSupportFragmentManager()).execute(t -> {
            t.setReorderingAllowed(true);
            t.addToContainerWithTag(android.R.id.content, fragment, SipIncomeEmergencyFragment.class.getSimpleName());
        });

        return fragment;
    }

    /**
     * Must run after onCreateView, because getView supplies the root. The call id is read first,
     * and a call the manager doesn't know finishes the activity through dismiss. Views are bound
     * before bindCallInfo because every update method writes to those fields.
     */
    private void loadCallArguments() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            callId = arguments.getString("callID");
        }
        if (!CmmSIPCallManager.getInstance().hasCall(callId)) {
            dismiss();
            return;
        }
        View contentView = getView();
        if(contentView == null){
            dismiss();
            return;
        }
        bindViews(contentView);
        bindCallInfo();
        // When accessibility is on, focus is requested on the emergency title 1500 ms later,
        // posted through that view.
        if (AccessibilityUtils.isAccessibilityEnabled(getActivity())) {
            emergencyView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AccessibilityUtils.requestAccessibilityFocus(emergencyView);
                }
            }, 1500);
        }
    }

    /**
     * Example: 2400 px of height gives 1.25, which is clamped to 1.15, so a 100 px dimension
     * becomes 115. 1280 px gives about 0.667, which becomes 0.82, and 1920 px gives exactly 1.
     * Each result is truncated by the int cast.
     */
    private void applyScaledSizes() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float h = (float) dm.heightPixels / 1920F;
        scale = Math.min(1.15F, Math.max(0.82f, h));
        // Logs at error level with both the raw ratio and the clamped scale, plus the height in
        // pixels.
        Logger2.e(TAG, "[initViewsSize],scale:%f,mScale:%f,heightPixels:%d,", h, scale, dm.heightPixels);
        int base = getResources().getDimensionPixelSize(R.dimen.zm_sip_emergency_top_rect_height);
        int scaled = (int) (base * scale);
        topView.getLayoutParams().height = scaled;
        base = getResources().getDimensionPixelSize(R.dimen.zm_ui_kit_text_size_28sp);
        scaled = (int) (base * scale);
        // Text sizes are set in pixel units because getDimensionPixelSize already converted the sp
        // dimension to pixels. Setting them in sp would convert the value a second time.
        emergencyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaled);

        base = getResources().getDimensionPixelSize(R.dimen.zm_margin_largest);
        scaled = (int) (base * scale);
        ((ViewGroup.MarginLayoutParams) buddyName.getLayoutParams()).topMargin = scaled;
        base = getResources().getDimensionPixelSize(R.dimen.zm_ui_kit_text_size_24sp);
        scaled = (int) (base * scale);
        buddyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaled);
        // addr content text
        base = getResources().getDimensionPixelSize(R.dimen.zm_ui_kit_text_size_16sp);
        scaled = (int) (base * scale);
        // The address title and the address text share one scaled size, taken from the 16sp
        // dimension.
        e911Addr.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaled);
        e911AddrTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaled);
    }


    /**
     * Only asks the manager to hang up, with the fixed arguments 6 and 37. The screen closes
     * later, when OnCallTerminate or a matching action result arrives.
     */
    private void onCloseClick() {
        Logger2.e(TAG, "onBtnCloseClick");
        CmmSIPCallManager.getInstance().hangupCall(callId, 6, 37);
    }

    /**
     * Reached from a button click and also from accept(), which posts it onto the button's queue.
     */
    private void onMonitorClick() {
        Logger2.e(TAG, "onBtnMonitorClick");
        String[] need = ZmPermissionUIUtils.getMissingCallPermissions(this);
        // Missing call permissions are requested first. acceptE911Call runs only on a later pass
        // through accept, once nothing is missing.
        if (need.length > 0) {
            zm_requestPermissions(need, PERMISSION_REQUEST_CODE);
        } else {
            // The outcome comes back asynchronously through OnCallActionResult. A successful
            // action 1, 2 or 3 on this call closes the screen.
            CmmSIPCallManager.getInstance().acceptE911Call(callId);
        }
    }

    /**
     * Called from the emergency listener. It redraws the address, button and status but not the
     * caller name or number. It returns early once the fragment is no longer added, and it
     * dismisses when the call item has disappeared.
     */
    private void refreshCallInfo() {
        if(!isAdded()){
            return;
        }
        SipCallItem callItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (callItem == null) {
            dismiss();
            return;
        }
        PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo = callItem.getEmergencyInfo();
        updateAddress(emergencyInfo);
        updateCallStatus(callItem, emergencyInfo);
    }

    /**
     * Used once, from loadCallArguments. Unlike refreshCallInfo, it also fills in the caller name
     * and number.
     */
    private void bindCallInfo() {
        if(!isAdded()){
            return;
        }
        SipCallItem callItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (callItem == null) {
            dismiss();
            return;
        }
        updateCaller(callItem);
        PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo = callItem.getEmergencyInfo();
        updateAddress(emergencyInfo);
        updateCallStatus(callItem, emergencyInfo);
    }

    /**
     * The id and the "ACCEPT" action are stored only when arguments exist, so a later read of
     * "callID" sees the new id. accept() runs in either case, and with no arguments it acts on the
     * id already held.
     */
    @Override
    public void onCallIdSet(String callId) {
        if (getArguments() != null) {
            this.callId = callId;
            getArguments().putString("sip_action", "ACCEPT");
            getArguments().putString("callID", callId);
        }
        accept();
    }

    @Override
    public void onCallStateChanged(int i) {

    }

    /**
     * Does nothing before bindViews, while the button is still null. Otherwise it runs
     * onMonitorClick on the button's message queue, so the permission check always happens before
     * acceptE911Call.
     */
    @Override
    public void accept() {
        if (listenerCallButton != null) {
            listenerCallButton.post(new Runnable() {
                @Override
                public void run() {
                    onMonitorClick();
                }
            });
        }
    }

    @Override
    public void onCallEnded(String callId) {

    }

    /**
     * Finishes the whole host activity rather than removing just this fragment. Nothing happens
     * when the fragment has no activity.
     */
    @Override
    public void dismiss() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Returns true on every call and does nothing else.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Uses the light status bar style unless the system is in night mode, with the destructive
        // text color. The last argument passes on whether the status bar color is locked.
        StatusBarUtils.applyStatusBarStyle(activity, !UiUtils.isSystemNightMode(), R.color.zm_v2_txt_desctructive,
                StatusBarColorHelper.isStatusBarColorLocked(activity));
    }

    /**
     * Dispatches on the view id. Clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnListenerCall) {
            onMonitorClick();
        } else if (id == R.id.btnClose) {
            onCloseClick();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if(activity != null){
            Window window = activity.getWindow();
            // keep the screen on and show the call over the lock screen
            window.addFlags(6849664);
        }
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle) {
        return paramLayoutInflater.inflate(R.layout.zm_sip_income_emergency, paramViewGroup, false);
    }

    /**
     * Removes the two listeners that onViewCreated registered.
     */
    @Override
    public void onDestroyView() {
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        IEmergencyServiceListenerUI.getInstance().removeListener(emergencyServiceListener);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handled through a named event task, which calls handlePermissionResult
        // only when the target is this fragment type. If there is no event task manager, the
        // result is dropped.
        if (getEventTaskManager() != null) {
            getEventTaskManager().post("SipIncomeEmergencyFragmentPermissionResult", new EventTask("SipIncomeEmergencyFragmentPermissionResult") {
                @Override
                public void run(EventTarget eventTarget) {
                    if (eventTarget instanceof SipIncomeEmergencyFragment) {
                        ((SipIncomeEmergencyFragment) eventTarget).handlePermissionResult(requestCode, permissions, grantResults);
                    }
                }
            });
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments and views are loaded before the listeners are added, so no callback can
        // reach views that are not yet bound.
        loadCallArguments();
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        IEmergencyServiceListenerUI.getInstance().addListener(emergencyServiceListener);
    }

    /**
     * applyScaledSizes must come last here, because it reads topView, emergencyView, buddyName,
     * e911Addr and e911AddrTitle.
     */
    private void bindViews(View rootView) {
        e911AddrBlock = rootView.findViewById(R.id.blockE911Addr);
        e911Addr = rootView.findViewById(R.id.txtE911Addr);
        e911AddrTitle = rootView.findViewById(R.id.txtE911AddrTitle);
        elinTitle = rootView.findViewById(R.id.txtEmergencyElinTitle);
        elinNumber = rootView.findViewById(R.id.txtEmergencyElinNumber);
        loadingIcon = rootView.findViewById(R.id.icLoadingE911);
        emergencyView = rootView.findViewById(R.id.txtEmergencyView);
        buddyName = rootView.findViewById(R.id.tvBuddyName);
        peerNumber = rootView.findViewById(R.id.tvPeerNumber);
        status = rootView.findViewById(R.id.tvStatus);
        listenerCallButton = rootView.findViewById(R.id.btnListenerCall);
        listenerCallText = rootView.findViewById(R.id.txtListenerCall);
        timer = rootView.findViewById(R.id.txtTimer);
        topView = rootView.findViewById(R.id.emergencyTopView);
        closeButton = rootView.findViewById(R.id.btnClose);
        listenerCallButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        applyScaledSizes();
    }

    private void updateCaller(SipCallItem sipCallItem) {

        if (sipCallItem != null) {
            buddyName.setText(CmmSIPCallManager.getInstance().getDisplayName(sipCallItem));
            // If formatting gives an empty string, the raw peer number is shown instead.
            String displayNumber = PbxUtils.formatPhoneNumber(sipCallItem.getPeerNumber());
            if (TextUtils.isEmpty(displayNumber)) {
                displayNumber = sipCallItem.getPeerNumber();
            }
            peerNumber.setText(displayNumber);
            // The spoken description puts commas between the characters, so "555" becomes "5,5,5".
            // An empty number gives an empty description.
            peerNumber.setContentDescription(!TextUtils.isEmpty(peerNumber.getText()) ?
                    StringUtils.join(peerNumber.getText().toString().split(""), ",") : "");
        }
    }


    /**
     * A null info hides only the address text and leaves the button, title and other views as they
     * were.
     */
    private void updateAddress(PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo) {
        if (emergencyInfo == null) {
            e911Addr.setVisibility(View.GONE);
            return;
        }

        // While the raw address is empty and the loading drawable can animate, the spinner is
        // shown and the method returns early, so the button and title are not updated until the
        // address arrives.
        if (e911AddrBlock != null && loadingIcon != null && loadingIcon.getDrawable() instanceof Animatable) {
            if (StringUtils.isEmptyOrNull(emergencyInfo.getEmAddr())) {
                e911AddrBlock.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.VISIBLE);
                ((Animatable) loadingIcon.getDrawable()).start();
                return;
            }
            e911AddrBlock.setVisibility(View.VISIBLE);
            loadingIcon.setVisibility(View.GONE);
            ((Animatable) loadingIcon.getDrawable()).stop();
        }

        int emAddrType = emergencyInfo.getEmAddrType();
        CharSequence addressText = PbxUtils.formatEmergencyAddr(emergencyInfo.getEmAddr());
        // Counts as coordinates when the raw address splits on "/" into exactly two parts. "a/b"
        // gives 2 and counts. "a/b/c" gives 3, and "a" gives 1. "a/" also gives 1, because split
        // drops trailing empty strings.
        boolean isCoordinate = emergencyInfo.getEmAddr().split("/").length == 2;
        // The address is shown only when its formatted text is not empty and its type is 0, 1 or
        // 4. Any other case falls through to the no-address title.
        if (addressText.length() > 0 && (emAddrType == 1 || emAddrType == 0 || emAddrType == 4)) {
            if (e911AddrTitle != null) {
                if (isCoordinate) {
                    // When coordinates have a GPS description, the description is put above the
                    // formatted address with a blank line between them. Otherwise only the
                    // coordinates title is used.
                    if (StringUtils.isEmptyOrNull(emergencyInfo.getGpsDescription())) {
                        e911AddrTitle.setText(R.string.zm_sip_emergency_coordinates_475046);
                    } else {
                        e911AddrTitle.setText(R.string.zm_sip_emergency_detected_location_613379);
                        addressText = emergencyInfo.getGpsDescription() +
                                "\n\n" + addressText;
                    }
                } else if (emAddrType == 1) {
                    e911AddrTitle.setText(R.string.zm_sip_emergency_addr_detected_166817);
                } else {
                    e911AddrTitle.setText(R.string.zm_sip_emergency_addr_default_767418);
                }
            }
            e911Addr.setText(addressText);
            e911AddrTitle.setVisibility(View.VISIBLE);
            e911Addr.setVisibility(View.VISIBLE);
            String elin = emergencyInfo.getElinNumber();
            // The ELIN rows are shown only for an address that is not a coordinate pair and only
            // when the ELIN is not empty.
            if (!StringUtils.isEmptyOrNull(elin) && !isCoordinate) {
                if (elinTitle != null) {
                    elinTitle.setVisibility(View.VISIBLE);
                }
                if (elinNumber != null) {
                    elinNumber.setText(PbxUtils.formatPhoneNumber(elin));
                    elinNumber.setVisibility(View.VISIBLE);
                }
            } else {
                if (elinTitle != null) {
                    elinTitle.setVisibility(View.GONE);
                }
                if (elinNumber != null) {
                    elinNumber.setVisibility(View.GONE);
                }
            }

        } else {
            e911AddrTitle.setVisibility(View.VISIBLE);
            e911AddrTitle.setText(getString(R.string.zm_sip_e911_no_addr_166977));
            e911Addr.setVisibility(View.GONE);
            if (elinTitle != null) {
                elinTitle.setVisibility(View.GONE);
            }
            if (elinNumber != null) {
                elinNumber.setVisibility(View.GONE);
            }
        }

        // Asks only whether any call is active. callId is not passed, so this call's own state
        // does not decide the result.
        boolean isTalking = CmmSIPCallManager.getInstance().hasActiveCall();

        // Safety team call type 2 selects the listen and end-listen icon and text. Every other
        // type selects accept and end-accept. isTalking chooses the end variant in both cases.
        if (emergencyInfo.getEmSafetyTeamCallType() == 2) {
            if (isTalking) {
                listenerCallButton.setImageResource(R.drawable.zm_sip_end_listen);
                listenerCallButton.setContentDescription(getString(R.string.zm_sip_end_listen_166977));
                listenerCallText.setText(R.string.zm_sip_end_listen_166977);
            } else {
                listenerCallButton.setImageResource(R.drawable.zm_sip_listen_call);
                listenerCallButton.setContentDescription(getString(R.string.zm_btn_sip_listen_131441));
                listenerCallText.setText(R.string.zm_btn_sip_listen_131441);
            }
        } else {
            if (isTalking) {
                listenerCallButton.setImageResource(R.drawable.zm_sip_end_accept);
                listenerCallButton.setContentDescription(getString(R.string.zm_sip_end_accept_61381));
                listenerCallText.setText(R.string.zm_sip_end_accept_61381);
            } else {
                listenerCallButton.setImageResource(R.drawable.zm_sip_start_call1);
                listenerCallButton.setContentDescription(getString(R.string.zm_btn_accept_sip_61381));
                listenerCallText.setText(R.string.zm_btn_accept_sip_61381);
            }
        }

        // An empty national number puts "" into the title. Its spoken form joins the digits with
        // commas, so "911" is read as "9,1,1".
        String num = TextUtils.isEmpty(emergencyInfo.getEmNationalNumber()) ? "" : emergencyInfo.getEmNationalNumber();
        emergencyView.setText(getString(R.string.zm_sip_emergency_title_131441, num));
        emergencyView.setContentDescription(getString(R.string.zm_sip_emergency_title_131441, StringUtils.join(num.split(""), ",")));
    }

    /**
     * Type 1 shows "calling" with an empty number and hides the timer. Type 2 with no begin time
     * (0 or less) shows "calling" with the number. Every other case shows "talking" and runs the
     * timer.
     */
    private void updateCallStatus(SipCallItem sipCallItem, PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo) {

        if (emergencyInfo == null) {
            status.setVisibility(View.GONE);
            timer.setVisibility(View.GONE);
            return;
        }
        status.setVisibility(View.VISIBLE);
        long begin = emergencyInfo.getEmBegintime();
        int type = emergencyInfo.getEmSafetyTeamCallType();
        if (type == 1) {
            status.setText(getString(R.string.zm_sip_emergency_is_calling_131441,""));
            timer.setVisibility(View.GONE);
        } else if (type == 2 && begin <= 0) {//not receive begintime
            status.setText(getString(R.string.zm_sip_emergency_is_calling_131441, emergencyInfo.getEmNationalNumber()));
            timer.setVisibility(View.GONE);
        } else {
            status.setText(getString(R.string.zm_sip_emergency_is_talking_131441, emergencyInfo.getEmNationalNumber()));
            // The chronometer is stopped and then restarted from a fresh base. With a call
            // duration of 65 seconds, the base is now minus 65000 ms, so the timer shows 01:05 and
            // counts on from there.
            timer.stop();
            timer.setBase(SystemClock.elapsedRealtime() - CmmSIPCallManager.getInstance().getCallDuration(sipCallItem) * 1000L);
            timer.start();
            timer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only callbacks for this fragment's call id count. A successful action 1, 2 or 3 closes the
     * screen, and so does termination of the call for any reason.
     */
    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.EmptyCallServiceListener() {

        @Override
        public void OnCallActionResult(String callId, int action, boolean result, int errorCode) {
            super.OnCallActionResult(callId, action, result, errorCode);
            Logger2.e(TAG, "[OnCallActionResult],callId:%s,actionType:%d,errorCode:%d", callId, action, errorCode);
            if (result && callId.equals(SipIncomeEmergencyFragment.this.callId)) {
                if (action == 1 || action == 2 || action == 3) {
                    dismiss();
                }
            }
        }

        @Override
        public void OnCallTerminate(String callId, int i) {
            super.OnCallTerminate(callId, i);
            if (callId.equals(SipIncomeEmergencyFragment.this.callId)) {
                dismiss();
            }
        }
    };

    private final IEmergencyServiceListenerUI.IEmergencyServiceListener emergencyServiceListener = new IEmergencyServiceListenerUI.EmergencyServiceListenerAdapter() {

        @Override
        public void onBargeEmergencyCallStatusChanged(String callId, long callStatusType, int subStatusType) {
            super.onBargeEmergencyCallStatusChanged(callId, callStatusType, subStatusType);
            // Status changes for any call trigger a refresh, with no call id filter. Only the
            // address, status and timer are redrawn.
            refreshCallInfo();
        }
    };

    protected void handlePermissionResult(final int requestCode,
            @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Processing stops at the first permission whose result is not 0, the granted value. In
        // that case the unable-access dialog is shown only when the system would not show a
        // rationale, and accept() is not called.
        if (permissions != null && grantResults != null) {
            for (int idx = 0; idx < permissions.length; idx++) {
                int grantResult = grantResults[idx];
                if (grantResult == 0) {
                    continue;
                }
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[idx])) {
                    PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[idx]);
                }
                return;
            }
            // accept() runs only when every result was granted and the code matches, and it runs
            // even when the permission array is empty. It re-enters onMonitorClick, which checks
            // the permissions again before acceptE911Call.
            if (requestCode == PERMISSION_REQUEST_CODE) {
                accept();
            }
        }
    }
}
