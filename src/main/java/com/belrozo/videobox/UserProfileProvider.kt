/*
 * Supplies the current user's id and name from the current user profile; without a profile the id
 * is null and the name is empty.
 */
package com.belrozo.videobox

import com.belrozo.videobox.ptapp.ZmPTApp
import us.zoom.android.navigation.UserIdentity

class UserProfileProvider : UserIdentity {

    override fun getUserId(): String? {
        val userId = ZmPTApp.getInstance().userApp.getCurrentUserProfile()
        return userId?.userID
    }

    override fun getUserName(): String {
        val userName = ZmPTApp.getInstance().userApp.getCurrentUserProfile()
        return userName?.userName ?: ""
    }
}
