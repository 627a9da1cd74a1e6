/*
 * Keeps a process-wide registry of navigation request providers and hands out one cached instance
 * per provider. getService first runs a one-time initialization that asks route services to
 * register. It then looks up the meta for the requested class and creates the provider by
 * reflection the first time it is needed.
 */
package us.zoom.zmsg.navigation2.base.core

import java.util.LinkedList
import us.zoom.core.helper.Logger2
import us.zoom.zmsg.navigation2.base.request.NavRequest

object NavManager {

    const val TAG = "ZmNavManager"

    var initialized: Boolean = false

    @JvmStatic
    fun registerProvider(serviceClz: Class<out NavRequest<*, *>>, meta: ProviderMeta) {
        NavRegistry.metaListByClass[serviceClz] =
            NavRegistry.metaListByClass[serviceClz]?.let { metaList ->
                metaList.apply {
                    add(meta)
                }
            } ?: LinkedList<ProviderMeta>().apply {
                add(meta)
            }
        registerMeta(serviceClz, meta)
    }

    @JvmStatic
    fun registerMeta(serviceClz: Class<out NavRequest<*, *>>, meta: ProviderMeta) {
        NavRegistry.metaByClass[serviceClz] = meta
    }

    @JvmStatic
    fun <T> getService(serviceClz: Class<out T>): T? {
        initialize()
        if (!initialized) {
            throw RuntimeException("ZmNavManager hasn't initialized.")
        }
        val meta = NavRegistry.metaByClass[serviceClz]
        if (meta != null) {
            // Instances are keyed by clzPath, so metas with the same path share one instance.
            var instance: NavRequest<*, *>? = NavRegistry.serviceInstances[meta.clzPath]
            if (instance == null) {
                try {
                    instance = meta.providerClz.newInstance() as NavRequest<*, *>?
                } catch (e: Exception) {
                    Logger2.error(TAG, e.message)
                }
                // A failed creation is not cached, so the next call tries again.
                if (instance == null) {
                    return null
                }
                NavRegistry.serviceInstances[meta.clzPath] = instance
            }
            return instance as T
        }
        return null
    }

    fun initialize() {
        if (initialized) {
            return
        }
        NavProvidersInitializer.initialize()
        initialized = true
    }
}
