/*
 * Callback that receives one buddy meta info object.
 */
package us.zoom.zphone.zpbx.ui;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public interface BuddyInfoListener {
    void onBuddyInfo(ZmBuddyMetaInfo info);
}
