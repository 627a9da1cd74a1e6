/*
 * Shows an error banner with an optional "try" button that hands a stored link to
 * ActivityUtils.openUrl. showError sets the text, keeps the link in linkUrl and makes the banner
 * visible. dismiss puts back the default network-unavailable text, hides the button, clears
 * linkUrl and hides the banner. The click handler only reads linkUrl, so the button acts only
 * between a showError that had a non-empty link and the next dismiss.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class SipIndiaKYCConnectZMAlertView extends FrameLayout {
    private static final String TAG = "SipIndiaKYCConnectZMAlertView";
    private TextView tryView;
    private TextView alertText;
    /**
     * Set only by showError when it gets a non-empty link, and reset to "" by dismiss. The click
     * handler reads it.
     */
    private String linkUrl;

    public SipIndiaKYCConnectZMAlertView(Context context) {
        this(context, null);
    }

    public SipIndiaKYCConnectZMAlertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SipIndiaKYCConnectZMAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SipIndiaKYCConnectZMAlertView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // With this view passed as the root, the layout is attached to this frame. The returned
        // view is the frame itself, so the lookups below search the inflated children.
        View view = View.inflate(getContext(), R.layout.layout_zm_phone_india_kyc, this);
        if (view == null) {
            return;
        }
        alertText = view.findViewById(R.id.txtAlert);
        tryView = view.findViewById(R.id.txt_try);

        initTryButton();
    }
    private void initTryButton() {
        if (tryView == null) {
            return;
        }
        // The button starts hidden and becomes visible only when showError is given a link.
        tryView.setVisibility(GONE);
        tryView.setOnClickListener(v -> handleTryClick());
    }

    private void handleTryClick() {
        Logger2.info(TAG, "onClickTry");

        // With no stored link, a tap only logs and opens nothing.
        if (StringUtils.isEmptyOrNull(linkUrl)) {
            return;
        }
        // open uri link
        boolean ret = ActivityUtils.openUrl(getContext(), linkUrl);
        if (!ret) {
            Logger2.error(TAG, "onClickTry: openURL fail");
        }
    }

    public void showError(String errorMessage, String link) {
        // An empty or null message counts as a request to hide the banner.
        if (StringUtils.isEmptyOrNull(errorMessage)) {
            dismiss();
            return;
        }
        Logger2.debug(TAG, "show: errorMessage:%s, link:%s", errorMessage, link);
        // While the banner is showing, a new error is dropped: its text and link replace nothing
        // until dismiss hides the banner.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        if (alertText != null) {
            alertText.setText(errorMessage);
        }
        if (!StringUtils.isEmptyOrNull(link)) {
            if (tryView != null) {
                linkUrl = link;
                tryView.setVisibility(VISIBLE);
            }
        }
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        Logger2.debug(TAG, "dismiss: ");
        // If either child view was not found, dismiss does nothing, including not hiding the
        // banner.
        if (alertText == null || tryView == null) {
            return;
        }

        if (getVisibility() == GONE) {
            return;
        }
        // Puts back the default message so the next show starts from a known text.
        alertText.setText(R.string.zm_sip_error_network_unavailable_99728);
        tryView.setVisibility(GONE);
        linkUrl = "";
        setVisibility(GONE);
    }
}
