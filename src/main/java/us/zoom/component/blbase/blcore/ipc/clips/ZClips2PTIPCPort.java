/*
 * Singleton port for the Clips business line. It sends payloads to PT through the legacy messenger
 * and accepts incoming messages only from the current business line's pid. The header is built
 * inside doSendMessage, so payloads cached by IPCPort are framed with the pids that are current
 * when they are retried, not when they were first sent.
 */
package us.zoom.component.blbase.blcore.ipc.clips;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.BLCoreManager;
import us.zoom.component.blbase.blcore.ipc.IPCMessageCodec;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.component.blbase.blcore.messenger.interfaces.MessengerChannelManager;
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessenger;
import us.zoom.core.helper.Logger2;

public class ZClips2PTIPCPort extends IPCPort {

  private static final String TAG = "ZClips2PTIPCPort";

  private static ZClips2PTIPCPort instance = null;

  public static synchronized ZClips2PTIPCPort getInstance() {
    if (instance == null) {
      instance = new ZClips2PTIPCPort();
    }

    return instance;
  }

  private ZClips2PTIPCPort() {
    // Port type 1 is passed to every native call made by IPCPort.
    super(1);
  }

  @Override
  protected int getCurPeerPid() {
    // The current business line value serves as the peer pid. When there is none, -1 makes IPCPort
    // treat the peer as not ready, since it requires a pid above zero.
    Integer curBusinessLine = BLCoreManager.INSTANCE.getMessenger().getCurrentBusinessLine();
    if (curBusinessLine == null) {
      return -1;
    }

    return curBusinessLine;
  }

  @Override
  protected String getTag() {
    return TAG;
  }

  @Override
  protected boolean doSendMessage(byte[] message) {
    PtMessenger ptService = BLCoreManager.INSTANCE.getLegacyMessenger();
    if (ptService == null) {
      Logger2.error(TAG, "doSendMessage failed, ptService not ready");
      return false;
    }


    MessengerChannelManager messenger = BLCoreManager.INSTANCE.getMessenger();
    IZmBusinessLine myBusinessLine = IZmBusinessLine.Clips;
    // The sender pid is the state recorded for the Clips business line. If either pid is null,
    // nothing is sent and IPCPort caches the payload for a later retry.
    Integer myPid = messenger.getBusinessLineState(myBusinessLine.ordinal());
    Integer peerPid = BLCoreManager.INSTANCE.getMessenger().getCurrentBusinessLine();

    if (myPid != null && peerPid != null) {
      try {
        byte[] messageToSend = IPCMessageCodec.encode(myPid, peerPid, message);
        Logger2.info(getTag(), "doSendMessage, senderPid=%d, receiverPid=%d, encodedMessage.length=%d",
            myPid,
            peerPid,
            messageToSend.length);


        // Success is reported once this call returns without throwing; delivery on the PT side is
        // not confirmed here.
        ptService.sendNativeMessageToPT(
            myBusinessLine.ordinal(),
            messageToSend,
            IZmBusinessLineIPCMode.AIDL.ordinal(),
            IZmBusinessLineThreadMode.Unspecified.ordinal());
        return true;
      } catch (Exception e) {
        Logger2.error(getTag(), e, "doSendMessage, exception");
        return false;
      }
    }

    Logger2.error(TAG, "doSendMessage failed, cannot get pid");

    return false;
  }

  public boolean sendMessage(byte[] message) {
    return _sendMessage(message);
  }

  public void setNativePortReady(boolean ready) {
    _setNativePortReady(ready);
  }
}
