package us.zoom.zphone.zpbx.ui.sms.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the SMSGroupMemberViewModel of the group member picker. */
class SMSGroupMemberViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SMSGroupMemberViewModel() as T
}
