/*
 * Compares the statistics chart's line with the transaction_summary endpoint over the same range.
 * points reads the values of the chart's first line, and summary asks the endpoint for one period
 * type between two dates. The chart tests open the screen, wait until the line has the expected
 * number of points, and then compare values or sums. One test switches periods quickly to check
 * that only the last period chosen ends up drawn, and another calls the endpoint directly with bad
 * inputs.
 */
package com.cynelio.omipay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cynelio.omipay.AppRunner;
import com.cynelio.omipay.R;
import com.cynelio.omipay.ui.activity.home.StatisticsActivity;
import com.cynelio.omipay.utils.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * The statistics chart: the daily, weekly and monthly payment totals of the chosen range drawn as
 * a line, and the rules of the summary it draws.
 */
@RunWith(AppRunner.class)
public class StatisticsTest extends ReportsTestSupport {

    /**
     * Reads only the first line; callers wait for the line to exist first, or get(0) would throw.
     */
    private static List<PointValue> points(StatisticsActivity a) {
        LineChartView chart = a.findViewById(R.id.line_chart);
        return chart.getLineChartData().getLines().get(0).getValues();
    }

    private static JSONArray summary(String type, String begin, String end) throws Exception {
        return postWithToken("statistics/transaction_summary", new JSONObject().put("merchant_no", "OM2023000101")
                .put("type", type).put("begin_date", begin).put("end_date", end)).getJSONArray("details");
    }

    @Test
    public void dailyThenWeeklyTotalsOfTheWeekAreDrawn() throws Exception {
        signInAlice();
        // Asks for the seven days ending today, matching the seven points the screen draws when it
        // opens.
        JSONArray daily = summary("DAILY", DateUtils.getBeforeDay(-6), DateUtils.getBeforeDay(0));
        StatisticsActivity stats = open(StatisticsActivity.class);
        LineChartView chart = stats.findViewById(R.id.line_chart);
        waitUntil("the daily line", () -> chart.getVisibility() == View.VISIBLE
                && chart.getLineChartData().getLines().size() == 1 && points(stats).size() == 7);
        double sum = 0;
        for (int i = 0; i < 7; i++) {
            // Each daily point must match the endpoint's y_value within 0.01. The same points are
            // summed for the weekly comparison.
            assertEquals(daily.getJSONObject(i).getDouble("y_value"), points(stats).get(i).getY(), 0.01);
            sum += points(stats).get(i).getY();
        }
        assertTrue("the week has payments", sum > 0);
        // The viewport's right edge must reach x 6, the last of the seven points, so today is in
        // view.
        assertTrue("today is in view", chart.getCurrentViewport().right >= 6);

        JSONArray weekly = summary("WEEKLY", DateUtils.getBeforeDay(-6), DateUtils.getBeforeDay(0));
        click(stats, R.id.tv_statistics_weekly);
        waitUntil("the weekly line", () -> points(stats).size() == weekly.length());
        double weekSum = 0;
        for (PointValue p : points(stats)) {
            weekSum += p.getY();
        }
        // The weekly buckets cover the same seven days, so their total must equal the daily total
        // within 0.01, whatever the number of weekly points.
        assertEquals(sum, weekSum, 0.01);
    }

    @Test
    public void switchingPeriodsBeforeTheAnswerDrawsOnlyTheLastOne() throws Exception {
        signInAlice();
        JSONArray daily = summary("DAILY", DateUtils.getBeforeDay(-6), DateUtils.getBeforeDay(0));
        StatisticsActivity stats = open(StatisticsActivity.class);
        LineChartView chart = stats.findViewById(R.id.line_chart);
        waitUntil("the daily line", () -> chart.getVisibility() == View.VISIBLE && points(stats).size() == 7);
        // Switches to weekly and back to daily with a single idle in between, so the weekly
        // request may still be open when daily is asked for.
        stats.findViewById(R.id.tv_statistics_weekly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stats.findViewById(R.id.tv_statistics_daily).performClick();
        waitUntil("the daily line again", () -> points(stats).size() >= daily.length());
        // Extra idles give a late weekly answer time to arrive. The line must still hold exactly
        // the daily count, so the last period chosen wins.
        for (int i = 0; i < 50; i++) {
            idle();
        }
        assertEquals(daily.length(), points(stats).size());
    }

    @Test
    public void summaryRefusesBadRangesAndOtherMerchants() throws Exception {
        signInAlice();
        // Three requests the endpoint must refuse: an end date before the begin date, a two-year
        // monthly span, and a different merchant number.
        JSONObject reversed = postWithToken("statistics/transaction_summary", new JSONObject()
                .put("merchant_no", "OM2023000101").put("type", "DAILY").put("begin_date", "2024-06-10").put("end_date", "2024-06-01"));
        assertEquals(false, reversed.getBoolean("success"));
        JSONObject long_ = postWithToken("statistics/transaction_summary", new JSONObject()
                .put("merchant_no", "OM2023000101").put("type", "MONTHLY").put("begin_date", "2022-01-01").put("end_date", "2024-01-01"));
        assertEquals(false, long_.getBoolean("success"));
        JSONObject other = postWithToken("statistics/transaction_summary", new JSONObject()
                .put("merchant_no", "OM9999").put("type", "DAILY").put("begin_date", "2024-06-01").put("end_date", "2024-06-02"));
        assertEquals(false, other.getBoolean("success"));
    }
}
