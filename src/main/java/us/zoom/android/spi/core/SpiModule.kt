/*
 * Supplies a module's implementations, keyed by service interface, for ClassRegistry.register.
 */
package us.zoom.android.spi.core

interface SpiModule {
    val classDataMap: Map<Class<*>, List<ClassData<*>>>
}
