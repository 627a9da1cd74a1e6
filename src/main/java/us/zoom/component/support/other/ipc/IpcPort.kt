/*
 * Finds IPC services in another process by Kotlin or Java class.
 */
package us.zoom.component.support.other.ipc

import kotlin.reflect.KClass

interface IpcPort {
    /**
     * @description 获取指定进程中的某个服务
     */
    fun <T : IpcService> getService(kClass: KClass<T>): T?
    fun <T : IpcService> getService(clazz: Class<T>): T?
}
