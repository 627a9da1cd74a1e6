/*
 * Runs one named startup phase. It gathers every InitTask registered under phaseName, plus the
 * dependencies named by each task's tags, wraps them in InitNodes and tracks them in a cache
 * shared by all managers. startInit drives the whole run on the calling thread. It discovers
 * nodes, builds a dependency graph that reports cycles and supplies options to nodes with no
 * pending dependencies, then takes queued nodes and runs them through runInitNode until the
 * expected main-thread tasks are done. Finally it waits briefly on a latch for the rest. Listeners
 * and options are meant to be registered before startInit.
 */
package us.zoom.android.initializaition

import android.content.Context
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import us.zoom.android.spi.ServiceLocator
import us.zoom.android.spi.core.ClassData
import us.zoom.android.spi.core.ErrorReporter
import us.zoom.android.spi.core.ServiceProvider

public class InitManagerImpl(applicationContext: Context, private val phaseName: String) : InitManager {
    companion object {
        /**
         * State only moves from IDLE to STARTED to FINISHED and never resets, so each manager runs
         * its phase once.
         */
        private const val STATE_IDLE = 0
        private const val STATE_STARTED = 1
        private const val STATE_FINISHED = 2

        private const val SLOW_TASK_THRESHOLD_MS = 50L

        /**
         * The cache lives in the companion object and is shared across instances, so a node
         * initialized in an earlier phase is found here and left out of later runs.
         */
        private val initNodesCache: MutableSet<InitNode> by lazy { mutableSetOf<InitNode>() }
    }


    private val appContext: Context = applicationContext
    private val initFlowListeners by lazy { mutableListOf<InitFlowListener>() }
    private val initOptionMap by lazy { mutableMapOf<String, InitOptions>() }
    private val nodeInitListeners by lazy { mutableListOf<InitTaskListener>() }
    /**
     * Sized per run to the number of nodes in that run; it is null outside startInit, so
     * runInitNode's countDown is skipped then.
     */
    private var latch: CountDownLatch? = null

    /**
     * Volatile so a state change written in startInit is seen by other threads that reach
     * ensureNotStarted.
     */
    @Volatile
    private var initState = STATE_IDLE
    /**
     * No early return follows the check, so what happens after a violation depends on
     * ErrorReporter.reportException.
     */
    private fun ensureNotStarted() {
        if (initState != STATE_IDLE) {
            ErrorReporter.reportException(IllegalStateException("InitManager: init is already started"))
        }
    }

    /**
     * Duplicates are dropped by equality, so a listener is notified once per task.
     */
    override fun addTaskListener(listener: InitTaskListener) {
        ensureNotStarted()
        if (!nodeInitListeners.contains(listener)) {
            nodeInitListeners.add(listener)
        }
    }

    /**
     * Removal has no state check and is allowed at any time.
     */
    override fun removeTaskListener(listener: InitTaskListener) {
        nodeInitListeners.remove(listener)
    }

    override fun addInitListener(listener: InitFlowListener) {
        ensureNotStarted()
        if (!initFlowListeners.contains(listener)) {
            initFlowListeners.add(listener)
        }
    }

    override fun removeInitListener(listener: InitFlowListener) {
        initFlowListeners.remove(listener)
    }

    override fun putInitOptions(alias: String, initOptions: InitOptions) {
        ensureNotStarted()

        // A blank alias is reported but still stored, since nothing returns before the put.
        if (alias.isBlank()) {
            ErrorReporter.reportException(IllegalArgumentException("InitManager: alias should not a empty or black string"))
        }

        initOptionMap[alias] = initOptions
    }

    private fun notifyInitStarted(initTask: InitTask<InitOptions>) {
        for (listener in nodeInitListeners) {
            listener.onTaskStarted(initTask)
        }
    }

