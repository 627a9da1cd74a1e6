/*
 * Frames IPC messages with an eight-byte header holding the sender and receiver pids ahead of the
 * payload, and reads those pids back. IPCPort uses decodeHeader to route incoming data and passes
 * HEADER_SIZE to native code so the native side can skip the header.
 */
package us.zoom.component.blbase.blcore.ipc;

import android.util.Pair;

import java.io.ByteArrayOutputStream;

import us.zoom.libtools.utils.ByteUtils;
import us.zoom.libtools.utils.ThrowUtils;

public class IPCMessageCodec {
  public static final int HEADER_SIZE = 8;

  /**
   * Copies the header and then the payload into one array. A stream failure goes to
   * ThrowUtils.wrapAndThrow, and the empty array is returned only if that call returns.
   */
  public static byte[] encode(int senderPid, int receiverPid, byte[] msgData) {
    byte[] header = buildHeader(senderPid, receiverPid);
    byte[] message = new byte[0];

    try (final ByteArrayOutputStream os = new ByteArrayOutputStream()) {
      os.write(header);
      os.write(msgData);
      message = os.toByteArray();
    } catch (Exception e) {
      ThrowUtils.wrapAndThrow(e);
    }

    return message;
  }

  // Header layout: sender pid at offset 0, receiver pid at offset 4.
  public static byte[] buildHeader(int senderPid, int receiverPid) {
    byte[] senderPidBuf = ByteUtils.intToBytes(senderPid);
    byte[] receiverPidBuf = ByteUtils.intToBytes(receiverPid);

    byte[] header = new byte[senderPidBuf.length + receiverPidBuf.length];
    System.arraycopy(senderPidBuf, 0, header, 0, senderPidBuf.length);
    // Offset 4 and HEADER_SIZE 8 rely on each pid taking four bytes.
    System.arraycopy(receiverPidBuf, 0, header, 4, receiverPidBuf.length);

    return header;
  }

  /**
   * A message shorter than HEADER_SIZE yields (0, 0) instead of failing. For example, a 5-byte
   * array gives sender 0, which never matches the positive peer pid IPCPort requires.
   */
  public static Pair<Integer, Integer> decodeHeader(byte[] message) {
    if (message.length < HEADER_SIZE) {
      return new Pair<>(0, 0);
    }

    int senderPid = ByteUtils.bytesToInt(message, 0);
    int receiverPid = ByteUtils.bytesToInt(message, 4);

    return new Pair<>(senderPid, receiverPid);
  }
}
