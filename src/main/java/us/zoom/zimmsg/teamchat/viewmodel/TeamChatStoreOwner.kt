/*
 * Holds one ViewModelStore and supplies the defaults that a ViewModelProvider built on this owner
 * uses: a reflective factory that injects a SavedStateHandle, and creation extras carrying the
 * owner itself.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import us.zoom.core.helper.ResourceHelper

/**
 * ViewModel存储容器
 *
 * @constructor 创建TeamChatStoreOwner
 */
class TeamChatStoreOwner : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {

    /**
     * A single TeamChatViewModelStore is kept for the life of this owner.
     */
    override val viewModelStore: ViewModelStore = TeamChatViewModelStore()

    /**
     * Each read builds a new factory around the Application obtained from ResourceHelper.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = TeamChatDefaultVMProviderFactory(ResourceHelper.getApplication())

    /**
     * Each read returns new extras holding only VIEW_MODEL_OWNER_KEY and no APPLICATION_KEY, so
     * with these extras alone the factory's Application-plus-handle branch is not taken.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().also { it[VIEW_MODEL_OWNER_KEY] = this }

    companion object {
        const val DEFAULT_FLAG = 0

        val VIEW_MODEL_OWNER_KEY: CreationExtras.Key<TeamChatStoreOwner> =
            object : CreationExtras.Key<TeamChatStoreOwner> {}
    }
}
