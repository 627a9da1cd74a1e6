/*
 * Exposes the loader of this class and forwards two native handles to a native method; the native
 * library must be loaded before attachClassLoader runs, or the call throws UnsatisfiedLinkError.
 */
package us.zoom.reflection.utils;

public class ZmClassLoaderReflection {
    /**
     * 获取加载本类的 ClassLoader
     */
    public static ClassLoader getClassLoader() {
        return ZmClassLoaderReflection.class.getClassLoader();
    }

    /**
     * 转调 native 方法 onClassLoaderAttach
     */
    public void attachClassLoader(long handle, long classLoaderHandle) {
        onClassLoaderAttach(handle, classLoaderHandle);
    }

    public native void onClassLoaderAttach(long handle, long classLoaderHandle);
}
