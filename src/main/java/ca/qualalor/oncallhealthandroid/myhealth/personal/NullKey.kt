/*
 * A key function that returns null for any input; INSTANCE is a single shared instance exposed to
 * Java as a static field.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

class NullKey : (Any?) -> Nothing? {
    override operator fun invoke(p1: Any?): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullKey()
    }
}
