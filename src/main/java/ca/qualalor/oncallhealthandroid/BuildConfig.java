package ca.qualalor.oncallhealthandroid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.qualalor.oncallhealthclient";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "QualaLor";
  public static final int VERSION_CODE = 40600;
  public static final String VERSION_NAME = "4.06.0";
  public static final String organizationIdCa = null;
  public static final String organizationIdUs = null;
}
