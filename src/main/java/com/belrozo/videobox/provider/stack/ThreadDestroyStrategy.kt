/*
 * Lists the pruning modes StrategyExecutor switches on, with UniqueInstance as the default.
 */
package com.belrozo.videobox.provider.stack

enum class ThreadDestroyStrategy {
    Duplicates, //允许重复
    UniqueInstance, //不允许重复时，如果重复，销毁下面重复的
    UniqueInstanceAndViolentClearMiddleInstances, //不允许重复时，如果重复，销毁下面重复的，及中间的其它
    SingleInstance,//仅仅允许出现一次存入一个新的时，除了新的，清空其它所有缓存
    SingleTop, //如果重复的位于堆栈最上面，则删除原来的
    UniqueInstanceAndBack
}
