/*
 * Checks what dialog.Utils returns for fixed inputs: day and week offsets from a timestamp, the
 * days of the current month, zero for unparseable dates, which activity owns the loading dialog,
 * duration strings, and the first 16-bit UUID in a scan record.
 */
package com.cp.blelibrary.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** J21: dialog.Utils' date and format helpers, and the 16-bit UUID of a scan record. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void dayAndWeekBeforeTheGivenTime() throws Exception {
        long time = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2021-03-10 12:00").getTime();
        // getOneDay steps one day back and getDay formats the result as yyyy-MM-dd; getWeekDay
        // steps seven days back and formats as yyyyMMdd.
        assertEquals("2021-03-09", Utils.getDay(Utils.getOneDay(time)));
        assertEquals("20210303", Utils.getWeekDay(time));
    }

    @Test
    public void gemDayListsEveryDayOfTheCurrentMonth() {
        List<Utils.WeekDay> days = Utils.gemDay();
        Calendar now = Calendar.getInstance();
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), days.size());
        // Moves the calendar to the last day, whose number equals the list size, to check the
        // final entry's yyyyMMdd day and English short weekday.
        now.set(Calendar.DAY_OF_MONTH, days.size());
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(now.getTime()), days.get(days.size() - 1).day);
        assertEquals(new SimpleDateFormat("EEE", Locale.ENGLISH).format(now.getTime()), days.get(days.size() - 1).week);
        now.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("EEE", Locale.ENGLISH).format(now.getTime()), days.get(0).week);
    }

    @Test
    public void unparseableDateGivesZero() {
        assertEquals(0, Utils.strToDatefilter("not a date"));
        assertEquals(0, Utils.strToDate("not a date"));
    }

    @Test
    public void loadingShowsOnTheActivityThatAsksForIt() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Utils.Loading(first.get(), true);
        first.pause().stop().destroy();
        Activity second = Robolectric.setupActivity(Activity.class);
        Utils.Loading(second, true);
        // The dialog's context wraps the activity in a ContextThemeWrapper, so the base context is
        // compared; it must be the second activity, not the destroyed first one.
        assertSame(second, ((ContextThemeWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        Utils.Loading(second, false);
    }

    @Test
    public void durationsCarryAtSixty() {
        assertEquals("00:00:59", Utils.formatLongToTimeStr(59L));
        assertEquals("00:01:00", Utils.formatLongToTimeStr(60L));
        assertEquals("01:00:00", Utils.formatLongToTimeStr(3600L));
        // formatLong leaves out the hours: 125 s is 2 min and 5 s, printed as 02:05.
        assertEquals("01:00", Utils.formatLong(60L));
        assertEquals("02:05", Utils.formatLong(125L));
    }

    @Test
    public void scanRecordGivesItsFirst16BitUuid() {
        // The record holds flags, then a 16-bit UUID list starting with fff0 (bytes low first),
        // then a name; only the first UUID is returned.
        byte[] record = {2, 0x01, 0x06, 5, 0x03, (byte) 0xf0, (byte) 0xff, 0x0f, 0x18, 2, 0x09, 'S'};
        assertEquals("fff0", Utils.getuuids(record));
        assertEquals("", Utils.getuuids(new byte[]{2, 0x01, 0x06}));
    }
}
