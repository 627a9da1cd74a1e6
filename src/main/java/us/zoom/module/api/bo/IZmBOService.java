package us.zoom.module.api.bo;

/** Breakout room services. */
public interface IZmBOService {
    boolean isBOModerator();
}
