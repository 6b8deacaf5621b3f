/*
 * The checks run in order and stop at the first failure, each with its own toast: the pattern,
 * then the eight birth-date digits from index 6, then the weighted sum. It returns true only when
 * all three pass.
 */
package qdsg.com.util;

import android.content.Context;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks an 18-digit resident ID card number: length and digits, birth date, check digit. A wrong
 * number is told in a toast.
 */
public class MatchUtil {

    /**
     * One weight for each of the first 17 digits; the weighted sum mod 11 indexes CHECK_CODES. For
     * example, 370202201706150317 sums to 236, 236 % 11 is 5, and CHECK_CODES[5] is '7', so it
     * passes.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean checkIDCard(String idCard, Context context) {
        String error = null;
        // The regex rules out null, a wrong length and non-digits in the first 17 places, so each
        // charAt(i) - '0' below lies in 0..9.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            error = "身份证号码应为18位";
        } else if (!isBirthDate(idCard.substring(6, 14))) {
            error = "身份证号码出生日期有误";
        } else {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
            }
            // A lower-case x is accepted because the last character is upper-cased before the
            // compare.
            if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                error = "身份证号码校验位有误";
            }
        }
        if (error != null) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private static boolean isBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates such as 20161301 instead of rolling them into the next
        // year.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Accepted range: strictly after 1900-01-01 and not in the future, so 19000101 itself
            // fails.
            return date.getTime() <= System.currentTimeMillis() && date.after(format.parse("19000101"));
        } catch (ParseException e) {
            return false;
        }
    }
}
