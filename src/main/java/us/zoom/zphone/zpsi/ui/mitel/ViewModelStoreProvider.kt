/*
 * Fetches the ViewModelStore of whichever owner the producer returns at the moment of each invoke,
 * not at construction.
 */
package us.zoom.zphone.zpsi.ui.mitel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
