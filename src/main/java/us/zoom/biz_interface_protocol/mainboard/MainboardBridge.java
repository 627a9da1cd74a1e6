/*
 * Declares the contract for checking and loading libraries and plugins, starting and terminating
 * the conference module, setting up logging, and reporting events and app state. It also covers
 * querying version, ABI and NEON support, and holds no behavior itself.
 */
package us.zoom.biz_interface_protocol.mainboard;

public interface MainboardBridge {
    boolean checkLibraryLoaded(String name);

    boolean initConfModule(byte[] data, String[] args, boolean flag1, boolean flag2, boolean flag3);

    int loadPlugin(String name, String path, byte[] data, String[] args, int flags);

    void setAppState(int state, int value);

    void reportEvent(int type, String key, String value);

    boolean isInitialized();

    void release();

    void setLogPath(String path);

    boolean isLoaded();

    int getVersionCode();

    void enableDefaultLog(boolean enable, int level);

    String getRunningABI();

    boolean isNeonSupported();

    void notifyAppActive();

    void notifyAppInactive();

    boolean notifyUrlAction(String url);

    boolean termConfModule4SingleProcess();

    void unInit4SingleProcess();
}
