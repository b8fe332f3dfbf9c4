package com.tortebex.util;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class ValidateUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 8 to 16 letters and digits, with at least one of each ("密码由8-16位字母和数字组合").
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$");

    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean checkPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
