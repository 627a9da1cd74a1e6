package us.zoom.zmsg.msgapp.model;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * Requests against a third-party file storage integration: sign-in, a direct link to a file and a
 * download link; onAuthResult receives the sign-in result.
 */
public interface IThirdStorageFileHelper {
    void onAuthResult(PTAppProtos.FileStorageAuthResult result);

    void requestAuth(String sessionId);

    void requestDirectLink(String groupId, String fileId, String sessionId, String fileName, int fileSize,
            String integrationFileId);

    void requestDownloadLink(String sessionId, String fileId);
}
