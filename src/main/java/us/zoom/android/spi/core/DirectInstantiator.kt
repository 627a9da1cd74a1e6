/*
 * Builds a fresh object through the factory on every call, caching nothing.
 */
package us.zoom.android.spi.core

/**
 * 接口实例化器 可配置
 * 每次都创建新的实例对象
 */
internal class DirectInstantiator<T> : Instantiator<T> {

	override fun <T> instantiate(
		objectFactory: ObjectFactory<T>, clazz: Class<out T>, args: Array<Any?>
	): T {
		return objectFactory.create(clazz, args)
	}
}
