package us.zoom.core.interfaces;

/**
 * A fragment that hosts child pages (the tablet layout): pages opened from it are shown inside it
 * rather than in a new activity.
 */
public interface FragmentHost {
}
