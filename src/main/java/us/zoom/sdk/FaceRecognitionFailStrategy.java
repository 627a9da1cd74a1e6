/*
 * Choices for when face recognition fails; only the none constant exists.
 */
package us.zoom.sdk;

public enum FaceRecognitionFailStrategy {
    FaceRecognitionFailStrategy_none;
}
