/*
 * Describes one registered implementation of a service interface and builds its instances: create
 * picks an instantiator from lifecycle and passes it the factory, implementation class and
 * constructor arguments. Equality and hashing use only the descriptive fields, so the same
 * implementation registered twice compares equal.
 */
package us.zoom.android.spi.core

/**
 *
 * 想要实例化 T, 需要找出 为T的实现类, 并通过同一的工厂类 将其实例化，并返回
 * @param originClass 注册的原始类
 * @param implClass 接口的实现类
 * @param objectFactory 实例化工厂
 * @param lifecycle 单件或者非单件
 */
data class ClassData<T : SpiService>(
    val originClass: Class<T>,
    val implClass: Class<out T>,
    val objectFactory: ObjectFactory<T>,
    val value: String = "",
    val alias: String = "",
    @PriorityDef val priority: Int = DEFAULT_PRIORITY,
    val lifecycle: Int = Lifecycle2.TRANSIENT,
) {

    /**
     * Transient gives a new factory-built object on each call; singleton returns the instance
     * cached per implClass, and that cache is shared by every ClassData with the same implClass.
     */
    fun create(args: Array<Any?> = emptyArray()): T {
        val instantiator: Instantiator<T> = when (lifecycle) {
            Lifecycle2.TRANSIENT -> DirectInstantiator()
            Lifecycle2.SINGLETON -> CachingInstantiator()
            else -> {
                // The reporter throws unless a provider supplies one that does not; only then does
                // an unknown lifecycle fall back to caching.
                ErrorReporter.reportException(IllegalArgumentException("Unknown lifecycle type: $lifecycle"))
                CachingInstantiator()
            }
        }
        return instantiator.instantiate(objectFactory, implClass, args)
    }

    // originClass and objectFactory are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ClassData<*>

        if (implClass != other.implClass) return false
        if (value != other.value) return false
        if (alias != other.alias) return false
        if (priority != other.priority) return false
        return lifecycle == other.lifecycle
    }

    override fun hashCode(): Int {
        var result = implClass.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + alias.hashCode()
        result = 31 * result + priority
        result = 31 * result + lifecycle
        return result
    }

    companion object {
        private const val DEFAULT_PRIORITY = 10
    }
}
