/*
 * A string answer that equals any other BasicAnswer with the same value, even a different
 * instance; its hash follows value.
 */
package com.qualalor.oncallformkit.models

class BasicAnswer(override var value: String) : Answer {
    override fun equals(other: Any?): Boolean {
        return value == (other as? BasicAnswer)?.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
