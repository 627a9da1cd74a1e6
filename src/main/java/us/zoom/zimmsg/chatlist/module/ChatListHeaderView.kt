/*
 * Fills a chat list header with the signed-in user's avatar and presence, and opens that user's
 * profile when the title is tapped. bindViews must run first, because it looks up the three views
 * and sets up the presence icon. refresh and refreshIfSelf then call loadSelfInfo, which reads the
 * self meta info from the messenger and passes it to setAvatarData and bindPresence.
 */
package us.zoom.zimmsg.chatlist.module

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.belrozo.videobox.view.AvatarView
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.ResourceHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.BaseStatusModule
import us.zoom.zimmsg.view.IMPresenceStateView
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.model.ZmBuddyMetaInfo

class ChatListHeaderView : BaseStatusModule() {
    private var titleView: View? = null
    private var avatarView: AvatarView? = null
    private var presenceView: IMPresenceStateView? = null

    /**
     * Does nothing when no fragment is attached. The profile opens only if the bridge returns an
     * IMainService, but the current time is saved under "last_show_set_profile_time" either way.
     */
    private fun openProfile() {
        val fragment: Fragment = this.fragment ?: return
        val mainService = ServiceBridge.getInstance().getService(
            IMainService::class.java
        )
        mainService?.openMyProfile(fragment)
        PreferenceUtil.saveLongValue("last_show_set_profile_time", System.currentTimeMillis())
    }

    private fun loadSelfInfo() {
        // With no self meta info the avatar and presence keep whatever they last showed.
        val info = messengerInst.getZoomMessenger().mySelfMetaInfo ?: return

        setAvatarData(ChatAppHelper.getAvatarInfo(info))
        bindPresence(info)
    }

    fun bindViews(rootView: View) {
        titleView = rootView.findViewById(R.id.panelTitleLeft)
        titleView?.setOnClickListener { openProfile() }

        avatarView = rootView.findViewById(R.id.userAvatarView)
        avatarView?.setCornerStyle(0, true)

        presenceView = rootView.findViewById(R.id.userImgPresence)
        // The presence icon stays hidden until bindPresence receives non-null info.
        presenceView?.visibility = View.GONE
        // Dark mode is applied only on devices that are not tablets.
        if (!ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            presenceView?.setDarkMode(true)
        }
        presenceView?.setupHeaderStyle()
        val size =
            rootView.resources.getDimensionPixelSize(R.dimen.zm_chatlist_head_presence_size)
        presenceView?.setPresenceSize(size)
    }

    fun refresh(context: Context?) {
        if (context == null) {
            return
        }
        loadSelfInfo()
    }

    /**
     * Reloads only when jid is non-empty and equal to the messenger's self jid; a null self jid
     * ends the call.
     */
    fun refreshIfSelf(context: Context?, jid: String?) {
        if (context == null) {
            return
        }
        if (TextUtils.isEmpty(jid)) {
            return
        }
        val mySelfJid = messengerInst.getZoomMessenger().mySelfJid ?: return

        if (TextUtils.equals(jid, mySelfJid)) {
            loadSelfInfo()
        }
    }

    private fun setAvatarData(avatar: AvatarView.AvatarInfo?) {
        if (avatar == null) {
            return
        }
        if (avatarView != null) {
            avatarView?.show(avatar)
        }
    }

    private fun bindPresence(info: ZmBuddyMetaInfo?) {
        if (info == null) {
            return
        }
        presenceView?.visibility = View.VISIBLE
        presenceView?.setState(info)
        // The presence icon's own description is cleared so the title can carry it instead.
        presenceView?.contentDescription = null

        val name = info.getScreenName()
        val presenceStr = presenceView?.presenceDescription
        // For example, name "Ann" and presence "Available" give "Ann,Available". If presenceView
        // is null, the presence part formats as "null".
        val contentDescriptionStr = "%s,%s".format(name, presenceStr)
        if (titleView != null) {
            titleView?.contentDescription = ResourceHelper.getString(
                R.string.zm_accessibility_button_99142, contentDescriptionStr
            )
        }
    }
}
