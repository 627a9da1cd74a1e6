/*
 * Serves and routes calls between processes. The rpcHandler binder answers incoming RpcArgument
 * calls: it finds or creates the target object through XBinderRegistry, invokes the named method
 * by reflection and reports the outcome in a ResultHolder. channelBinders caches one ChannelBinder
 * per process name. getChannelBinder fills the cache lazily by querying a content provider whose
 * authority is that process name. It then registers this process's rpcHandler with the peer, so
 * calls can flow both ways over the same pair of binders.
 */
package us.zoom.xbinder

import android.database.Cursor
import android.net.Uri
import java.lang.reflect.Method
import java.util.Collections
import us.zoom.xbinder.serialize.loadClass

internal object ProviderRegistry
{
    // This stub is what peers receive through registerChannel, so every call another process makes
    // into this one lands here.
    val rpcHandler: ChannelBinder.Stub = object: ChannelBinder.Stub() {
        // A peer registers its own binder under its process name, replacing any earlier entry for
        // that name.
        override fun registerChannel(process: String, channelBinder: ChannelBinder) {
            putChannelBinder(process, channelBinder)
        }

        // Outcome convention read by RpcCaller: async true means success and result holds the
        // value; async false with flags 1 means no implementation was found; async false otherwise
        // means the reflective call threw.
        override fun call(rpcArgument: RpcArgument): ResultHolder {
            xBinderLog().logInfo("invokeMethod by ${rpcArgument.callerTag}: ${rpcArgument.returnType} ${rpcArgument.method}(${rpcArgument.args?.contentDeepToString() ?: ""})")

            var resultHolder = ResultHolder()
            resultHolder.async = true

            // Two reserved method names are handled as control commands instead of reflective
            // calls, and both return before the instance lookup below.
            if (rpcArgument.method == "_\$unregisterInstance_") {
                XBinderRegistry.unregisterInstance(rpcArgument.fromProcess, rpcArgument.sourceName!!)
                return resultHolder
            }
            else if (rpcArgument.method == "_\$newConstructor_") {

                val startTime = System.currentTimeMillis()

                val instance = XBinderRegistry.resolveImpl(rpcArgument.fromProcess, rpcArgument.callerTag!!,
                    rpcArgument.clazz.loadClass()!!,
                    rpcArgument.argTypes as Array<Any>?, rpcArgument.args as Array<Any>?)

                // The caller receives a handle string instead of the created instance
                resultHolder.result = instance?.let { rpcArgument.requestId.let { r_id -> RpcArgument::class.java.toString() + "-" + r_id } }
                // The handle is the string form of RpcArgument's class, a dash and the requestId,
                // for example "class …RpcArgument-<uuid>"; it is null if resolveImpl returned
                // null, while async stays true.
                resultHolder.returnType = String::class.java
                // timeout holds the milliseconds spent on the server side, which RpcCaller logs as
                // the remote time.
                resultHolder.timeout = System.currentTimeMillis() - startTime

                return resultHolder
            }

            // sourceName takes precedence over callerTag; with only callerTag an existing
            // implementation is reused or else created from the carried constructor types and
            // args, and with neither the instance stays null.
            var instance: Any? = null
            if (rpcArgument.sourceName != null)
                instance = XBinderRegistry.findInstance(rpcArgument.fromProcess, rpcArgument.sourceName!!)
            else if (rpcArgument.callerTag != null) {
                instance = XBinderRegistry.findImpl(rpcArgument.fromProcess, rpcArgument.callerTag!!)
                if (instance == null)
                    instance = XBinderRegistry.resolveImpl(rpcArgument.fromProcess, rpcArgument.callerTag!!,
                        rpcArgument.clazz.loadClass()!!,
                        rpcArgument.argTypes as Array<Any>?, rpcArgument.args as Array<Any>?)
            }

            if (instance == null) {
                resultHolder.async = false
                resultHolder.flags = 1
                resultHolder.methodName =  "not found the implementation of ${rpcArgument.clazz.loadClass()}."
                return resultHolder
            }

            try {
                if (rpcArgument.getParameterClasses().isNotEmpty()) {
                    val clazz = instance.javaClass
                    val aClass = clazz
                    // getDeclaredMethod matches only methods declared on the instance's own class,
                    // not inherited ones; isAccessible lets private methods be called too.
                    val method: Method = aClass.getDeclaredMethod(rpcArgument.method, *rpcArgument.getParameterClasses())
                    method.isAccessible = true

                    val startTime = System.currentTimeMillis()
                    resultHolder.returnType = method.genericReturnType
                    resultHolder.result = method.invoke(instance, *rpcArgument.args!!)
                    resultHolder.timeout = System.currentTimeMillis() - startTime
                }
                else {
                    val method = instance.javaClass.getDeclaredMethod(rpcArgument.method)
                    method.isAccessible = true

                    val startTime = System.currentTimeMillis()
                    resultHolder.returnType = method.genericReturnType
                    resultHolder.result = method.invoke(instance)
                    resultHolder.timeout = System.currentTimeMillis() - startTime
                }
            } catch (t: Throwable) {
                // Any throwable, including a wrong argument count or a failure inside the target
                // method, ends up here; methodName then carries the throwable's class and message
                // for the caller's log.
                resultHolder.async = false
                resultHolder.methodName = "${t.javaClass} ${t.message}"
                errorHandler().handleError(t)
            }

            return resultHolder
        }
    }

