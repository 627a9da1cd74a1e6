/*
 * Indexes registered implementations by service interface and by alias, each map guarded by
 * locking on itself; register merges modules in and the lookups read them back.
 */
package us.zoom.android.spi.core

import java.util.HashMap
import java.util.HashSet
import kotlin.jvm.JvmStatic

/**
 * SPI servicesImpl的注册网关
 */
object ClassRegistry {

	private val classDataByType = HashMap<Class<*>, HashSet<ClassData<*>>>()
	private val classDataByAlias = HashMap<String, ClassData<*>>()

	/**
	 * Register a module.
	 * @param spiModule one of the [SpiModule] implementations.
	 */
	@JvmStatic
	fun register(spiModule: SpiModule) {
		synchronized(classDataByType) {
			// Sets are merged, not replaced, so several modules can add to one interface and equal
			// entries collapse.
			for (key in spiModule.classDataMap.keys) {
				var list = classDataByType[key]
				if (list == null) {
					list = HashSet()
				}
				spiModule.classDataMap[key]?.let {
					list.addAll(it)
				}
				classDataByType[key] = list
			}
		}

		synchronized(classDataByAlias) {
			spiModule.classDataMap.values.forEach { classDataList ->
				for (cd in classDataList) {
					if (cd.alias != "") {
						// An equal entry is ignored; a clashing alias is already overwritten by
						// the newer entry when reported. Empty aliases are skipped.
						when (val existing = classDataByAlias.put(cd.alias, cd)) {
							cd, null -> {}
							else -> ErrorReporter.reportException(
								IllegalStateException(
									"duplicate alias with different class between $cd and $existing."
								)
							)
						}
					}
				}
			}
		}
	}

	/**
	 * Clear the given serviceInterface from the registry.
	 */
	@JvmStatic
	fun unregister(clazz: Class<*>) {
		synchronized(classDataByAlias) {
			// Aliases go first since this type's set is the only way to find them.
			classDataByType[clazz]?.forEach { classData ->
				classDataByAlias.remove(classData.alias)
			}
		}
		synchronized(classDataByType) {
			classDataByType.remove(clazz)
		}
	}

	fun <T : SpiService> getClassDataList(clazz: Class<T>): List<ClassData<T>>? {
		synchronized(classDataByType) {
			// Null for unknown interfaces; otherwise highest priority first, e.g. 20 before the
			// default 10.
			return (this.classDataByType[clazz] as? Set<ClassData<T>>)?.sortedWith(PriorityComparator())
		}
	}

	fun <T : SpiService> findByAlias(alias: String): ClassData<T>? {
		synchronized(classDataByAlias) {
			return this.classDataByAlias[alias] as ClassData<T>?
		}
	}

	private class PriorityComparator : Comparator<ClassData<*>> {
		override fun compare(o1: ClassData<*>, o2: ClassData<*>): Int {
			return (o2.priority).compareTo(o1.priority)
		}
	}
}
