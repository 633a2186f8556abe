/*
 * Serializes RateUpdateModel with Gson limited to @Expose fields and checks the nested body. The
 * hotel code sits at the top level. RateAmountMessages then holds a StatusApplicationControl with
 * plan, dates and weekday flags, and Rates holds a per-occupancy amount. Both create overloads are
 * covered: a date range with chosen weekdays, and a single day with a price. A parcel round trip
 * is judged by comparing the JSON of the two models.
 */
package com.lornenia.extranet.android.model.price.update;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Robolectric supplies a working Parcel; the plain Application keeps the app's own application
 * class from starting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RateUpdateModelTest {

    @Test
    public void bulkUpdateBodyCarriesPlanDatesDaysAndPriceForTheOccupancy() {
        // DayMonthYear takes day, zero-based month and year, so (10, 2, 2016) is 10 March 2016,
        // hence "2016-03-10".
        RateUpdateModel model = RateUpdateModel.create("123", "DBL-STD", 2, new DayMonthYear(10, 2, 2016),
                new DayMonthYear(20, 2, 2016), Arrays.asList("Mon", "Weds"), 120.5);
        JsonObject body = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .toJsonTree(model).getAsJsonObject();

        assertEquals("123", body.get("HotelCode").getAsString());
        JsonObject message = body.getAsJsonArray("RateAmountMessages").get(0).getAsJsonObject();
        JsonObject control = message.getAsJsonObject("StatusApplicationControl");
        assertEquals("DBL-STD", control.get("RatePlanCode").getAsString());
        assertEquals("2016-03-10", control.get("Start").getAsString());
        assertEquals("2016-03-20", control.get("End").getAsString());
        assertEquals(true, control.get("Mon").getAsBoolean());
        assertEquals(true, control.get("Weds").getAsBoolean());
        // Weekdays not chosen are written as false rather than left out; a missing key would fail
        // getAsBoolean.
        assertEquals(false, control.get("Sun").getAsBoolean());
        JsonObject amount = message.getAsJsonArray("Rates").get(0).getAsJsonObject()
                .getAsJsonArray("BaseByGuestAmts").get(0).getAsJsonObject();
        assertEquals(2, amount.get("NumberOfGuests").getAsInt());
        // A delta of 0 requires the price to come through exactly.
        assertEquals(120.5, amount.get("AmountAfterTax").getAsDouble(), 0);
    }

    @Test
    public void quickEditBodyIsOneDayOnEveryWeekday() {
        JsonObject control = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .toJsonTree(RateUpdateModel.create("123", "DBL-STD", 1, new DayMonthYear(5, 0, 2017), 99))
                .getAsJsonObject().getAsJsonArray("RateAmountMessages").get(0).getAsJsonObject()
                .getAsJsonObject("StatusApplicationControl");
        assertEquals("2017-01-05", control.get("Start").getAsString());
        assertEquals("2017-01-05", control.get("End").getAsString());
        // Day keys as the model writes them, including Weds and Thur; each day serves as the
        // assertion message.
        for (String day : new String[] {"Sun", "Mon", "Tue", "Weds", "Thur", "Fri", "Sat"}) {
            assertEquals(day, true, control.get(day).getAsBoolean());
        }
    }

    /** A body handed on through a parcel is the one that was built: plan, dates, weekdays and price. */
    @Test
    public void bodySurvivesAParcel() {
        RateUpdateModel model = RateUpdateModel.create("123", "DBL-STD", 2, new DayMonthYear(10, 2, 2016),
                new DayMonthYear(20, 2, 2016), Arrays.asList("Mon", "Weds"), 120.5);
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds before reading, since writing leaves the position at the end.
        parcel.setDataPosition(0);
        GsonBuilder gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
        // Comparing the exposed JSON checks every serialized field at once, with no need for
        // equals on the model.
        assertEquals(gson.create().toJson(model), gson.create().toJson(RateUpdateModel.CREATOR.createFromParcel(parcel)));
    }
}
