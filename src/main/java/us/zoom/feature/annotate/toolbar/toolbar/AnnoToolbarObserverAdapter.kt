/*
 * Wraps a lambda as a lifecycle Observer. Equality and hash come from the wrapped function, so two
 * adapters around the same function are equal, and so is any Observer that is also a
 * FunctionAdapter exposing that function.
 */
package us.zoom.feature.annotate.toolbar.toolbar

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 观察者内部的匿名类，用以适应观察者模式。
 */
private class AnnoToolbarObserverAdapter<T>(private val function: (value: T) -> Unit) :
    Observer<T>,
    FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