    override fun startInit(ignoreMainThread: Boolean) {
        // The thread check only reports; the run continues off the main thread.
        if (!ignoreMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            ErrorReporter.reportMessage("init flow must execute on main thread, but ${Thread.currentThread().name}")
        }

        // A second call, or a call after finishing, returns here without doing anything.
        if (initState != STATE_IDLE) return
        initState = STATE_STARTED
        ServiceLocator.init(ServiceProvider())

        InitHelper.logInfo("init $phaseName started")
        val mainThreadInitTaskCount: Int
        // step 1: find all init tasks
        val initNodeList = mutableListOf<InitNode>()
        run {
            val initList = ServiceLocator.getImplList(InitTask::class.java)

            // Counts how many nodes the main-thread loop must take. These are unfinished
            // main-thread tasks of this phase, plus newly added main-thread dependencies from
            // other phases. Example: main-thread A here, and background B tagging main-thread C
            // from another phase, gives 1 + 1 = 2.
            mainThreadInitTaskCount = if (initList != null) {
                val filter = initList.filter { it.value == phaseName }

                var counter = 0
                for (clazz in filter) {
                    // This fresh instance is used only for runsOnMainThread and getTags.
                    val initTask = clazz.create()
                    if (initTask.runsOnMainThread() &&
                        initNodesCache.find { it.initData.implClass == clazz.implClass }?.isInitialized != true) {
                        counter += 1
                    }

                    // Nodes are matched by implClass, so the same implementation is not wrapped
                    // twice across phases.
                    var node = initNodesCache.find { it.initData.implClass == clazz.implClass }
                    if (node == null) {
                        @Suppress("UNCHECKED_CAST")
                        node = InitNode(this@InitManagerImpl, clazz as ClassData<InitTask<InitOptions>>)
                    }

                    // Initialized nodes stay cached but are left out of this run.
                    if (!initNodeList.contains(node) && !node.isInitialized) {
                        initNodeList.add(node)
                    }

                    if (!initNodesCache.contains(node)) {
                        initNodesCache.add(node)
                    }

                    // Tags are looked up as aliases; an unknown alias is logged and skipped, so
                    // the task runs without that dependency.
                    for (alias in initTask.getTags()) {
                        val dependencyClazz = ServiceLocator.getAliasImpl<InitTask<InitOptions>>(alias)
                        if (dependencyClazz == null) {
                            InitHelper.logWarning("startInit: Can't find the class implementation with alias '$alias'")
                            continue
                        }

                        var dependNode = initNodesCache.find { it.initData.alias == alias }
                        if (dependNode == null) {
                            dependNode = InitNode(this@InitManagerImpl, dependencyClazz)
                        }

                        // Edge from this node to the task it waits on.
                        node.addDependency(dependNode)

                        if (!initNodeList.contains(dependNode) && !dependNode.isInitialized) {
                            initNodeList.add(dependNode)
                            if (dependencyClazz.value != phaseName && dependNode.initTask.runsOnMainThread()) {
                                counter += 1
                            }
                        }

                        if (!initNodesCache.contains(dependNode)) {
                            initNodesCache.add(dependNode)
                        }
                    }
                }

                counter
            } else {
                0
            }
        }

        // Counts every node in the run, main-thread or not; three nodes give a count of 3.
        latch = CountDownLatch(initNodeList.size)

        for (listener in initFlowListeners) {
            listener.onInitStarted()
        }

        InitHelper.logDebug("init flow list: ${initNodeList.joinToString(" -> ")}")
        // The returned map is unused; the call matters for its cycle report and for giving options
        // to root nodes.
        buildDependencyGraph(initNodeList)

        var counter = mainThreadInitTaskCount
        // all main thread init nodes
        // for each init node, setup options
        while (latch!!.count > 0 && counter > 0) {
            try {
                // Before each take, options are supplied again to every main-thread node in the
                // run.
                val list = mutableListOf<InitNode>()
                for (initNode in initNodeList) {
                    if (initNode.initTask.runsOnMainThread()) {
                        list.add(initNode)
                    }
                }

                for (node in list) {
                    val options = initOptionMap[node.initData.alias] ?: InitOptions(appContext)
                    node.setInitOptions(options)
                }

                // Blocks the calling thread until enqueueNode offers a node; an interrupt ends the
                // loop.
                val node = mainThreadQueue.take()
                val options = initOptionMap[node.initData.alias] ?: InitOptions(appContext)
                runInitNode(node, options)

                counter -= 1
            } catch (ignored: InterruptedException) {
                break
            }
        }

        // Waits at most two seconds for nodes still running, e.g. background ones; the result is
        // ignored, so finishing proceeds even if some remain.
        latch!!.await(2, TimeUnit.SECONDS)
        // After this, a late runInitNode call no longer touches a latch.
        latch = null

        // FINISHED is set even if the wait timed out.
        initState = STATE_FINISHED

        for (listener in initFlowListeners) {
            listener.onInitFinished()
        }

        InitHelper.logInfo("init $phaseName finished")
    }

