/*
 * Shared contract whose single release method lets owners reset any status holder through one
 * type.
 */
package com.belrozo.videobox.conference.module.status;

public interface StatusComponent {
    void release();
}
