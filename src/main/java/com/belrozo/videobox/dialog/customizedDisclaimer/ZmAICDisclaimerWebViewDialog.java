/*
 * Shows a non-cancelable disclaimer for the AI features, whose title, HTML description and
 * optional link come from ConfHelper2.getRecordingReminderInfo. onCreateDialog fetches that info
 * and has initWebView render the description in a ZmSafeWebView; it then adds the link text and
 * builds the buttons. When the info is missing, an empty dialog is returned instead. When
 * MeetingUtils2.isAicAudioVideoBlocked is true the user must agree or leave the meeting; otherwise
 * a single OK button agrees. Both outcomes set the smart summary, query and live notes disclaimer
 * flags together, and any URL the page tries to open goes to the external browser through openUrl.
 */
package com.belrozo.videobox.dialog.customizedDisclaimer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.config.ConfigOptionUtils;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.aicplus.conf.utils.LiveNotesUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.WebSettingsUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

/**
 * Disclaimer dialog for the AI features (smart summary and query).
 */
public class ZmAICDisclaimerWebViewDialog extends ZMDialogFragment implements WebViewEventListener {

    private static final String TAG = "ZmAICDisclaimerWebViewDialog";

    /**
     * Created in initWebView; stays null when creation throws or there is no context.
     */
    private ZmSafeWebView webView;
    /**
     * Loaded in onCreateDialog before initWebView runs, because initWebView reads its description.
     */
    protected ConfAppProtos.RecordingReminderInfo recordingReminderInfo;

    /**
     * Not cancelable, so back presses and outside taps do not dismiss it; the user has to press a
     * button.
     */
    public ZmAICDisclaimerWebViewDialog() {
        setCancelable(false);
    }

    /**
     * showNow adds the fragment synchronously, and only when shouldShow allows it for this tag.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmAICDisclaimerWebViewDialog().showNow(fragmentManager, TAG);
        }
    }

    /**
     * Returns true on every path, including no activity and a failed open, so the WebView never
     * loads the link itself.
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
     * Agrees to all three disclaimers at once before dismissing.
     */
    private void agreeAndDismiss() {
        Logger2.info(TAG, "[agreeAi]");
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        confInst.agreeSmartSummaryDisclaimer(true);
        confInst.agreeQueryDisclaimer(true);
        LiveNotesUtils.setDisclaimerAgreed(null, true);
        dismiss();
    }

    /**
     * Declines all three disclaimers and leaves the call, but only when hosted in a ConfActivity;
     * the dialog is dismissed either way.
     */
    private void disagreeAndLeave() {
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        confInst.agreeSmartSummaryDisclaimer(false);
        confInst.agreeQueryDisclaimer(false);
        LiveNotesUtils.setDisclaimerAgreed(null, false);
        FragmentActivity activity = getActivity();
        if (activity instanceof ConfActivity) {
            MeetingHelper2.leaveCall((ConfActivity)activity);
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context ctx = getActivity();
        if (ctx == null) {
            return createEmptyDialog();
        }

        View contentView = requireActivity().getLayoutInflater().inflate(R.layout.zm_aic_webview_disclamer_dialog_v2, null);

        // Fetched on each creation; a null result returns an empty dialog before any of the views
        // found above are used.
        recordingReminderInfo = ConfHelper2.getRecordingReminderInfo();

        FrameLayout webContainer = (FrameLayout) contentView.findViewById(R.id.livestream_webviewPage);
        TextView extDescText = (TextView)contentView.findViewById(R.id.ext_desc_text);
        TextView htmlText = (TextView) contentView.findViewById(R.id.htmlText);
        if (recordingReminderInfo != null) {
            initWebView(webContainer, contentView);
        } else {
            return createEmptyDialog();
        }

        String linkText = recordingReminderInfo.getLinkText();
        String linkUrl = recordingReminderInfo.getLinkUrl();
        if (extDescText != null) {
            // The extra description line is visible only in the audio/video blocked mode.
            extDescText.setVisibility(MeetingUtils2.isAicAudioVideoBlocked() ? View.VISIBLE : View.GONE);
        }
        // The link line needs both a text and a URL; otherwise it is hidden.
        if (!StringUtils.isEmptyOrNull(linkText) && !StringUtils.isEmptyOrNull(linkUrl)) {
            setLinkText(linkText, linkUrl, htmlText);
        } else {
            htmlText.setVisibility(View.GONE);
        }

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(ctx);
        builder.setTitle(recordingReminderInfo.getTitle());
        builder.setView(contentView);
        // Blocked mode offers Agree and Leave; otherwise only OK is shown, and it also agrees.
        if (MeetingUtils2.isAicAudioVideoBlocked()) {
            builder.setPositiveButton(R.string.zm_btn_agree_132493, (dialog, which) -> {
                agreeAndDismiss();
            }).setNegativeButton(R.string.zm_btn_leave_conference, (dialog, which) -> {
                disagreeAndLeave();
            });
        } else {
            builder.setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                agreeAndDismiss();
            });
        }
        if (!StringUtils.isEmptyOrNull(recordingReminderInfo.getDescription())) {
            // The content registered with SDKDimensionMgr is the description, a blank line, and an
            // appended resource text, plus a second appended text in blocked mode. For example, a
            // description "D" becomes "D", two newlines, then the appended text.
            String currentDesc = recordingReminderInfo.getDescription() + "\n\n" + ctx.getResources().getString(R.string.zm_aic_customized_describe_append);
            if (MeetingUtils2.isAicAudioVideoBlocked()) {
                currentDesc = currentDesc + "\n\n" +
                        ctx.getResources().getString(R.string.zm_aic_customized_describe_append_audio_video_block_853903);
            }
            SDKDimensionMgr.getInstance().registerContent(currentDesc, 17);
        }

