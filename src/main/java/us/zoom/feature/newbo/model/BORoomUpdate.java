/*
 * Groups the added, modified and removed room messages of one change so that
 * `BOList.applyRoomUpdate` can merge them into its room list. Each list is stored by reference and
 * may be null; `applyRoomUpdate` skips a null list.
 */
package us.zoom.feature.newbo.model;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

public class BORoomUpdate {

    /**
     * Package-private, so classes in this package can read or replace the lists directly,
     * bypassing the getters.
     */
    List<ConfAppProtos.IBORoomProto> addedRooms;

    List<ConfAppProtos.IBORoomProto> modifiedRooms;

    List<ConfAppProtos.IBORoomProto> removedRooms;

    public BORoomUpdate(List<ConfAppProtos.IBORoomProto> addedRooms, List<ConfAppProtos.IBORoomProto> modifiedRooms,
        List<ConfAppProtos.IBORoomProto> removedRooms) {
        this.addedRooms = addedRooms;
        this.modifiedRooms = modifiedRooms;
        this.removedRooms = removedRooms;
    }

    public List<ConfAppProtos.IBORoomProto> getAddedRooms() {
        return addedRooms;
    }

    public List<ConfAppProtos.IBORoomProto> getModifiedRooms() {
        return modifiedRooms;
    }

    public List<ConfAppProtos.IBORoomProto> getRemovedRooms() {
        return removedRooms;
    }
}
