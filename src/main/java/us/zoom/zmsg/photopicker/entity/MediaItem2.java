/*
 * Holds the metadata for one media file found on the device: path, size, date in seconds, MIME
 * type, duration and a numeric position. The file name, formatted size, formatted date and content
 * URI are computed the first time they are asked for and then cached in fields. Identity is the
 * position alone: equals and hashCode ignore every other field.
 */
package us.zoom.zmsg.photopicker.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.uicommon.utils.FileSizeUtils;
import us.zoom.uicommon.utils.DateTimeUtils;

public class MediaItem2 {
   /**
    * Serves as the item's identity and is also used as the MediaStore row id when getContentUri
    * builds a URI.
    */
   private int position;
   private String displayTitle;
   private String path;
   private long size;
   private long dateSeconds;
   private String formattedDate;
   private String mimeType;
   private long duration;
   private String fileName;
   private String formattedSize;
   private Uri contentUri;

   public MediaItem2(int position, String path) {
      this.position = position;
      this.path = path;
   }

   public MediaItem2(int position, String displayTitle, String path, long size, long dateSeconds, String mimeType, long duration) {
      this.position = position;
      this.displayTitle = displayTitle;
      this.path = path;
      this.size = size;
      this.dateSeconds = dateSeconds;
      this.mimeType = mimeType;
      this.duration = duration;
   }

   public MediaItem2() {
   }

   public void setPosition(int position) {
      this.position = position;
   }

   public void setDuration(long duration) {
      this.duration = duration;
   }

   public long getSize() {
      return this.size;
   }

   public void setSize(long size) {
      this.size = size;
   }

   /**
    * Returns displayTitle, or an empty string when it is null.
    */
   public String getBucketId() {
      return this.displayTitle == null ? "" : this.displayTitle;
   }

   public boolean isVideo() {
      // file type 5 is video
      return ZmMimeTypeUtils.getFileType(this.mimeType) == 5;
   }

   /**
    * Judged from the file name's extension, whereas isVideo relies on the stored MIME type.
    */
   public boolean isImage() {
      return ZmMimeTypeUtils.isImageFile(this.getFileName());
   }

   /**
    * On Android Q and later, appends position as an id to the external video or image collection
    * and caches the result. For example, a video at position 42 gets the video collection URI
    * ending in /42. On older versions nothing assigns the field, so this returns null.
    */
   public Uri getContentUri() {
      if (this.contentUri == null && ZmOsUtils.isAtLeastQ()) {
         Uri baseUri = this.isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
         this.contentUri = ContentUris.withAppendedId(baseUri, this.getPosition());
      }

      return this.contentUri;
   }

   /**
    * Cached once non-empty; if the formatter returns an empty string, it is computed again on the
    * next call.
    */
   public String getFormattedSize() {
      if (TextUtils.isEmpty(this.formattedSize)) {
         this.formattedSize = FileSizeUtils.formatFileSize(ZmBaseApplication.getAppContext(), this.size);
      }

      return this.formattedSize;
   }

   public int getPosition() {
      return this.position;
   }

   public long getDateSeconds() {
      return this.dateSeconds;
   }

   public long getDuration() {
      return this.duration;
   }

   /**
    * Computed from path on first use; stays null or empty when path is empty.
    */
   public String getFileName() {
      if (TextUtils.isEmpty(this.fileName) && !TextUtils.isEmpty(this.path)) {
         this.fileName = FileUtils.getFileName(this.path);
      }

      return this.fileName;
   }

   public String getFormattedDate() {
      if (TextUtils.isEmpty(this.formattedDate)) {
         // dateSeconds is multiplied by 1000 to get milliseconds, so 90 seconds becomes 90000.
         this.formattedDate = DateTimeUtils.formatDateWithYear(ZmBaseApplication.getAppContext(), this.dateSeconds * 1000L);
      }

      return this.formattedDate;
   }

   public String getMimeType() {
      return this.mimeType;
   }

   public String getPath() {
      return this.path;
   }

   /**
    * Items at the same position are equal even when their paths or MIME types differ.
    */
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof MediaItem2)) {
         return false;
      } else {
         MediaItem2 mediaItem = (MediaItem2)obj;
         return this.position == mediaItem.position;
      }
   }

   @Override
   public int hashCode() {
      return this.position;
   }
}
