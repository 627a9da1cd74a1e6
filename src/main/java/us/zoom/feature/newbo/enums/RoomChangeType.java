package us.zoom.feature.newbo.enums;

/**
 * The kinds of change a {@link us.zoom.feature.newbo.model.RoomWithTypes} lists for its room.
 */
public enum RoomChangeType {
}
