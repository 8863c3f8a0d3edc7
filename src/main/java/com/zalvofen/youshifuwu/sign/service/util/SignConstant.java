/*
 * Holds the intent action used by the sign broadcasts in this package.
 */
package com.zalvofen.youshifuwu.sign.service.util;

public class SignConstant {

    public static final String SIGN_ACTION = "com.zalvofen.youshifuwu.sign";

}
