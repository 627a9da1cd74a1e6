/*
 * Hosts a chat-app web view that plays a video, with its own title bar built from the fragment's
 * arguments. The fragment's arguments supply the title, subtitle and video URL. The title bar's
 * close button goes back, and its right button opens a video context menu through the chat
 * service. It uses titleBarContainer, fragment and mChatAppData from ChatAppUI. initTitleBar must
 * run before the right button is tapped, because only it fills videoUrl.
 */
package us.zoom.zapp.chatapp.videoapp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.data.model.ZmChatAppModel;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.chatapp.ChatAppUI;
import us.zoom.zapp.data.ZappAppInst;

public final class VideoAppController extends ChatAppUI {

    private TextView titleView;
    private TextView subTitleView;
    private ImageView rightButton;
    /**
     * Set only in initTitleBar. It is empty when the argument key is missing, and null if the
     * fragment had no arguments or the title bar was never built.
     */
    private String videoUrl;

    public VideoAppController(ZMDialogFragment fragment, ZappAppInst inst) {
        super(fragment, inst);
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap favicon) {
        // The base class handles the page first, then autoplay is enabled on this page's WebView
        // settings.
        super.onPageStart(view, url, favicon);
        // Let the video start playing without a user tap
        view.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    public void initTitleBar(LayoutInflater inflater, ViewGroup container) {
        // Without a container nothing is inflated and every view field and videoUrl stay null, so
        // later clicks never reach onClick.
        if (titleBarContainer != null) {
            // Passing container with attachToRoot false gives the inflated bar its layout params,
            // while addView does the attaching.
            titleBarContainer.addView(inflater.inflate(R.layout.zm_chat_video_app_titlebar, container, false));
            titleView = titleBarContainer.findViewById(R.id.tv_title);
            subTitleView = titleBarContainer.findViewById(R.id.tv_sub_title);
            rightButton = titleBarContainer.findViewById(R.id.viewRight);
            rightButton.setOnClickListener(this);
            titleBarContainer.findViewById(R.id.cancelBtn).setOnClickListener(this);
            // Defaults of "" mean a missing key shows blank text instead of passing null to
            // setText.
            Bundle args = fragment.getArguments();
            if (args != null) {
                String videoTitle = args.getString("videoTitle", "");
                String videoSubTitle = args.getString("videoSubTitle", "");
                videoUrl = args.getString("videoUrl", "");
                if (titleView != null) {
                    titleView.setText(videoTitle);
                }
                if (subTitleView != null) {
                    subTitleView.setText(videoSubTitle);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both ids are wired in initTitleBar; any other view id is ignored.
        if (id == R.id.cancelBtn) {
            onbackpressed();
        } else if (id == R.id.viewRight) {
            // The menu appears only when the chat service is registered and chat app data is
            // present; otherwise the tap does nothing.
            IIMChatService service = ServiceBridge.getInstance().getService(IIMChatService.class);
            if (service != null) {
                ZmChatAppModel.Data chatAppData = this.mChatAppData;
                if (chatAppData != null) {
                    service.showVideoAppContextMenu(fragment, chatAppData.messageId, videoUrl);
                }
            }
        }
    }

}
