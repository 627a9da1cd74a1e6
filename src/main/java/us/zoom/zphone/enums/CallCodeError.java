/*
 * Holds int code constants, mostly in the 7000s, each named after its value so code can compare
 * against a name rather than a bare number. Declaration order is not ascending and has no effect
 * on an interface's constants. Some numbers in between are skipped, for example 7027 and 7619, so
 * falling within a range does not make a value one of these codes.
 */
package us.zoom.zphone.enums;

public interface CallCodeError {
    int CODE_7041 = 7041;
    int CODE_7044 = 7044;
    int CODE_7043 = 7043;
    int CODE_7045 = 7045;
    int CODE_7046 = 7046;
    int CODE_7048 = 7048;
    int CODE_7503 = 7503;
    int CODE_7504 = 7504;
    int CODE_7508 = 7508;
    int CODE_7509 = 7509;
    int CODE_7513 = 7513;
    int CODE_7600 = 7600;
    int CODE_7601 = 7601;
    int CODE_7602 = 7602;
    int CODE_7603 = 7603;
    int CODE_7604 = 7604;
    int CODE_7605 = 7605;
    int CODE_7606 = 7606;
    int CODE_7607 = 7607;
    int CODE_7608 = 7608;
    int CODE_7609 = 7609;
    int CODE_7610 = 7610;
    int CODE_7611 = 7611;
    int CODE_7612 = 7612;
    int CODE_7613 = 7613;
    int CODE_7614 = 7614;
    /**
     * The only value here outside the 7000s.
     */
    int CODE_0 = 0;
    int CODE_7615 = 7615;
    int CODE_7010 = 7010;
    int CODE_7616 = 7616;
    int CODE_7011 = 7011;
    int CODE_7617 = 7617;
    int CODE_7014 = 7014;
    int CODE_7618 = 7618;
    int CODE_7015 = 7015;
    int CODE_7620 = 7620;
    int CODE_7016 = 7016;
    int CODE_7621 = 7621;
    int CODE_7017 = 7017;
    int CODE_7018 = 7018;
    int CODE_7019 = 7019;
    int CODE_7020 = 7020;
    int CODE_7021 = 7021;
    int CODE_7022 = 7022;
    int CODE_7023 = 7023;
    int CODE_7024 = 7024;
    int CODE_7025 = 7025;
    int CODE_7026 = 7026;
    int CODE_7028 = 7028;
    int CODE_7029 = 7029;
    int CODE_7030 = 7030;
    int CODE_7031 = 7031;
    int CODE_7032 = 7032;
    int CODE_7033 = 7033;
    int CODE_7036 = 7036;
    int CODE_7037 = 7037;
    int CODE_7038 = 7038;
    int CODE_7040 = 7040;
}
