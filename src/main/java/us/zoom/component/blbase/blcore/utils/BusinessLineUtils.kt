/*
 * Maps the running Android process to a business line, and stores small strings as files in the
 * app's private files directory. isAllowedForProcess combines the enabled flags in
 * BLCoreManager.lineStates with resolveBusinessLine, which caches the ordinal of the matching
 * IZmBusinessLine. The string helpers build a path with getFilePath and then call readBytes or
 * writeBytes. Those two log exceptions and report failure as null or false.
 */
package us.zoom.component.blbase.blcore.utils

import android.content.Context

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import us.zoom.component.blbase.blcore.BLCoreManager
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ProcessUtils

object BusinessLineUtils {
    /**
     * Ordinal of the resolved business line. A value of -1 means it has not been resolved yet, and
     * it stays -1 when no line matches.
     */
    private var cachedBusinessLine: Int = -1

    fun isEnabled(businessLine: Int): Boolean =
        BLCoreManager.lineStates.getOrDefault(businessLine, false)

    /**
     * A disabled line passes in every process. An enabled line passes only in the process that
     * resolves to that same ordinal.
     */
    fun isAllowedForProcess(businessLine: Int): Boolean =
        if (isEnabled(businessLine)) {
            businessLine == resolveBusinessLine(BLCoreManager.appContext)
        } else {
            true
        }

    fun resolveBusinessLine(appCtx: Context): Int {
        // An unmatched process keeps the -1 sentinel, so the scan runs again on every call.
        if (cachedBusinessLine == -1) {
            val currentProcessName: String = ProcessUtils.getCurrentProcessName(appCtx)
            val pkName = appCtx.packageName
            for (value in IZmBusinessLine.entries) {
                // The expected name is the package name, plus ':' and the extension when one is
                // set. For example, package com.a with extension conf gives com.a:conf, and an
                // empty extension gives com.a.
                val targetProcessName = StringBuilder().run{
                    append(pkName)
                    if (value.processExtName.isNotEmpty()) {
                        append(":")
                        append(value.processExtName)
                    }
                    toString()
                }
                // The loop does not stop at a match, so if two lines expand to the same name, the
                // later entry wins.
                if (targetProcessName == currentProcessName) {
                    cachedBusinessLine = value.ordinal
                }
            }
        }
        return cachedBusinessLine
    }

    fun readStringFromFile(appCtx: Context, fileName: String): String? {
        Logger2.debug(LOG_TAG, "getStringFromFile called, fileName=$fileName")
        val filePath = getFilePath(appCtx, fileName) ?: return null
        val value = readBytes(File(filePath)) ?: return null
        val ret = String(value)
        Logger2.debug(LOG_TAG, "getStringFromFile end, ret=$ret")
        return ret
    }

    fun writeStringToFile(appCtx: Context, fileName: String, value: String): Boolean {
        Logger2.debug(LOG_TAG, "writeStringToFile called, fileName=$fileName, value=$value")
        val filePath = getFilePath(appCtx, fileName) ?: return false
        val filePathP = File(filePath)
        return writeBytes(filePathP, value.toByteArray())
    }

    fun deleteFile(appCtx: Context, fileName: String): Boolean {
        val filePath = getFilePath(appCtx, fileName)?: return false
        val fp = File(filePath)
        // A file that is already absent counts as a successful delete.
        if (!fp.exists()) {
            return true
        }
        return fp.delete()
    }

    private fun getFilePath(appCtx: Context, fileName: String): String? {
        val pt = appCtx.filesDir ?: return null
        // Creates filesDir if it is missing. The result is ignored, and the exists and isDirectory
        // check below decides the outcome.
        pt.mkdir()
        return if (pt.exists() && pt.isDirectory) {
            val parent = pt.absolutePath
            StringBuilder().run {
                append(parent)
                if (!parent.endsWith("/")) {
                    append("/")
                }
                append(fileName)
                toString()
            }
        } else {
            null
        }
    }

    private fun readBytes(file: File): ByteArray? {
        if (!file.exists()) {
            return null
        }
        var os: FileInputStream? = null
        try {
            os = FileInputStream(file)
            val arr = ByteArray(os.available())
            os.read(arr)
            return arr
        } catch (e: Exception) {
            Logger2.debug(LOG_TAG, "readValueFromFile called, e=$e")
        } finally {
            os?.close()
        }
        return null
    }

    private fun writeBytes(file: File, value: ByteArray): Boolean {
        var os: FileOutputStream? = null
        try {
            file.createNewFile()
            // FileOutputStream truncates any existing content, so each write replaces the whole
            // file.
            os = FileOutputStream(file)
            os.write(value)
            os.flush()
            return true
        } catch (e: Exception) {
            Logger2.debug(LOG_TAG, "writeValueToFile called, e=$e")
        } finally {
            os?.close()
        }
        return false
    }


    private const val LOG_TAG: String = "ZmBusinessLineUtils"
}
