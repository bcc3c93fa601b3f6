package com.zennedor.library.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class RegexUtils {

    /** A mainland China mobile number: 11 digits starting with 13-19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
