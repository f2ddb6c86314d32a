package com.alretia.tantan.iov.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;

public class CalendarToolTest {

    private static DateEntity record(int year, int month, int day, double km) {
        DateEntity e = new DateEntity(year, month, day);
        e.totalDistance = km;
        return e;
    }

    @Test
    public void monthGridStartsOnSundayAndCarriesDayRecords() {
        CalendarTool tool = new CalendarTool();
        tool.setYear(2019);
        tool.setMonth(6);   // 1 June 2019 is a Saturday
        ArrayList<DateEntity> records = new ArrayList<>();
        records.add(record(2019, 6, 5, 12.5));
        tool.initRecordList(records);
        ArrayList<BaseDateEntity> cells = tool.initDateList();
        assertEquals(42, cells.size());
        assertEquals(5, cells.get(0).month);
        assertEquals(26, cells.get(0).day);
        assertEquals(1, cells.get(6).day);
        assertEquals(12.5, ((DateEntity) cells.get(10)).totalDistance, 0);
        assertEquals(30, cells.get(35).day);
        assertEquals(7, cells.get(36).month);

        tool.setYear(2020);
        tool.setMonth(2);   // a leap February, from a Saturday: 6 + 29 days, 35 cells
        assertEquals(35, tool.initDateList().size());
    }

    @Test
    public void yearHasTwelveMonthsWithTheirTotals() {
        CalendarTool tool = new CalendarTool();
        tool.setYear(2019);
        ArrayList<DateEntity> records = new ArrayList<>();
        records.add(record(2019, 3, 0, 10.1));
        records.add(record(2019, 3, 0, 0.2));
        records.add(record(2018, 4, 0, 7));
        tool.initRecordList(records);
        ArrayList<BaseDateEntity> months = tool.initMonthList();
        assertEquals(12, months.size());
        MonthEntity march = (MonthEntity) months.get(2);
        assertEquals("3月", march.monthStr);
        assertTrue(march.hasRecord);
        assertEquals(10.3, march.totalDistance, 0);
        assertFalse(((MonthEntity) months.get(3)).hasRecord);
    }
}
