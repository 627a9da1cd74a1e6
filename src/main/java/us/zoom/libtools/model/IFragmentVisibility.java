package us.zoom.libtools.model;

/**
 * A child page told by its host when it is shown or hidden (the host's own tab switches, which
 * the fragment lifecycle does not report).
 */
public interface IFragmentVisibility {
    void onShow();

    void onHide();
}
