package us.zoom.core.interfaces;

/**
 * Marker of the app's own text spans: rich-text comparison (CoreSpanTextBuilder) looks only at
 * spans of this type.
 */
public interface CoreSpan {
}
