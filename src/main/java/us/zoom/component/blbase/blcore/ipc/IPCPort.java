/*
 * Buffers IPC traffic between a subclass-supplied transport and a native port. Outgoing payloads
 * go through doSendMessage and are cached in order when it fails. Incoming messages are accepted
 * only when their header names this OS process as receiver. They are then dispatched to native
 * only while the native port is ready and the sender matches the current peer; otherwise they are
 * cached. initialize must come first so the business pid and extra passed to native are set.
 * _setNativePortReady(true) then replays cached incoming messages, and every later send or receive
 * first flushes its own cache so older messages are not overtaken.
 */
package us.zoom.component.blbase.blcore.ipc;

import android.os.Process;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.core.helper.Logger2;

public abstract class IPCPort {
  /**
   * Outgoing payloads as passed to _sendMessage, kept in send order until doSendMessage accepts
   * them.
   */
  private List<byte[]> mSendMessageBuff = new ArrayList<>();
  /**
   * Whole incoming messages, header included, kept because the native port was not ready, the peer
   * pid was unknown, or dispatch threw.
   */
  private List<byte[]> mReceiveMessageBuff = new ArrayList<>();

  private boolean mNativePortReady = false;
  private int mBusinessPID = 0;
  private String mExtra = null;

  private int mPortType;

  public IPCPort(int portType) {
    mPortType = portType;
  }

  private native void nativeInit(int portType, int businessPid, String extra);

  private native void nativeUninit(int portType, int businessPid, String extra);

  private native void onMessageReceivedImpl(
      int portType,
      int businessPid,
      String extra,
      byte[] message,
      int headerSize);

  private native void onConnectedImpl(
      int portType,
      int businessPid,
      int nativePeerPid,
      String extra);

  protected abstract int getCurPeerPid();

  private synchronized void cacheRecevingMessage(byte[] message) {
    mReceiveMessageBuff.add(message);
    Logger2.debug(getTag(), "cacheRecevingMessage called, new cache size is:" + mReceiveMessageBuff.size());
  }

  private synchronized void cacheSendingMessage(byte[] message) {
    mSendMessageBuff.add(message);
    Logger2.debug(getTag(), "cacheSendingMessage called, new cache size is:" + mSendMessageBuff.size());
  }

  /**
   * Returns false only when the message should be kept for a retry. A message whose sender differs
   * from the current peer is logged and reported as handled, so it is dropped rather than cached.
   */
  private boolean onMessageReceivedInternal(byte[] message) {
    if (!mNativePortReady) {
      Logger2.error(getTag(), "onMessageReceivedInternal return false, !mNativePortReady");
      return false;
    }

    int peerPid = getCurPeerPid();
    if (peerPid <= 0) {
      Logger2.error(getTag(), "onMessageReceivedInternal return false, peer isn't ready");
      return false;
    }

    try {
      Pair<Integer, Integer> senderAndReceiverPids = IPCMessageCodec.decodeHeader(message);
      int senderPid = senderAndReceiverPids.first;

      if (senderPid == peerPid) {
        // mBusinessPID and mExtra come from initialize, so messages dispatched before it carry 0
        // and null.
        onMessageReceivedImpl(mPortType, mBusinessPID, mExtra, message, IPCMessageCodec.HEADER_SIZE);
        Logger2.info(getTag(), "onMessageReceivedInternal end");
      } else {
        Logger2.info(
            getTag(),
            "onMessageReceivedInternal ignored, invalid peerPid, senderPid=" + senderPid + ", peerPid="
                + peerPid);
      }
    } catch (Exception e) {
      Logger2.error(getTag(), e, "onMessageReceivedInternal, exception");
      return false;
    }

    return true;
  }

  // Not synchronized: an in-process doSendMessage calls the peer port's synchronized
  // onMessageReceived, so holding this port's lock here could deadlock with a send the other
  // way.
  protected boolean _sendMessage(byte[] message) {
    if (message == null) {
      return false;
    }

    Logger2.debug(getTag(), "_sendMessage, message.length=" + message.length);

    // Flushes before sending so a new message cannot overtake ones cached earlier. If any are
    // still pending, or this send fails, it is appended after them.
    flushBufferedSendingMessage();

    boolean ret = mSendMessageBuff.isEmpty() && doSendMessage(message);
    // A false result tells the caller the message is queued, not lost; a later flush may still
    // deliver it.
    if (!ret) {
      cacheSendingMessage(message);
    }

    return ret;
  }

  protected synchronized void _setNativePortReady(boolean ready) {
    Logger2.debug(getTag(), "_setNativePortReady called, ready=" + ready);

    // Becoming ready replays cached incoming messages. Turning not-ready only blocks new dispatch
    // and keeps the cache.
    mNativePortReady = ready;
    if (ready) {
      flushBufferedReceivingMessage();
    }
  }

