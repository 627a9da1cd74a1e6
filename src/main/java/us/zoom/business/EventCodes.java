/*
 * Holds int constants named by their own values, a nested pair of option flags, and two string
 * keys for extras. Each EVENT_CODE_n equals n and no two share a value. Declaration order is not
 * numeric, because the larger codes are interleaved with the 119 to 126 run.
 */
package us.zoom.business;

public class EventCodes {

    public static final int EVENT_CODE_1 = 1;

    public static final int EVENT_CODE_2 = 2;

    public static final int EVENT_CODE_3 = 3;

    /**
     * 0 is also OK in ErrorCode, IDLE in ConnectionState and STOPPED in MeetingState, so the int
     * alone does not show which set it came from.
     */
    public static final int EVENT_CODE_0 = 0;

    /**
     * 99 through 102 equal ErrorCode's CLIENT_ERROR through UNKNOWN_ERROR, so the two sets cannot
     * be told apart in one unlabelled int field.
     */
    public static final int EVENT_CODE_99 = 99;

    public static final int EVENT_CODE_100 = 100;

    public static final int EVENT_CODE_101 = 101;

    public static final int EVENT_CODE_102 = 102;

    public static final int EVENT_CODE_103 = 103;

    public static final int EVENT_CODE_104 = 104;

    public static final int EVENT_CODE_105 = 105;

    public static final int EVENT_CODE_106 = 106;

    public static final int EVENT_CODE_107 = 107;

    public static final int EVENT_CODE_108 = 108;

    public static final int EVENT_CODE_109 = 109;

    public static final int EVENT_CODE_110 = 110;

    public static final int EVENT_CODE_111 = 111;

    public static final int EVENT_CODE_112 = 112;

    public static final int EVENT_CODE_113 = 113;

    public static final int EVENT_CODE_114 = 114;

    public static final int EVENT_CODE_115 = 115;

    public static final int EVENT_CODE_116 = 116;

    public static final int EVENT_CODE_117 = 117;

    public static final int EVENT_CODE_118 = 118;

    /**
     * 1000 sits between 118 and 119, and the run resumes with 119 on the next constant.
     */
    public static final int EVENT_CODE_1000 = 1000;

    public static final int EVENT_CODE_119 = 119;

    public static final int EVENT_CODE_1010 = 1010;

    public static final int EVENT_CODE_120 = 120;

    public static final int EVENT_CODE_2015 = 2015;

    public static final int EVENT_CODE_121 = 121;

    public static final int EVENT_CODE_4001 = 4001;

    public static final int EVENT_CODE_122 = 122;

    public static final int EVENT_CODE_5003 = 5003;

    public static final int EVENT_CODE_123 = 123;

    public static final int EVENT_CODE_50000 = 50000;

    public static final int EVENT_CODE_124 = 124;

    public static final int EVENT_CODE_7001 = 7001;

    public static final int EVENT_CODE_125 = 125;

    public static final int EVENT_CODE_8001 = 8001;

    public static final int EVENT_CODE_126 = 126;

    public static final int EVENT_CODE_9001 = 9001;

    /**
     * Fields of a nested interface are implicitly public static final, so callers read these as
     * EventCodes.OptionFlags.FLAG_1 and FLAG_3.
     */
    public interface OptionFlags {

        int FLAG_1 = 1;

        /**
         * 3 is binary 11 and contains FLAG_1's bit, so an and-test with FLAG_1 is true for both
         * values.
         */
        int FLAG_3 = 3;

    }

    /**
     * 128 follows 126 directly; no constant here has the value 127.
     */
    public static final int EVENT_CODE_128 = 128;

    public static final int EVENT_CODE_129 = 129;

    public static final int EVENT_CODE_130 = 130;

    public static final int EVENT_CODE_131 = 131;

    public static final int EVENT_CODE_132 = 132;

    public static final int EVENT_CODE_133 = 133;

    public static final int EVENT_CODE_134 = 134;

    public static final int EVENT_CODE_135 = 135;

    public static final int EVENT_CODE_136 = 136;

    public static final int EVENT_CODE_137 = 137;

    public static final int EVENT_CODE_138 = 138;

    public static final int EVENT_CODE_139 = 139;

    public static final int EVENT_CODE_140 = 140;

    public static final int EVENT_CODE_141 = 141;

    public static final int EVENT_CODE_142 = 142;

    public static final int EVENT_CODE_143 = 143;

    public static final int EVENT_CODE_144 = 144;

    /**
     * These string keys are unrelated to the numeric codes around them, which resume at 145 below.
     */
    public static final String EXTRA_BACK_TO_CHAT = "backToChat";

    public static final String EXTRA_COUNTRY_CODE = "countryCode";

    public static final int EVENT_CODE_145 = 145;

    public static final int EVENT_CODE_146 = 146;

    public static final int EVENT_CODE_147 = 147;

    public static final int EVENT_CODE_148 = 148;

    public static final int EVENT_CODE_149 = 149;

    public static final int EVENT_CODE_150 = 150;

    public static final int EVENT_CODE_151 = 151;

    public static final int EVENT_CODE_152 = 152;

    public static final int EVENT_CODE_153 = 153;

    /**
     * 154 ends the 128 to 154 run. Before adding a code, check the scattered larger values as
     * well, since order shows no pattern of which numbers are taken.
     */
    public static final int EVENT_CODE_154 = 154;

}
