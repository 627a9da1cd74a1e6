/*
 * Holds one mutable static flag, false until code sets it.
 */
package com.belrozo.videobox.util;

public class ConfigFlags {

    public static boolean sEnabled;

}
