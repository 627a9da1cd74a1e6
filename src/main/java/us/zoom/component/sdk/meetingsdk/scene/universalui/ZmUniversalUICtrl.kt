/*
 * Implements UniversalUiManager by routing each getter to one of eleven JNI-backed native objects,
 * each returned as the interface type that getter declares. Every native is created lazily on its
 * getter's first call, and the same instance is returned on every later call, so callers share
 * whatever state it holds. No getter depends on another, so the calls need no particular order,
 * and only the natives whose getters are called are ever constructed. Getter names and native
 * class names do not line up, so the mapping below, not the names, decides which native answers
 * each call.
 */
package us.zoom.component.sdk.meetingsdk.scene.universalui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.universalui.DisclaimerProvider
import us.zoom.component.sdk.meetingsdk.api.universalui.GrantCoOwnerDialogController
import us.zoom.component.sdk.meetingsdk.api.universalui.EmojiReporter
import us.zoom.component.sdk.meetingsdk.api.universalui.SmartNameTagController
import us.zoom.component.sdk.meetingsdk.api.universalui.UserListController
import us.zoom.component.sdk.meetingsdk.api.universalui.UniversalUiHandler
import us.zoom.component.sdk.meetingsdk.api.universalui.ParticipantListActions
import us.zoom.component.sdk.meetingsdk.api.universalui.RaiseHandController
import us.zoom.component.sdk.meetingsdk.api.universalui.UniversalUiFeatureController
import us.zoom.component.sdk.meetingsdk.api.universalui.UniversalUiManager
import us.zoom.component.sdk.meetingsdk.api.universalui.UserActionController
import us.zoom.component.sdk.meetingsdk.api.universalui.Toggleable
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmArchiveUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmConfUserActionUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmJoinSessionUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmLTTUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmLayoutUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmMeetingChatUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmPListUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmProcessEmojiUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmRaiseHandUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmVideoPortUniversalUINative

class ZmUniversalUICtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope
) : UniversalUiManager {
    
    /**
     * Default synchronized lazy: the first access from any thread constructs the object once, and
     * a constructor that throws leaves the field uninitialised, so the next access tries again.
     */
    private val lttNative by lazy { ZmLTTUniversalUINative() }
    private val raiseHandNative by lazy { ZmRaiseHandUniversalUINative() }
    private val processEmojiNative by lazy { ZmProcessEmojiUniversalUINative() }
    private val aicUniversalUiNative by lazy { ZmAicUniversalUiNative() }
    private val layoutNative by lazy { ZmLayoutUniversalUINative() }
    private val plistNative by lazy { ZmPListUniversalUINative() }
    private val videoPortNative by lazy { ZmVideoPortUniversalUINative() }
    private val userActionNative by lazy { ZmConfUserActionUniversalUINative() }
    private val chatUniversalUiNative by lazy { ZmMeetingChatUniversalUINative() }
    private val archiveNative by lazy { ZmArchiveUniversalUINative() }
    private val joinSessionNative by lazy { ZmJoinSessionUniversalUINative() }
    
    /**
     * The poll handler comes from the meeting-chat native rather than from a separate poll class.
     */
    override fun getPollUi(): UniversalUiHandler {
        return chatUniversalUiNative
    }
    
    /**
     * User actions are served by the video-port native, while the co-owner dialog below comes from
     * the user-action native.
     */
    override fun getUserActionUi(): UserActionController {
        return videoPortNative
    }
    
    override fun getDisclaimerUi(): DisclaimerProvider {
        return archiveNative
    }
    
    override fun getEmojiUi(): EmojiReporter {
        return processEmojiNative
    }
    
    override fun getUserListUi(): UserListController {
        return layoutNative
    }
    
    override fun getParticipantListUi(): ParticipantListActions {
        return plistNative
    }
    
    override fun getCoOwnerUi(): GrantCoOwnerDialogController {
        return userActionNative
    }
    
    /**
     * The toggle is the join-session native, so any Toggleable state lives in that single shared
     * instance.
     */
    override fun getToggleUi(): Toggleable {
        return joinSessionNative
    }
    
    override fun getFeatureUi(): UniversalUiFeatureController {
        return aicUniversalUiNative
    }
    
    override fun getRaiseHandUi(): RaiseHandController {
        return raiseHandNative
    }
    
    /**
     * Smart name tags are served by the LTT native, which completes the one-to-one pairing of
     * eleven getters with eleven natives.
     */
    override fun getSmartNameTagUi(): SmartNameTagController {
        return lttNative
    }
    
    companion object {
        private const val TAG = "ZmUniversalUICtrl"
    }
}
