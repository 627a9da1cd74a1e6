/*
 * Forwards every SharedPreferences call unchanged to the wrapped preferences, so reads, writes and
 * listeners all act on that one store. edit returns the wrapped store's editor, so commits and
 * applies bypass the wrapper entirely. Listener registration is also forwarded, so change
 * callbacks come from the wrapped store and receive it, not this wrapper, as their preferences
 * argument.
 */
package us.zoom.android.navigation

import android.content.SharedPreferences

/**
 * SharedPreferences wrapper that delegates all calls to the given preferences.
 */
class SharedPreferencesWrapper(
    private val preference: SharedPreferences
) : SharedPreferences {

    override fun getAll(): Map<String, *> {
        return preference.all
    }

    override fun getString(key: String?, defValue: String?): String? {
        return preference.getString(key, defValue)
    }

    override fun getStringSet(
        key: String?,
        defValues: MutableSet<String>?
    ): MutableSet<String>? {
        // Returns whatever set the wrapped store returns, without copying it.
        return preference.getStringSet(key, defValues)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return preference.getInt(key, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return preference.getLong(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return preference.getFloat(key, defValue)
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return preference.getBoolean(key, defValue)
    }

    override fun contains(key: String?): Boolean {
        return preference.contains(key)
    }

    /**
     * Writes go straight to the wrapped store through its own editor.
     */
    override fun edit(): SharedPreferences.Editor {
        return preference.edit()
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        preference.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        preference.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
