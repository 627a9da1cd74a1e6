/*
 * Draws random numbers from a fresh SecureRandom on each call; the float, centered and int-range
 * helpers scale or offset a single draw into the requested interval.
 */
package us.zoom.libtools.utils;

import java.security.SecureRandom;

/**
 * 使用 SecureRandom 生成随机数的工具类
 */
public class SecurityUtils {

    private static final String TAG = "ZmSecurityUtils";

    public static int nextSecureInt(int bound) {
        SecureRandom random = new SecureRandom();
        byte[] seed = new byte[32];
        random.nextBytes(seed);
        // bound must be positive or nextInt throws IllegalArgumentException; results lie in [0,
        // bound).
        return random.nextInt(bound);
    }

    public static float nextSecureFloat(float min, float max) {
        SecureRandom random = new SecureRandom();
        byte[] seed = new byte[32];
        random.nextBytes(seed);
        // Scales a draw in [0, 1): min 2, max 6 and a draw of 0.25 give 2 + 4 * 0.25 = 3.
        return min + (max - min) * random.nextFloat();
    }

    public static double nextSecureDouble() {
        SecureRandom random = new SecureRandom();
        byte[] seed = new byte[32];
        random.nextBytes(seed);
        return random.nextDouble();
    }

    // 在 [center - range, center + range) 内取值
    public static float nextSecureFloatCentered(float center, float range) {
        return nextSecureFloat(center - range, center + range);
    }

    // 在 [min, max) 内取值
    public static int nextSecureIntRange(int min, int max) {
        SecureRandom random = new SecureRandom();
        byte[] seed = new byte[32];
        random.nextBytes(seed);
        // Requires max > min; min 5 and max 8 yield 5, 6 or 7.
        return min + random.nextInt(max - min);
    }
}
