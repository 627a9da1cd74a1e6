/*
 * Three int policy constants, 0 through 2, each named after its value.
 */
package us.zoom.zphone.enums;

public interface PolicyType {
    int POLICY_0 = 0;
    int POLICY_1 = 1;
    int POLICY_2 = 2;
}
