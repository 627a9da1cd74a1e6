/*
 * Keeps two per-process tables of ILightBinder objects: implementations keyed by delegate id and
 * instances keyed by instance id, each guarded by synchronizing on its own map. resolveImpl fills
 * the implementation table lazily from implProviders(), wrapping plain objects through
 * Interceptors so they expose ILightBinder. unregisterProcess drops both tables for a process.
 */
package us.zoom.xbinder

import us.zoom.interceptor.Interceptors

/**
 * binder registry
 */
object XBinderRegistry {

    private val implRegistry: HashMap<String, HashMap<String, ILightBinder>> = HashMap()

    private val instanceRegistry: HashMap<String, HashMap<String, ILightBinder>> = HashMap()

    fun resolveImpl(fromProcess: String, delegateId: String, clazz: Class<*>, consTypes: Array<Any>?, constArgs: Array<Any>?): Any? {
        // The cache is read under the lock, and a miss asks the providers while it is still held.
        var localImpl: ILightBinder? = null
        synchronized(implRegistry) {
            val processImpl = implRegistry[fromProcess]
            localImpl = processImpl?.get(delegateId)
            if (localImpl == null) {
                // Every provider is asked in turn, and each non-null answer overwrites localImpl
                // and the cache entry, so the last provider with an answer wins.
                for (impl in implProviders()) {
                    xBinderLog().logDebug("find " + clazz + " impl by delegateId " + delegateId)
                    val obj = impl.provideImpl(fromProcess, clazz, consTypes, constArgs)
                    if (obj is ILightBinder) {
                        localImpl = obj as ILightBinder
                    } else if (obj != null) {
                        // An object that is not an ILightBinder is wrapped in an interceptor proxy
                        // that also implements ILightBinder, so callers always get that one type.
                        val wrapper = Interceptors.forInstance<Any>(obj).setExtraInterfaces(ILightBinder::class.java).build()
                        localImpl = wrapper as ILightBinder
                    } else {
                        continue
                    }
                    if (localImpl != null) {
                        // add to cache
                        if (implRegistry[fromProcess] == null) {
                            implRegistry[fromProcess] = HashMap()
                        }
                        implRegistry[fromProcess]!!.put(delegateId, localImpl)
                    }
                }
            }
        }
        return localImpl
    }

    fun findInstance(fromProcess: String, instanceId: String): ILightBinder? {
        synchronized(instanceRegistry) {
            val processInstances = instanceRegistry[fromProcess]
            return processInstances?.get(instanceId)
        }
    }

    fun registerInstance(fromProcess: String, instanceId: String, instance: ILightBinder) {
        synchronized(instanceRegistry) {
            val obj = instanceRegistry[fromProcess]
            if (obj != null) {
                obj!!.put(instanceId, instance)
            } else {
                // The first instance registered for this process creates its map.
                instanceRegistry[fromProcess] = hashMapOf(instanceId to instance)
            }
        }
    }

    /**
     * Reads only the cache; unlike resolveImpl, it never asks the providers.
     */
    fun findImpl(fromProcess: String, delegateId: String): ILightBinder? {
        synchronized(implRegistry) {
            return implRegistry[fromProcess]?.get(delegateId)
        }
    }

    /**
     * The two locks are taken one after the other and never nested, so the maps are not cleared
     * together atomically.
     */
    fun unregisterProcess(process: String) {
        synchronized(XBinderRegistry.implRegistry) {
            implRegistry.remove(process)
        }
        synchronized(XBinderRegistry.instanceRegistry) {
            instanceRegistry.remove(process)
        }
    }

    fun unregisterInstance(fromProcess: String, instanceId: String) {
        synchronized(instanceRegistry) {
            val processInstances = instanceRegistry[fromProcess]
            processInstances?.remove(instanceId)
        }
        // Logged whether or not an entry existed.
        xBinderLog().logDebug("unregisterServiceInstance(" + fromProcess + "): " + instanceId + " ")
    }
}
