/*
 * Lifecycle-aware helpers for Fragments and other LifecycleOwners that gate work and Flow or
 * LiveData collection on lifecycle state, along with small ViewModel, collection and error-text
 * utilities. Most collectors launch in a lifecycleScope, so they are cancelled when that lifecycle
 * is destroyed. Collectors that filter inside the loop keep running while paused and drop values,
 * whereas the repeatOnLifecycle variants stop collecting below STARTED and start a fresh
 * collection when STARTED is reached again. waitForIdle suspends until the calling thread's
 * message queue is idle, and launchOnIdle builds on it.
 */
package us.zoom.zmsg.util

import android.os.Looper
import android.view.View
import androidx.core.util.Consumer
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import us.zoom.core.helper.ResourceHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment

/**
 * ZMFragment instances go through their own lookup; other fragments prefer the hosting
 * ZMActivity's manager and fall back to parentFragmentManager.
 */
fun Fragment.resolveFragmentManager(): FragmentManager? = when (this) {
    is ZMFragment -> getFragmentManagerByType(1)
    else -> (activity as? ZMActivity)?.supportFragmentManager ?: parentFragmentManager
}

fun ViewModel.getStringOrEmpty(resId: Int): String = ResourceHelper.getString(resId).orEmpty()

fun ViewModel.getFormattedStringOrEmpty(resId: Int, vararg args: Any?): String =
    ResourceHelper.getFormattedString(resId, *args).orEmpty()

fun LifecycleOwner.isAtLeastState(state: Lifecycle.State): Boolean =
    this.lifecycle.currentState.isAtLeast(state)

fun LifecycleOwner.runWhenStarted(block: () -> Unit) {
    if (isAtLeastState(Lifecycle.State.STARTED)) {
        block()
    }
}

fun LifecycleOwner.runOnResumed(block: () -> Unit) = runOnResumedOrBackground(false, block)

/**
 * The state is checked only once, at call time; when doInBackground is true, block runs in any
 * state.
 */
fun LifecycleOwner.runOnResumedOrBackground(doInBackground: Boolean, block: () -> Unit) {
    if (doInBackground || isAtLeastState(Lifecycle.State.RESUMED)) {
        block()
    }
}

/**
 * Only the launch is gated; once launched, block keeps running after a pause and is cancelled only
 * when the owner is destroyed.
 */
fun LifecycleOwner.launchOnResumed(doInBackground: Boolean, block: suspend () -> Unit) {
    if (doInBackground || isAtLeastState(Lifecycle.State.RESUMED)) {
        lifecycleScope.launch {
            block()
        }
    }
}

fun <T> Fragment.collectInViewLifecycle(
    flow: Flow<T>,
    doInBackground: Boolean = false,
    collector: FlowCollector<T>
) {
    // viewLifecycleOwner must exist, so call this between onCreateView and onDestroyView;
    // collection ends with the view.
    collectInLifecycleScope(viewLifecycleOwner.lifecycleScope, flow, doInBackground, collector = collector)
}

fun <T> Fragment.collectLiveDataInViewLifecycle(
    data: LiveData<T>,
    doInBackground: Boolean = false,
    collector: FlowCollector<T>
) {
    // The unlimited buffer means the upstream never suspends waiting for a slow collector.
    collectInViewLifecycle(data.asFlow().buffer(Channel.UNLIMITED), doInBackground, collector)
}

fun <T> Fragment.collectInLifecycleScope(
    scope: LifecycleCoroutineScope,
    flow: Flow<T>,
    doInBackground: Boolean = false,
    ignoreFirst: Boolean = false,
    collector: FlowCollector<T>
) {
    scope.launch {
        // When ignoreFirst is true, the first emission is skipped, such as the current value a
        // LiveData-backed flow delivers on subscription.
        flow.drop(if (ignoreFirst) 1 else 0).collect { value ->
            if (doInBackground || isAtLeastState(Lifecycle.State.RESUMED)) {
                collector.emit(value)
            }
        }
    }
}

