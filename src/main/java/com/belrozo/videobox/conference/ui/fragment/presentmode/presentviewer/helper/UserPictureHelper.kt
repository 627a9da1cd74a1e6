/*
 * Decides whether a user's picture should be downloaded. The MainVideoUnit overload finds the user
 * by the unit's confInstType and userId and returns false when no user is found. Otherwise it
 * defers to the CmmUser overload.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.helper

import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.utils.MeetingCommonUtils
import com.belrozo.videobox.video.units.MainVideoUnit
import us.zoom.libtools.utils.StringUtils

object UserPictureHelper {

    fun needsPictureDownload(videoUnit: MainVideoUnit): Boolean {
        ConfInstMgr.getInstance().getConfInst(videoUnit.confInstType).getUserById(videoUnit.userId)?.let {
            return needsPictureDownload(it)
        }
        return false
    }

    // True when avatars are allowed and the user has a local or small picture path.
    fun needsPictureDownload(user: CmmUser): Boolean {
        // Both checks must pass. With avatars disallowed, the answer is false even when a path is
        // set, and a path that is empty or null counts as absent.
        user.takeIf { MeetingCommonUtils.isAvatarAllowedForCurrent() }
            ?.takeIf {
                !StringUtils.isEmptyOrNull(it.localPicPath) ||
                        !StringUtils.isEmptyOrNull(it.smallPicPath)
            }?.let {
                return true
            }
        return false
    }
}
