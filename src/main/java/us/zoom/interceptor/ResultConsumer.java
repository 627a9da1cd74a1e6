/*
 * Single-method callback that takes a built value; InterceptorBuilder.buildWith passes its proxy
 * here.
 */
package us.zoom.interceptor;

public interface ResultConsumer<T> {

    void accept(T t);
}
