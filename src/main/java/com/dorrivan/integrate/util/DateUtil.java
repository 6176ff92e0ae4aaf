/*
 * Formats the current time with a pattern the caller gives, in the default locale, and builds a
 * new formatter on every call.
 */
package com.dorrivan.integrate.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 按给定格式输出当前时间
     */
    public static String getDefaultTimeStringFormat(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
}
