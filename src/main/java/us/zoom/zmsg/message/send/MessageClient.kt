/*
 * Holds the immutable settings for sending messages and creates calls. ClientBuilder collects the
 * dispatcher, interceptors, listener factory, timeouts, messenger and navigation context. The
 * MessageClient init block copies them, rejecting a missing messenger or navContext. newCall wraps
 * each MessageSendModel together with this client in a RealBuzzSender, which reads the settings
 * back through the getters. Clients built from the same builder share its Dispatcher2, and with it
 * the queue and maxRequests limit.
 */
package us.zoom.zmsg.message.send

import java.util.concurrent.TimeUnit
import us.zoom.zmsg.message.send.internal.RealBuzzSender
import us.zoom.zmsg.message.send.listeners.Interceptor2
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.listeners.SendListener.ListenerFactory
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent

open class MessageClient(builder: ClientBuilder) : Cloneable, Call2.CallFactory {
    @JvmField
    val dispatcher: Dispatcher2

    val interceptors: List<Interceptor2?>

    val networkInterceptors: List<Interceptor2?>

    private val connectTimeout: Int

    @JvmField
    val readTimeout: Int


    val eventListenerFactory: ListenerFactory

    @JvmField
    val messenger: MessengerInstance

    @JvmField
    val navContext: NavigationComponent

    /**
     * Always returns a new RealBuzzSender, never null, even though the type is nullable.
     */
    override fun newCall(message: MessageSendModel): Call2? {
        return RealBuzzSender(this, message)
    }

    fun getNavContext(): NavigationComponent {
        return navContext
    }

    fun getDispatcher(): Dispatcher2 {
        return dispatcher
    }

    fun eventListenerFactory(): ListenerFactory {
        return eventListenerFactory
    }

    fun interceptors(): List<Interceptor2?> {
        return interceptors
    }

    fun getMessenger(): MessengerInstance {
        return messenger
    }

    fun networkInterceptors(): List<Interceptor2?> {
        return networkInterceptors
    }

    fun getReadTimeout(): Int {
        return readTimeout
    }

    fun getConnectTimeout(): Int {
        return connectTimeout
    }

    /**
     * The builder starts from defaults, not from this client's settings, so messenger and
     * navContext must be set again before build.
     */
    fun newBuilder(): ClientBuilder {
        return ClientBuilder()
    }

    class ClientBuilder {

        private var dispatcher: Dispatcher2

        private var navContext: NavigationComponent? = null

        private var messenger: MessengerInstance? = null

        /**
         * Used unless eventListenerFactory or setEventListenerFactory replaces it.
         */
        private var eventListenerFactory: ListenerFactory = SendListener.DEFAULT_LISTENER.asFactory()

        private val interceptors: MutableList<Interceptor2?> = ArrayList<Interceptor2?>()

        private val networkInterceptors: MutableList<Interceptor2?> = mutableListOf()

        private var connectTimeout: Int = 0

        /**
         * readTimeout(Long, TimeUnit) stores what checkTimeoutMillis returns, while setReadTimeout
         * stores its value unchecked. The same holds for the two connect timeout setters.
         */
        private var readTimeout: Int = 10000

        constructor() {
            // Each builder gets its own Dispatcher2, so clients from different builders share no
            // queue unless dispatcher() supplies one.
            dispatcher = Dispatcher2()
        }

        fun messenger(messengerInst: MessengerInstance): ClientBuilder {
            messenger = messengerInst
            return this
        }

        fun getMessenger(): MessengerInstance? {
            return messenger
        }

        fun dispatcher(wdispatcher: Dispatcher2): ClientBuilder {
            this.dispatcher = wdispatcher
            return this
        }

        fun navContext(navContext: NavigationComponent): ClientBuilder {
            this.navContext = navContext
            return this
        }

        fun getNavContext(): NavigationComponent? {
            return navContext
        }

        fun eventListenerFactory(eventListenerFactory: ListenerFactory): ClientBuilder {
            this.eventListenerFactory = eventListenerFactory
            return this
        }

        fun addInterceptor(interceptor: Interceptor2): ClientBuilder {
            interceptors.add(interceptor)
            return this
        }

        fun connectTimeout(timeout: Long, unit: TimeUnit): ClientBuilder {
            connectTimeout = checkTimeoutMillis("timeout", timeout, unit)
            return this
        }

        fun readTimeout(timeout: Long, unit: TimeUnit): ClientBuilder {
            readTimeout = checkTimeoutMillis("timeout", timeout, unit)
            return this
        }

        fun addNetworkInterceptor(interceptor: Interceptor2): ClientBuilder {
            networkInterceptors.add(interceptor)
            return this
        }

        /**
         * Throws NullPointerException from the client's init block if messenger or navContext was
         * never set.
         */
        fun build(): MessageClient {
            return MessageClient(this)
        }

        fun setDispatcher(value: Dispatcher2) {
            dispatcher = value
        }

        fun setNavContext(value: NavigationComponent?) {
            navContext = value
        }

        fun setEventListenerFactory(value: ListenerFactory) {
            eventListenerFactory = value
        }

        fun getDispatcher(): Dispatcher2 {
            return dispatcher
        }

        /**
         * Returns the builder's live list; the client copies it at construction.
         */
        fun getInterceptors(): List<Interceptor2?> {
            return interceptors
        }

        fun getNetworkInterceptors(): MutableList<Interceptor2?> {
            return networkInterceptors
        }

        fun getReadTimeout(): Int {
            return readTimeout
        }

        fun setReadTimeout(value: Int) {
            readTimeout = value
        }

        fun getEventListenerFactory(): ListenerFactory {
            return eventListenerFactory
        }

        fun getConnectTimeout(): Int {
            return connectTimeout
        }

        fun setConnectTimeout(value: Int) {
            connectTimeout = value
        }

        fun setMessenger(value: MessengerInstance?) {
            messenger = value
        }
    }

    @Throws(CloneNotSupportedException::class)

    public override fun clone(): Any {
        // Object.clone gives a shallow copy, so the clone shares the dispatcher, interceptor
        // lists, messenger and navContext.
        return super.clone()
    }

    init {
        dispatcher = builder.getDispatcher()
        // Copying here means interceptors added to the builder after build do not reach this
        // client.
        interceptors = toImmutableList(builder.getInterceptors())
        networkInterceptors = toImmutableList(builder.getNetworkInterceptors())

        connectTimeout = builder.getConnectTimeout()
        readTimeout = builder.getReadTimeout()

        eventListenerFactory = builder.getEventListenerFactory()
        // Both messenger and navContext are required; the other fields fall back to builder
        // defaults.
        messenger = builder.getMessenger() ?: throw NullPointerException("invalid messengerInst")

        navContext = builder.getNavContext() ?: throw NullPointerException("invalid chatNavContext")
    }
}

/** Copies the list, so later changes to the source (a builder's list) do not reach the copy. */
private fun <T> toImmutableList(list: List<T>): List<T> = java.util.Collections.unmodifiableList(ArrayList(list))
