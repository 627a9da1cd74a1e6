package us.zoom.business.common;

/**
 * A component that receives events from the native side while it is initialized.
 */
public abstract class BaseSink extends InitializableComponent {
}
