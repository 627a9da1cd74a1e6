package us.zoom.uicommon.widget.recyclerview;

/**
 * A header or footer row of a {@link ZMSectionAdapter}; rows are added and removed by identity.
 */
public interface SectionItem {
}
