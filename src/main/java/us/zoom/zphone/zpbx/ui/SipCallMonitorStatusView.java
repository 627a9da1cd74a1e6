/*
 * Renders a tappable status chip for the current SIP call that reflects listen or whisper
 * monitoring. updateUI decides whether the chip shows, using isMonitorShown plus a monitor type
 * taken from the call's proto, its CallStateManager wrapper, or conference participants. While
 * attached, the view listens to monitor and call-service events; each refresh hides the popup if
 * the chip became GONE. A tap builds a one-line popup once, caches it in popWindow and reuses it
 * until dismissPopWindow clears it. setVisibility reports each real visibility change to the
 * registered PanelChangeListener.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.widget.popwindow.MenuPopupWindow;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallItemWrapper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrEventSinkUI;
import us.zoom.zphone.zpbx.monitor.MonitorInfo;

/**
 * 监控状态组件
 */
public class SipCallMonitorStatusView extends LinearLayout {
    private static final String TAG = "SipCallMonitorStatusView";

    private TextView statusText;
    /**
     * Notified from setVisibility only when the visibility actually changes, with the view id and
     * the old and new values.
     */
    private PanelChangeListener visibilityChangedListener;

    /**
     * Built lazily in showPopWindow, and its text is fixed at that point. Setting it back to null
     * in dismissPopWindow is what lets the next tap rebuild it with current data.
     */
    @Nullable
    private MenuPopupWindow popWindow;

    /**
     * Refreshes on remote monitor changes and on successful monitor actions. A non-zero resultCode
     * is ignored, which leaves the chip unchanged.
     */
    private final ISIPMonitorMgrEventSinkUI.MonitorListener monitorEventSink = new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {
        @Override
        public void onCallRemoteMonitor(PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitorInfo) {
            super.onCallRemoteMonitor(remoteMonitorInfo);
            updateUI();
            dismissPopIfHidden();
        }

        @Override
        public void onMonitorCallItemResult(String callID, int action, int resultCode) {
            super.onMonitorCallItemResult(callID, action, resultCode);
            if (resultCode != 0) {
                return;
            }
            updateUI();
            dismissPopIfHidden();
        }
    };

    /**
     * A status change or a termination recomputes the chip. A newly generated call only drops the
     * popup, because its text describes the earlier call state.
     */
    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.EmptyCallServiceListener() {
        @Override
        public void OnCallStatusUpdate(String callId, int status) {
            super.OnCallStatusUpdate(callId, status);
            updateUI();
            dismissPopIfHidden();
        }

        @Override
        public void OnCallTerminate(String callId, int status) {
            super.OnCallTerminate(callId, status);
            updateUI();
            dismissPopIfHidden();
        }

        @Override
        public void OnNewCallGenerated(String callId, int isOldCall) {
            super.OnNewCallGenerated(callId, isOldCall);
            dismissPopWindow();
        }
    };

    public SipCallMonitorStatusView(Context context) {
        super(context);
        initViews();
    }