fun <T> Fragment.collectLiveDataInLifecycleScope(
    scope: LifecycleCoroutineScope,
    data: LiveData<T>,
    doInBackground: Boolean = false,
    collector: FlowCollector<T>
) {
    collectInLifecycleScope(scope, data.asFlow(), doInBackground, collector = collector)
}

fun <T> LifecycleOwner.collectOnStartJava(flow: Flow<T>, consumer: Consumer<T>) {
    lifecycleScope.launch {
        // Each time the lifecycle drops below STARTED, the collection is cancelled; when it
        // reaches STARTED again, the flow is collected anew from its start.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { consumer.accept(it) }
        }
    }
}

fun <T> Fragment.collectOnStart(flow: Flow<T>, collector: FlowCollector<T>) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

/**
 * The ViewModel comes from the activity's store, so fragments of the same activity share one
 * instance; without a factoryProducer, the activity's default factory is used.
 */
inline fun <reified VM : ViewModel> Fragment.activityViewModelsOrNull(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
) = this.createViewModelLazyOrNull(
    VM::class,
    { requireActivity().viewModelStore },
    factoryProducer ?: { requireActivity().defaultViewModelProviderFactory }
)

fun <VM : ViewModel> Fragment.createViewModelLazyOrNull(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM?> {
    // Without a factoryProducer, the factory falls back to this fragment's own default factory.
    val factoryPromise = factoryProducer ?: {
        defaultViewModelProviderFactory
    }

    return SafeViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}

fun <T> MutableList<T>.mutateList(block: MutableList<T>.() -> Unit) {
    block()
    clear()
}

fun <K, V> MutableMap<K, V>.mutateMap(block: MutableMap<K, V>.() -> Unit) {
    block()
    clear()
}

fun <T> Fragment.emitEvent(flow: MutableSharedFlow<T>, t: T) {
    launchInViewScope {
        flow.emit(t)
    }
}

fun <T> Fragment.createEventFlow() = MutableSharedFlow<T>()

fun Fragment.launchInViewScope(block: suspend CoroutineScope.() -> Unit): Job {
    // With no host, nothing is launched and an unstarted standalone Job is returned, so callers
    // always get a Job to hold or cancel.
    return if (host != null) {
        viewLifecycleOwner.lifecycleScope.launch {
            block()
        }
    } else {
        Job()
    }
}

suspend fun Flow<Boolean>.bindVisibility(shownView: View, hiddenView: View) =
    collect { show ->
        // true shows the first view and hides the second; false does the reverse
        shownView.isVisible = show
        hiddenView.isVisible = !show
    }

fun CoroutineScope.launchOnIdle(block: suspend () -> Unit) {
    launch {
        waitForIdle()
        block()
    }
}

suspend fun waitForIdle() = suspendUntilIdle()

private suspend fun suspendUntilIdle() = suspendCancellableCoroutine<Unit> { cont ->
    Looper.myQueue().addIdleHandler {
        cont.resume(Unit)
        return@addIdleHandler false
    }
}

fun <T> MutableList<T>.addIfNotNull(item: T?) {
    if (item != null) {
        this.add(item)
    }
}

fun <T> Result.Companion.failureResult(msg: String) = failure<T>(Exception(msg))

/**
 * Each present part is prefixed with ", ", ready to append after a base message. For example, (5,
 * null, null) gives ", errorCode = 5", and all nulls give an empty string.
 */
fun buildErrorDetails(errorCode: Int?, errorMsg: String?, e: Throwable?): String {
    return buildString {
        if (errorCode != null) {
            append(", errorCode = $errorCode")
        }
        if (errorMsg != null) {
            append(", errorMsg = $errorMsg")
        }
        if (e != null) {
            append(", exception = ${e.message}")
        }
    }
}

fun <T> List<T>?.findSingleMatching(condition: (T) -> Boolean): T? {
    // The list must hold exactly one element. [3] with { it > 2 } gives 3, [1] gives null, and [3,
    // 4] gives null without testing the condition.
    if (this == null || size != 1) return null

    val potentialMatch = this[0]
    return potentialMatch.takeIf(condition)
}
