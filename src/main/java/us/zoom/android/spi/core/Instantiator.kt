/*
 * Strategy deciding whether a factory-built object is created anew or reused.
 */
package us.zoom.android.spi.core

/**
 * 接口实例创建器
 */
interface Instantiator<T> {
	fun <T> instantiate(
		objectFactory: ObjectFactory<T>, clazz: Class<out T>, args: Array<Any?>
	): T
}
