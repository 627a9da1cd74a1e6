package us.zoom.zphone.zpbx;

/**
 * Common fields of PBX history records, implemented by PbxVoiceMailHistory and CmmSIPCallHistoryItemBean.
 */
public interface PbxHistoryEntry {

    String ANONYMOUS_NUMBER = "+anonymous";

    long getCreateTime();
    long getDeleteTime();
    String getId();
    boolean isAllowDelete();
    boolean isRestricted();
}
