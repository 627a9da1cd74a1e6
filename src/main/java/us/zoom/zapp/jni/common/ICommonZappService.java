package us.zoom.zapp.jni.common;

/**
 * The common zapp as a service of ZappCommonSdkService.
 */
public interface ICommonZappService {
}
