/*
 * Shows a non-cancelable live stream disclaimer whose title and HTML description come from a
 * CustomizeInfo passed in the arguments under ARG_CUSTOMIZE_INFO. onCreateDialog reads that object
 * into customizeInfo, which initWebView then renders in a ZmSafeWebView; a missing activity,
 * bundle or info yields an empty dialog. Accept records agreement and dismisses. Leave records
 * disagreement, leaves the call when hosted in a ConfActivity, and dismisses. onResume reports the
 * title to SDKDimensionMgr until a report succeeds, and links in the page go to the external
 * browser through openUrl.
 */
package com.belrozo.videobox.dialog.customizedDisclaimer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.config.ConfigOptionUtils;
import com.belrozo.videobox.sdk.SDKDimensionMgr;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.WebSettingsUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

/**
 * Live stream reminder dialog.
 * The attendee either accepts the live stream disclaimer or leaves the meeting.
 */
public class ZmLiveStreamReminderWebViewDialog extends ZMDialogFragment implements WebViewEventListener {
    private static final String TAG = "ZmLiveStreamReminderWebViewDialog";

    /**
     * Stays false until onDisclaimerShownWithTitle returns true, so onResume tries again on each
     * resume until then.
     */
    protected boolean hasReportedTitle = false;
    /**
     * Argument key under which the serialized CustomizeInfo is read in onCreateDialog.
     */
    public static final String ARG_CUSTOMIZE_INFO = "WebViewDialogListener";
    private ZmSafeWebView webView;
    protected CustomizeInfo customizeInfo;

    /**
     * Not cancelable, so back presses and outside taps do not dismiss it; only the two buttons
     * close it.
     */
    public ZmLiveStreamReminderWebViewDialog() {
        setCancelable(false);
    }

    /**
     * Returns true on every path, so the WebView never loads the link itself, even when no
     * activity is attached or opening fails.
     */
    private boolean openUrl(String url) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }

        try {
            UiUtils.openUrl(activity, url);
        } catch (Exception e) {
            Logger2.error(TAG, "uri parse error:" + e.getMessage());
        }
        return true;
    }

    /**
     * Records agreement only when customizeInfo was loaded.
     */
    private void agreeDisclaimer() {
        if(customizeInfo != null) {
            ConfInstMgr.getInstance().getDefaultConfInst().agreeLiveStreamDisclaimer(true);
        }
    }

    /**
     * Records disagreement, then leaves the call only when hosted in a ConfActivity; without
     * customizeInfo nothing happens.
     */
    private void disagreeAndLeave() {
        if(customizeInfo != null) {
            ConfInstMgr.getInstance().getDefaultConfInst().agreeLiveStreamDisclaimer(false);
            if (getActivity() instanceof ConfActivity) {
                MeetingHelper2.leaveCall((ConfActivity) getActivity());
            }
        }
    }

    /**
     * If creation throws, a toast is shown and webView stays null, so setup is skipped. A null
     * context returns early without touching the container.
     */
    public void initWebView(FrameLayout webContainer, View root) {
        try {
            Context ctx = getContext();
            if (ctx == null) {
                return;
            }

            webView = new ZmSafeWebView(ctx);
        } catch (Exception e) {
            ZmToast.show(R.string.zm_alert_unknown_error, Toast.LENGTH_LONG);
        }

        if (webView != null) {
            Context ctx = getContext();
            if (ctx == null) {
                return;
            }

            // Clears the container first so that a repeated call does not stack web views.
            webContainer.removeAllViews();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            webContainer.addView(webView, lp);

            // Settings are changed only outside the layout editor preview, where isInEditMode is
            // true.
            if (!root.isInEditMode()) {
                WebSettings settings = WebSettingsUtils.lockDownWebSettings(webView.getSettings());
                settings.setJavaScriptEnabled(true);
                settings.setSupportZoom(true);
                // Load the images embedded in the HTML description
                settings.setLoadsImagesAutomatically(true);
                // File access is disabled on top of lockDownWebSettings.
                webView.getSettings().setAllowFileAccess(false);
            }

            boolean isNewPlainLayoutActive = ConfigOptionUtils.isNewToolbarLayoutActive();
            boolean isNightMode = UiUtils.isNightMode(ctx);

            // Dark styling applies with the new toolbar layout or in night mode.
            if (isNewPlainLayoutActive || isNightMode) {
                webView.setBackgroundColor(getResources().getColor(R.color.zm_v1_gray_1800));
            }
            int txtActionColor = getResources().getColor(R.color.zm_v2_txt_action);

            webView.getBuilderParams().setEventListener(this);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    if (isNewPlainLayoutActive || isNightMode) {
                        // Masking with 0xFFFFFF drops the alpha byte so the color fits #RRGGBB;
                        // for example, 0xFF336699 becomes "#336699".
                        String colorStr = String.format("#%06X", (0xFFFFFF & txtActionColor));
                        String cssStyle ="body { background-color: #242424 !important; color: #FFFFFF !important; }a { color: " + colorStr + " !important; }";
                        // Appends a style tag that forces a dark background, white text and the
                        // action color on links, then sets each link's inline color too.
                        String jsOnPageFinished ="(function() {" +
                                "    var parent = document.getElementsByTagName('head').item(0);" +
                                "    var style = document.createElement('style');" +
                                "    style.type = 'text/css';" +
                                "    style.innerHTML = '" + cssStyle + "';" +
                                "    parent.appendChild(style);" +
                                "    var links = document.getElementsByTagName('a');" +
                                "    for (var i = 0; i < links.length; i++) {" +
                                "        links[i].style.color = '" + colorStr + "';" +
                                "    }" +
                                "})()";
                        webView.evaluateJavascript(jsOnPageFinished, null);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    return openUrl(url);
                }
            });

            // The description is loaded and also registered with SDKDimensionMgr under id 4, the
            // same id onResume uses; nothing happens when it is empty.
            if(customizeInfo != null && webView != null && !StringUtils.isEmptyOrNull(customizeInfo.getDescription())) {
                webView.loadDataWithBaseURL(null, customizeInfo.getDescription(), "text/html", "utf-8", null);
                SDKDimensionMgr.getInstance().registerContent(customizeInfo.getDescription(), 4);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }

        View contentView = requireActivity().getLayoutInflater().inflate(R.layout.zm_livestream_reminder_dialog, null);

        FrameLayout webContainer = (FrameLayout) contentView.findViewById(R.id.livestream_webViewPage);
        // customizeInfo must be set before initWebView, which reads its description, and before
        // the button handlers, which check it.
        customizeInfo = (CustomizeInfo) args.getSerializable(ARG_CUSTOMIZE_INFO);
        if (customizeInfo == null) {
            return createEmptyDialog();
        }
        Logger2.debug(TAG, "zm_livestream_reminder_dialog");
        initWebView(webContainer, contentView);

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);

        builder.setTitle(customizeInfo.getTitle());
        builder.setView(contentView);
        // Accept records agreement and then dismisses; Leave records disagreement, may leave the
        // call, and then dismisses.
        builder.setPositiveButton(R.string.zm_btn_accept,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      agreeDisclaimer();
                      dismiss();
                  }
              });
        builder.setNegativeButton(R.string.zm_btn_leave_conference,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      disagreeAndLeave();
                      dismiss();
                  }
              });

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped once the title has been reported, or when there is no title to report.
        if (!hasReportedTitle && customizeInfo != null && !StringUtils.isEmptyOrNull(customizeInfo.getTitle())) {
            hasReportedTitle = SDKDimensionMgr.getInstance().onDisclaimerShownWithTitle(this, 4, customizeInfo.getTitle());
        }
    }
}
