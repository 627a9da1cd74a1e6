/*
 * Clears chosen view models from a ViewModelStore by building each one's key as the cached
 * default-key prefix, a colon and its canonical class name. Every present key is first overwritten
 * with one placeholder AndroidViewModel. If that throws, the keys are instead removed from the
 * store's private HashMap, found by reflection under one field name and then another. Reflection
 * failures are logged, not thrown.
 */
package us.zoom.uicommon.lifecycle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import java.lang.reflect.Field
import us.zoom.core.helper.Logger2

object ViewModelStoreClearer {
  private const val DEFAULT_KEY_FIELD_NAME = "DEFAULT_KEY"
  private const val MAP_FIELD_NAME = "mMap"
  private const val LEGACY_MAP_FIELD_NAME = "map"
  private val LOG_TAG = ViewModelStoreClearer::class.java.name

  // Key prefix used by ViewModelProvider, read reflectively once and cached.
  private var cachedDefaultKey: String = ""
    get() =
      if (field.isNotEmpty()) field
      else {
        var constantDefaultKeyField: Field? = null
        try {
          // Tries the constant on ViewModelProvider first, then on AndroidViewModelFactory,
          // because it may be declared on either class.
          constantDefaultKeyField = try {
            ViewModelProvider::class.java.getDeclaredField(DEFAULT_KEY_FIELD_NAME)
          } catch (ignored: NoSuchFieldException) {
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField(DEFAULT_KEY_FIELD_NAME)
          }

          constantDefaultKeyField.isAccessible = true
          // On any failure the backing field stays empty, so the next read retries and the keys
          // built meanwhile are just ":" plus the class name.
          field = constantDefaultKeyField.get(null) as String
        } catch (ex: Exception) {
          Logger2.error(LOG_TAG, ex.message)
        } finally {
          constantDefaultKeyField?.isAccessible = false
        }
        field
      }

  /**
   * Leaves the field accessible; the caller's finally block resets it. A map of any other type
   * throws ClassCastException to the caller. Keys that are not present are ignored.
   */
  private fun removeKeysFromMap(specifiedField: Field, viewModelStore: ViewModelStore, keys: List<String>) {
    specifiedField.isAccessible = true

    @Suppress("UNCHECKED_CAST")
    val map = specifiedField.get(viewModelStore) as HashMap<String, ViewModel>

    for (key in keys) {
      map.remove(key)
    }
  }

  // Replaces stored view models with a placeholder; if that fails, removes the keys
  // from the store's internal map via reflection.
  private fun clearViewModelsFallback(viewModelStore: ViewModelStore, keys: List<String>) {
    try {
      val fakeViewModel = AndroidViewModel(Application())

      for (key in keys) {
        // Only existing entries are replaced; absent keys are not added.
        if (viewModelStore.get(key) != null) {
          viewModelStore.put(key, fakeViewModel)
        }
      }
    } catch (ignored: Exception) {
      var mapField: Field? = null
      try {
        mapField = ViewModelStore::class.java.getDeclaredField(LEGACY_MAP_FIELD_NAME)
        removeKeysFromMap(mapField, viewModelStore, keys)
      } catch (ex: NoSuchFieldException) {
        Logger2.error(LOG_TAG, ex.message)
        // The second field name is tried only when the first one does not exist; any other error
        // stops the fallback.
        try {
          mapField = ViewModelStore::class.java.getDeclaredField(MAP_FIELD_NAME)
          removeKeysFromMap(mapField, viewModelStore, keys)
        } catch (ex: Exception) {
          Logger2.error(LOG_TAG, ex.message)
        }
      } catch (ex: Exception) {
        Logger2.error(LOG_TAG, ex.message)
      } finally {
        mapField?.isAccessible = false
      }
    }
  }

  /**
   * Null arguments are skipped. A local or anonymous class throws. Models stored under custom keys
   * are not matched.
   */
  fun clearViewModels(viewModelStore: ViewModelStore, vararg viewModels: ViewModel?) {
    val keys = viewModels.mapNotNull {
      it?.let { viewModel ->
        val canonicalName = viewModel.javaClass.canonicalName
          ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        "$cachedDefaultKey:$canonicalName"
      }
    }

    clearViewModelsFallback(viewModelStore, keys)
  }
}
