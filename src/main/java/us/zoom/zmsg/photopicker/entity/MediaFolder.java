/*
 * Groups MediaItem2 entries under a folder id and bucket key. The folder's cover URI, path, date
 * and media type are all taken from the first item in its list, so the order of the list decides
 * the cover. setItems removes entries whose files are no longer on disk and then adopts the
 * caller's list. Two folders are equal only when both have a non-empty folderId and their ids and
 * bucket keys match.
 */
package us.zoom.zmsg.photopicker.entity;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.FileUtils;

public class MediaFolder {
    private String folderId;
    private String bucketKey;
    private String folderName;
    private int mediaType;
    private Uri coverUri;
    private long coverDateSeconds;
    private List<MediaItem2> items = new ArrayList<>();

    public MediaFolder() {
    }

    public MediaFolder(String bucketKey) {
        this.bucketKey = bucketKey;
    }

    /**
     * Returns -1 for an empty folder; otherwise 5 if the first item is a video and 3 if it is not.
     */
    public int getMediaType() {
        if (items.isEmpty()) {
            return -1;
        } else {
            return items.get(0).isVideo() ? 5 : 3;
        }
    }

    public long getCoverDateSeconds() {
        // Returns 0 when the folder has no items.
        return items.isEmpty() ? 0 : items.get(0).getDateSeconds();
    }

    public Uri getCoverUri() {
        // Returns null when the folder is empty, and also whenever the first item has no content
        // URI.
        return items.isEmpty() ? null : items.get(0).getContentUri();
    }

    public String getCoverPath() {
        // Returns an empty string rather than null for an empty folder.
        return items.isEmpty() ? "" : items.get(0).getPath();
    }

    public List<String> getPaths() {
        List<String> paths = new ArrayList<>(items.size());
        for (MediaItem2 item : items) {
            paths.add(item.getPath());
        }
        return paths;
    }

    /**
     * Hands out the internal list itself, so any change a caller makes to it changes this folder.
     */
    public List<MediaItem2> getItems() {
        return items;
    }

    public void addItem(MediaItem2 item) {
        items.add(item);
    }

    /**
     * A null argument leaves the current items unchanged. Otherwise the given list is filtered in
     * place and then becomes this folder's list. realItemsSize is both the count of kept items and
     * the read index: each pass either removes the entry at that index or moves past it, so the
     * loop runs exactly size times. Example: with items a, missing, b, pass 0 keeps a (index 1),
     * pass 1 removes missing so b moves to index 1, and pass 2 keeps b, leaving two items.
     */
    public void setItems(List<MediaItem2> mediaItems) {
        if (mediaItems == null) {
            return;
        }
        int size = mediaItems.size();
        int realItemsSize = 0;
        // 过滤掉不存在的文件
        for (int i = 0; i < size; i++) {
            MediaItem2 item = mediaItems.get(realItemsSize);
            if (item == null || !FileUtils.exists(item.getPath())) {
                mediaItems.remove(realItemsSize);
            } else {
                realItemsSize++;
            }
        }

        items = mediaItems;
    }

    public String getBucketKey() {
        return bucketKey;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setBucketKey(String bucketKey) {
        this.bucketKey = bucketKey;
    }

    public void setCoverDateSeconds(long coverDateSeconds) {
        this.coverDateSeconds = coverDateSeconds;
    }

    public void setCoverUri(Uri coverUri) {
        this.coverUri = coverUri;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof MediaFolder)) {
            return false;
        } else {
            MediaFolder folder = (MediaFolder) obj;
            boolean idIsEmpty = TextUtils.isEmpty(folderId);
            boolean otherIsEmpty = TextUtils.isEmpty(folder.folderId);
            if (idIsEmpty || otherIsEmpty) {
                return false;
            }
            if (!TextUtils.equals(folderId, folder.folderId)) {
                return false;
            }

            return TextUtils.equals(bucketKey, folder.bucketKey);
        }
    }

    @Override
    public int hashCode() {
        int result;
        if (TextUtils.isEmpty(folderId)) {
            if (TextUtils.isEmpty(bucketKey)) {
                return 0;
            }
            return bucketKey.hashCode();
        }

        result = folderId.hashCode();
        if (TextUtils.isEmpty(bucketKey)) {
            return result;
        }

        return 31 * result + bucketKey.hashCode();
    }
}
