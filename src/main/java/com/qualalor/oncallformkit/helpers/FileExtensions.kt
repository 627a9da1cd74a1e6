/*
 * Gives a file's size in units of 1024 × 1024 bytes, so 3,145,728 bytes gives 3.0.
 */
package com.qualalor.oncallformkit.helpers

import java.io.File

fun File.getSizeInMb(): Double = length() / (1024.0 * 1024.0)