    /**
     * @return DAG adjacency list
     */
    private fun buildDependencyGraph(nodes: List<InitNode>): Map<InitNode, List<InitNode>> {
        // Adjacency list: InitNode -> list of downstream dependencies (in-degree: number of predecessors)
        val adjacencyMap = mutableMapOf<InitNode, MutableList<InitNode>>()
        // Counts each node's unfinished dependencies within this run.
        val inDegree = mutableMapOf<InitNode, Int>()

        // Initialize the in-degree and adjacency list
        for (node in nodes) {
            adjacencyMap[node] = mutableListOf()
            inDegree[node] = 0
        }

        // Build the graph and calculate the in-degree for each node
        for (node in nodes) {
            // Dependencies already initialized add no edge, so they never hold a node back.
            val deps = node.dependencies.filter { !it.isInitialized }
            for (dep in deps) {
                // Establish a from dep to node edge
                adjacencyMap[dep]?.add(node)
                // Increase the in-degree of node (the number of dependencies it has)
                inDegree[node] = (inDegree[node] ?: 0) + 1
            }
        }

        // Find all nodes with in-degree of 0 (no predecessors, can be initialized first)
        var queue = ArrayDeque<InitNode>().also { queue ->
            inDegree
                .filterValues { it == 0 }
                .keys.forEach { queue.add(it) }
        }

        // List of topologically sorted nodes
        val result = mutableListOf<InitNode>()

        // Topological sort: Process nodes with in-degree 0 in the queue
        val tmpQueue = ArrayDeque(queue)
        // Kahn's sort works on a copy, so queue keeps only the initial roots for the option step
        // below. Example: A depends on B, so B starts at in-degree 0 and A at 1; the result is [B,
        // A].
        while (tmpQueue.isNotEmpty()) {
            val current = tmpQueue.removeFirst()
            result.add(current)

            // Decrease in-degree of neighbors
            for (neighbor in adjacencyMap[current] ?: emptyList()) {
                inDegree[neighbor] = inDegree[neighbor]!! - 1
                // If the in-degree of neighbor is 0, add it to the queue
                if (inDegree[neighbor] == 0) {
                    tmpQueue.add(neighbor)
                }
            }
        }

        // Fewer sorted nodes than inputs means some never reached in-degree 0, i.e. a cycle; this
        // is only reported.
        if (result.size != nodes.size) {
            ErrorReporter.reportMessage("InitManager: Graph contains a cycle, not a DAG!")
        }

        // supplying the input options
        for (initNode in queue) {
            // Only nodes that started with no pending dependencies get options here; dependents
            // get theirs from runInitNode.
            val options = initOptionMap[initNode.initData.alias] ?: InitOptions(appContext)
            initNode.setInitOptions(options)
        }

        // Return adjacency list
        return adjacencyMap
    }

    /**
     * FIFO queue the main-thread loop in startInit blocks on.
     */
    private val mainThreadQueue by lazy { LinkedBlockingQueue<InitNode>() }
    fun enqueueNode(initNode: InitNode) {
        // Skips a node already waiting, but not one that was already taken.
        if (!mainThreadQueue.contains(initNode)) {
            mainThreadQueue.offer(initNode)
        }
    }

    /**
     * Runs the task on the calling thread. The order is: notify start, mark initializing, run,
     * mark initialized, notify finish, count down, and only then hand options to dependents.
     */
    fun runInitNode(initNode: InitNode, initOptions: InitOptions) {
        notifyInitStarted(initNode.initTask)
        initNode.markInitializing()

        val start = System.currentTimeMillis()
        initNode.initTask.run(initOptions)
        val end = System.currentTimeMillis()
        if (initNode.initTask.runsOnMainThread()) {
            val spent = end - start
            // Only main-thread tasks are timed against the threshold; a task taking 80 ms exceeds
            // 50 and logs a warning.
            if (spent > SLOW_TASK_THRESHOLD_MS) {
                InitHelper.logWarning("InitManager: detected a slow task \"${initNode.initTask::class.java}\", it spent $spent")
            }
        }
        initNode.markInitialized()
        notifyInitFinished(initNode.initTask)

        latch?.countDown()
        InitHelper.logInfo("count down: ${latch?.count}")

        // Dependents receive options only after this node is marked initialized.
        for (dependent in initNode.dependents) {
            val options = initOptionMap[dependent.initData.alias] ?: InitOptions(appContext)
            dependent.setInitOptions(options)
        }
    }

    private fun notifyInitFinished(initTask: InitTask<InitOptions>) {
        for (listener in nodeInitListeners) {
            listener.onTaskFinished(initTask)
        }
    }

}
