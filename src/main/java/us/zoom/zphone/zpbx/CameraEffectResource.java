/*
 * Models one camera effect entry: a downloadable resource mirrored from a native view proto, plus
 * UI-only flags that mark the special none, add and blur tiles. The proto constructor and
 * updateFromProto copy the same server-side fields, including a native view handle. The list state
 * set through setters (selection, position, order, tag, title, pin and the tile flags) is not
 * touched by updateFromProto. releaseNativeHandle gives the handle back to the resource service,
 * and finalize calls it when the object is collected. buildDisplayItem turns the special-tile
 * flags into label and icon resource ids.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.CmmPBXCameraEffectResourceService;

public class CameraEffectResource {

    private String webId;
    private String url;
    private String name;
    private int type;
    private String thumbnailUrl;
    private String fileId;
    private int fileServerType;
    /**
     * Local file path. setLocalPath and setInLocal can change it between proto refreshes.
     */
    private String localPath;

    private boolean inLocal;

    private boolean downloading;

    private int downloadProgress;

    /**
     * Native view handle taken from the proto. It is set to 0 once releaseNativeHandle succeeds.
     */
    private long nativeHandle;

    private int order;

    private int position;

    private boolean selected;

    private boolean addItem;

    private boolean blurItem;

    private boolean noneItem;

    /**
     * Starts as "" rather than null, so getTag returns an empty string before any setter runs.
     * title below works the same way.
     */
    private String tag = "";

    private boolean pinned;

    private String title = "";

    /**
     * Integer codes 0 to 3 for the none, add, blur and other tile kinds.
     */
    public interface EffectType {
        int TYPE_NONE = 0;
        int TYPE_ADD = 1;
        int TYPE_BLUR = 2;
        int TYPE_OTHER = 3;
    }


    /**
     * Copies every server-side field, including the native handle that this object later releases.
     */
    public CameraEffectResource(PhoneProtos.CmmPBXCameraEffectResourceViewProto resourceView) {
        this.webId = resourceView.getWebId();
        this.url = resourceView.getUrl();
        this.name = resourceView.getName();
        this.type = resourceView.getType();
        this.thumbnailUrl = resourceView.getThumbnailImgUrl();
        this.fileId = resourceView.getFileId();
        this.fileServerType = resourceView.getFileServerType();
        this.localPath = resourceView.getLocalPath();
        this.inLocal = resourceView.getInLocal();
        this.downloading = resourceView.getDownloading();
        this.downloadProgress = resourceView.getDownloadProgress();
        this.nativeHandle = resourceView.getNativeHandle();
    }

    public CameraEffectResource() {}

    /**
     * Refreshes the server-side fields in place. Position, order, selection, tag, title, pin and
     * the tile flags keep their values, so a refreshed item stays where it is in the list.
     */
    public void updateFromProto(PhoneProtos.CmmPBXCameraEffectResourceViewProto resourceView) {
        this.webId = resourceView.getWebId();
        this.url = resourceView.getUrl();
        this.name = resourceView.getName();
        this.type = resourceView.getType();
        this.thumbnailUrl = resourceView.getThumbnailImgUrl();
        this.fileId = resourceView.getFileId();
        this.fileServerType = resourceView.getFileServerType();
        this.localPath = resourceView.getLocalPath();
        this.inLocal = resourceView.getInLocal();
        this.downloading = resourceView.getDownloading();
        this.downloadProgress = resourceView.getDownloadProgress();
        this.nativeHandle = resourceView.getNativeHandle();
    }

    public void setBlurItem(boolean blurItem) {
        this.blurItem = blurItem;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setInLocal (boolean inLocal) {
        this.inLocal = inLocal;
    }

    public String getFileId() {
        return this.fileId;
    }

    public int getFileServerType() {
        return fileServerType;
    }

    /**
     * Releases the native view when the object is garbage collected, then runs the superclass
     * finalizer.
     */
    @Override
    protected void finalize() throws Throwable {
        releaseNativeHandle();
        super.finalize();
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public String getName() {
        return this.name;
    }

    public long getNativeHandle() {
        return this.nativeHandle;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public int getType() {
        return this.type;
    }

    public int getOrder() {
        return order;
    }

    public String getUrl() {
        return this.url;
    }

    public String getWebId() {
        return this.webId;
    }


    public boolean isAddItem() {
        return this.addItem;
    }

    public boolean isBlurItem() {
        return this.blurItem;
    }

    public boolean isDownloading() {
        return this.downloading;
    }

    public boolean isInLocal() {
        return this.inLocal;
    }

    public boolean isNoneItem() {
        return this.noneItem;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * Zeroes the handle only when the service reports success. After a failed release the handle
     * is kept, so the call can be tried again.
     */
    public boolean releaseNativeHandle() {
        boolean isSuccess = CmmPBXCameraEffectResourceService.getInstance().releaseView(nativeHandle);
        if (isSuccess) {
            nativeHandle = 0;
        }
        return isSuccess;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public int getPosition() {
        return position;
    }

    public void setNoneItem(boolean noneItem) {
        this.noneItem = noneItem;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * effectType comes from position, not from type. The flags are tested in the order none, add,
     * blur, so an item with both none and blur set gets the none label. An item with none of the
     * three flags keeps label and icon at 0.
     */
    public EffectDisplayItem buildDisplayItem() {
        EffectDisplayItem displayItem = new EffectDisplayItem();

        displayItem.effectType = this.getPosition();

        if (this.isNoneItem()) {
            displayItem.labelResId = R.string.zm_lbl_virtual_background_none_item_262452;
            displayItem.iconResId = R.drawable.icon_ve_none_for_videobox;
        } else if (this.isAddItem()) {
            displayItem.labelResId = R.string.zm_lbl_virtual_background_add_item_327545;
            displayItem.iconResId = R.drawable.icon_ve_add_for_videobox;
        } else if (this.isBlurItem()) {
            displayItem.labelResId = R.string.zm_lbl_virtual_background_blur_item_262452;
            displayItem.iconResId = R.drawable.icon_ve_blur_for_videobox;
        }

        return displayItem;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setAddItem(boolean addItem) {
        this.addItem = addItem;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Plain holder for resource ids. A value of 0 means no resource was chosen.
     */
    public static class EffectDisplayItem {
        public int labelResId = 0;
        public int iconResId = 0;
        public int effectType = 0;
    }
}
