/*
 * Wraps a plain function as a LiveData Observer: each onChanged value goes straight to that
 * function, and FunctionAdapter exposes the same function as the delegate.
 */
package us.zoom.zphone.zpbx.ui.efax

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** An [Observer] that delegates to a function. */
class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers are equal when both are FunctionAdapter observers that wrap an equal function,
     * so wrapping one function twice gives equal observers; hashCode uses the same delegate so it
     * stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