    // Single-key operations are synchronized by the wrapper, and compound steps lock on the same
    // map object explicitly.
    private val channelBinders: MutableMap<String, ChannelBinder> = Collections.synchronizedMap(LinkedHashMap<String, ChannelBinder>())

    // Double-checked lookup: a lock-free read first, then a re-read under the lock, so only one
    // thread queries the provider for a given process.
    internal fun getChannelBinder(process: String): ChannelBinder? {
        var channelBinder = channelBinders.get(process)
        if (channelBinder == null)
            synchronized(channelBinders) {
                channelBinder = channelBinders.get(process)

                if (channelBinder == null) {
                    val startTime = System.currentTimeMillis()

                    // Querying the provider whose authority equals the process name lets Android
                    // start that process if it is not running.
                    val uri = Uri.parse("content://$process")
                    var cursor: Cursor? = appContext().contentResolver.query(uri, null, null, null, null)
                    if (cursor != null) {
                        try {
                            // The class loader must be set before getParcelable, or
                            // ParcelableBinder cannot be unmarshalled from the extras.
                            cursor.extras.classLoader = classLoader()
                            val binder = cursor.extras.getParcelable<ParcelableBinder>("extra.key.service");
                            if (binder != null) {
                                // If the peer dies, onProcessDead drops this cache entry, so the
                                // next lookup queries the provider again.
                                binder.binder.linkToDeath({ RpcCaller.onProcessDead(process) }, 0)
                                channelBinder = ChannelBinder.Stub.asInterface(binder.binder)

                                channelBinders.put(process, channelBinder!!)
                                // Handing our rpcHandler to the peer lets it call back without
                                // running its own provider query.
                                channelBinder!!.registerChannel(ProcessIdentity.getProcessName(), rpcHandler)
                            }
                        } finally {
                            cursor.close()
                        }
                    }

                    xBinderLog().logInfo("query provider ${channelBinder?.javaClass} spent ${(System.currentTimeMillis() - startTime)}ms")
                }
            }

        // Null when the query returned no cursor or no binder; nothing is cached then, so the next
        // call retries.
        return channelBinder
    }

    internal fun removeChannelBinder(process: String) {
        synchronized(channelBinders) {
            channelBinders.remove(process)
        }
    }

    internal fun putChannelBinder(process: String, channelBinder: ChannelBinder) {
        synchronized(channelBinders) {
            channelBinders.put(process, channelBinder)
        }
    }
}
