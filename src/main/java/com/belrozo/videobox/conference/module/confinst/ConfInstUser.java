/*
 * Immutable value naming a user, and optionally a stream, within a conference instance type. It
 * overrides neither equals nor hashCode, so two objects with the same fields are distinct keys.
 */
package com.belrozo.videobox.conference.module.confinst;

public class ConfInstUser {

   private final int confInstType;
   private final long userId;
   private final long streamId;

   public ConfInstUser(int confInstType, long userId) {
      // The two-argument form sets the stream id to 0.
      this(confInstType, userId, 0l);
   }

   public ConfInstUser(int confInstType, long userId, long streamId) {
      this.confInstType = confInstType;
      this.userId = userId;
      this.streamId = streamId;
   }

   public int getConfInstType() {
      return confInstType;
   }

   public long getStreamId() {
      return streamId;
   }

   public long getUserId() {
      return userId;
   }

   public boolean hasUserId() {
      // A user id of 0 counts as absent.
      return userId != 0;
   }

   @Override
   public String toString() {
      return "ConfInstUser{" +
          "mConfInstTyp=" + confInstType +
          ", mUserId=" + userId +
          ", mStreamId=" + streamId +
          '}';
   }

}