  public synchronized void clearAllCachedMessages() {
    Logger2.debug(getTag(), "clearAllCachedMessages called");

    mSendMessageBuff.clear();
    mReceiveMessageBuff.clear();
  }

  /**
   * Incoming messages are replayed before outgoing ones are retried.
   */
  public void flushAllBufferedMessage() {
    flushBufferedReceivingMessage();
    flushBufferedSendingMessage();
  }

  public synchronized void flushBufferedReceivingMessage() {
    if (!mReceiveMessageBuff.isEmpty()) {
      Logger2.info(getTag(), "flushBufferedReceivingMessage, size=%d", mReceiveMessageBuff.size());
      try {
        // Only delivered entries are removed, so undelivered ones keep their order. An exception
        // ends the pass and leaves the rest cached.
        for (Iterator<byte[]> iter = mReceiveMessageBuff.iterator(); iter.hasNext(); ) {
          byte[] cachedMsg = iter.next();
          boolean ret = onMessageReceivedInternal(cachedMsg);
          if (ret) {
            iter.remove();
          }
        }
      } catch (Exception e) {
        Logger2.error(getTag(), e, "flushBufferedReceivingMessage, exception");
      }
      Logger2.info(getTag(), "flushBufferedReceivingMessage, end");
    }
  }

  public synchronized void flushBufferedSendingMessage() {
    if (!mSendMessageBuff.isEmpty()) {
      Logger2.info(getTag(), "flushBufferedSendingMessage, size=%d", mSendMessageBuff.size());
      try {
        // Same retry rule as the receive side: entries doSendMessage accepts are removed, and the
        // rest stay in order for the next flush.
        for (Iterator<byte[]> iter = mSendMessageBuff.iterator(); iter.hasNext(); ) {
          byte[] cachedMsg = iter.next();
          boolean ret = doSendMessage(cachedMsg);
          if (ret) {
            iter.remove();
          }
        }
      } catch (Exception e) {
        Logger2.error(getTag(), e, "flushBufferedSendingMessage, exception");
      }

      Logger2.info(getTag(), "flushBufferedSendingMessage, end");
    }
  }

  public int getBusinessPID() {
    return mBusinessPID;
  }

  public void initialize(int myPID) {
    initialize(myPID, null);
  }

  public void initialize(int myPID, String extra) {
    Logger2.debug(getTag(), "initialize called, businessPID=" + myPID + ", extra=" + extra);

    mBusinessPID = myPID;
    mExtra = extra;
    nativeInit(mPortType, myPID, extra);
  }

  public void onConnected() {
    // Passes the peer pid as the subclass reports it right now, which may be zero or negative if
    // no peer is known.
    onConnectedImpl(mPortType, mBusinessPID, getCurPeerPid(), mExtra);
  }

  public synchronized void onMessageReceived(byte[] message) {
    // A message needs at least one payload byte beyond the header. For example, an 8-byte message
    // is dropped without being cached.
    if (message == null || message.length <= IPCMessageCodec.HEADER_SIZE) {
      return;
    }

    Pair<Integer, Integer> senderAndReceiverPids = IPCMessageCodec.decodeHeader(message);
    int senderPid = senderAndReceiverPids.first;
    int receiverPid = senderAndReceiverPids.second;
    int myPid = Process.myPid();

    Logger2.info(getTag(), "onMessageReceived, message.length=%d, senderPid=%d, receiverPid=%d, myPid=%d",
        message.length,
        senderPid,
        receiverPid,
        myPid);

    // The receiver pid is compared with this OS process id, so a message addressed to another
    // process is dropped, not cached.
    if (receiverPid != myPid) {
      Logger2.error(getTag(), "onMessageReceived return, I'm not the receiver");
      return;
    }

    // Older cached messages are delivered first so this one cannot overtake them. If dispatch
    // still fails, it is cached after them.
    flushBufferedReceivingMessage();

    boolean ret = onMessageReceivedInternal(message);
    if (!ret) {
      cacheRecevingMessage(message);
    }
  }

  protected abstract String getTag();

  protected abstract boolean doSendMessage(byte[] message);

  public void uninitialize(int pid) {
    uninitialize(pid, null);
  }

  public void uninitialize(int myPID, String extra) {
    Logger2.debug(getTag(), "uninitialize called, businessPID=" + myPID + ", extra=" + extra);

    // Native teardown gets the passed pid rather than the stored one, and cached messages are left
    // in place.
    nativeUninit(mPortType, myPID, extra);
    mBusinessPID = 0;
    mExtra = null;
  }
}
