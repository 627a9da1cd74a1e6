package com.belrozo.videobox.sip.server;

import com.belrozo.videobox.ptapp.PTAppProtos;

/** The phone (PBX) media client of the PT process; the native side owns the devices. */
public interface IMediaClient extends IPBXMediaClient {

    PTAppProtos.VideoDeviceDescriptionListProto getVideoDeviceDescriptions();
}
