/*
 * Finds and creates SPI implementations recorded in ClassRegistry, which init fills by registering
 * ServiceRegistry. Lookups go by interface class or by alias. Creation takes the ClassData list
 * for the interface, lets a ClassDataSelector pick one entry (highest priority by default) and
 * calls its create with the given arguments.
 */
package us.zoom.android.spi

import us.zoom.android.spi.compiler.ServiceRegistry
import us.zoom.android.spi.core.ClassData
import us.zoom.android.spi.core.ClassDataSelector
import us.zoom.android.spi.core.ClassRegistry
import us.zoom.android.spi.core.ErrorReporter
import us.zoom.android.spi.core.ProviderHolder
import us.zoom.android.spi.core.ServiceProvider
import us.zoom.android.spi.core.SpiService

/**
 * SPI服务定位，获取实现类实例
 */
object ServiceLocator {

    private fun initialize() {
        ClassRegistry.register(ServiceRegistry())
    }

    /**
     * 创建优先级最高的实现类
     */
    inline fun <reified T : SpiService, reified R : T> createDefault(): R {
        // Selects the highest-priority implementation of T and casts the instance to R.
        return R::class.java.cast(createWithSelector(T::class.java, HighestPrioritySelector()))
    }

    @JvmStatic
    fun <T : SpiService> create(clazz: Class<T>, vararg args: Any): T? {
        return createWithSelector(clazz, HighestPrioritySelector(), *args)
    }

    @JvmStatic
    fun init(options: ServiceProvider) {
        // Only the first call installs the provider and registers ServiceRegistry; later calls do
        // nothing, even with different options.
        if (ProviderHolder.provider == null) {
            ProviderHolder.provider = options
            initialize()
        }
    }

    @JvmStatic
    fun <T : SpiService> getFirstImpl(clazz: Class<T>): ClassData<T>? {
        // First entry in registry order, not the highest priority; null when nothing is
        // registered.
        return getImplList(clazz)?.firstOrNull()
    }

    @JvmStatic
    fun <T : SpiService> getAliasImpl(alias: String): ClassData<T>? {
        return ClassRegistry.findByAlias(alias)
    }

    @JvmStatic
    fun <T : SpiService> getImplList(clazz: Class<T>): List<ClassData<T>>? {
        return ClassRegistry.getClassDataList(clazz)
    }

    @JvmStatic
    fun <T : SpiService> getImplOrNull(clazz: Class<T>): T {
        return getImplOrThrow(clazz, HighestPrioritySelector())
    }

    @JvmStatic
    fun <T : SpiService> getImplOrThrow(clazz: Class<T>, objectSelector: ClassDataSelector<T> = HighestPrioritySelector()): T {
        // Turns a null result into a NullPointerException naming the class and selector.
        return createWithSelector(clazz, objectSelector)
            ?: throw NullPointerException("getImplOrThrow: Can't get object of class: $clazz, object selector: $objectSelector")
    }

    @JvmStatic
    fun <T : SpiService> getImpls(clazz: Class<T>, vararg args: Any): List<T> {
        // A non-interface class is reported through ErrorReporter instead of being thrown, giving
        // an empty list.
        if (!clazz.isInterface) {
            ErrorReporter.reportException(IllegalArgumentException("getImpls: $clazz is not a interface."))
            return emptyList()
        }
        // Creates one instance per registered implementation, passing the same arguments to each.
        return ClassRegistry.getClassDataList(clazz)?.map {
            it.create(arrayOf(*args))
        } ?: emptyList()
    }

    @JvmStatic
    fun <T : SpiService> createWithSelector(
        clazz: Class<T>,
        objectSelector: ClassDataSelector<T> = HighestPrioritySelector(),
        vararg args: Any
    ): T? {
        if (!clazz.isInterface) {
            ErrorReporter.reportException(IllegalArgumentException("getImpls: $clazz is not a interface."))
            return null
        }
        // Null when nothing is registered for clazz or the selector picks nothing, e.g.
        // ConstructorMatchSelector with no matching constructor.
        return ClassRegistry.getClassDataList(clazz)?.let {
            objectSelector.select(it)?.create(arrayOf(*args))
        }
    }

    @JvmStatic
    fun <T : SpiService> createByAlias(alias: String, vararg args: Any): T? {
        return ClassRegistry.findByAlias<T>(alias)?.create(arrayOf(*args))
    }
}
