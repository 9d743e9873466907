// Stand-in for EaseUI's com.hyphenate.easeui.utils.DateUtil.
package com.hyphenate.easeui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** Formats a millisecond time with a SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String getStringByLong(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
