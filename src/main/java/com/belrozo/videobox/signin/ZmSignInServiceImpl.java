// Stand-in: sign-in is not rebuilt here (see README); the bridge's factory builds this and nothing signs in.
package com.belrozo.videobox.signin;

/**
 * The sign-in service the bridge route factory (ZmSignInServiceImplFactory) builds. It serves no sign-in call:
 * only its constructor is used in this tree.
 */
public class ZmSignInServiceImpl {

    public ZmSignInServiceImpl() {
    }
}
