/*
 * Supplies the text, icons, avatar, visibility checks and click actions for the profile row in the
 * settings header. Most getters fetch the sign-in service's login app through ServiceBridge each
 * time they are read, so their results follow the current sign-in state. getSubtitle, iconRes and
 * isSipOrNormalLogin test common-area logins first and normal login types second. A change to that
 * order in one of them should be made in the other two as well.
 */
package com.belrozo.videobox.fragment.settings.menus.header

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.HeaderMenuItem
import com.belrozo.videobox.fragment.settings.UserInfoHelper as NavigationFilter
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.login.model.AppIdProvider
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.util.ZmPtUtils
import com.belrozo.videobox.utils.VendorUtils
import com.belrozo.videobox.view.AvatarView
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.contacts.MyQrCodeBottomSheetFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation2.model.NullKeyBundleParam
import us.zoom.zimmsg.navigation2.request.MyProfileNavRequest
import us.zoom.zmsg.navigation2.Host
import us.zoom.zmsg.navigation2.NullKey
import us.zoom.zmsg.navigation2.base.core.NavManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi

class ProfileHeaderMenu : HeaderMenuItem {
  override val menuName = ZmSettingEnums.MenuName.HEADER_PROFILE

  override val viewType: Int = ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_PROFILE.ordinal

