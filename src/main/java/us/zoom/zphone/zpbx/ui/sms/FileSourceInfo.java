/*
 * Holds the description of one file for FilePreviewView: a source type taken from the three
 * constants, plus a path, a name and size, or share info, depending on that type.
 */
package us.zoom.zphone.zpbx.ui.sms;

import com.belrozo.videobox.ptapp.ZMsgProtos;

public class FileSourceInfo {
    public static final int SOURCE_LOCAL_FILE = 0;
    public static final int SOURCE_NAME_ONLY = 1;
    public static final int SOURCE_SHARE = 2;

    /**
     * Defaults to 0, which is SOURCE_LOCAL_FILE.
     */
    private int sourceType;
    private String filePath;
    private String fileName;
    private long fileSize;
    private ZMsgProtos.FileIntegrationShareInfo shareInfo;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public ZMsgProtos.FileIntegrationShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * Also switches the source type to SOURCE_SHARE, so only a setSourceType call made afterwards
     * overrides it.
     */
    public void setShareInfo(ZMsgProtos.FileIntegrationShareInfo shareInfo) {
        this.sourceType = SOURCE_SHARE;
        this.shareInfo = shareInfo;
    }
}
