package us.zoom.interceptor;

import java.lang.reflect.Method;

/**
 * Its return replaces the call's result, even when that is null.
 */
public interface ResultInterceptor<T> {

    /**
     * 拦截结果处理
     *
     * @param method 原方法
     * @param args 原方法的参数
     * @param result 原类返回的数据
     * @return 包装后的返回数据
     */
    Object intercept(T target, Method method, Object[] args, Object result);
}
