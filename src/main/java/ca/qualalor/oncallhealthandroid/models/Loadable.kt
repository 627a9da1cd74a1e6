/*
 * Holds either loaded data or a still-loading state.
 */
package ca.qualalor.oncallhealthandroid.models

sealed class Loadable<T> {

    class Success<T>(val data: T) : Loadable<T>()
    class Loading<T> : Loadable<T>()
}
