package com.telvilor.jztq.utils;

public class NumberUtils {

    /**
     * Pads a one-digit number to two digits: "5" gives "05", "12" stays "12".
     */
    public static String get2NumString(String number) {
        // null and text of any other length come back unchanged.
        return number != null && number.length() == 1 ? "0" + number : number;
    }
}
