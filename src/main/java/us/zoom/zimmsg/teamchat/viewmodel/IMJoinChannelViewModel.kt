/*
 * Turns the outcome of joining a public channel into UI reactions. A listener registered with
 * PublicRoomSearchSingleton while a MessengerInstance is attached receives forbid-join and join
 * callbacks. Forbid codes become a LiveData message or an alert on the front activity. Join
 * results hide the waiting dialog, then either record the room and post an open-chat event, or
 * post a failure toast. Attach and detach must be paired so the listener is removed again.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.LinkedHashSet
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.core.helper.ResourceHelper
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.videomeetings.R
import us.zoom.zimmsg.single.PublicRoomSearchSingleton
import us.zoom.zimmsg.utils.FeatureFlagUtils
import us.zoom.zmsg.dataflow.CommJumpAction
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.dataflow.ViewModelEvent
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI

class IMJoinChannelViewModel : ViewModel(), IZMViewModel {

    /**
     * getReactionFlow exposes this flow read-only as a SharedFlow.
     */
    protected val _events = MutableSharedFlow<ViewModelEvent>()
    override fun getReactionFlow(): SharedFlow<ViewModelEvent> = _events

    /**
     * Set only for the information-barrier case; postValue allows updates from any thread.
     */
    private val _joinMessage = MutableLiveData<String>()
    val joinMessage: LiveData<String> = _joinMessage

    /**
     * The same listener instance is passed to both add and remove, so detaching removes exactly
     * what attaching registered.
     */
    override fun onInstanceAttached(inst: MessengerInstance) {
        PublicRoomSearchSingleton.getInstance().addListener(roomSearchListener)
    }

    override fun onInstanceDetached(inst: MessengerInstance) {
        PublicRoomSearchSingleton.getInstance().removeListener(roomSearchListener)
    }

    private val roomSearchListener = object : ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener {
        // Search responses are ignored; only join outcomes are acted on.
        override fun onSearchResponse(errCode: Int, fromIdx: Int, totalCount: Int) {
        }
        override fun onForbidJoinRoom(roomId: String?, errCode: Int) {
            showJoinRoomError(roomId, errCode)
        }
        override fun onJoinRoom(roomID: String?, errCode: Int) {
            handleJoinRoomResult(roomID, errCode)
        }
    }

    /**
     * A null or empty room id shows nothing. Codes other than 1, 41 and 42 are ignored. Only code
     * 1 hides the waiting dialog. Codes 41 and 42 show an alert only when a front activity exists.
     */
    private fun showJoinRoomError(roomId: String?, errCode: Int) {
        if (roomId.isNullOrEmpty()) {
            return
        }
        when (errCode) {
            // blocked by information barriers
            1 -> {
                _joinMessage.postValue(ResourceHelper.getString(R.string.zm_mm_information_barries_dialog_join_channel_115072))
                postReaction(ViewModelEvent.HideDialogEvent("WaitingMakeGroupDialog"), true)
            }

            42 -> {
                (ZMActivity.getFrontActivity())?.let { theActivity ->
                    DialogUtils2.showResAlertDialog(
                        theActivity,
                        -1,
                        R.string.zm_deeplink_join_non_external_channel_failed_938659,
                        R.string.zm_btn_ok
                    )
                }
            }

            41 -> {
                (ZMActivity.getFrontActivity())?.let { zmActivity ->
                    DialogUtils2.showResAlertDialog(
                        zmActivity,
                        -1,
                        R.string.zm_deeplink_join_invitee_internal_only_channel_failed_938659,
                        R.string.zm_btn_ok
                    )
                }
            }
        }
    }

    /**
     * The waiting dialog is hidden before the room id is checked, so it closes even for a null or
     * empty id. On success with the jump flag off, nothing else happens.
     */
    private fun handleJoinRoomResult(roomId: String?, errCode: Int) {
        postReaction(
            ViewModelEvent.HideDialogEvent("WaitingMakeGroupDialog"),
            true
        )
        if (roomId.isNullOrEmpty()) {
            return
        }
        if (errCode == 0) {
            if (FeatureFlagUtils.ChatFeatureConfig.isGroupChatJumpEnabled()) {
                // A missing stored set falls back to a new LinkedHashSet. Adding an existing id
                // changes nothing, so each room is kept once.
                val hashMap = PreferenceUtil.readSetValues("ZM_MM_Group_Desc_Join_First_Set", null)
                    ?: LinkedHashSet<String>()
                hashMap.add(roomId)
                PreferenceUtil.saveSetValues("ZM_MM_Group_Desc_Join_First_Set", hashMap)
                postReaction(ViewModelEvent.OpenChatEvent(CommJumpAction.GroupChat, roomId))
            }
        } else {
            // The error code is inserted into the failure text, for example 5 for errCode 5.
            // orEmpty yields an empty message if formatting returns null.
            viewModelScope.launch {
                postReaction(
                    ViewModelEvent.ShowToastEvent(
                        ResourceHelper.getFormattedString(
                            R.string.zm_mm_msg_join_group_failed_59554, errCode
                        ).orEmpty(), Toast.LENGTH_LONG
                    )
                )
            }
        }
    }

}
