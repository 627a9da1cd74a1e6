/*
 * Wraps a native object handle and forwards voicemail crypto calls to native methods together with
 * that handle. Each public method first checks that the handle is nonzero. With a zero handle the
 * calls do nothing, and isUserPersistentAuthComplete returns false. Sinks are registered and
 * removed by their own native handles.
 */
package us.zoom.zphone.server;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.List;

public class IZmKbVoicemailCryptoAPI {

   private final long nativeHandle;

   public IZmKbVoicemailCryptoAPI(long nativeHandle) {
      this.nativeHandle = nativeHandle;
   }

   /**
    * The sink's handle comes from getNativeHandle and is passed as is; a zero sink handle is not
    * checked here.
    */
   public void addSink(IZmKbVoicemailHandler sink) {
      if (this.nativeHandle != 0L) {
         addSinkImpl(this.nativeHandle, sink.getNativeHandle());
      }
   }

   public void removeSink(IZmKbVoicemailHandler sink) {
      if (this.nativeHandle != 0L) {
         this.removeSinkImpl(this.nativeHandle, sink.getNativeHandle());
      }
   }

   public boolean isUserPersistentAuthComplete() {
      return this.nativeHandle == 0L ? false : this.initUserPersistentAuthCompleteImpl(this.nativeHandle);
   }

   /**
    * Packs the metadata list into a protobuf request and sends its bytes with the file name; this
    * method returns nothing to the caller.
    */
   public void canDecrypt(String audioFileName, List<String> encryptionMetadata) {
      if (this.nativeHandle != 0L) {
         PTAppProtos.ZmKbCanDecryptRequestProto request = PTAppProtos.ZmKbCanDecryptRequestProto.newBuilder()
              .addAllEncryptionMetadata(encryptionMetadata)
              .build();

         this.canDecryptImpl(this.nativeHandle, audioFileName, request.toByteArray());
      }
   }

   private native void addSinkImpl(long nativeHandle, long sinkHandle);

   private native void removeSinkImpl(long nativeHandle, long sinkHandle);

   private native boolean initUserPersistentAuthCompleteImpl(long nativeHandle);

   private native void canDecryptImpl(long nativeHandle, String audioFileName, byte[] request);
}
