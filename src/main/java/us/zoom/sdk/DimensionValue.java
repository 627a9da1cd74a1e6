package us.zoom.sdk;

public interface DimensionValue {

    public interface ValueDp {
    }

    public interface ValueSp {
    }
}
