package us.zoom.sdk;

public class MobileRTCDialInCountry {
}
