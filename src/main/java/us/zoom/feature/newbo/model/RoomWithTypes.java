/*
 * Immutable holder pairing a room with a list of change types; both references are kept as given,
 * so the list is not copied.
 */
package us.zoom.feature.newbo.model;

import java.util.List;

import us.zoom.feature.newbo.enums.RoomChangeType;

public class RoomWithTypes {
    private final BORoom room;
    private final List<RoomChangeType> types;

    public RoomWithTypes(BORoom room, List<RoomChangeType> types) {
        this.room = room;
        this.types = types;
    }

    public BORoom getRoom() {
        return room;
    }

    public List<RoomChangeType> getTypes() {
        return types;
    }
}
