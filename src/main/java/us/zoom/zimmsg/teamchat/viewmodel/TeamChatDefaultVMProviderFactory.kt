/*
 * Creates ViewModels by reflection, giving each a SavedStateHandle built from the creation extras
 * when its class has a public constructor of exactly the expected shape. Both create overloads end
 * in the extras-based one, which reads the Application from the extras, picks a signature, finds a
 * constructor with findMatchingConstructor and builds the instance through newInstance. When
 * nothing matches, the call goes to a stock Android factory chosen once from the Application
 * passed to this factory's constructor.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import java.lang.reflect.Constructor

class TeamChatDefaultVMProviderFactory(private val application: Application?) :
    ViewModelProvider.Factory {

    companion object {
        const val SIZE = 8

        /**
         * Order and exact types matter: a constructor declared as (SavedStateHandle, Application),
         * or one taking an Application subclass, does not match.
         */
        private val APPLICATION_SIGNATURE = arrayOf<Class<*>>(Application::class.java, SavedStateHandle::class.java)

        private val HANDLE_SIGNATURE = arrayOf<Class<*>>(SavedStateHandle::class.java)
    }

    // 原始Factory实例，用于不需要SavedStateHandle的ViewModel
    private val factory: ViewModelProvider.Factory = application?.let {
        ViewModelProvider.AndroidViewModelFactory.getInstance(it)
    } ?: ViewModelProvider.NewInstanceFactory()

    private fun <T : ViewModel> findMatchingConstructor(
        modelClass: Class<T>,
        signature: Array<Class<*>>
    ): Constructor<T>? {
        // Only public constructors are searched, and parameter types must equal the signature one
        // for one, so a constructor with any extra parameter is skipped.
        return modelClass.constructors.firstOrNull { constructor ->
            signature.contentEquals(constructor.parameterTypes)
        }?.let {
            @Suppress("UNCHECKED_CAST")
            it as Constructor<T>
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.canonicalName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        return create(modelClass, CreationExtras.Empty)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // 从extras中获取application
        val app = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]

        // 尝试寻找带有SavedStateHandle的构造函数
        val isAndroidViewModel = AndroidViewModel::class.java.isAssignableFrom(modelClass)
        // An AndroidViewModel with an Application in the extras is matched only against the
        // two-parameter signature; the handle-only signature is never tried for it.
        val constructor = if (isAndroidViewModel && app != null) {
            findMatchingConstructor(modelClass, APPLICATION_SIGNATURE)
        } else {
            findMatchingConstructor(modelClass, HANDLE_SIGNATURE)
        }

        // 如果没有找到带SavedStateHandle的构造函数，退回到原始工厂
        if (constructor == null) {
            // The fallback factory receives the same extras unchanged.
            return factory.create(modelClass, extras)
        }

        // 创建带SavedStateHandle的ViewModel
        return if (isAndroidViewModel && app != null) {
            newInstance(modelClass, constructor, app, extras.createSavedStateHandle())
        } else {
            newInstance(modelClass, constructor, extras.createSavedStateHandle())
        }
    }

    private fun <T : ViewModel> newInstance(modelClass: Class<T>, constructor: Constructor<T>, vararg params: Any): T =
        try {
            constructor.newInstance(*params)
        } catch (e: ReflectiveOperationException) {
            // Reflection failures, including an exception thrown inside the ViewModel constructor,
            // are rethrown unchecked with the class named; other exception types pass through as
            // they are.
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }

}
