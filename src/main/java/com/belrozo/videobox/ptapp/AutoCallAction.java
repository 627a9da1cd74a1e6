/*
 * Integer codes for the automatic call actions, from none through running_late.
 */
package com.belrozo.videobox.ptapp;

public interface AutoCallAction {
     int none=0;
     int accept=1;
     int decline=2;
     int close=3;
     int message_all=4;
     int running_late=5;
}
