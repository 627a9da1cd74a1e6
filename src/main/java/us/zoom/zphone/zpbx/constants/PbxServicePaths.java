/*
 * Holds fixed service path strings for the voice mail business and event services.
 */
package us.zoom.zphone.zpbx.constants;

public class PbxServicePaths {
//  Voice Mail
  public static final String VM_BUSINESS_SERVICE_PATH = "/zpbxService/service/pbxVMBusiness";
  public static final String VM_EVENT_SERVICE_PATH = "/zpbxService/service/vmEvent";

}
