package us.zoom.sdk;

public class AutoFramingParameter {
    public float ratio;
    public FaceRecognitionFailStrategy fail_Strategy;
}
