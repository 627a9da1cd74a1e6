package com.belrozo.videobox.ptapp;

/** Told of the present-to-room (direct share) status codes of the PT native app. */
public interface IPresentToRoomStatusListener {
    void presentToRoomStatusUpdate(int roomStatus);
}
