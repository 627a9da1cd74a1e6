/*
 * Names the service types as plain int constants from 0 to 15, one per service area, with
 * ServiceType_Null at 0.
 */
package com.belrozo.videobox.ptapp.enums;

public interface AppBridgeServiceType {

  /**
   * Fields of an interface are implicitly public, static and final, and int constants like these
   * are inlined into calling code when it compiles, so renumbering one means every user must be
   * recompiled.
   */
  final public static int ServiceType_Null = 0;
  final public static int ServiceType_Chat = 1;
  final public static int ServiceType_Meeting = 2;
  final public static int ServiceType_Phone = 3;
  final public static int ServiceType_Contact = 4;
  final public static int ServiceType_Mail = 5;
  final public static int ServiceType_ZApp = 6;
  final public static int ServiceType_Scheduler = 7;
  final public static int ServiceType_MeetingChat = 8;
  final public static int ServiceType_Calendar = 9;
  final public static int ServiceType_Common = 10;
  final public static int ServiceType_ZPNS = 11;
  final public static int ServiceType_NewChat = 12;
  final public static int ServiceType_AppBridgeInternal = 13;
  final public static int ServiceType_UnifyWebview = 14;
  final public static int ServiceType_Fax = 15;
}
