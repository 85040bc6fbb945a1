/*
 * Checks the Gregorian-to-Persian date conversion and the yyyyMMdd form of today's date.
 */
package IR.SELRATIA.LiveIRIB;

import static org.junit.Assert.assertEquals;

import IR.SELRATIA.LiveIRIB.helper.Date;

import java.text.SimpleDateFormat;

import org.junit.Test;

/** helper/Date's Persian date and today's date. */
public class DateTest {

    @Test
    public void shamsiConvertsGregorianDatesOnBothSidesOfNowruz() {
        // Month 1 of 1403 begins on March 20, so April 10, 21 days later, is day 22. March 10, ten
        // days earlier, is day 20 of month 12 of 1402.
        assertEquals("1403/01/22", Date.Shamsi(2024, 4, 10));
        assertEquals("1402/12/20", Date.Shamsi(2024, 3, 10));
    }

    @Test
    public void theDayAfterAMonthsLastDayIsTheNextMonthsFirst() {
        assertEquals("1403/02/01", Date.Shamsi(2024, 4, 20));
        // Months 1 to 6 have 31 days and month 7 has 30, so 1403/08/01 is 216 days after March 20,
        // which is October 22.
        assertEquals("1403/08/01", Date.Shamsi(2024, 10, 22));
        assertEquals("1403/01/01", Date.Shamsi(2024, 3, 20));
    }

    @Test
    public void miladiStringIsTodayAsYearMonthDay() {
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new java.util.Date()), Date.MiladiString());
    }
}
