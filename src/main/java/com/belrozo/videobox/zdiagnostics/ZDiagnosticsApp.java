/*
 * Passes webview registration and unregistration through to native methods. Each call is logged
 * first, and the native call is skipped unless the mainboard exists and is initialized.
 */
package com.belrozo.videobox.zdiagnostics;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.core.helper.Logger2;

public class ZDiagnosticsApp {
  private native void registerImpl(String webviewId);

  private native void unregisterImpl(String webviewId);
  
  /**
   * A register call made before the mainboard is initialized is dropped rather than queued, so
   * callers must register again later.
   */
  public void register(String webviewId){
    Logger2.info("ZDiagnosticsApp", ",register webviewId==" + webviewId);
    Mainboard mainboardMgr = ZmMainBoardMgr.getMainboard();
    if (mainboardMgr != null && mainboardMgr.isInitialized()) {
       registerImpl(webviewId);
    }
  }

  public void unregister(String webviewId) {
     Logger2.info("ZDiagnosticsApp", ",unregister webviewId==" + webviewId);
    Mainboard mainboardMgr = ZmMainBoardMgr.getMainboard();
    if (mainboardMgr != null && mainboardMgr.isInitialized()) {
        unregisterImpl(webviewId);
    }
  }
}
