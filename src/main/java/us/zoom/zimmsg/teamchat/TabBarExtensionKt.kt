package us.zoom.zimmsg.teamchat

import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import us.zoom.zimmsg.teamchat.viewmodel.SubpageViewModel
import us.zoom.zimmsg.teamchat.viewmodel.TabBarViewModel
import us.zoom.zimmsg.teamchat.viewmodel.TeamChatEventObserver
import us.zoom.zimmsg.teamchat.viewmodel.TeamChatStoreOwner

/**
 * Holds the view models shared by the team chat screens; its store is cleared
 * once [lifecycleObserver] receives [Lifecycle.Event.ON_DESTROY].
 */
internal val storeOwner = TeamChatStoreOwner()
/**
 * Clearing the store on ON_DESTROY makes the next provide call build a fresh view model instead of
 * reusing one tied to a destroyed screen.
 */
internal val lifecycleObserver = TeamChatEventObserver { _, event ->
    if (event == Lifecycle.Event.ON_DESTROY) {
        storeOwner.viewModelStore.clear()
    }
}

/**
 * Returns the same instance from storeOwner until its store is cleared, so every caller shares one
 * view model.
 */
internal fun provideTabBarViewModel(): TabBarViewModel {
    return ViewModelProvider(storeOwner).get(TabBarViewModel::class.java)
}

internal fun providePagerViewModel(): SubpageViewModel {
    return ViewModelProvider(storeOwner).get(SubpageViewModel::class.java)
}

/**
 *  在集合的迭代过程中移除指定元素，直到移除完成
 *  @param element 待移除的元素
 *  @return 返回被移除元素在该集合中的索引，若集合中没有该元素则返回-1
 */
internal fun <T> MutableIterable<T>.removeElementIndex(element: T): Int {
    // Only the first equal element is removed, and index counts from 0 in iteration order. For
    // example, removing a from [a, b, a] returns 0 and leaves [b, a].
    val iterator = iterator()
    var index = 0
    while (iterator.hasNext()) {
        if (element == iterator.next()) {
            iterator.remove()
            return index
        } else index++
    }
    return -1
}

/**
 *  获取集合指定下标上的值，负责下标参数防止越界相关问题
 */
internal fun <T> Collection<T>.getElementAt(position: Int): T? {
    // Throws RuntimeException when position is outside 0 until size; on an empty collection every
    // position throws.
    checkRange(position, this) {
        "position[$position] out of range(0,${size})"
    }

    var index = 0
    forEach {
        if (position == index++) return it
    }
    return null
}

fun <T, R> ifInRange(
        collection: Collection<T>,
        position: Int,
        onErrorBlock: (() -> String)? = null,
        outOfBounds: (() -> R)? = null,
        inBounds: (() -> R)? = null
) {
    // For an empty collection the range 0..-1 is empty, so inBounds never runs. onErrorBlock
    // runs only when outOfBounds is absent or returns null.
    if (position in 0..(collection.size - 1)) inBounds?.invoke()
    else if (outOfBounds?.invoke() == null) {
        onErrorBlock?.invoke()
    }
}

internal fun <R> checkRange(
        position: Int,
        collection: Collection<R>,
        errorBlock: () -> String = {
            "Out of bounds in collection[$collection]: position[$position]"
        }
) {
    if (position !in (0..(collection.size - 1))) throw RuntimeException(errorBlock())
}

internal fun checkCondition(
        valueBlock: () -> Boolean,
        errorBlock: () -> String = { "No meeting with condition" }
) {
    if (!valueBlock.invoke()) throw RuntimeException(errorBlock())
}

internal suspend fun Flow<Boolean>.collectUiShowingOpposite(view: View, otherView: View) {
    // Keeps exactly one of the two views visible: true shows view, false shows otherView.
    val block = { show: Boolean ->
        if (show) {
            view.visibility = View.VISIBLE
            otherView.visibility = View.GONE
        } else {
            otherView.visibility = View.VISIBLE
            view.visibility = View.GONE
        }
    }
    // here prevents the collecting thread out of main thread
    if (Looper.getMainLooper() == Looper.myLooper()) {
        collect(block)
    } else {
        withContext(Dispatchers.Main) {
            this@collectUiShowingOpposite.collect(block)
        }
    }
}

/** The team chat view model store shared by the tab bar, the pager and the tab pages. */
fun getStoreOwner(): ViewModelStoreOwner = storeOwner
