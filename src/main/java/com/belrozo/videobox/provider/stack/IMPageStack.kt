/*
 * Keeps a registry of host pages keyed by thread name, the pages attached to each host, and an
 * ordered thread stack whose tail is the most recently entered thread. registerRecordGroup must
 * run first, because recordElement and unrecordElement only act on the group of whichever thread
 * sits at the tail. Before a new host is stored, StrategyExecutor prunes the stack and calls back
 * into removeRecordGroup for each record it drops. Removal finishes every activity that is not
 * already finishing or destroyed, then drops the map entries.
 */
package com.belrozo.videobox.provider.stack

import androidx.fragment.app.FragmentActivity
import java.util.LinkedList
import us.zoom.bridge.core.interfaces.service.PageWindowManager
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ZmDeviceUtils

/**
 * 维护一个IM线程页面关联的线程堆栈
 */
object IMPageStack {
    private const val TAG = "IMPageStack"
    /**
     * 线程堆栈（本质为队列，记录的是MarkRecord实例）
     */
    private val threadStack: LinkedList<PageWindowManager.MarkRecord> = LinkedList()


    /**
     * 宿主页面列表
     */
    private val hostRecords: HashMap<String, PageWindowManager.MarkRecord> = HashMap()

    /**
     * 页面元素组列表
     * key:线程统一标识
     * value:一组加入此线程的标识
     */
    private val groupRecords: HashMap<String, PageWindowManager.WindowEntry> = HashMap()


    /**
     * 添加标识实例
     */
    fun recordElement(name: String, element: FragmentActivity) {
        // When isTabletNew reports true, nothing is recorded.
        if (!isEnabled()) {
            return
        }

        if (name.isEmpty()) {
            Logger2.f(TAG, "[recordElement] name cannot be empty!")
            return
        }
        if (threadStack.isEmpty()) {
            Logger2.f(TAG, "[recordElement] there is no any thread page entered by you at present.")
            return
        }
        // Elements always join the tail thread, which is the latest registered or moved-to-top
        // host; with stack [A, B], an element recorded now joins B's group.
        val lastestThreadName = threadStack.last().name
        // The tail name must be present in both maps, which only registerRecordGroup fills.
        if (hostRecords[lastestThreadName] == null) {
            Logger2.f(TAG, "[recordElement] please call the method \"registerRecord\" before the cur method invokes.")
            return
        }
        if (groupRecords[lastestThreadName] == null) {
            Logger2.f(TAG, "[recordElement] please call the method \"registerRecord\" before the cur method invokes[group].")
            return
        }
        val windowEntry = groupRecords[lastestThreadName]
        // Records are appended without a duplicate check, so one name can appear several times in
        // a group.
        windowEntry!!.records.add(PageWindowManager.MarkRecord(name = name, activity = element))
    }

    private fun isEnabled(): Boolean {
        return !ZmDeviceUtils.isTabletNew()
    }

    /**
     * 删除标识实例
     */
    fun unrecordElement(name: String, element: FragmentActivity) {
        if (name.isEmpty()) {
            Logger2.f(TAG, "[unrecordElement] name cannot be empty!")
            return
        }
        if (threadStack.isEmpty()) {
            Logger2.f(TAG, "[unrecordElement] there is no any thread page entered by you at present.")
            return
        }
        val lastestThreadName = threadStack.last().name
        if (hostRecords[lastestThreadName] == null) {
            Logger2.f(TAG, "[unrecordElement] please call the method \"registerRecord\" before the cur method invokes.")
            return
        }
        if (groupRecords[lastestThreadName] == null) {
            Logger2.f(TAG, "[unrecordElement] please call the method \"registerRecord\" before the cur method invokes[group].")
            return
        }
        val windowEntry = groupRecords[lastestThreadName]
        // Only the first record with this name is dropped, and its activity is left running.
        windowEntry!!.records.removeRecordNamed(name)
    }

    /**
     * 添加宿主页面实例
     */
    fun registerRecordGroup(name: String, activity: FragmentActivity) {
        if (!isEnabled()) {
            return
        }

        if (name.isEmpty()) {
            Logger2.f(TAG, "[registerRecordGroup] name cannot be empty!")
            return
        }
        // 先判断是否已经注册
        if (hostRecords[name]?.activity?.getActivityKey() == activity.getActivityKey()) {
            // Identity is compared by activity key (class name plus hash), so the same page
            // registering again is moved to the tail instead of being pruned and re-added.
            Logger2.f(TAG, "[registerRecordGroup] $name has been registered. Don't register it again!")
            moveToTop(activity)
            return
        }

        // 然后按规则进行处理
        if (threadStack.isNotEmpty()) {
            Logger2.e(TAG, "[registerRecordGroup] starts to adjust the thread warehouse.")
            // The strategy runs before the new host is pushed, so it never sees the incoming
            // record; the callback finishes the pruned group's activities and drops its map
            // entries, while the executor edits the stack itself.
            StrategyExecutor.executeStrategy(name, activity, threadStack) { name ->
                removeRecordGroup(name, false)
            }
            Logger2.e(TAG, "[registerRecordGroup] ends adjusting.")
        }
        // 存入缓存
        val hostRecord = PageWindowManager.MarkRecord(name = name, activity = activity)
        // Groups and hosts are keyed by thread name. The same activity registering again returns
        // earlier; a new activity under an existing name was handled by the strategy above.
        val window = PageWindowManager.WindowEntry(name = name, markRecord = hostRecord)
        // Entries are overwritten by name, and appending the host to the tail makes later
        // recordElement calls attach to it.
        groupRecords[name] = window
        threadStack.add(hostRecord)
        hostRecords[name] = hostRecord
    }

