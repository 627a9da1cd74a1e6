package us.zoom.interceptor;

import java.lang.reflect.Method;

/**
 * 预处理方法调用时的接口
 */
public interface BeforeInvokeHandler<T> {

    /**
     * 调用前执行
     *
     * @param method 原方法
     * @param args 原方法的参数
     * @return 调用前的结果，可能被后续调用的结果覆盖
     */
    Object beforeInvoke(T target, Method method, Object[] args);
}
