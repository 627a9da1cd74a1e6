/*
 * An answer that carries a value plus a file name; two answers are equal only when both fields
 * match.
 */
package com.qualalor.oncallformkit.models

/**
 * Answers that point to files
 */
class FileAnswer(override var value: String, val fileName: String) : Answer {

    override fun equals(other: Any?): Boolean {
        return value == (other as? FileAnswer)?.value && fileName == (other as? FileAnswer)?.fileName
    }

    override fun hashCode(): Int {
        // Mixes both hashes with the multiplier 31, so equal answers always hash alike.
        return 31 * value.hashCode() + fileName.hashCode()
    }
}
