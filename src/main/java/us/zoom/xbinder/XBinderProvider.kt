/*
 * Sets up xbinder in each process and serves as its lookup point. onCreate stores the application
 * context and the subclass's config, then registers the listed service classes by name. query
 * returns the process's RPC handler binder in the cursor extras, and every other provider
 * operation does nothing.
 */
package us.zoom.xbinder

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import us.zoom.xbinder.serialize.ClassSerializer

/**
 * Each process declares one provider (authority = its process name); a query hands out the
 * process's channel binder in the cursor extras under "extra.key.service".
 */
abstract class XBinderProvider : ContentProvider() {

    abstract fun createConfig(context: Context): XBinderConfig

    /**
     * Service classes whose names are resolved without reflection.
     */
    abstract fun getServiceClasses(): MutableList<Class<*>>?

    override fun onCreate(): Boolean {
        // Without a context the provider reports a failed start, and nothing is configured.
        val context = context ?: return false
        XBinderConfig.context = context.applicationContext
        XBinderConfig.current = createConfig(context)
        // If two listed classes share a name, the later one replaces the earlier entry.
        getServiceClasses()?.forEach { ClassSerializer.registeredClasses()[it.name] = it }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        // The cursor has one column and no rows, and the uri and query arguments are ignored; only
        // the extras carry data.
        val cursor = MatrixCursor(arrayOf("service"))
        val extras = Bundle()
        extras.putParcelable("extra.key.service", ParcelableBinder(ProviderRegistry.rpcHandler))
        cursor.extras = extras
        return cursor
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
