/*
 * Fixed pair of a room device and a type code.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import com.belrozo.videobox.ptapp.RoomDevice;

public class RoomDeviceItem  {
    final RoomDevice roomDevice;
    final int type;

    public RoomDeviceItem(RoomDevice roomDevice, int type) {
        this.roomDevice = roomDevice;
        this.type = type;
    }

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public int getType() {
        return type;
    }
}
