/*
 * Callback contract that receives a crash's path and process name; implementations may throw.
 */
package us.zoom.apm.apis;

/**
 * 向apm注册的java crash监听器
 */
public interface CrashListener {

    void onCrash(String path,String process) throws Exception;
}
