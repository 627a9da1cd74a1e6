/*
 * Builds an encrypted SharedPreferences store: a master key under the default alias with the
 * AES256-GCM scheme, then a named preference file that encrypts entry names with AES256-SIV and
 * values with AES256-GCM.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object SharedPreferencesHelper {

    fun getEncryptedSharedPreferences(context: Context): SharedPreferences {
        val key = MasterKey
            .Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Each call opens the same file name with the same key alias, so every caller reads and
        // writes the same stored entries.
        return  EncryptedSharedPreferences.create(
            context,
            "secret_shared_prefs",
            key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
