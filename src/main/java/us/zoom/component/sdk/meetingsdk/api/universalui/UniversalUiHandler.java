/*
 * Declares the operations behind a per-meeting universal UI: support and enabled checks, mode,
 * title and URL lookups, refresh, and setting localized texts, each scoped by a ConfInstInfo.
 */
package us.zoom.component.sdk.meetingsdk.api.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

public interface UniversalUiHandler {
    /**
     * The mode is computed from the meeting, the user and the buddy together.
     */
    int getUniversalUiMode(ConfInstInfo confInstInfo, UserInfo userInfo, BuddyInfo buddyInfo);

    String getUniversalUiTitle(ConfInstInfo confInstInfo, boolean flag);

    String getUniversalUiUrl(ConfInstInfo confInstInfo, boolean flag);

    boolean isUniversalUiEnabled(ConfInstInfo confInstInfo);

    boolean isUniversalUiSupported(ConfInstInfo confInstInfo);

    void refreshUniversalUi(ConfInstInfo confInstInfo);

    void setUniversalUiL10nInfo(ConfInstInfo confInstInfo, ConfAppProtos.ChatUniversalUiL10nInfoProto chatUniversalUiL10nInfoProto);
}
