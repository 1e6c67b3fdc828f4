package com.cynelio.omipay.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Checks a resident identity card number of the People's Republic of China: 18 characters (17
 * digits and a check character 0-9/X) or the older 15 digits, a known province code, a real birth
 * date no later than today, and for 18 characters the ISO 7064 MOD 11-2 check character.
 */
public class IDCard {

    private static final Set<String> PROVINCE_CODES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"));

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True when idNumber is a well-formed number. ParseException is declared for the birth date
     * parse; a malformed date gives false rather than throwing.
     */
    public static boolean IDCardValidate(String idNumber) throws ParseException {
        if (idNumber == null) {
            return false;
        }
        String id = idNumber.trim().toUpperCase();
        String birth;
        if (id.matches("\\d{17}[0-9X]")) {
            birth = id.substring(6, 14);
        } else if (id.matches("\\d{15}")) {
            birth = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        if (!PROVINCE_CODES.contains(id.substring(0, 2))) {
            return false;
        }
        if (!isBirthDate(birth)) {
            return false;
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            return CHECK_CHARS[sum % 11] == id.charAt(17);
        }
        return true;
    }

    private static boolean isBirthDate(String yyyyMMdd) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(yyyyMMdd);
        } catch (ParseException e) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        return birth.get(Calendar.YEAR) >= 1900 && !date.after(new Date());
    }
}
