/*
 * Shows a call participant's avatar. The view inflates its layout once at construction.
 * showJoinerAvatar then builds an AvatarInfo from the participant's name and, when a URL is
 * present, from a local image path looked up through the messenger. When no path is resolved, the
 * AvatarView receives only the name. The name and URL from the last call are kept in fields.
 */
package com.belrozo.videobox.newcalling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;

public class ZmCallInJoinerAvatarView extends RelativeLayout {

    private static final String LOG_TAG = "ZmCallInJoinerAvatarView";
    private String avatarUrl;
    private String avatarName;

    private AvatarView avatarView;

    public ZmCallInJoinerAvatarView(Context context) {
        super(context);
        initView(context, null);
    }


    public ZmCallInJoinerAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as the root attaches the layout's children here, which lets
        // findViewById on this view find the avatar.
        View.inflate(getContext(), R.layout.callin_joiner_avatar, this);
        avatarView = (AvatarView) findViewById(R.id.imgJoinerAvatar);
    }

    public void showJoinerAvatar(PTAppProtos.callActionParticipant participantInfo) {
        // If the layout held no avatar view, the call does nothing.
        if (avatarView == null) {
            return;
        }
        AvatarView.AvatarInfo info = new AvatarView.AvatarInfo(0, true);
        avatarName =participantInfo.getName();
        long snsType =participantInfo.getSnsType();
        avatarUrl =participantInfo.getAvatarUrl();
        Logger2.info(LOG_TAG, ",initJoinerAvatar avatarName==" + avatarName + ",snsType==" + snsType + ",avatarUrl==" + avatarUrl);
        info.setName(avatarName, avatarName);
        // The path lookup runs only for a non-empty URL and a non-null messenger, and an empty
        // path result is ignored as well. In any of these cases the avatar shows only the name.
        if (!StringUtils.isEmptyOrNull(avatarUrl)) {
            ZoomMessenger zoomMessenger = CmmSIPCallManager.getZoomMessenger();
            if (null != zoomMessenger) {
                String path = zoomMessenger.getGenConfParticipantAvatarPathByUrl(avatarUrl, snsType);
                if (!StringUtils.isEmptyOrNull(path)) {
                    Logger2.info(LOG_TAG, ",initJoinerAvatar path==" + path);
                    info.setAvatarPath(path);
                }
            }
        }
        // Set on every call just before the info is applied, so the corner rounding is always a
        // fixed ratio.
        avatarView.setCornerRadiusRatio(0.32f);
        avatarView.setAvatarInfo(info);
    }
}
