package us.zoom.zmsg.model;

import java.io.Serializable;

/** A folder of a chat's file storage, passed between screens as a serializable argument. */
public class ZmFolder implements Serializable {
}