  /**
   * A common-area login gives the formatted extension number only when cloud PBX is enabled, a PBX
   * object exists and a context is given. Otherwise it falls through to null without trying the
   * email branch. A normal login type returns the stored email for that login type.
   */
  override fun getSubtitle(context: Context?): String? {
    val loginType = NavigationFilter.qaHelper.getLoginType()
    val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
    if (loginApp?.isCommonAreaType() == true) {
      Logger2.d("MyProfileMenuItem", "isCommonAreaType = true")
      if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2) {
        val cloudPbx = CmmSipApi.getCloudPbx()
        if (cloudPbx != null && context != null) {
          return context.getString(R.string.zm_common_area_ext_number_556066, cloudPbx.getExtension())
        }
      }
    } else if (AppIdProvider.isNormalTypeLogin(loginType)) {
      Logger2.d("MyProfileMenuItem", "isNormalTypeLogin = true")
      return AppIdProvider.getEmail(loginType)
    }
    Logger2.d("MyProfileMenuItem", "getEmail = null")
    return null
  }

  override fun getDisplayName(context: Context?): String? {
    val name = ZmPTApp.getInstance().getUserApp().getMyName()
    // An empty or null name shows the not-set label only when a context is given. Without a
    // context the raw empty or null name is returned.
    return if (StringUtils.isEmptyOrNull(name) && context != null) {
      context.getString(R.string.zm_mm_lbl_not_set)
    } else name
  }

  /**
   * Returns 0 for a common-area login with cloud PBX, the same case in which getSubtitle shows an
   * extension. A normal login gets the icon for its login type. Every other case, including common
   * area without PBX, gets the default settings drawable.
   */
  override val iconRes: Int
    get() {
      val loginType = NavigationFilter.qaHelper.getLoginType()
      val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
      if (loginApp?.isCommonAreaType() == true) {
        if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2 && CmmSipApi.getCloudPbx() != null) {
          return 0
        }
      } else if (AppIdProvider.isNormalTypeLogin(loginType)) {
        return NavigationFilter.qaHelper.getLoginTypeIcon()
      }
      return R.drawable.zm_ic_setting_zoom
    }

  override val userTypeIcon: Int
    get() {
      val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
      // DoD is checked before government, so a login app that reports both gets the DoD badge.
      if (loginApp?.isDodUser() == true) {
        return R.drawable.profile_dod_icon
      }
      val loginAppForGov = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
      if (loginAppForGov?.isGovUser() == true) {
        return R.drawable.profile_gov_icon
      }
      return NONE
    }

  override val avatarInfo: AvatarView.AvatarInfo
    get() {
      val profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile()
      // A missing profile passes a null path to setPath; the name and avatar key are still set.
      val avatar = profile?.getPicturePath()
      Logger2.e("ZmSettingFragment", "updateAvatar, avatar=%s", avatar)
      return AvatarView.AvatarInfo(NONE, true)
        .setName(ZmPTApp.getInstance().getUserApp().getMyName(), NavigationFilter.qaHelper.getAvatarKey())
        .setPath(avatar)
    }

  /**
   * Returns a string resource id for the plan label, or NONE when not web signed on or when the
   * login is common area, DoD or government. Licensed users get the on-prem or licensed label.
   * Users without a meeting licence get the collaboration label, and all others get the basic
   * label. Because the licence check comes first, a licensed on-prem user gets the on-prem label
   * even if isNoMeetingLicenseUser is also true.
   */
  override val userType: Int
    get() {
      val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
      if (loginApp?.isWebSignedOn() == true) {
        val loginApp1 = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
        if (loginApp1?.isCommonAreaType() == true) {
          return NONE
        }
        val loginApp2 = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
        if (loginApp2?.isDodUser() == true) {
          return NONE
        }
        val loginApp3 = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
        if (loginApp3?.isGovUser() == true) {
          return NONE
        }
        val loginApp6 = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
        if (loginApp6?.isLicensedUp() == true) {
          val loginApp4 = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
          if (loginApp4?.isOnPrem() == true) {
            return R.string.zm_lbl_profile_user_type_onprem_up_122473
          }
          return R.string.zm_lbl_profile_user_type_licensed_up_122473
        }
        val loginApp11 = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
        if (loginApp11?.isNoMeetingLicenseUser() == true) {
          return R.string.zm_lbl_profile_user_type_collaboration_663204
        }
        return R.string.zm_lbl_profile_user_type_basic_up_122473
      }
      return NONE
    }

  override val isDodOrGovUser: Boolean
    get() {
      val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
      val isDodUser = loginApp?.isDodUser() == true
      val loginApp2 = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
      val isGovUser = loginApp2?.isGovUser() == true
      return isDodUser || isGovUser
    }
  /**
   * Returns an empty string, never null, when the context is null or the user is neither DoD nor
   * government. DoD wins when both flags are set.
   */
  override fun getAccountTypeLabel(context: Context?): String {
    if (context != null) {
      if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isDodUser() == true) {
        return context.getString(R.string.zm_profile_dod_user_801244)
      }
      if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isGovUser() == true) {
        return context.getString(R.string.zm_profile_gov_user_801244)
      }
      return ""
    }
    return ""
  }
  override val isQrContactRequestEnabled: Boolean
    get() {
      // Third-party vendor builds never offer QR contact requests. Otherwise the messenger setting
      // decides, and a null messenger counts as disabled.
      if (VendorUtils.isThirdPartyVendor()) {
        return false
      }
      val zoomMessenger = MessengerModule.getInstance().getZoomMessenger()
      return zoomMessenger?.isEnableContactRequestViaQrCode ?: false
    }

  /**
   * True for a common-area login with cloud PBX enabled and a PBX object, or for a normal login
   * type, and false otherwise. This matches the branches of getSubtitle and iconRes.
   */
  override val isSipOrNormalLogin: Boolean
    get() {
      var ret = false
      val loginType = NavigationFilter.qaHelper.getLoginType()
      val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
      if (loginApp?.isCommonAreaType() == true) {
        if (!CmmSIPCallManager.getInstance().isCloudPBXEnabled2 || CmmSipApi.getCloudPbx() == null) {
          ret = false
        } else {
          ret = true
        }
      } else if (AppIdProvider.isNormalTypeLogin(loginType)) {
        ret = true
      }
      return ret
    }

  override val isMenuVisible: Boolean
    get() {
      // The row is hidden for DoD or government users even when the messenger is allowed and
      // enabled.
      return MessengerModule.getInstance().isZmMessengerAllowed && ZmPtUtils.isMessengerFeatureEnabled() && !isDodOrGovUser
    }

  override val section: ZmSettingEnums.SettingSection = ZmSettingEnums.SettingSection.SECTION_HEADER

  /**
   * Once any positive value is stored under last_show_set_profile_time, the prompt stops showing.
   * Until then it shows only when hasProfileName is false. For example, a stored 0 and a profile
   * with neither a name nor a picture give true.
   */
  override val shouldShowSetProfilePrompt: Boolean
    get() {
      val lastShowTime = PreferenceUtil.readLongValue("last_show_set_profile_time", 0)
      return if (lastShowTime > NONE) {
        false
      } else !hasProfileName()
    }

  /**
   * A null login app skips the branch below and is treated like a signed-on user, so the row
   * shows.
   */
  override fun shouldShow(fragment: Fragment): Boolean {
    val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
    
    // If not web signed on, show only when the fragment arguments allow it
    if (loginApp != null && !loginApp.isWebSignedOn()) {
        val arguments = fragment.arguments
        // Missing arguments hide the row, as do arguments with dismissOnSignout false and
        // hasSettingAboutInfo true.
        if (arguments != null && (arguments.getBoolean("dismissOnSignout") || !arguments.getBoolean("hasSettingAboutInfo"))) {
             return true
        }
        return false
    }
    return true
  }

  override fun openProfile(fragment: Fragment) {
    // Nothing happens unless the fragment's activity is a ZMActivity, because the navigation host
    // is built from that activity.
    val activity: ZMActivity = fragment.activity as? ZMActivity ?: return
    
    // If NavManager has no MyProfileNavRequest service, the call does nothing. Otherwise the
    // request is keyed to this activity's host and navigated with a null argument.
    val navRequest = NavManager.getService(MyProfileNavRequest::class.java)
    navRequest?.let {
        val key = NullKey().setHost(Host.buildActivityHost(activity))
        val request = NullKeyBundleParam(key)
        val navResult = it.setParam(request)
        val bundle = navResult.navigate(null) as Bundle?
    }
  }

  override fun showQrCode(fragment: Fragment) {
    // Nothing is shown unless the fragment's activity is a ZMActivity.
    val activity: ZMActivity = fragment.activity as? ZMActivity ?: return
    // The sheet goes on the fragment's child fragment manager with request code 1010.
    MyQrCodeBottomSheetFragment.showWithScanRequestCode(fragment.childFragmentManager, 1010)
  }

  /**
   * The check is true when the profile exists and has a user name or a picture path. Since &&
   * binds tighter than ||, it reads !(profile == null || (nameEmpty && pictureEmpty)). A profile
   * with a picture but no name therefore returns true.
   */
  private fun hasProfileName(): Boolean {
    val ptUserProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile()
    return !(ptUserProfile == null || StringUtils.isEmptyOrNull(
      ptUserProfile.getUserName()
    ) && StringUtils.isEmptyOrNull(ptUserProfile.getPicturePath()))
  }

  companion object {
    /**
     * A 0 value used here for no badge, no user-type label, the avatar info argument and the
     * prompt timestamp threshold.
     */
    const val NONE = 0
  }
}
