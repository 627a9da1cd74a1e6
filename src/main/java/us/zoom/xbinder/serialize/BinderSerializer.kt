/*
 * Encodes an object reference into a Parcel as a kind flag, instance id, owning process name and
 * declared type, and decodes it back into either the local instance found in XBinderRegistry or a
 * new proxy from ServiceProxyFactory. Plain local objects are registered on write so that a later
 * lookup by the same id can find them.
 */
package us.zoom.xbinder.serialize

import android.os.Parcel
import java.lang.reflect.Type
import us.zoom.interceptor.Interceptors
import us.zoom.xbinder.ILightBinder
import us.zoom.xbinder.ProcessIdentity
import us.zoom.xbinder.RpcArgument
import us.zoom.xbinder.ServiceConfig
import us.zoom.xbinder.ServiceProxyFactory
import us.zoom.xbinder.XBinderMarker
import us.zoom.xbinder.XBinderRegistry

/**
 * 远程Binder序列化器
 */
object BinderSerializer : TypeSerializer<Any?> {

    override fun writeBasic(parcel: Parcel, value: Any?, component: Type) {
        if (value != null) {
            // Flag 2 marks a value that is both an XBinderMarker and an ILightBinder; it already
            // carries its own id and process name and is not registered again.
            if (value is XBinderMarker && value is ILightBinder) {
                parcel.writeInt(2)
                parcel.writeString(value.getInstanceId())
                parcel.writeString(value.getProcessName())
                TypeAdapter.writeBasic(parcel, component, component)
            } else {
                parcel.writeInt(1)
                // The id is the class text plus hash, e.g. a java.lang.Object with hashCode 42
                // gives "class java.lang.Object-42"; objects of one class with equal hashCode get
                // the same id.
                val instanceId = "${value.javaClass}-${value.hashCode()}"
                parcel.writeString(instanceId)
                parcel.writeString(ProcessIdentity.getProcessName())
                TypeAdapter.writeBasic(parcel, component, component)

                var binder: Any? = value
                if (binder !is ILightBinder) {
                    binder = // 包装成 ILightBinder
                        Interceptors.forInstance(binder).setExtraInterfaces(ILightBinder::class.java).build()
                }
                // 注册实例
                XBinderRegistry.registerInstance(RpcArgument.processName, instanceId, binder as ILightBinder)
            }
        } else {
            parcel.writeInt(-1)
        }
    }

    override fun readBasic(parcel: Parcel, component: Type): Any? {
        val kind = parcel.readInt()
        // Only -1 means null; flags 1 and 2 are read back the same way.
        if (kind < 0) {
            return null
        }
        val instanceId = parcel.readString()!!
        val owenrName = parcel.readString()!!
        val typeArgument = TypeAdapter.readBasic(parcel, component) as Class<*>
        // 查找同进程instance
        val impl = XBinderRegistry.findInstance(ProcessIdentity.getProcessName(), instanceId)
        return impl ?: // 创建远程代理
            ServiceProxyFactory.newProxy(ServiceConfig(typeArgument, owenrName, instanceId))
    }
}