    public SipCallMonitorStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SipCallMonitorStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SipCallMonitorStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // statusText must exist among the inflated children before updateUI runs. Running updateUI
        // here sets the initial state before any event arrives.
        statusText = findViewById(R.id.tvMonitorStatus);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopWindow();
            }
        });
        updateUI();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are registered only while attached and removed on detach, so events never
        // reach a detached view. Detaching also closes the popup so it does not outlive the view.
        ISIPMonitorMgrEventSinkUI.getInstance().addListener(monitorEventSink);
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        ISIPMonitorMgrEventSinkUI.getInstance().removeListener(monitorEventSink);
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        dismissPopWindow();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        // The old value is captured before super changes it. updateUI often sets the same value
        // again, and that case sends no notification.
        int oldVisibility = getVisibility();
        super.setVisibility(visibility);
        if (visibility != oldVisibility) {
            if (visibilityChangedListener != null) {
                visibilityChangedListener.onPanelChanged(getId(), oldVisibility, visibility);
            }
        }
    }

    /**
     * Two paths decide the result. When the call has a local monitor proto, its type must be 1 or
     * 2 and the wrapper's call data type must be 0. Without a proto, a wrapper monitor type of 2
     * shows the chip. Failing that, a conference call with role 0 shows it if any participant
     * passes this same check. Example: participants A and B, where B's wrapper has type 2, gives
     * true. A missing call item, wrapper, monitor or call data gives false.
     */
    public static boolean isMonitorShown(@Nullable String callId) {
        Logger2.e(TAG, "[showMonitorInfoStatus]callId:%s", callId);
        SipCallItem callItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (callItem == null) {
            return false;
        }

        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = callItem.getMonitorInfoProto();
        if (monitorInfo != null) {
            int type = monitorInfo.getMonitorType();
            if (type != 1 && type != 2) {
                // 不显示
                return false;
            }

            CmmSIPCallItemWrapper itemWrapper = CallStateManager.getInstance().getCallItemWrapper(callId);
            if (itemWrapper == null) {
                return false;
            }
            MonitorInfo monitor = itemWrapper.getMonitorInfo();
            if (monitor == null) {
                return false;
            }
            MonitorInfo.CallMonitorData data = monitor.getCallInfo();
            if (data != null) {
                int status = data.getMonitorType();
                if (status == 0) {
                    // 显示
                    return true;
                }
            }

        } else {
            CmmSIPCallItemWrapper itemWrapper = CallStateManager.getInstance().getCallItemWrapper(callId);
            if (itemWrapper != null) {
                MonitorInfo monitor = itemWrapper.getMonitorInfo();
                if (monitor != null) {
                    int type = monitor.getMonitorType();
                    if (type == 2) {
                        return true;
                    }
                }

            }

            if (callItem.isInConference() && callItem.getConferenceRole() == 0) {
                int count = callItem.getConferenceParticipantCount();
                for (int i = 0; i < count; i++) {
                    String otherCallID = callItem.getConferenceParticipantCallId(i);
                    // Recursion applies the full check, including both paths, to each
                    // participant's call id.
                    if (isMonitorShown(otherCallID)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }


    /**
     * 显示popwindow
     */
    private void showPopWindow() {
        // Like updateUI, this works on the current call. Without a current call a tap does
        // nothing.
        SipCallItem callItem = CmmSIPCallManager.getInstance().getCurrentCallItem();
        if (callItem == null) {
            return;
        }
        // The text is computed only when no cached popup exists, so a shown popup keeps its text
        // until it is dismissed.
        if (popWindow == null) {
            List<ZMTextMenuAdapter.MenuItem> itemList = new ArrayList<>();
            int monitorType;
            String content = null;
            PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = callItem.getMonitorInfoProto();
            if (monitorInfo != null) {
                monitorType = monitorInfo.getMonitorType();
                // A local type of 0 or below shows nothing. A type other than 1 or 2 leaves
                // content null, which returns below.
                if (monitorType <= 0) {
                    return;
                }
                if (monitorType == 1) {
                    content = getContext().getString(R.string.zm_sip_text_you_listening_148065);
                } else if (monitorType == 2) {
                    content = getContext().getString(R.string.zm_sip_text_you_whispering_148065);
                }
            } else {
                CmmSIPCallItemWrapper itemWrapper = CallStateManager.getInstance().getCallItemWrapper(callItem.getCallId());
                PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitorInfo;
                // Without a local proto, the type comes from the wrapper's remote monitor info, or
                // is 0 if that info is absent.
                if (itemWrapper != null && itemWrapper.getMonitorInfo() != null) {
                    remoteMonitorInfo = itemWrapper.getMonitorInfo().getRemoteInfo();
                    monitorType = remoteMonitorInfo != null ? remoteMonitorInfo.getMonitorType() : 0;
                } else {
                    monitorType = 0;

                    remoteMonitorInfo = null;
                    // Unlike the scan in updateUI, this loop does not break, so the last
                    // participant with type 2 supplies the supervisor info.
                    if (callItem.isInConference() && callItem.getConferenceRole() == 0) {
                        int count = callItem.getConferenceParticipantCount();
                        for (int i = 0; i < count; i++) {
                            String otherCallID = callItem.getConferenceParticipantCallId(i);
                            CmmSIPCallItemWrapper itemWrapper1 = CallStateManager.getInstance().getCallItemWrapper(otherCallID);
                            if (itemWrapper1 != null && itemWrapper1.getMonitorInfo() != null) {
                                PhoneProtos.CmmSIPCallRemoteMonitorInfoProto info = itemWrapper1.getMonitorInfo().getRemoteInfo();
                                if (info != null) {
                                    int mType = info.getMonitorType();
                                    if (mType == 2) {
                                        remoteMonitorInfo = info;
                                        monitorType = mType;
                                    }
                                }
                            }
                        }
                    }
                }
                // Type 2 is only ever assigned together with a non-null remoteMonitorInfo, so
                // getSupervisorName is reached only with a value.
                if (monitorType == 2) {
                    content = getContext().getString(R.string.zm_sip_text_whispering_148065, remoteMonitorInfo.getSupervisorName());
                }
            }
            // With no text, nothing is built and popWindow stays null, so the next tap tries
            // again.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            itemList.add(new ZMTextMenuAdapter.MenuItem(content));
            ZMMenuAdapter<ZMTextMenuAdapter.MenuItem> adapter = new ZMTextMenuAdapter(getContext());
            adapter.addAll(itemList);
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                return;
            }
            View view = inflater.inflate(R.layout.zm_sip_call_monitor_status_pop, null);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured width is the
            // layout's natural width, which becomes the popup width.
            view.measure(0, 0);
            // The view's context must be an Activity for this cast.
            popWindow = new MenuPopupWindow((Activity) getContext(), getContext(), view, adapter, this, view.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popWindow.setOnDismissListener(new MenuPopupWindow.OnDismissListener() {
                @Override
                public void onDismiss(@NonNull MenuPopupWindow popupWindow) {
                    // Clearing the cache on any dismissal forces the next tap to rebuild the popup
                    // with fresh text.
                    dismissPopWindow();
                }
            });
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        // The popup sits at the window's top-end with no x offset, and y is the chip's window top
        // plus 1.2 times its height. Example: a top of 300 px and a height of 40 px give 300 + 48
        // = 348.
        popWindow.show(Gravity.TOP | Gravity.END, 0, (int) (getMeasuredHeight() * 1.2f) + location[1]);
    }

    /**
     * 关闭监控信息弹窗
     */
    private void dismissPopWindow() {
        if (popWindow != null) {
            popWindow.dismiss();
        }
        popWindow = null;
    }

    /**
     * Checks run in a set order: no network hides the chip, then a failing isMonitorShown hides
     * it. A missing call item returns and keeps whatever visibility the chip had before.
     */
    private void updateUI() {
        String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
        Logger2.e(TAG, "[updateUI]callId:%s", callId);

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            setVisibility(GONE);
            return;
        }

        if (!isMonitorShown(callId)) {
            setVisibility(GONE);
            return;
        }

        SipCallItem callItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (callItem == null) {
            return;
        }
        // 更新 UI
        @Nullable
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfoProto;
        int type = 0;
        // For a local monitor the type comes from the proto, and a null proto returns without
        // changing visibility.
        if (CmmSIPMonitorManager.getInstance().isInMonitorType(callItem)) {
            monitorInfoProto = callItem.getMonitorInfoProto();
            if (monitorInfoProto == null) {
                return;
            }
            type = monitorInfoProto.getMonitorType();
        } else {
            CmmSIPCallItemWrapper itemWrapper = CallStateManager.getInstance().getCallItemWrapper(callItem.getCallId());
            if (itemWrapper != null && itemWrapper.getMonitorInfo() != null) {
                type = itemWrapper.getMonitorInfo().getMonitorType();
                // Any wrapper type other than 2 collapses to 0, which hides the chip below.
                if (type != 2) {
                    type = 0;
                }
            } else if (callItem.isInConference() && callItem.getConferenceRole() == 0) {
                int count = callItem.getConferenceParticipantCount();
                for (int i = 0; i < count; i++) {
                    String otherCallID = callItem.getConferenceParticipantCallId(i);
                    CmmSIPCallItemWrapper itemWrapper1 = CallStateManager.getInstance().getCallItemWrapper(otherCallID);
                    if (itemWrapper1 != null && itemWrapper1.getMonitorInfo() != null) {
                        int mType = itemWrapper1.getMonitorInfo().getMonitorType();
                        if (mType == 2) {
                            type = mType;
                            break;
                        }
                    }
                }
            }
        }

        int tips = 0;
        int icon = 0;
        // Type 1 shows listening and type 2 shows whispering. The view's selected state is false
        // for listening and true for whispering.
        if (type == 1) {
            tips = R.string.zm_sip_listening_148065;
            icon = R.drawable.zm_sip_ic_listen_no_dark;
            setSelected(false);
        } else if (type == 2) {
            tips = R.string.zm_sip_whispering_148065;
            icon = R.drawable.zm_sip_ic_whisper_no_dark;
            setSelected(true);
        }

        // Any type other than 1 or 2 leaves tips at 0 and hides the chip.
        if (tips == 0) {
            setVisibility(GONE);
            return;
        }
        statusText.setText(tips);
        Drawable drawable = getResources().getDrawable(icon);
        // setCompoundDrawables uses the drawable's own bounds, so a 12 dp square must be set
        // before the call or the icon has no size.
        drawable.setBounds(0, 0, UiUtils.dpToPxWithContext(getContext(), 12f), UiUtils.dpToPxWithContext(getContext(), 12f));
        statusText.setCompoundDrawables(drawable, null, null, null);

        statusText.setSelected(true);
        // The accessibility description wraps the same status string that is shown as text.
        setContentDescription(getContext().getString(R.string.zm_accessibility_sip_call_keypad_44057, getContext().getString(tips)));
        setVisibility(VISIBLE);
    }

    public void setVisibilityChangedListener(PanelChangeListener visibilityChangedListener) {
        this.visibilityChangedListener = visibilityChangedListener;
    }

    /**
     * Runs after each event-driven refresh, so a popup never stays open over a chip that has just
     * gone.
     */
    private void dismissPopIfHidden() {
        if (getVisibility() == GONE) {
            dismissPopWindow();
        }
    }
}
