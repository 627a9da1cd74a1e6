package us.zoom.apm.apis.export

import us.zoom.android.spi.ServiceLocator
import us.zoom.android.spi.core.SpiService

/**
 * Method tracer, records method execution time
 */
interface MethodTracer : SpiService {
    /**
     * User call if any method want to monitor, this indicates a method start to execution
     *
     * @param methodId method id value
     * @param begin    start time
     */
    fun startMethod(methodId: Int, begin: Long)

    /**
     * Query the time duration used by the method
     *
     * @param methodId use to find the previous recorded method
     */
    fun getMethodDuration(methodId: Int): Long

    /** Whether the tracer is tracing */
    val isTracing: Boolean

    companion object {
        /**
         * Get method tracer instance
         *
         * @return the MethodTracer instance
         */
        @JvmStatic
        fun getInstance(): MethodTracer? =
            ServiceLocator.create(MethodTracer::class.java)

        inline fun <reified T : MethodTracer> createTracer(): T {
            // The lookup key is always MethodTracer. The reified cast throws ClassCastException
            // when the service returned is not a T.
            return ServiceLocator.create(MethodTracer::class.java) as T
        }
    }
}
