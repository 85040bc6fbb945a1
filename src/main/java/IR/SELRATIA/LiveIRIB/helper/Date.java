/*
 * Converts a Gregorian date into a year/month/day string in a calendar whose year turns over
 * around 21 March and trails the Gregorian year by 621 or 622. It also formats today's Gregorian
 * date as eight digits. Shamsi normalises the year, maps each Gregorian month and day onto a
 * target month and day through fixed offsets, then adds one day and rolls past a month's end.
 * Neither method keeps state.
 */
package IR.SELRATIA.LiveIRIB.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Date {

    /**
     * Y, M and D are a Gregorian year, month (1 to 12) and day. The result is "Y/MM/DD" with month
     * and day padded to two digits.
     */
    public static String Shamsi(int Y, int M, int D) {
        // Two-digit years are read as 19xx, so 5 becomes 1905. A year of 0 becomes 2000 first, so
        // it skips that rule.
        if (Y == 0) Y = 2000;
        if (Y < 100) Y = 1900 + Y;
        // For year 2000 (including a passed 0) with a month after February, the given date is
        // dropped and today's date, read as yyyyMMdd, is used instead.
        if (Y == 2000 && M > 2) {
            SimpleDateFormat temp = new SimpleDateFormat("yyyyMMdd");
            String curentDateandTime = temp.format(new java.util.Date());
            String year = curentDateandTime.substring(0, 4);
            String month = curentDateandTime.substring(4, 6);
            String day = curentDateandTime.substring(6, 8);
            Y = Integer.valueOf(year);
            M = Integer.valueOf(month);
            D = Integer.valueOf(day);
        }
        // The shift changes on 21 March: from then on it is 621, before it 622. So 2024/03/21
        // gives 1403 and 2024/03/20 gives 1402.
        if (M >= 3 && (M != 3 || D >= 21)) {
            Y -= 621;
        } else {
            Y -= 622;
        }
        // Each case splits the Gregorian month at a fixed day and maps it to a target month and a
        // day one less than the final day. Example: 2024/01/01 goes to month 10, day 11, then
        // becomes 1402/10/12 below.
        switch (M) {
            case 1:
                if (D < 21) {
                    M = 10;
                    D += 10;
                } else {
                    M = 11;
                    D -= 20;
                }
                break;
            case 2:
                if (D < 20) {
                    M = 11;
                    D += 11;
                } else {
                    M = 12;
                    D -= 19;
                }
                break;
            case 3:
                if (D < 21) {
                    M = 12;
                    D += 9;
                } else {
                    M = 1;
                    D -= 20;
                }
                break;
            case 4:
                if (D < 21) {
                    M = 1;
                    D += 11;
                } else {
                    M = 2;
                    D -= 20;
                }
                break;
            case 5:
                if (D < 22) {
                    M -= 3;
                    D += 10;
                } else {
                    M -= 2;
                    D -= 21;
                }
                break;
            case 6:
                if (D < 22) {
                    M -= 3;
                    D += 10;
                } else {
                    M -= 2;
                    D -= 21;
                }
                break;
            case 7:
                if (D < 23) {
                    M -= 3;
                    D += 9;
                } else {
                    M -= 2;
                    D -= 22;
                }
                break;
            case 8:
                if (D < 23) {
                    M -= 3;
                    D += 9;
                } else {
                    M -= 2;
                    D -= 22;
                }
                break;
            case 9:
                if (D < 23) {
                    M -= 3;
                    D += 9;
                } else {
                    M -= 2;
                    D -= 22;
                }
                break;
            case 10:
                if (D < 23) {
                    M = 7;
                    D += 8;
                } else {
                    M = 8;
                    D -= 22;
                }
                break;
            case 11:
                if (D < 22) {
                    M -= 3;
                    D += 9;
                } else {
                    M -= 2;
                    D -= 21;
                }
                break;
            case 12:
                if (D < 22) {
                    M -= 3;
                    D += 9;
                } else {
                    M -= 2;
                    D -= 21;
                }
                break;
        }
        // Every result day is one higher than the mapped value above; the day after a month's last
        // day (31 for months 1 to 6, 30 for 7 to 11, 29 for 12) is the first of the next month.
        D += 1;
        // This can move the year too: 2024/03/20 maps to month 12, day 29. That becomes day 30,
        // past the 29-day limit, and so turns into 1403/01/01.
        if (D > (M <= 6 ? 31 : (M <= 11 ? 30 : 29))) {
            D = 1;
            M += 1;
            if (M > 12) {
                M = 1;
                Y += 1;
            }
        }
        String month;
        String day;
        if (M < 10) {
            month = "0" + M;
        } else {
            month = String.valueOf(M);
        }
        if (D < 10) {
            day = "0" + D;
        } else {
            day = String.valueOf(D);
        }
        return String.valueOf(Y) + "/" + month + "/" + day;
    }

    /**
     * Returns today's Gregorian date as yyyyMMdd with no separators, for example 20240105.
     */
    public static String MiladiString() {
        int Year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts January as 0, hence the +1.
        int Month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int Day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        String MiladiDate = String.valueOf(Year);
        // Month and day are zero-padded so each part has a fixed width.
        if (Month < 10) {
            MiladiDate = MiladiDate + "0" + String.valueOf(Month);
        } else {
            MiladiDate = MiladiDate + String.valueOf(Month);
        }
        if (Day < 10) {
            MiladiDate = MiladiDate + "0" + String.valueOf(Day);
        } else {
            MiladiDate = MiladiDate + String.valueOf(Day);
        }
        return MiladiDate;
    }
}
