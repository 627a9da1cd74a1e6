/*
 * Fixed pair of an audio connection type code and a display name, with a toString for logging.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class AudioConnectInfo {
    private final int type;
    private final String name;

    public AudioConnectInfo(int type, String name) {
        this.type = type;
        this.name = name;
    }


    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Prints type under the label mAudioConnectType and quotes the name.
        return "ZmAudioConnectInfo{" +
                "mAudioConnectType=" + type +
                ", name='" + name + '\'' +
                '}';
    }
}
