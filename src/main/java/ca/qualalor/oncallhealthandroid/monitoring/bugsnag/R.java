package ca.qualalor.oncallhealthandroid.monitoring.bugsnag;

public final class R {

    private R() {}
}
