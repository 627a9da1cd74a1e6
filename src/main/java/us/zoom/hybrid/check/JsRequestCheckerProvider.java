/*
 * Pools one JsRequestChecker: get builds a DefaultJsRequestChecker on first use and returns that
 * same checker until remove is called.
 */
package us.zoom.hybrid.check;

import us.zoom.hybrid.ObjectPool;

public final class JsRequestCheckerProvider implements ObjectPool<JsRequestChecker> {

    private JsRequestChecker checker;

    @Override
    public JsRequestChecker get() {
        if (checker == null) {
            checker = new DefaultJsRequestChecker();
        }
        return checker;
    }

    @Override
    public void remove(JsRequestChecker instance) {
        // The instance argument is ignored; the next get builds a fresh checker.
        checker = null;
    }
}
