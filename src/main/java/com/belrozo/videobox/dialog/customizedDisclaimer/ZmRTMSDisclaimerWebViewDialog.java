/*
 * Shows a meeting disclaimer in a dialog that cannot be cancelled. The disclaimer's HTML body is
 * rendered in a web view, and the dialog's buttons report the user's choice. show() stores the
 * disclaimer protobuf as bytes in the fragment arguments. onCreateDialog parses those bytes into
 * disclaimerInfo, builds the web view through setupWebView, and adds agree and leave buttons only
 * when their texts are non-empty. Link clicks in the page go through handleUrl to UiUtils.openUrl,
 * and in dark styling the page is recolored once it has loaded. onResume reports the shown
 * disclaimer and keeps trying on later resumes until the report is accepted.
 */
package com.belrozo.videobox.dialog.customizedDisclaimer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.config.ConfigOptionUtils;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.WebSettingsUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class ZmRTMSDisclaimerWebViewDialog extends ZMDialogFragment implements WebViewEventListener {
  private static final String TAG = "ZmRTMSDisclaimerWebViewDialog";
  /**
   * Arguments key under which show() stores the serialized CmmDisclaimerInfo bytes and
   * onCreateDialog reads them back.
   */
  public static final String EXTRA_DISCLAIMER_INFO = "webViewDialogListener";

  @Nullable
  private ZmSafeWebView webView;
  protected ConfAppProtos.CmmDisclaimerInfo disclaimerInfo;
  /**
   * Set to the result of onDisclaimerShown, so the report is retried on each resume until it
   * returns true and is then never sent again.
   */
  private boolean reported = false;

  public ZmRTMSDisclaimerWebViewDialog() {
    // Back presses and outside touches do not close the dialog, so it is closed through dismiss()
    // in the button handlers.
    setCancelable(false);
  }

  /**
   * The protobuf travels as bytes in the arguments bundle, so a recreated fragment can parse it
   * again. The dialog is shown only when ZMDialogFragment.shouldShow allows it for this TAG, and
   * showNow adds it synchronously.
   */
  public static void show(FragmentManager fragmentManager, @NonNull ConfAppProtos.CmmDisclaimerInfo cmmDisclaimerInfo) {
    Bundle args = new Bundle();
    args.putByteArray(EXTRA_DISCLAIMER_INFO, cmmDisclaimerInfo.toByteArray());
    if (ZMDialogFragment.shouldShow(fragmentManager,
        TAG, null)) {
      ZmRTMSDisclaimerWebViewDialog dialog = new ZmRTMSDisclaimerWebViewDialog();
      dialog.setArguments(args);
      dialog.showNow(fragmentManager, TAG);
    }
  }

  /**
   * Always returns true, so the web view itself never navigates to a clicked link. The url goes to
   * UiUtils.openUrl, and any exception is only logged. With no activity attached the url is
   * dropped.
   */
  private boolean handleUrl(String url) {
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

  @Override
  public boolean shouldOverrideUrlLoadingLegacy(@NonNull WebView view, @NonNull String url) {
    return handleUrl(url);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      // With no activity to inflate from or to build with, the fallback from createEmptyDialog is
      // returned.
      return createEmptyDialog();
    }

    @SuppressLint("InflateParams") View rt = requireActivity().getLayoutInflater().inflate(R.layout.zm_real_time_media_stream_webview_disclamer, null);

    // Parsing must happen before setupWebView, because setupWebView reads disclaimerInfo to load
    // the description. A malformed payload is rethrown as a runtime exception.
    if (getArguments() != null) {
      byte[] disclaimerInfoBytes = getArguments().getByteArray(EXTRA_DISCLAIMER_INFO);
      if (disclaimerInfoBytes != null) {
        try {
          disclaimerInfo = ConfAppProtos.CmmDisclaimerInfo.parseFrom(disclaimerInfoBytes);
        } catch (InvalidProtocolBufferException e) {
          ThrowUtils.rethrowRuntime(new RuntimeException("[ZmRTMSDisclaimerWebViewDialog] InvalidProtocolBufferException"));
        }
      }
    }
    setupWebView(rt.findViewById(R.id.media_stream_webViewPage), rt);

    ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);
    if (disclaimerInfo != null) {
      builder.setTitle(disclaimerInfo.getTitle());
    }
    builder.setView(rt);

    if (!StringUtils.isEmptyOrNull(disclaimerInfo.getAgreeText())) {
      builder.setPositiveButton(disclaimerInfo.getAgreeText(), (dialog, which) -> {
        Logger2.info(TAG, "[agreeRealTimeMediaStream]");
        // Agreeing confirms the disclaimer with true and its id, then closes the dialog.
        MeetingUtils.confirmDisclaimer(true, disclaimerInfo.getDisclaimerId());
        dismiss();
      });
    }

    if (!StringUtils.isEmptyOrNull(disclaimerInfo.getLeaveText())) {
      builder.setNegativeButton(disclaimerInfo.getLeaveText(), (dialog, which) -> {
        Logger2.info(TAG, "[leaveRealTimeMediaStream]");
        // Declining first reports false. When the host is a ConfActivity the call is then exited,
        // and the dialog is dismissed last.
        MeetingUtils.confirmDisclaimer(false, disclaimerInfo.getDisclaimerId());
        if (getActivity() instanceof ConfActivity) {
          MeetingHelper2.exitCallWithReason((ConfActivity) getActivity());
        }
        dismiss();
      });
    }
    return builder.create();
  }


  @Override
  public void onResume() {
    super.onResume();
    if (!reported) {
      // No report is sent without a title and an id; reported stays false, so a later resume tries
      // again.
      if (disclaimerInfo == null || StringUtils.isEmptyOrNull(disclaimerInfo.getTitle())
          || StringUtils.isEmptyOrNull(disclaimerInfo.getDisclaimerId())) {
        return;
      }
      // The same value 16 is passed to registerContent in setupWebView.
      reported = SDKDimensionMgr.getInstance().onDisclaimerShown(this, 16, disclaimerInfo.getTitle(), disclaimerInfo.getDisclaimerId());
    }
  }


  /**
   * Builds a ZmSafeWebView inside webViewPage, configures it and loads the description HTML. If
   * the context is missing it returns without a view. If construction throws, a toast is shown and
   * the method returns with webView still null.
   */
  public void setupWebView(FrameLayout webViewPage, View rt) {
    Context context = null;
    try {
      context = getContext();
      if (context == null) {
        return;
      }
      webView = new ZmSafeWebView(context);
    } catch (Exception e) {
        ZmToast.show(R.string.zm_alert_unknown_error, Toast.LENGTH_LONG);
    }
    if (webView == null || context == null) {
      return;
    }
    // init webView
    webViewPage.removeAllViews();
    // Full width with wrap-content height, so the frame grows with the page content.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    webViewPage.addView(webView, layoutParams);

    //设置网页配置
    if (!rt.isInEditMode()) {
      WebSettings settings = WebSettingsUtils.lockDownWebSettings(webView.getSettings());
      settings.setJavaScriptEnabled(true);
      settings.setSupportZoom(true);
      settings.setLoadsImagesAutomatically(true);
    }

    boolean isNewToolbar = ConfigOptionUtils.isNewToolbarLayoutActive();
    boolean isNightMode = UiUtils.isNightMode(context);

    // The new toolbar layout and night mode both switch to the dark background here and to the
    // dark page styling after load.
    if (isNewToolbar || isNightMode) {
      webView.setBackgroundColor(getResources().getColor(R.color.zm_v1_gray_1800));
    }

    final int textColor = getResources().getColor(R.color.zm_v2_txt_action);
    //设置点击网页链接的事件
    webView.getBuilderParams().setEventListener(this);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (isNewToolbar || isNightMode) {
          // Masks off the alpha byte and formats six hex digits; for example 0xFF0E72ED becomes
          // "#0E72ED".
          String linkColor = String.format("#%06X", 0xFFFFFF & textColor);
          String backColor = "#242424";

          String content = "body { background-color: " + backColor + " !important; " + "color: #FFFFFF !important; }" + "a { color: " + linkColor + " !important; }";//字体颜色

          // Appends a style element to the document head that forces white text on #242424 and the
          // link color, then sets each anchor's inline color as well. It runs in onPageFinished
          // because the DOM must exist first.
          String script =
              "javascript:(function() {" + "    var parent = " + "document.getElementsByTagName('head').item(0);" + "    var style = document.createElement('style');" + "    style.type = 'text/css';" + "    style.innerHTML = '" + content + "';" + "    parent.appendChild(style);" + "    var links = document.getElementsByTagName('a');" + "    for (var i = 0; i < links.length; i++) {" + "        links[i].style.color = '" + linkColor + "';" + "    }" + "})()";//链接颜色

          view.evaluateJavascript(script, null);
        }
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url);
      }
    });
    if (disclaimerInfo != null) {
      if (webView != null && !StringUtils.isEmptyOrNull(disclaimerInfo.getDescription())) {
        // The description is loaded as UTF-8 HTML with a null base URL and no history URL, and the
        // same string is then registered with SDKDimensionMgr.
        webView.loadDataWithBaseURL(null, disclaimerInfo.getDescription(), "text/html", "utf-8", null);
        SDKDimensionMgr.getInstance().registerContent(disclaimerInfo.getDescription(), 16);
      }
    }
  }
}
