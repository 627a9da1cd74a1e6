/*
 * Wraps one initialization task as a node in a dependency graph. Each node holds the nodes it
 * depends on and the nodes that depend on it, and addDependency links both sides at once.
 * setInitOptions dispatches the task only when every dependency is initialized: main-thread tasks
 * go to the manager's queue, and the rest go to the shared pool through the manager's runInitNode.
 * markInitializing and markInitialized move the state forward, and equality and hashing follow
 * initData alone.
 */
package us.zoom.android.initializaition

import java.util.Collections
import us.zoom.android.spi.core.ClassData

/**
 * 将要初始化的具体任务包装，包含了这个任务的依赖任务以及依赖这个任务的任务。
 */
class InitNode internal constructor(
    private val initManager: InitManagerImpl,
    internal val initData: ClassData<InitTask<InitOptions>>
) {

    private val dependencyList = ArrayList<InitNode>()

    private val dependentList = ArrayList<InitNode>()

    @Volatile
    private var state = STATE_NOT_STARTED

    /**
     * Lazy, so the task instance is created only on first access, either when dispatching or when
     * logging.
     */
    val initTask: InitTask<InitOptions> by lazy { initData.create() }

    val dependencies: List<InitNode>
        get() = Collections.unmodifiableList(dependencyList)

    val dependents: List<InitNode>
        get() = Collections.unmodifiableList(dependentList)

    val isInitialized: Boolean
        get() = state == STATE_INITIALIZED

    fun setInitOptions(initOptions: InitOptions) {
        // Only a node that has not started is dispatched; later calls return without doing
        // anything.
        if (state != STATE_NOT_STARTED) {
            return
        }
        // 上一个任务没有完成，先不初始化该任务
        if (dependencyList.filter { !it.isInitialized }.isEmpty()) {
            if (this.initTask.runsOnMainThread()) {
                initManager.enqueueNode(this)
            } else {
                InitHelper.executor.execute { initManager.runInitNode(this, initOptions) }
            }
        }
    }

    fun markInitializing() {
        // 正在进行初始化
        InitHelper.logDebug("${initData.alias.ifEmpty { initTask::class.java.simpleName }} is initializing")
        state = STATE_INITIALIZING
    }

    fun markInitialized() {
        // 已经完成初始化
        InitHelper.logDebug("${initData.alias.ifEmpty { initTask::class.java.simpleName }} is initialized")
        state = STATE_INITIALIZED
    }

    fun addDependency(dependency: InitNode) {
        dependencyList.add(dependency)
        dependency.addDependent(this)
    }

    private fun addDependent(parent: InitNode) {
        // Dependents are deduplicated, but dependencyList accepts the same dependency more than
        // once.
        if (!dependentList.contains(parent))
            dependentList.add(parent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val initNode = other as InitNode
        return initData == initNode.initData
    }

    override fun hashCode(): Int {
        return initData.hashCode()
    }

    override fun toString(): String {
        return initData.alias.ifEmpty { initData.implClass.simpleName }
    }

    companion object {
        private const val STATE_NOT_STARTED = 0
        private const val STATE_INITIALIZING = 1
        private const val STATE_INITIALIZED = 2
    }
}
