package com.belrozo.videobox.sip.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IPTMediaClient;

/** A PBX media client that remembers the last virtual background chosen for the video greeting recorder. */
public interface IPBXMediaClient extends IPTMediaClient {

    int getPrevSelectedVBType();

    @Nullable
    String getPreSelectedImageLocalPath();

    void setPrevSelectedVB(@Nullable String imagePath, @Nullable String guid, int vbType);
}
