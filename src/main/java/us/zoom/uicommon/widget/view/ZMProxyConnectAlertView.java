package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.videomeetings.R;

/**
 * Connection banner: a proxy connect offer (title, body, link and action button), the notice that
 * messages go through a proxy (body only), or a network error (message and retry button).
 */
public class ZMProxyConnectAlertView extends LinearLayout {

    public enum ShowMode {
        CONNECT_PROXY_MODE,
        IN_PROXY_MODE,
        NETWORK_ERROR
    }

    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvBody;
    @NonNull
    private final TextView tvLink;
    @NonNull
    private final TextView btnAction;
    @NonNull
    private final ImageView ivIcon;

    public ZMProxyConnectAlertView(@NonNull Context context) {
        this(context, null);
    }

    public ZMProxyConnectAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.zm_proxy_connect_alert, this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvBody = findViewById(R.id.tv_body);
        tvLink = findViewById(R.id.tv_link);
        btnAction = findViewById(R.id.btn_retry);
        ivIcon = findViewById(R.id.iv_icon);
        setShowMode(ShowMode.IN_PROXY_MODE);
    }

    /** Shows the parts of the banner the mode uses; their texts are set afterwards. */
    public void setShowMode(@NonNull ShowMode mode) {
        boolean connectProxy = mode == ShowMode.CONNECT_PROXY_MODE;
        tvTitle.setVisibility(connectProxy ? VISIBLE : GONE);
        tvLink.setVisibility(connectProxy ? VISIBLE : GONE);
        btnAction.setVisibility(mode == ShowMode.IN_PROXY_MODE ? GONE : VISIBLE);
        ivIcon.setVisibility(mode == ShowMode.NETWORK_ERROR ? VISIBLE : GONE);
        setBackgroundResource(mode == ShowMode.NETWORK_ERROR ? 0 : R.drawable.bg_im_proxy_connect_alert);
    }

    public void setTitle(@StringRes int resId) {
        tvTitle.setText(resId);
    }

    public void setBody(@StringRes int resId) {
        tvBody.setText(resId);
    }

    public void setLink(@StringRes int resId, @Nullable View.OnClickListener listener) {
        tvLink.setText(resId);
        tvLink.setOnClickListener(listener);
    }

    public void setActionButton(@StringRes int resId, @Nullable View.OnClickListener listener) {
        btnAction.setText(resId);
        btnAction.setOnClickListener(listener);
    }

    /** The error text in the body; the button retries with the given action. */
    public void setErrorMessage(@StringRes int resId, @Nullable View.OnClickListener retryListener) {
        tvBody.setText(resId);
        btnAction.setText(R.string.zm_mm_lbl_try_again_70196);
        btnAction.setOnClickListener(retryListener);
    }

    /** Reads the banner out to accessibility users once it is on screen. */
    public void onShown() {
        CharSequence text = tvTitle.getVisibility() == VISIBLE ? tvTitle.getText() : tvBody.getText();
        AccessibilityUtils.announceForAccessibility(this, text);
    }
}
