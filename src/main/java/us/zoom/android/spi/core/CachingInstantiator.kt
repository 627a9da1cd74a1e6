package us.zoom.android.spi.core

import java.util.concurrent.ConcurrentHashMap

/**
 * 接口实例化器 - 不可配置
 * 可复用的实例
 */
internal class CachingInstantiator<T> : Instantiator<T> {

	override fun <T> instantiate(
		objectFactory: ObjectFactory<T>, clazz: Class<out T>, args: Array<Any?>
	): T {
		// Keyed by implementation class only, so args are used only on the first creation. Later
		// calls get that instance whatever args they pass.
		var instance = instanceCache[clazz]
		if (instance == null) {
			instance = objectFactory.create(clazz, args)
		}
		instance = instanceCache.putIfAbsent(clazz, instance as Any) ?: instance
		// This cast is safe because the map is managed by this class only.
		@Suppress("UNCHECKED_CAST")
		return instance as T
	}

	companion object {
		private val instanceCache = ConcurrentHashMap<Class<*>, Any>()
	}
}
