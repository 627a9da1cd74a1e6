package us.zoom.sdk;

public class AlternativeHost {
}
