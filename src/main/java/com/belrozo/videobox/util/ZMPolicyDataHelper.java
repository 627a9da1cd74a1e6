/*
 * One shared instance wraps two native lookups and two native writes, each keyed by a numeric
 * policy id. Each lookup turns a null native answer into a failed result whose value is false or 0
 * and which is not mandatory. The other public query and set methods are plain aliases that
 * forward to those same calls, so a behaviour change made in one place reaches all of its aliases.
 */
package com.belrozo.videobox.util;

/**
 * Reads and writes the client's policy/setting values (boolean and int, by id) in the native
 * policy store. A query tells whether it succeeded, the value and whether the policy is mandatory.
 */
public class ZMPolicyDataHelper {

    /**
     * Result and mandatory carry the native answer only when success is true; the fallback sets
     * all three to false.
     */
    public static class BooleanQueryResult {
        private final boolean success;
        private final boolean result;
        private final boolean mandatory;

        public BooleanQueryResult(boolean success, boolean result, boolean mandatory) {
            this.success = success;
            this.result = result;
            this.mandatory = mandatory;
        }

        public boolean isSuccess() { return success; }
        public boolean getResult() { return result; }
        public boolean isMandatory() { return mandatory; }
    }

    /**
     * The fallback holds 0, which looks the same as a stored 0 unless isSuccess is checked.
     */
    public static class IntQueryResult {
        private final boolean success;
        private final int result;
        private final boolean mandatory;

        public IntQueryResult(boolean success, int result, boolean mandatory) {
            this.success = success;
            this.result = result;
            this.mandatory = mandatory;
        }

        public boolean isSuccess() { return success; }
        public int getResult() { return result; }
        public boolean isMandatory() { return mandatory; }
    }

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final ZMPolicyDataHelper instance = new ZMPolicyDataHelper();

    public static ZMPolicyDataHelper getInstance() {
        return instance;
    }

    /**
     * Every public query and set method ends in one of these four calls.
     */
    private native BooleanQueryResult queryBooleanPolicyImpl(int id);

    private native IntQueryResult queryIntPolicyImpl(int id);

    private native boolean setBooleanPolicyImpl(int id, boolean value);

    private native boolean setIntPolicyImpl(int id, int value);

    public BooleanQueryResult queryBooleanPolicy(int id) {
        BooleanQueryResult r = queryBooleanPolicyImpl(id);
        // A null native answer becomes (false, false, false).
        return r == null ? new BooleanQueryResult(false, false, false) : r;
    }

    public IntQueryResult queryIntPolicy(int id) {
        IntQueryResult r = queryIntPolicyImpl(id);
        // A null native answer becomes (false, 0, false).
        return r == null ? new IntQueryResult(false, 0, false) : r;
    }

    /**
     * These four aliases return exactly what queryBooleanPolicy or queryIntPolicy returns.
     */
    public BooleanQueryResult queryBoolean(int id) { return queryBooleanPolicy(id); }
    public BooleanQueryResult queryBooleanValue(int id) { return queryBooleanPolicy(id); }
    public IntQueryResult queryIntValue(int id) { return queryIntPolicy(id); }
    public IntQueryResult queryIntSetting(int id) { return queryIntPolicy(id); }

    /**
     * Drops the success flag, so a failed lookup reads as false, the same as a policy set to
     * false.
     */
    public boolean getBooleanValue(int id) {
        return queryBooleanPolicy(id).getResult();
    }

    /**
     * Six setters share two native writes; each returns that write's success flag.
     */
    public boolean setBooleanPolicy(int id, boolean value) { return setBooleanPolicyImpl(id, value); }
    public boolean setBoolean(int id, boolean value) { return setBooleanPolicyImpl(id, value); }
    public boolean setBooleanValue(int id, boolean value) { return setBooleanPolicyImpl(id, value); }
    public boolean setIntPolicy(int id, int value) { return setIntPolicyImpl(id, value); }
    public boolean setInt(int id, int value) { return setIntPolicyImpl(id, value); }
    public boolean setIntValue(int id, int value) { return setIntPolicyImpl(id, value); }
}
