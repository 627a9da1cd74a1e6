package com.belrozo.videobox.mainboard;

/** The mainboard container a mainboard module is created for. */
public interface IMainBoard {
}
