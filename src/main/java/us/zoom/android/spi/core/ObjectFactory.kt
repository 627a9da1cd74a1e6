package us.zoom.android.spi.core

/**
 * 提供可实例化对象的容器
 * @param T SPI service provider
 */
interface ObjectFactory<T> {
	/**
	 * 创建实例对象
	 * @param clazz The [SpiService] subclass to instantiate.
	 * @param constructorArgs Arguments passed to the spi service provider's constructor.
	 */
	fun create(clazz: Class<out T>, constructorArgs: Array<Any?>): T
}
