package us.zoom.component.support.other.ipc

import us.zoom.android.spi.ServiceLocator
import us.zoom.android.spi.core.SpiService
import us.zoom.xbinder.ImplProvider

/**
 * Gives xbinder the local implementation of an IPC service interface that a peer process asks
 * for, from the SPI registry; null for classes that are not IpcService interfaces.
 */
object IpcServiceRegistry : ImplProvider {
    override fun provideImpl(fromProcess: String, clazz: Class<*>, consTypes: Array<Any>?, constArgs: Array<Any>?): Any? {
        if (!IpcService::class.java.isAssignableFrom(clazz)) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return ServiceLocator.createWithSelector(clazz as Class<SpiService>)
    }
}
