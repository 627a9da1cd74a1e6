/*
 * Contract for any form answer: one mutable string value.
 */
package com.qualalor.oncallformkit.models

interface Answer {
    var value: String
}
