/*
 * Binder interface with two calls: registering a named process's channel, and sending an
 * RpcArgument to get back a ResultHolder. Stub dispatches incoming transactions by code to the
 * abstract methods. Proxy, which asInterface returns for a binder from another process, writes the
 * interface token and arguments into a Parcel and reads the reply. Both sides must write and read
 * the parcel fields in the same order.
 */
package us.zoom.xbinder

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * Binder channel between two processes: each side registers its own channel with the other and
 * sends calls through it.
 */
internal interface ChannelBinder : IInterface {
    fun registerChannel(process: String, channelBinder: ChannelBinder)

    fun call(rpcArgument: RpcArgument): ResultHolder

    abstract class Stub : Binder(), ChannelBinder {
        init {
            // Registering the descriptor lets queryLocalInterface return this stub within its own
            // process, so asInterface skips the Proxy there.
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            when (code) {
                INTERFACE_TRANSACTION -> {
                    reply?.writeString(DESCRIPTOR)
                    return true
                }
                TRANSACTION_REGISTER_CHANNEL -> {
                    data.enforceInterface(DESCRIPTOR)
                    // A null process name or binder in the parcel throws here through the !!
                    // operator.
                    registerChannel(data.readString()!!, asInterface(data.readStrongBinder())!!)
                    reply?.writeNoException()
                    return true
                }
                TRANSACTION_CALL -> {
                    data.enforceInterface(DESCRIPTOR)
                    val result = call(RpcArgument(data))
                    reply?.writeNoException()
                    // writeNoException comes before the result, matching the proxy's readException
                    // before ResultHolder reads the same parcel.
                    reply?.let { result.writeToParcel(it, 0) }
                    return true
                }
            }
            // Any other code falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags)
        }

        private class Proxy(private val remote: IBinder) : ChannelBinder {
            override fun asBinder(): IBinder = remote

            override fun registerChannel(process: String, channelBinder: ChannelBinder) {
                transact(TRANSACTION_REGISTER_CHANNEL) {
                    it.writeString(process)
                    it.writeStrongBinder(channelBinder.asBinder())
                }.recycle()
            }

            override fun call(rpcArgument: RpcArgument): ResultHolder {
                // ResultHolder reads the reply before the finally block recycles it.
                val reply = transact(TRANSACTION_CALL) { rpcArgument.writeToParcel(it, 0) }
                try {
                    return ResultHolder(reply)
                } finally {
                    reply.recycle()
                }
            }

            /**
             * data is always recycled; reply is recycled on failure and otherwise returned, so the
             * caller must recycle it.
             */
            private fun transact(code: Int, write: (Parcel) -> Unit): Parcel {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    write(data)
                    // Flags 0 makes the call wait for the remote side to fill the reply.
                    remote.transact(code, data, reply, 0)
                    // Rethrows an exception that the remote side wrote into the reply.
                    reply.readException()
                    return reply
                } catch (t: Throwable) {
                    reply.recycle()
                    throw t
                } finally {
                    data.recycle()
                }
            }
        }

        companion object {
            private const val DESCRIPTOR = "us.zoom.xbinder.ChannelBinder"
            private const val TRANSACTION_REGISTER_CHANNEL = FIRST_CALL_TRANSACTION
            private const val TRANSACTION_CALL = FIRST_CALL_TRANSACTION + 1

            fun asInterface(binder: IBinder?): ChannelBinder? {
                if (binder == null) return null
                val local = binder.queryLocalInterface(DESCRIPTOR)
                // A local stub is used directly, and any other binder is wrapped in a Proxy.
                return local as? ChannelBinder ?: Proxy(binder)
            }
        }
    }
}
