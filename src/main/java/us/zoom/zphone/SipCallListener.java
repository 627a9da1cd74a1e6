/*
 * Callbacks for changes in call status, call type and the buddy metadata list.
 */
package us.zoom.zphone;

import java.util.List;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public interface SipCallListener{
    void onCallStatusChanged(int status);

    void onCallTypeChanged(int type);

    void onBuddyMetaInfoChanged(List<ZmBuddyMetaInfo> models);
}