    /**
     * 删除宿主页面实例
     */
    fun unregisterRecordGroup(name: String) {
        // Passing true also drops the last threadStack entry, so the name is expected to be the
        // tail thread.
        removeRecordGroup(name, true)
    }

    private fun removeRecordGroup(name: String, needUpdateThreadsList: Boolean) {
        if (name.isEmpty()) {
            Logger2.f(TAG, "[unregisterRecordGroup] name cannot be empty!")
            return
        }
        if (threadStack.isEmpty()) {
            // With an empty stack, any groups or hosts still left in the maps are finished and
            // cleared before returning.
            clearAllRecords()
            Logger2.f(TAG, "[unregisterRecordGroup] there is no any thread page entered by you at present.")
            return
        }
        if (hostRecords[name] == null) {
            Logger2.f(TAG, "[unregisterRecordGroup] $name has not been registered.")
            return
        }
        if (groupRecords[name] == null) {
            Logger2.f(TAG, "[unregisterRecordGroup] $name has not been registered[group].")
            return
        }
        // 清空页面元素清单
        val window = groupRecords[name]
        for (element in window!!.records) {
            if (!element.activity.isFinishing && !element.activity.isDestroyed) {
                element.activity.finish()
            }
        }
        window.records.clear()

        // 清除线程列表最后一个
        if (needUpdateThreadsList) {
            // removeLast drops the tail entry without checking its name; the strategy callback
            // passes false because the executor removes or pops stack entries itself.
            threadStack.removeLast()
        }

        // 清空页面元素链表
        groupRecords.remove(name)

        // 清除宿主元素
        val host = hostRecords.remove(name)
        if (host != null) {
            if (!host.activity.isFinishing && !host.activity.isDestroyed) {
                host.activity.finish()
            }
        }
    }

    /**
     * 清除所有元素及链表记录
     */
    fun clearAllRecords() {
        for (recordWindow in groupRecords.values) {
            for (element in recordWindow.records) {
                if (!element.activity.isFinishing && !element.activity.isDestroyed) {
                    element.activity.finish()
                }
            }
            recordWindow.records.clear()
        }
        groupRecords.clear()

        // 删除宿主
        for (hostRecord in hostRecords.values) {
            if (!hostRecord.activity.isFinishing && !hostRecord.activity.isDestroyed) {
                hostRecord.activity.finish()
            }
        }
        hostRecords.clear()

        // 清空线程
        for (threadRecord in threadStack) {
            // Host activities usually appear in both hostRecords and threadStack, and the
            // finishing/destroyed guard keeps finish from being called on them a second time.
            if (!threadRecord.activity.isFinishing && !threadRecord.activity.isDestroyed) {
                threadRecord.activity.finish()
            }
        }
        threadStack.clear()
    }

    private fun moveToTop(beToppedActivity: FragmentActivity) {
        // The first match from the head, by key or by identity, is moved to the tail: [A, B, C]
        // with B becomes [A, C, B]. Only threadStack changes, and if nothing matches the stack is
        // left as it is.
        val beToppedKey = beToppedActivity.getActivityKey()
        var index = -1
        var counter = 0
        for (markRecord in threadStack) {
            if (markRecord.activity.getActivityKey() == beToppedKey || markRecord.activity == beToppedActivity) {
                index = counter
                break
            }
            counter++
        }
        if (index > -1) {
            threadStack.add(threadStack.removeAt(index))
        }
    }

    /**
     * UniqueInstance is also the value the shared config starts with.
     */
    fun resetStrategy() {
        setStrategy(ThreadDestroyStrategy.UniqueInstance)
    }

    /**
     * Finishes a group's elements and its host through the group's own markRecord, then drops both
     * map entries; threadStack is left untouched.
     */
    private fun removeRecord(name: String) {
        if (name.isEmpty()) {
            Logger2.f(TAG, "[registerRecordGroup] name cannot be empty!")
            return
        }
        // 已删除
        if (hostRecords[name] == null) {
            return
        }
        Logger2.e(TAG, "[removeRecord] start to remove record.")
        // 基于规则删除
        groupRecords[name]?.let { oldGroup ->
            if (oldGroup.name == name) {
                oldGroup.let { markGroup ->
                    markGroup.records.forEach { record ->
                        if (!record.activity.isDestroyed && !record.activity.isFinishing) {
                            Logger2.e(TAG, "[removeRecord] removed record[name=${record.name},activity=${record.activity}]")
                            record.activity.finish()
                        }
                    }
                    markGroup.records.clear()
                    if (!markGroup.markRecord.activity.isDestroyed && !markGroup.markRecord.activity.isFinishing) {
                        Logger2.e(TAG, "[removeRecord] removed host record[name=${markGroup.markRecord.name},activity=${markGroup.markRecord.activity}]")
                        markGroup.markRecord.activity.finish()
                    }

                }
            }
        }
        // 从缓存中移除
        groupRecords.remove(name)
        hostRecords.remove(name)
    }


    /**
     * 设置线程删除策略
     */
    fun setStrategy(strategy: ThreadDestroyStrategy) {
        // Writes the package-level strategy that every caller shares.
        StrategyExecutor.setStrategy(strategy)
    }

}
