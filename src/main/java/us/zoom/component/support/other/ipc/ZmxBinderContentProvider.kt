/*
 * Base xbinder content provider. When xbinder asks it for a config, it gives both remote ports
 * their context. It then returns an XBinderConfig that uses IpcServiceRegistry, logs exceptions,
 * and creates services through the SPI locator.
 */
package us.zoom.component.support.other.ipc

import android.content.Context
import us.zoom.android.spi.ServiceLocator
import us.zoom.android.spi.core.SpiService
import us.zoom.core.helper.Logger2
import us.zoom.xbinder.XBinderConfig
import us.zoom.xbinder.XBinderProvider

abstract class ZmxBinderContentProvider : XBinderProvider() {
    companion object {
        const val LOG_TAG = "ZmIpcPort"

        private fun logException(e: Throwable) {
            Logger2.e(LOG_TAG, "xbinder exception", e)
        }

        private fun createSpiService(serviceClassName: String, defaultServiceClass: Class<*>, requestFrom: Array<Any?>?, params: Array<Any?>?): Any? {
            // Only classes that implement SpiService are created, through
            // ServiceLocator.createWithSelector on the default class; any other class gives null.
            // serviceClassName, requestFrom and params are not read.
            return if (SpiService::class.java.isAssignableFrom(defaultServiceClass)) {
                @Suppress("UNCHECKED_CAST")
                ServiceLocator.createWithSelector(defaultServiceClass as Class<SpiService>)
            } else {
                null
            }
        }
    }

    override fun createConfig(context: Context): XBinderConfig {
        // The ports get their context here, because their getService returns null until this runs.
        RemotePTPort.setContext(context)
        RemoteConfPort.setContext(context)

        val cb = XBinderConfig()
        cb.setServiceRegistry(IpcServiceRegistry)
        cb.setDebugMode(false)
        cb.setExceptionHandler(Companion::logException)
        cb.setServiceCreator(Companion::createSpiService)
        return cb
    }

    override fun getServiceClasses(): MutableList<Class<*>>? = null
}
