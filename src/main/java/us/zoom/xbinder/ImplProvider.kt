/*
 * Returns an implementation of a class requested from a process, or null.
 */
package us.zoom.xbinder

interface ImplProvider {
    fun provideImpl(fromProcess: String, clazz: Class<*>, consTypes: Array<Any>?, constArgs: Array<Any>?): Any?
}
