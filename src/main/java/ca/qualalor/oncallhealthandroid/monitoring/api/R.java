package ca.qualalor.oncallhealthandroid.monitoring.api;

public final class R {

    private R() {}
}
