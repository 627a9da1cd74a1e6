/*
 * Prunes the thread stack just before IMPageStack pushes a new host. An oversized stack loses its
 * head record and nothing else happens. Otherwise the shared strategy decides which records go.
 * For each record dropped, groupOpBlock first gets its name so the caller can tear down the
 * matching group, and then the activity is finished unless it is already finishing or destroyed.
 */
package com.belrozo.videobox.provider.stack

import androidx.fragment.app.FragmentActivity
import java.util.LinkedList
import java.util.Queue
import us.zoom.bridge.core.interfaces.service.PageWindowManager
import us.zoom.core.helper.Logger2

/**
 * 执行器
 */
object StrategyExecutor{
    private const val TAG = "PageStrategyValidate"

    /**
     * Under UniqueInstance this reports false even for equal names; under any other strategy it is
     * plain string equality.
     */
    fun isDuplicateName(name1:String, name2:String) : Boolean {
        return if (getStrategy() == ThreadDestroyStrategy.UniqueInstance) {
            false
        }else {
            name1 == name2
        }

    }

    private fun isOversize(threadStack: Queue<PageWindowManager.MarkRecord>): Boolean {
        // Oversize means more than five records. The caller pushes after this check, so a stack of
        // six pops to five and grows back to six.
        return threadStack.size > 5
    }

    /**
     * 执行策略
     */
    fun executeStrategy(
        name: String,
        host: FragmentActivity,
        threadStack: LinkedList<PageWindowManager.MarkRecord>,
        groupOpBlock: ((String) -> Unit)? = null) {

        // 如果超出，优先处理超出问题
        if (isOversize(threadStack)) {
            // When oversize, the oldest (head) record is popped and finished and no strategy runs.
            // The callback gets the popped record's name.
            Logger2.a(TAG, "[executeStrategy] oversize.")
            val lastestRecord = threadStack.pop()
            groupOpBlock?.invoke(lastestRecord.name)
            if (!lastestRecord.activity.isDestroyed && !lastestRecord.activity.isFinishing) {
                lastestRecord.activity.finish()
            }
            return
        }
        Logger2.e(TAG, "[executeStrategy] The cur strategy is ${getStrategy().name}")
        // 非超出时，按策略进行处理
        if (getStrategy() == ThreadDestroyStrategy.Duplicates) {
            // do nothing
            return
        }
        if (getStrategy() == ThreadDestroyStrategy.SingleInstance) {
            // Every existing record is reported to the callback and its activity finished,
            // whatever its name.
            threadStack.forEach {
                groupOpBlock?.invoke(it.name)
                if (!it.activity.isDestroyed && !it.activity.isFinishing) {
                    it.activity.finish()
                }
            }
            return
        }

        // 按顺序检索，处理重复
        val listIterator: MutableListIterator<PageWindowManager.MarkRecord> = threadStack.listIterator(threadStack.size)
        // The walk goes from the tail toward the head, so the newest record with the same name is
        // handled; the break below stops after that one match even if older duplicates exist.
        while (listIterator.hasPrevious()) {
            val cursorRecord = listIterator.previous()
            if (cursorRecord.name == name) {
                when (getStrategy()) {
                    ThreadDestroyStrategy.UniqueInstance -> {
                        // 不允许重复时，如果重复，销毁下面重复的
                        groupOpBlock?.invoke(cursorRecord.name)
                        if (!cursorRecord.activity.isDestroyed && !cursorRecord.activity.isFinishing) {
                            cursorRecord.activity.finish()
                        }
                        // 移除下面重复的元素
                        listIterator.remove()
                    }
                    ThreadDestroyStrategy.UniqueInstanceAndViolentClearMiddleInstances -> {
                        // 不允许重复时，如果重复，销毁下面重复的，及其类后面所有的元素
                        // 第一个是自己，需要删除
                        groupOpBlock?.invoke(cursorRecord.name)
                        if (!cursorRecord.activity.isDestroyed && !cursorRecord.activity.isFinishing) {
                            cursorRecord.activity.finish()
                        }
                        listIterator.remove()

                        // 删除其后所有的元素
                        while (listIterator.hasNext()) {
                            // After the removal, the cursor sits before the removed slot, so
                            // next() yields the records that were above it: registering B on [A,
                            // B, C, D] leaves [A].
                            val cursorRecord = listIterator.next()
                            groupOpBlock?.invoke(cursorRecord.name)
                            if (!cursorRecord.activity.isDestroyed && !cursorRecord.activity.isFinishing) {
                                cursorRecord.activity.finish()
                            }
                            listIterator.remove()
                        }

                    }
                    ThreadDestroyStrategy.SingleTop -> {
                        // 重复的位于最后一个时，删除原来的
                        if (listIterator.nextIndex() == threadStack.size - 1) {
                            // After previous(), nextIndex() is the match's own index, so this
                            // branch runs only when the match is the tail: registering C on [A, B,
                            // C] removes the old C, while registering B keeps all three.
                            groupOpBlock?.invoke(cursorRecord.name)
                            if (!cursorRecord.activity.isDestroyed && !cursorRecord.activity.isFinishing) {
                                cursorRecord.activity.finish()
                            }
                            listIterator.remove()
                        }
                    }
                    else -> {}
                }
                // Values without a branch, such as UniqueInstanceAndBack, find the match and
                // remove nothing.
                break
            }
        }

        // 最后检查一次，防止删除后超限
        val iterator = threadStack.iterator()
        while (threadStack.size > 5 && iterator.hasNext()) {
            iterator.remove()
            iterator.next()
        }

    }


    fun setStrategy(strategy: ThreadDestroyStrategy) {
        // The fully qualified name reaches the package-level setter instead of calling this method
        // again.
        com.belrozo.videobox.provider.stack.setStrategy(strategy)
    }
}