        Dialog dialog = builder.create();
        // The dialog itself is registered under the same id, 17, but only once it is actually
        // shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                SDKDimensionMgr.getInstance().registerDialog(ZmAICDisclaimerWebViewDialog.this, 17);
            }
        });

        return dialog;
    }

    /**
     * Legacy callback from WebViewEventListener; it goes through the same openUrl as the client's
     * override below.
     */
    @Override
    public boolean shouldOverrideUrlLoadingLegacy(WebView webView, String url) {
        return openUrl(url);
    }

    /**
     * Makes the whole title one clickable span, from 0 to its length, that opens linkUrl with an
     * ACTION_VIEW intent; updateDrawState drops the underline.
     */
    private void setLinkText(String title, String linkUrl, TextView view) {
        SpannableString spannableString = new SpannableString(title);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent("android.intent.action.VIEW", Uri.parse(linkUrl));
                ActivityLauncher.startActivity(getActivity(), i);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        int index = title.length();
        spannableString.setSpan(clickableSpan, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
        // Without LinkMovementMethod the span would not receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * If creation throws, a toast is shown and webView stays null, so the setup block is skipped.
     * A null context at either check returns without adding anything to the container.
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

            if (!root.isInEditMode()) {
                // Starts from the locked-down settings, then turns JavaScript, zoom and image
                // loading back on. This step is skipped when isInEditMode is true, as in a layout
                // editor preview.
                WebSettings settings = WebSettingsUtils.lockDownWebSettings(webView.getSettings());
                settings.setJavaScriptEnabled(true);
                settings.setSupportZoom(true);
                // Load the images embedded in the HTML description
                settings.setLoadsImagesAutomatically(true);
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
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (isNewPlainLayoutActive || isNightMode) {
                        // Masking with 0xFFFFFF drops the alpha byte so the color fits #RRGGBB;
                        // for example, 0xFF1A73E8 becomes "#1A73E8".
                        String colorStr = String.format("#%06X", (0xFFFFFF & txtActionColor));
                        String cssStyle ="body { background-color: #242424 !important; color: #FFFFFF !important; }a { color: " + colorStr + " !important; }";
                        // After each page load, a style tag appended to the head forces a dark
                        // background, white text and the action color on links, and each link's
                        // inline color is set as well.
                        String jsOnPageFinished ="javascript:(function() {" +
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
                        view.evaluateJavascript(jsOnPageFinished, null);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    return openUrl(url);
                }
            });

            // Nothing is loaded when the description is empty; the null base URL loads the HTML as
            // inline data.
            if (recordingReminderInfo != null && webView != null && !StringUtils.isEmptyOrNull(recordingReminderInfo.getDescription())) {
                webView.loadDataWithBaseURL(null, recordingReminderInfo.getDescription(), "text/html", "utf-8", null);
            }
        }
    }
}
