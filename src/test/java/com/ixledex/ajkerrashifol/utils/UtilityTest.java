package com.ixledex.ajkerrashifol.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilityTest {

    @Test
    public void getZodiacTakesEachSignsFirstAndLastDay() {
        Object[][] bounds = {
                {12, 22, 1, 19, "Capricorn"}, {1, 20, 2, 17, "Aquarius"}, {2, 18, 3, 19, "Pisces"},
                {3, 20, 4, 19, "Aries"}, {4, 20, 5, 20, "Taurus"}, {5, 21, 6, 20, "Gemini"},
                {6, 21, 7, 22, "Cancer"}, {7, 23, 8, 22, "Leo"}, {8, 23, 9, 22, "Virgo"},
                {9, 23, 10, 22, "Libra"}, {10, 23, 11, 21, "Scorpio"}, {11, 22, 12, 21, "Sagittarius"}};
        for (Object[] sign : bounds) {
            assertEquals(sign[4], Utility.getZodiac((int) sign[0], (int) sign[1]));
            assertEquals(sign[4], Utility.getZodiac((int) sign[2], (int) sign[3]));
        }
        assertEquals("Pisces", Utility.getZodiac(2, 29));
    }

    @Test
    public void getZodiacCallsDaysAndMonthsOutOfRangeIllegal() {
        int[][] dates = {{2, 30}, {4, 31}, {1, 32}, {1, 0}, {0, 10}, {13, 1}};
        for (int[] date : dates) {
            assertEquals("Illegal date", Utility.getZodiac(date[0], date[1]));
        }
    }

    @Test
    public void convertsDatesAndLowercaseSignNamesToBangla() {
        assertEquals("২০২৬-১২-১৫", Utility.convertToBanglaNum("2026-12-15"));
        assertEquals("মার্চ ০৫", Utility.convertToBanglaNum("Mar 05"));
        assertEquals("ধনু রাশি", Utility.convertToBanglaRashi("sagittarius"));
        assertEquals("Leo", Utility.convertToBanglaRashi("Leo"));
    }
}
