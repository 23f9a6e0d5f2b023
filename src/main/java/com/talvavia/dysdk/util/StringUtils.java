/*
 * Provides an email format check and a filter that keeps only ASCII letters and digits from a
 * string.
 */
package com.talvavia.dysdk.util;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public final class StringUtils {

    private static final String TAG = StringUtils.class.getSimpleName() + "_";

    /**
     * 0~9
     */
    private final static String DIGITS = "0123456789";

    /**
     * 26个字母-大小写
     */
    private final static String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    /**
     * 判断Email是否合法
     * @param email
     * @return true-合法，false-非法
     */
    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern
                .compile("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
        if (pattern.matcher(email).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保留字符串中的字母和数字，去除其他字符
     * @param text
     * @return
     */
    public static String keepAlphanumeric(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (char ch : text.toCharArray()) {
            // Membership in DIGITS or LETTERS limits the result to ASCII letters and digits; for
            // example, "Ab-1 é" becomes "Ab1".
            if (DIGITS.contains(String.valueOf(ch))
                    || LETTERS.contains(String.valueOf(ch))) {
                stringBuilder.append(ch);
            }
        }
        return stringBuilder.toString();
    }

}
