/*
 * Manages the video units drawn in a view. Active, attendee (keyed by userId), preview, share
 * (keyed by source id), docs and whiteboard units each have add and remove calls, and the first
 * four also have an update call. The four conversion methods map coordinates between the view and
 * the shared content, with x and y handled separately. ICustomizedVideoSink listeners are
 * registered with addListener and dropped with removeListener.
 */
package us.zoom.sdk;

public interface MobileRTCVideoViewManager {
    boolean addActiveVideoUnit(MobileRTCVideoUnitRenderInfo videoUnitRenderInfo);
    boolean addAttendeeVideoUnit(long userId, MobileRTCVideoUnitRenderInfo videoUnitRenderInfo);
    MobileRTCSDKError addDocsVideoUnit(long docsID);
    void addListener(ICustomizedVideoSink listener);
    boolean addPreviewVideoUnit(MobileRTCVideoUnitRenderInfo renderInfo);
    boolean addShareVideoUnit(long sourceId, MobileRTCRenderInfo renderInfo);
    MobileRTCSDKError addWhiteboardVideoUnit();
    MobileRTCVideoUnitRenderInfo getActiveVideoUnit();
    MobileRTCVideoUnitRenderInfo getAttendeeVideoUnit(long userId);
    void removeActiveVideoUnit();
    void removeAllAttendeeVideoUnit();
    void removeAllVideoUnits();
    void removeAttendeeVideoUnit(long userId);
    MobileRTCSDKError removeDocsVideoUnit();
    void removeListener(ICustomizedVideoSink listener);
    void removePreviewVideoUnit();
    void removeShareVideoUnit();
    MobileRTCSDKError removeWhiteboardVideoUnit();
    /**
     * viewToShareContentX performs the reverse mapping.
     */
    float shareContentToViewX(float x);
    float shareContentToViewY(float y);
    void updateActiveVideoUnit(MobileRTCVideoUnitRenderInfo videoUnitRenderInfo);
    void updateAttendeeVideoUnit(long userId, MobileRTCVideoUnitRenderInfo videoUnitRenderInfo);
    void updatePreviewVideoUnit(MobileRTCVideoUnitRenderInfo videoUnitRenderInfo);
    void updateShareVideoUnit(MobileRTCRenderInfo renderInfo);
    float viewToShareContentX(float x);
    float viewToShareContentY(float y);
}
