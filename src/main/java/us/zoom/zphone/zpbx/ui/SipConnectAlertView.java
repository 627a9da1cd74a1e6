/*
 * Builds, in code, a warning banner with a "try now" action that appears when SIP line
 * registration fails. A ZMAlertView has its last trailing child replaced by a "try now" TextView
 * and a ProgressBar; tapping the text swaps it for the spinner and clears the call cache. While
 * attached, the view shows the banner on a failed registration result. It hides the banner once
 * the line or SIP registration reports success, or when the network becomes available. showAlert
 * and hideAlert keep the needShow flag in step and notify an optional VisibilityListener.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;

public class SipConnectAlertView extends FrameLayout {
    private static final String TAG = "SipConnectAlertView";

    /**
     * These children are created in the constructor before initViews, so each setup method can
     * configure them before setupAlert adds them to the alert.
     */
    private final TextView tryNowText;
    private final ProgressBar progressBar;
    private final ZMAlertView alertView;
    private ZMAlertView.VisibilityListener alertListener;
    /**
     * Tracks the last showAlert or hideAlert call. setNeedShow can change it without touching the
     * view, so it may differ from isAlertVisible.
     */
    private boolean needShow = false;

    public SipConnectAlertView(Context context) {
        this(context, null);
    }

    public SipConnectAlertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SipConnectAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every other constructor chains to this one, so the children and initial state are set up
     * exactly once.
     */
    public SipConnectAlertView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        tryNowText = new TextView(context);
        progressBar = new ProgressBar(context);
        alertView = new ZMAlertView(context);
        initViews();
    }

    /**
     * Swaps the button for the spinner. The spinner stays until showTryNow runs again, which
     * happens on a later failed registration result.
     */
    private void clickConnect() {
        Logger2.e(TAG, "clickConnect");
        tryNowText.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        CmmSIPCallManager.getInstance().clearCallCache();
    }

    /**
     * No alertListener can be set yet at this point, so the initial show or hide sends no
     * callback. showTryNow runs last, so the button is ready whenever the banner appears.
     */
    private void initViews() {
        setupTryNow();
        setupProgress();
        setupAlert();
        if (isConnectAlertNeeded()) {
            showAlert();
        } else {
            hideAlert();
        }
        showTryNow();
    }

    private void setupAlert() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        alertView.setLayoutParams(params);
        addView(alertView);
        alertView.setMessageType(ZMAlertView.MessageType.WARNING);
        // On phones only, the banner gets its own background and 16 dp of horizontal padding.
        if (!ZmDeviceUtils.isTabletNew()) {
            alertView.setBackgroundResource(R.drawable.bg_im_proxy_connect_alert);
            setPadding(UiUtils.dpToPx(16f), 0, UiUtils.dpToPx(16f), 0);
        }
        alertView.setText(getResources().getString(R.string.zm_sip_connect_text_148924));
        // The alert's last trailing child is dropped and replaced by the try-now text followed by
        // the spinner.
        alertView.removeAlertChildAt(alertView.getLinAlertChildCount() - 1);
        alertView.addAlertChild(tryNowText);
        alertView.addAlertChild(progressBar);
    }

    private void setupTryNow() {
        tryNowText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tryNowText.setText(getResources().getString(R.string.zm_sip_connect_try_now_148924));
        tryNowText.setBackgroundColor(getResources().getColor(R.color.zm_v2_alert_view_warning_bg));
        tryNowText.setTextColor(getResources().getColor(R.color.zm_ui_kit_color_blue_0862D1));
        tryNowText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tryNowText.setTypeface(tryNowText.getTypeface(), Typeface.BOLD);
        tryNowText.setVisibility(GONE);

        tryNowText.setOnClickListener(view -> clickConnect());
    }

    private void setupProgress() {

        Context context = getContext();
        // The spinner is 20 dp square with a 24 dp right margin, and it starts GONE.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(UiUtils.dpToPxWithContext(context, 20), UiUtils.dpToPxWithContext(context, 20));
        textParams.setMargins(0, 0, UiUtils.dpToPxWithContext(context, 24), 0);
        progressBar.setLayoutParams(textParams);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.zm_sip_transcript_loading));
        progressBar.setVisibility(GONE);
    }

    private boolean isConnectAlertNeeded() {
        return SipLineManager.getInstance().needShowConnectAlert();
    }

    /**
     * 显示 try now
     */
    private void showTryNow() {
        progressBar.setVisibility(GONE);
        tryNowText.setVisibility(VISIBLE);
    }

    /**
     * Resets needShow and notifies the listener on every call, even when the banner is already
     * hidden.
     */
    public void hideAlert() {
        needShow = false;
        alertView.hide();
        if (alertListener != null) {
            alertListener.onDismiss();
        }
    }

    /**
     * Reads the alert's real visibility, unlike isNeedShow.
     */
    public boolean isAlertVisible() {
        return alertView.getVisibility() == VISIBLE;
    }

    public boolean isNeedShow() {
        return needShow;
    }

    public void showAlert() {
        needShow = true;
        alertView.show();
        if (alertListener != null) {
            alertListener.onShow();
        }
    }

    private ISIPLineMgrEventSinkUI.SimpleListener lineEventSink = new ISIPLineMgrEventSinkUI.SimpleListener() {

        // A failed result shows the banner and restores the button. Any other result hides the
        // banner only when registration is confirmed: line registration in cloud PBX mode, SIP
        // registration otherwise. In all other cases the banner is left as it is.
        @Override
        public void onRegisterResult(String lineId, SipRegResult regResult) {
            super.onRegisterResult(lineId, regResult);
            if (isLineCallActive(regResult)) {
                showAlert();
                showTryNow();
            } else {
                if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
                    if (SipLineManager.getInstance().isLineRegistered()) {
                        hideAlert();
                    }
                } else if (CmmSIPCallManager.getInstance().isSipRegistered()) {
                    hideAlert();
                }
            }

        }
    };

    private NetworkStatusReceiver.SimpleNetworkStatusListener networkStatusListener = new NetworkStatusReceiver.SimpleNetworkStatusListener() {
        @Override
        public void onNetworkStateChanged(boolean noNetwork, int prevNetworkType, String prevNetworkSubType, boolean connected, int curNetworkType, String curNetworkSubType) {
            super.onNetworkStateChanged(noNetwork, prevNetworkType, prevNetworkSubType, connected, curNetworkType, curNetworkSubType);
            // Any report of a usable network hides the banner without checking registration.
            if (!noNetwork) {
                hideAlert();
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both listeners exist only while attached and are removed on detach, so no callback
        // reaches a detached view.
        SipLineManager.getInstance().addListener(lineEventSink);
        CmmSIPCallManager.getInstance().addNetworkListener(networkStatusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SipLineManager.getInstance().removeListener(lineEventSink);
        CmmSIPCallManager.getInstance().removeNetworkListener(networkStatusListener);
    }

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }

    public void setVisibilityListener(ZMAlertView.VisibilityListener alertListener) {
        this.alertListener = alertListener;
    }

    /**
     * True when SipLineManager classifies the result as a registration failure.
     */
    private boolean isLineCallActive(SipRegResult regResult) {
        return SipLineManager.getInstance().isRegisterFailed(regResult);
    }
}
