/*
 * Robolectric tests of the compound-interest calculation and of the adapter that renders its
 * results. basic and accumulated build CalculationData objects, which calculated then runs. Their
 * result lists, totals, share text and JSON are checked directly. The adapter tests bind those
 * results into a RecyclerView hosted in a live MainActivity and read the row views. Each listener
 * call is recorded as a string in events, so a test can assert both order and payload.
 */
package com.meldatro.apps.discountcalculator

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rows.BaseRowAdapter.Row
import com.meldatro.apps.discountcalculator.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.discountcalculator.data.CalculationData
import com.meldatro.apps.discountcalculator.room.database.DatabaseManager
import com.meldatro.apps.discountcalculator.ui.main.MainActivity
import common.utils.JsonMapper
import entity.CalculationHistory
import listener.CalculationListener
import model.SectionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class CalculationResultsTest {
    private val events = mutableListOf<String>()
    private val adapter = CustomMultiItemAdapter(object : CalculationListener {
        override fun onChanged(accumulatedPeriodType: Int) { events += "changed $accumulatedPeriodType" }
        override fun onEdit(json: String) { events += "edit $json" }
        override fun onDetail(json: String) { events += "detail $json" }
        override fun onRefresh(isRefresh: Boolean) { events += "refresh $isRefresh" }
    })
    /**
     * The database reset and activity launch happen only in tests that touch activity or rv, and
     * the reset always comes before the launch.
     */
    private val activity by lazy { resetDatabase(); Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val rv by lazy {
        // The list is 99999 pixels tall, so even 31 rows are laid out together; a row off screen
        // would have no holder and row's !! would throw.
        RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.adapter = adapter; activity.addContentView(it, LayoutParams(-1, 99999)) }
    }

    private fun basic(amount: Double = 1000.0, rate: Double = 10.0, periods: Int = 3) =
        CalculationData().apply { initialAmount = amount; setYield(rate); compoundInterestPeriod = periods }

    /**
     * The defaults give 1000 up front and 100 a month at 12% a year; the share text shows
     * periodType 1 as months and compoundInterestType 3 as Monthly.
     */
    private fun accumulated(period: Int, periodType: Int = 1, initial: Double = 1000.0) = CalculationData().apply {
        compoundType = 1; initialAmount2 = initial; monthlySavingsAmount = 100.0; interestRate = 12.0
        investmentPeriod = period; investmentPeriodType = periodType; compoundInterestType = 3
    }

    private fun CalculationData.calculated() = apply { startCalculationResult() }

    private fun row(position: Int): View {
        // Forcing a layout and draining the main looper makes RecyclerView bind the current rows
        // before a holder is looked up.
        rv.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun texts(position: Int, vararg ids: Int) = ids.map { row(position).findViewById<TextView>(it).text.toString() }
    private fun click(position: Int, id: Int) = row(position).findViewById<View>(id).performClick()

    /**
     * The share button starts a chooser, and the actual send intent travels inside it as
     * EXTRA_INTENT.
     */
    private fun shared(): Intent {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun basicPlanCompoundsEachPeriod() {
        val c = basic().calculated()
        // Each period multiplies by 1.1: 1000 → 1100 → 1210 → 1331, with amounts rounded to cents.
        assertEquals(listOf(1100.0, 1210.0, 1331.0), c.basicCalculations.map { Math.round(it.totalAmount * 100) / 100.0 })
        // The last yield is cumulative, 331 profit on 1000, so 33.1% rather than each period's
        // 10%.
        assertEquals(33.1f, c.basicCalculations.last().yield, 1e-4f)
        assertEquals(331.0, c.totalProfitAmount, 1e-4)
        assertEquals(1331.0, c.finalAmount, 1e-4)
    }

    @Test
    fun accumulatedPlanHasMonthAndYearRows() {
        val c = accumulated(30).calculated()
        val months = c.accumulatedMonthCalculations
        val years = c.accumulatedYearCalculations
        assertEquals(30, months.size)
        // Year rows close at month indexes 11, 23 and 29, so the third year covers only six months
        // and ends on month 30's final amount.
        assertEquals(listOf(11, 23, 29).map { months[it].finalAmount }, years.map { it.finalAmount })
        // A year's principal is the previous final amount plus that year's deposits. Year 1 is
        // 1000 + 11 × 100 = 2100 because the first month takes no deposit. Year 2 adds 12 deposits
        // and year 3 only 6.
        assertEquals(listOf(2100.0, 3390.36, 4234.97), years.map { Math.round(it.principalAmount * 100) / 100.0 })
        assertEquals(10.046, months[0].profitAmount, 1e-3)
        // Month 2's principal is month 1's final amount, 1010.046, plus one deposit of 100.
        assertEquals(1110.046, months[1].principalAmount, 1e-3)
        assertEquals(1000.0 + 100 * 29, c.totalInvestmentAmount, 0.0)
        // Profit is the final amount minus what was invested: 4424.914 − 3900 = 524.914.
        assertEquals(524.914, c.totalProfitAmount, 1e-3)
        assertEquals(4424.914, c.finalAmount, 1e-3)
    }

    @Test
    fun calculationCheckNamesTheMissingInput() {
        // isCalculationCheck gives a code for the zero input: 1 for amount, 2 for rate, 3 for
        // periods, and 0 when all three are set.
        assertEquals(listOf(1, 2, 3, 0), listOf(basic(0.0), basic(rate = 0.0), basic(periods = 0), basic()).map { it.isCalculationCheck() })
        val noDeposits = accumulated(30, initial = 0.0).apply { monthlySavingsAmount = 0.0 }
        // Accumulated plans use 2 for a zero rate and 3 for a zero period, and a plan with no
        // opening amount and no deposits still passes with 0.
        assertEquals(listOf(2, 3, 0), listOf(accumulated(30).apply { interestRate = 0.0 }, accumulated(0), noDeposits).map { it.isCalculationCheck() })
    }

    @Test
    fun shareTextHasHeadingInputsTotalsAndRows() {
        val b = basic().calculated().calculationResultShareText.lines()
        // Inputs, totals and each period block are separated by blank lines, and whole amounts
        // print with thousands separators and no decimals.
        assertEquals(listOf("[Basic compound result]", "", "Basic compound", "Initial principal : 1,000", "Yield : 10.00%",
            "Compounding periods : 3", "Total profit : 331", "Final amount : 1,331", "", "1 period", "Total amount : 1,100",
            "Profit : 100", "Yield : 10.00%", ""), b.take(14))
        assertEquals(listOf("3 period", "Total amount : 1,331", "Profit : 121", "Yield : 33.10%"), b.takeLast(4))
        val c = accumulated(30).calculated()
        val a = c.calculationResultShareText.lines()
        // Accumulated totals keep two decimals, so 524.914 prints as 524.91, and the blocks are
        // years while accumulatedPeriodType is left unset.
        assertEquals(listOf("[Accumulated compound result]", "", "Accumulated compound", "Initial principal : 1,000",
            "Monthly deposit : 100", "Interest rate : 12.0%(year)", "Investment period : 30 month", "Compounding : Monthly",
            "Total profit : 524.91", "Final amount : 4,424.91", "Total invested : 3,900", "", "1year",
            "Principal : 2,100", "Profit : 90", "Final amount : 2,190", ""), a.take(17))
        assertEquals("3year", a[a.size - 4])
        c.accumulatedPeriodType = 1
        // Switching accumulatedPeriodType to 1 turns the blocks into months without recalculating,
        // and month 1's profit of 10.046 prints as 10.
        assertEquals(listOf("1month", "Principal : 1,000", "Profit : 10", "Final amount : 1,010"), c.accumulatedCompoundResultContents.lines().take(4))
    }

    @Test
    fun jsonReadsBackIntoAnEqualCalculation() {
        for (c in listOf(basic().calculated(), accumulated(30).calculated().apply { accumulatedPeriodType = 1 }))
            // The comparison goes through toString, so the round trip must keep every field that
            // toString prints, including the switched period type.
            assertEquals(c.toString(), JsonMapper.mapper.readValue(c.toJsonString(), CalculationData::class.java).toString())
    }

    @Test
    fun adapterShowsCardThenOneRowPerBasicPeriodAndSharesIt() {
        val c = basic().calculated()
        adapter.setCalculation(c)
        // One summary card plus one row for each of the three periods.
        assertEquals(4, adapter.itemCount)
        assertEquals(listOf("Basic compound", "1,000", "331", "1,331"), texts(0, R.id.compound_type, R.id.initial_amount, R.id.profit_amount, R.id.final_amount))
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.accumulated_layout).visibility)
        assertEquals(listOf("+100", "+110", "+121"), (1..3).map { texts(it, R.id.profit_amount)[0] })
        assertEquals(listOf("3 period", "1,331", "33.10%"), texts(3, R.id.title, R.id.total_amount, R.id.yield_rate))
        click(0, R.id.share_button)
        assertEquals(c.calculationResultShareText, shared().getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun accumulatedRowsFollowTheYearlyMonthlySwitch() {
        val c = accumulated(30).calculated()
        adapter.setCalculation(c)
        assertEquals(4, adapter.itemCount)
        assertEquals(listOf("Accumulated compound", "3,900", "Monthly"), texts(0, R.id.compound_type, R.id.total_investment_amount, R.id.total_compound_interest_type))
        assertEquals(listOf("3year", "4,234.97", "+189.94", "4,424.91"), texts(3, R.id.title, R.id.initial_amount, R.id.profit_amount, R.id.final_amount))
        // The monthly radio button writes type 1 into the calculation and reports it to the
        // listener. setCalculation is then called again, giving 1 + 30 = 31 rows.
        click(0, R.id.radio_button_monthly)
        assertEquals(1, c.accumulatedPeriodType)
        assertEquals("changed 1", events.last())
        adapter.setCalculation(c)
        assertEquals(31, adapter.itemCount)
        // Month 30's principal is month 29's final amount plus 100, and it earns 34.97 to end on
        // the same 4424.91 as the third year row.
        assertEquals(listOf("30month", "4,389.94", "+34.97", "4,424.91"), texts(30, R.id.title, R.id.initial_amount, R.id.profit_amount, R.id.final_amount))
    }

    @Test
    fun historyRowsShowStoredCalculationsAndActOnThem() {
        val db = DatabaseManager.getInstance(activity)!!.openHelper
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-12-30 14:03:09")!!
        val calcs = listOf(basic().calculated(), accumulated(30).calculated())
        val stored = calcs.map {
            CalculationHistory().apply {
                json = it.toJsonString(); this.date = date
                // Rows go straight into SQLite with the date stored as epoch milliseconds, the
                // form DateConverter reads back, and each returned row id becomes the entity's id.
                id = db.writableDatabase.insert("CalculationHistory", 0, ContentValues().apply { put("json", json); put("date", date.time) })
            }
        }
        // The list is assembled by hand: a section row, one history row per stored entry and a
        // trailing row with no value, so the entries sit at positions 1 and 2.
        adapter.addRow(Row(SectionItem("History"), -9999))
        stored.forEach { adapter.addRow(Row(it, CustomMultiItemAdapter.HISTORY_TYPE)) }
        adapter.addRow(Row(null, -9998))
        adapter.notifyDataSetChanged()
        assertEquals("History", texts(0, R.id.text)[0])
        assertEquals(listOf("Basic compound", "2024-12-30 PM 02:03:09", "1,000", "10.0%", "3", "331", "1,331"), texts(1, R.id.compound_type_text,
            R.id.date_text, R.id.initial_amount_text, R.id.yield_text, R.id.compound_period_text, R.id.total_profit_text, R.id.final_amount_text))
        assertEquals(listOf("Accumulated compound", "1,000", "100", "12.0%", "30", "month", "Monthly"), texts(2, R.id.compound_type_text,
            R.id.initial_amount2_text, R.id.monthly_savings_text, R.id.interest_rate_text, R.id.investment_period_text,
            R.id.investment_period_type_text, R.id.compound_interest_type_text))
        val layouts = (1..2).map { p -> listOf(R.id.percentage_layout, R.id.amount_layout).map { row(p).findViewById<View>(it).visibility } }
        // The basic entry shows the percentage block and hides the amount block, and the
        // accumulated entry does the reverse.
        assertEquals(listOf(listOf(View.VISIBLE, View.GONE), listOf(View.GONE, View.VISIBLE)), layouts)

        click(2, R.id.edit_button)
        click(2, R.id.detail_button)
        // Edit and detail pass the stored JSON to the listener unchanged, and nothing was reported
        // before them.
        assertEquals(listOf("edit ${stored[1].json}", "detail ${stored[1].json}"), events)
        click(2, R.id.share_button)
        // Sharing from history appends a newline and the url_app string to the same text that the
        // result card shares.
        assertEquals(calcs[1].calculationResultShareText + "\n" + activity.getString(R.string.url_app), shared().getStringExtra(Intent.EXTRA_TEXT))

        click(1, R.id.delete_button)
        // Delete only opens a dialog; its positive button starts the removal, which ends with
        // onRefresh(true).
        ShadowDialog.getLatestDialog().findViewById<View>(com.afollestad.materialdialogs.R.id.md_button_positive).performClick()
        waitUntil { "refresh true" in events }
        // Removing the basic entry leaves the section, the accumulated entry and the trailing row,
        // 3 in all, with the accumulated entry now at position 1.
        assertEquals(3, adapter.itemCount)
        // CalculationHistory has no equals, so this checks that the very object added earlier is
        // still in the adapter.
        assertEquals(stored[1], adapter.getRowValue(1))
        db.readableDatabase.query("SELECT id FROM CalculationHistory").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(stored[1].id, it.getLong(0))
        }
    }

    @Test
    fun calculationBranches() {
        // Zero inputs: a 0/0 yield; no period fails.
        val zero = basic(0.0).calculated()
        assertEquals(0.0, zero.finalAmount, 0.0)
        assertTrue(zero.basicCalculations[0].yield.isNaN())
        assertThrows(NullPointerException::class.java) { basic(periods = 0).calculated() }
        assertThrows(NullPointerException::class.java) { accumulated(0).calculated() }
        // Period types: 0 counts years, 2 gives no months.
        assertThrows(NullPointerException::class.java) { accumulated(3, periodType = 2).calculated() }
        val twoYears = accumulated(2, periodType = 0).calculated().apply { interestRatePeriodType = 1 }
        // With periodType 0, a period of 2 counts years, giving 24 month rows;
        // interestRatePeriodType is set only after calculating, so those rows use the yearly 12%.
        assertEquals(24, twoYears.accumulatedMonthCalculations.size)
        // A monthly rate is compounded as twelve times that rate a year.
        assertEquals(accumulated(30).calculated().finalAmount, accumulated(30).apply { interestRate = 1.0; interestRatePeriodType = 1 }.calculated().finalAmount, 1e-9)
        val years = twoYears.accumulatedYearCalculations
        // Year 2's principal is year 1's final amount plus twelve deposits, 1200.
        assertEquals(listOf(2100.0, years[0].finalAmount + 1200), years.map { it.principalAmount })
        // mainResultContents reads interestRatePeriodType when it renders, so the label shows
        // (month) although the rows used the yearly rate.
        assertTrue(twoYears.mainResultContents.contains("Interest rate : 12.0%(month)\nInvestment period : 2 year\n"))
        twoYears.accumulatedPeriodType = 2
        assertTrue(twoYears.accumulatedCompoundResultContents.startsWith("1\nPrincipal : 1,000\n"))
        // Under a year: one year row.
        assertEquals(1400.0, accumulated(5).calculated().accumulatedYearCalculations.single().principalAmount, 0.0)
        assertEquals(1000.0, accumulated(1).calculated().accumulatedYearCalculations.single().principalAmount, 0.0)
        // No opening deposit: time is the zero-based index.
        val noStart = accumulated(2, initial = 0.0).calculated().accumulatedMonthCalculations
        // Month 1 holds nothing and earns 0; month 2 holds one deposit of 100 and earns 1.0046,
        // the same monthly ratio as 10.046 on 1000.
        assertEquals(listOf(0.0, 1.0046), noStart.map { Math.round(it.profitAmount * 1e4) / 1e4 })
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { accumulated(3).apply { compoundInterestType = 5 }.calculated() }
        // compoundType 2 prints only the two totals, with no heading or inputs.
        assertEquals("Total profit : 0\nFinal amount : 0", CalculationData().apply { compoundType = 2 }.calculated().mainResultContents)
    }
}
