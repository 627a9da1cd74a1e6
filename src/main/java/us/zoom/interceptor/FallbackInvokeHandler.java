package us.zoom.interceptor;

import java.lang.reflect.Method;

/**
 * The target passed in may be null when the builder had none.
 */
public interface FallbackInvokeHandler<T> {

    /**
     * 目标对象为空或启用回退时代替原方法调用
     *
     * @param method 原方法
     * @param args 原方法的参数
     * @return 回退处理返回的数据
     */
    Object fallbackInvoke(T target, Method method, Object[] args);

}
