package com.belrozo.videobox.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.utils.BrowserUtils;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WebViewFragment;
import us.zoom.videomeetings.R;

/** Activity lookups for views of the meeting UI. */
public class ActivityUtils {

    /** The ZMActivity a view is shown in, or null when it is not in one. */
    @Nullable
    public static ZMActivity getZMActivity(@Nullable View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof ZMActivity) {
                return (ZMActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The body of a meeting disclaimer dialog: the banner text (HTML; its links open in the browser) above the
     * custom message; null when there is neither.
     */
    @Nullable
    public static View createDisclaimerView(@NonNull ZMActivity activity, @Nullable String bannerText,
            @Nullable String customMessage) {
        boolean hasBanner = !StringUtils.isEmptyOrNull(bannerText);
        boolean hasCustomMessage = !StringUtils.isEmptyOrNull(customMessage);
        if (!hasBanner && !hasCustomMessage) {
            return null;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (hasBanner) {
            TextView banner = new TextView(activity);
            banner.setText(TextUtil.buildLinkText(activity, bannerText,
                    (widget, url, text) -> UiUtils.openUrl(activity, url), R.color.zm_v2_txt_action));
            banner.setMovementMethod(LinkMovementMethod.getInstance());
            layout.addView(banner);
        }
        if (hasCustomMessage) {
            TextView message = new TextView(activity);
            message.setText(customMessage);
            layout.addView(message);
        }
        return layout;
    }

    /**
     * Sets the message text (HTML) on the view with its links clickable. A link opens in the browser, titled
     * {@code linkTitle} where it falls back to the in-app web page; in the meeting process (":conf") it opens in the
     * in-app web page so the meeting stays in front.
     */
    public static void bindMessageWithLink(@NonNull ZMActivity activity, @NonNull TextView textView, int msgResId,
            @Nullable String linkTitle, @Nullable String processName) {
        boolean inMeetingProcess = processName != null && processName.endsWith(":conf");
        textView.setText(TextUtil.buildLinkText(activity, activity.getString(msgResId), (widget, url, text) -> {
            if (inMeetingProcess) {
                Bundle args = new Bundle();
                args.putString("url", url);
                args.putString("title", linkTitle);
                WebViewFragment.showForActivity(activity, args);
            } else {
                BrowserUtils.openUrl(activity, url, linkTitle);
            }
        }, R.color.zm_v2_txt_action));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
