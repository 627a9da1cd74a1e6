package com.belrozo.videobox.util;

import android.content.Context;

/**
 * 接收一个 Context 并执行相应操作的接口。
 */
public interface ContextInitializer {
    /**
     * 使用给定的上下文执行操作。
     * @param context 上下文
     */
    public void initialize(Context context);
}
