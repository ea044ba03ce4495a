/*
 * Holds the inputs of two interest calculations, runs the selected one and renders the results as
 * localized text. Jackson annotations map the inputs and result lists to JSON keys and skip
 * unknown keys when reading. compoundType picks the mode: 0 compounds initialAmount by a fixed
 * percentage for a number of periods, and 1 grows an initial deposit plus monthly savings month by
 * month, then rolls the months up into years. A caller sets the inputs, may check them with
 * isCalculationCheck, then calls startCalculationResult, which clears the three result lists and
 * refills them along with the totals. The text getters only read those stored results, so they
 * reflect the last calculation run.
 */
package com.meldatro.apps.discountcalculator.data;

import com.meldatro.apps.discountcalculator.R;
import app.util.ListEmptyChecker;

import resources.ResourceStringProvider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import common.utils.CalculationUtils;
import common.utils.JsonMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(
    ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class CalculationData implements Serializable {
   /**
    * Calculation mode: 0 runs settingCompound1 and the per-period text, 1 runs settingCompound2;
    * other values compute nothing, and the share text treats any non-zero value as the accumulated
    * layout. It also indexes compound_type_array, so it must be within that array's length.
    */
   @JsonProperty("compoundType")
   private int compoundType;
   /**
    * Mode 0 starting amount; every period's yield is divided by it, so isCalculationCheck reports
    * 1 when it is zero.
    */
   @JsonProperty("initialAmount")
   private double initialAmount;
   /**
    * Mode 0 growth per period as a percentage, e.g. 10 adds a tenth of the running total each
    * period.
    */
   @JsonProperty("yield")
   private double yield;
   /**
    * Mode 0 number of periods, one BasicCompoundData row each; zero or less leaves no row and
    * settingCompound1 then throws at its final-amount check, which isCalculationCheck flags for
    * zero with code 3.
    */
   @JsonProperty("compoundInterestPeriod")
   private int compoundInterestPeriod;
   /**
    * Mode 1 first deposit, used as month 0's principal; when it is exactly zero every month's
    * growth exponent is shifted down by one month.
    */
   @JsonProperty("initialAmount2")
   private double initialAmount2;
   /**
    * Mode 1 deposit added to the principal from the second month on.
    */
   @JsonProperty("monthlySavingsAmount")
   private double monthlySavingsAmount;
   /**
    * 0 means interestRate is yearly; any other value treats it as monthly and multiplies it by 12
    * before use.
    */
   @JsonProperty("interestRatePeriodType")
   private int interestRatePeriodType;
   /**
    * Mode 1 rate in percent; zero makes isCalculationCheck return 2.
    */
   @JsonProperty("interestRate")
   private double interestRate;
   /**
    * 0 means investmentPeriod counts years (times 12 months), 1 counts months; any other value
    * yields zero months.
    */
   @JsonProperty("investmentPeriodType")
   private int investmentPeriodType;
   /**
    * Mode 1 length in the unit set by investmentPeriodType; zero makes isCalculationCheck return
    * 3.
    */
   @JsonProperty("investmentPeriod")
   private int investmentPeriod;
   /**
    * Indexes the compounding-frequency table {1, 2, 4, 12, 365} in settingCompound2 and
    * compound_interest_type_array in the main text, so it must be 0 to 4.
    */
   @JsonProperty("compoundInterestType")
   private int compoundInterestType;
   /**
    * Results written by the calculation methods: totalProfitAmount is the sum of the rows'
    * profits, finalAmount the last row's amount, and totalInvestmentAmount is set only in mode 1.
    */
   private double totalProfitAmount;
   private double finalAmount;
   private double totalInvestmentAmount;
   /**
    * Mode 0 rows, one per period, filled by settingCompound1.
    */
   @JsonProperty("basicCalculations")
   private List<BasicCompoundData> basicCalculations = new ArrayList();
   /**
    * Chooses the rows getAccumulatedCompoundResultContents prints (0 the yearly list, anything
    * else the monthly list); it does not affect the calculation.
    */
   private int accumulatedPeriodType = 0;
   /**
    * Mode 1 rows per year, derived from the monthly list after that list is complete.
    */
   @JsonProperty("accumulatedYearCalculations")
   private List<AccumulatedCompoundData> accumulatedYearCalculations = new ArrayList();
   /**
    * Mode 1 rows per month; settingCompound2 reads entry index-1 while appending entry index, so
    * the list must start empty, which startCalculationResult ensures.
    */
   @JsonProperty("accumulatedMonthCalculations")
   private List<AccumulatedCompoundData> accumulatedMonthCalculations = new ArrayList();

   /**
    * Leaves every input at zero and the three result lists empty; Jackson can create instances
    * through it.
    */
   public CalculationData() {
   }

   /**
    * Returns the stored list itself, so changes made by a caller show up in later text and
    * calculations; the other list getters behave the same way.
    */
   public final List<AccumulatedCompoundData> getAccumulatedMonthCalculations() {
      return this.accumulatedMonthCalculations;
   }

   public final int getAccumulatedPeriodType() {
      return this.accumulatedPeriodType;
   }

   public final List<AccumulatedCompoundData> getAccumulatedYearCalculations() {
      return this.accumulatedYearCalculations;
   }

   public final List<BasicCompoundData> getBasicCalculations() {
      return this.basicCalculations;
   }

   public final int getCompoundInterestPeriod() {
      return this.compoundInterestPeriod;
   }

   public final int getCompoundInterestType() {
      return this.compoundInterestType;
   }

   public final int getCompoundType() {
      return this.compoundType;
   }

   public final double getFinalAmount() {
      return this.finalAmount;
   }

   public final double getInitialAmount() {
      return this.initialAmount;
   }

   public final double getInitialAmount2() {
      return this.initialAmount2;
   }

   public final double getInterestRate() {
      return this.interestRate;
   }

   public final int getInterestRatePeriodType() {
      return this.interestRatePeriodType;
   }

   public final int getInvestmentPeriod() {
      return this.investmentPeriod;
   }

   public final int getInvestmentPeriodType() {
      return this.investmentPeriodType;
   }

   public final double getMonthlySavingsAmount() {
      return this.monthlySavingsAmount;
   }

   public final double getTotalInvestmentAmount() {
      return this.totalInvestmentAmount;
   }

   public final double getTotalProfitAmount() {
      return this.totalProfitAmount;
   }

   public final double getYield() {
      return this.yield;
   }

   /**
    * Mode 0: each period adds yield percent of the running total, starting from initialAmount, and
    * records the profit, the new total and the cumulative yield against initialAmount. Example:
    * 1000 at yield 10 for 3 periods gives profits 100, 110 and 121, totals 1100, 1210 and 1331,
    * and yields 10%, 21% and 33.1%, so totalProfitAmount is 331 and finalAmount 1331.
    * totalInvestmentAmount is left unchanged.
    */
   private final void settingCompound1() {
      double prevAmount = this.initialAmount;
      int period = this.compoundInterestPeriod;

      for(int i = 0; i < period; ++i) {
         BasicCompoundData basicCompoundData = new BasicCompoundData();
         // Profit is taken on the previous total, so growth compounds; 0.01 turns the percentage
         // into a fraction.
         basicCompoundData.setProfitAmount((double)(this.yield * prevAmount * (float)0.01));
         prevAmount += basicCompoundData.getProfitAmount();
         basicCompoundData.setTotalAmount(prevAmount);
         // Cumulative yield since the start, computed in float precision; a zero initialAmount
         // would divide by zero here, which is what isCalculationCheck's code 1 rejects.
         basicCompoundData.setYield((float)(prevAmount - this.initialAmount) / (float)this.initialAmount * (float)100);
         List<BasicCompoundData> basicList = this.basicCalculations;
         if (basicList != null) {
            basicList.add(basicCompoundData);
         }
      }

      // Sum of all period profits, equal to finalAmount minus initialAmount apart from rounding.
      List<BasicCompoundData> basicList = this.basicCalculations;
      Double lastTotalAmount = null;
      Double profitSum;
      if (basicList != null) {
         double sum = 0.0;

         for(BasicCompoundData data : basicList) {
            sum += data.getProfitAmount();
         }

         profitSum = sum;
      } else {
         profitSum = null;
      }

      // Intrinsics.checkNotNull throws when the list is null, so a null basicCalculations fails
      // here instead of leaving the total unset.
      Intrinsics.checkNotNull(profitSum);
      this.totalProfitAmount = profitSum;
      basicList = this.basicCalculations;
      if (basicList != null) {
         BasicCompoundData last = CollectionsKt.lastOrNull(basicList);
         if (last != null) {
            lastTotalAmount = last.getTotalAmount();
         }
      }

      // Null when no rows were made, so a compoundInterestPeriod of zero or below throws here.
      Intrinsics.checkNotNull(lastTotalAmount);
      this.finalAmount = lastTotalAmount;
      AppLogger.Companion logger = AppLogger.Companion;
      logger.log("basicCalculations : " + this.basicCalculations);
      logger.log("totalProfitAmount : " + this.totalProfitAmount);
      logger.log("finalAmount : " + this.finalAmount);
   }

   /**
    * Mode 1: builds one row per month, then groups them into yearly rows. Each month's deposit p
    * (initialAmount2 in month 0, monthlySavingsAmount afterwards) is grown by (1 + r/n/12) raised
    * to t*n, where t is the 1-based month number and n the compounding frequency. That growth is
    * the row's profit. The principal carries on from the previous row's final amount plus the new
    * deposit.
    */
   private final void settingCompound2() {
      int monthCount;
      // Years become months, e.g. investmentPeriod 2 with type 0 gives 24 monthly rows.
      if (this.investmentPeriodType == 0) {
         monthCount = this.investmentPeriod * 12;
      } else if (this.investmentPeriodType == 1) {
         monthCount = this.investmentPeriod;
      } else {
         monthCount = 0;
      }

      AppLogger.Companion logger = AppLogger.Companion;
      logger.log("## count : " + monthCount);
      // n is compoundings per year, picked by compoundInterestType; an index outside 0 to 4 throws
      // ArrayIndexOutOfBoundsException.
      double n = new Double[]{1.0D, 2.0D, 4.0D, 12.0D, 365.0D}[this.compoundInterestType];
      logger.log("## n : " + n);
      // interestRate is a percentage, so 5 becomes 0.05. A monthly rate (interestRatePeriodType 1)
      // is made yearly first, so 1 a month becomes 0.12.
      double r = this.interestRatePeriodType == 0 ? this.interestRate / 100 : this.interestRate * 12 / 100;
      logger.log("## interestRate : " + this.interestRate + ", r : " + r);

      for(int index = 0; index < monthCount; ++index) {
         AccumulatedCompoundData accumulatedCompoundData = new AccumulatedCompoundData();
         // t is the 1-based month number used as the time in the exponent.
         int t = index + 1;
         double time = (double)t;
         logger.log("## t : " + time);
         if (index != 0) {
            List<AccumulatedCompoundData> monthList = this.accumulatedMonthCalculations;
            AccumulatedCompoundData previous;
            Double previousFinalAmount;
            if (monthList != null && (previous = monthList.get(index - 1)) != null) {
               previousFinalAmount = previous.getFinalAmount();
            } else {
               previousFinalAmount = null;
            }

            Intrinsics.checkNotNull(previousFinalAmount);
         }

         double p;
         // Only the first month deposits initialAmount2; later months deposit
         // monthlySavingsAmount.
         if (index == 0) {
            p = this.initialAmount2;
         } else {
            p = this.monthlySavingsAmount;
         }

         // With no initial deposit the exponent drops by one month, so month 0 (p of zero) gets
         // exponent 0 and month 1's deposit starts at exponent n.
         if (this.initialAmount2 == 0.0 && time > 0.0) {
            --time;
         }

         double nt = time * n;
         // Example with initialAmount2 1000, monthlySavingsAmount 100, yearly r 0.12 and n 1: the
         // base is 1.01, so month 0 gives 1000 × 1.01 = 1010 and month 1 gives 100 × 1.01² =
         // 102.01.
         double amount = Math.pow((double)1 + r / n / (double)12, nt) * p;
         logger.log("a :::::: " + amount);
         logger.log("## " + index + " ##p : " + p);
         logger.log("## " + index + " ##a : " + amount);
         logger.log("## " + index + " ##n*t : " + nt);
         if (index == 0) {
            accumulatedCompoundData.setPrincipalAmount(this.initialAmount2);
         } else {
            List<AccumulatedCompoundData> monthList = this.accumulatedMonthCalculations;
            Double previousFinalAmount = null;
            if (monthList != null) {
               AccumulatedCompoundData previous = monthList.get(index - 1);
               if (previous != null) {
                  previousFinalAmount = previous.getFinalAmount();
               }
            }

            Intrinsics.checkNotNull(previousFinalAmount);
            // Reads the entry appended in the previous iteration, so rows must be added in order
            // and the list must not still hold rows from an earlier run.
            accumulatedCompoundData.setPrincipalAmount(previousFinalAmount + this.monthlySavingsAmount);
         }

         // Profit is only the growth of this month's deposit, while the final amount adds it to
         // the carried principal; in the example month 1 has principal 1010 + 100 = 1110, profit
         // 2.01 and final 1112.01.
         accumulatedCompoundData.setProfitAmount(amount - p);
         accumulatedCompoundData.setFinalAmount(accumulatedCompoundData.getPrincipalAmount() + accumulatedCompoundData.getProfitAmount());
         List<AccumulatedCompoundData> monthList = this.accumulatedMonthCalculations;
         if (monthList != null) {
            monthList.add(accumulatedCompoundData);
         }

         logger.log("## " + index + " ##accumulatedCompoundData : " + accumulatedCompoundData);
      }

      List<AccumulatedCompoundData> monthList = this.accumulatedMonthCalculations;
      Double profitSum;
      if (monthList != null) {
         double sum = 0.0;

         for(AccumulatedCompoundData data : monthList) {
            sum += data.getProfitAmount();
         }

         profitSum = sum;
      } else {
         profitSum = null;
      }

      Intrinsics.checkNotNull(profitSum);
      this.totalProfitAmount = profitSum;
      monthList = this.accumulatedMonthCalculations;
      Double lastFinalAmount;
      if (monthList != null) {
         AccumulatedCompoundData last = CollectionsKt.lastOrNull(monthList);
         if (last != null) {
            lastFinalAmount = last.getFinalAmount();
         } else {
            lastFinalAmount = null;
         }
      } else {
         lastFinalAmount = null;
      }

      // Throws when no month rows exist, i.e. monthCount is zero; isCalculationCheck reports a
      // zero investmentPeriod with code 3.
      Intrinsics.checkNotNull(lastFinalAmount);
      this.finalAmount = lastFinalAmount;
      // Counts one initial deposit plus monthCount - 1 monthly deposits, e.g. 24 months with 1000
      // and 100 give 1000 + 23 × 100 = 3300.
      this.totalInvestmentAmount = this.initialAmount2 + this.monthlySavingsAmount * (double)(monthCount - 1);
      monthList = this.accumulatedMonthCalculations;
      Integer monthSize;
      if (monthList != null) {
         monthSize = monthList.size();
      } else {
         monthSize = null;
      }

      Intrinsics.checkNotNull(monthSize);
      // Year count is the number of full years, plus one for a leftover part-year kept in year2;
      // e.g. 30 rows give 2 full years, year2 6 and count 3.
      int count = monthSize / 12;
      monthList = this.accumulatedMonthCalculations;
      if (monthList != null) {
         monthSize = monthList.size();
      } else {
         monthSize = null;
      }

      Intrinsics.checkNotNull(monthSize);
      int year2 = monthSize % 12;
      logger.log("year1 : " + count + ", year2 : " + year2);
      if (year2 != 0) {
         ++count;
      }

      monthList = this.accumulatedMonthCalculations;
      if (monthList != null) {
         monthSize = monthList.size();
      } else {
         monthSize = null;
      }

      Intrinsics.checkNotNull(monthSize);
      // up to one year of months is shown as a single year entry
      if (monthSize <= 12) {
         count = 1;
      }

      logger.log("count2 : " + count);

      // Each yearly row ends at month toIndex and takes that month's final amount.
      for(int i = 0; i < count; ++i) {
         // index of the last month of year i
         int toIndex = i * 12 + 11;
         double yearSavings = this.monthlySavingsAmount * (double)12;
         monthList = this.accumulatedMonthCalculations;
         if (monthList != null) {
            monthSize = monthList.size();
         } else {
            monthSize = null;
         }

         Intrinsics.checkNotNull(monthSize);
         // The last, partial year ends at the final month and gets only year2 months of savings;
         // with 30 rows, year 2 ends at index 29 and uses 6 × monthlySavingsAmount.
         if (toIndex >= monthSize) {
            monthList = this.accumulatedMonthCalculations;
            if (monthList != null) {
               monthSize = monthList.size();
            } else {
               monthSize = null;
            }

            Intrinsics.checkNotNull(monthSize);
            toIndex = monthSize - 1;
            yearSavings = this.monthlySavingsAmount * (double)year2;
         }

         logger.log("toIndex : " + toIndex);
         AccumulatedCompoundData yearData = new AccumulatedCompoundData();
         monthList = this.accumulatedMonthCalculations;
         if (monthList != null) {
            monthSize = monthList.size();
         } else {
            monthSize = null;
         }

         Intrinsics.checkNotNull(monthSize);
         // Fewer than 12 months give a single row whose principal counts the initial deposit plus
         // year2 - 1 monthly deposits, or the deposit alone for one month; e.g. 5 months give
         // initialAmount2 + 4 × monthlySavingsAmount.
         if (monthSize < 12) {
            monthList = this.accumulatedMonthCalculations;
            if (monthList != null) {
               monthSize = monthList.size();
            } else {
               monthSize = null;
            }

            Intrinsics.checkNotNull(monthSize);
            if (monthSize == 1) {
               yearData.setPrincipalAmount(this.initialAmount2);
            } else {
               yearData.setPrincipalAmount(this.initialAmount2 + this.monthlySavingsAmount * (double)(year2 - 1));
            }
         } else if (i == 0 && year2 == 0) {
            yearData.setPrincipalAmount(this.initialAmount2 + this.monthlySavingsAmount * (double)11);
         } else if (i == 0 && year2 != 0) {
            yearData.setPrincipalAmount(this.initialAmount2 + this.monthlySavingsAmount * (double)11);
         } else {
            // Later years start from the previous yearly row's final amount plus that year's
            // savings, so yearly rows must be appended in year order.
            List<AccumulatedCompoundData> yearList = this.accumulatedYearCalculations;
            AccumulatedCompoundData previousYear;
            if (yearList != null) {
               previousYear = yearList.get(i - 1);
            } else {
               previousYear = null;
            }

            Double previousFinalAmount;
            if (previousYear != null) {
               previousFinalAmount = previousYear.getFinalAmount();
            } else {
               previousFinalAmount = null;
            }

            Intrinsics.checkNotNull(previousFinalAmount);
            yearData.setPrincipalAmount(previousFinalAmount + yearSavings);
         }

         monthList = this.accumulatedMonthCalculations;
         AccumulatedCompoundData monthData;
         Double yearFinalAmount;
         // toIndex has been clamped to the last month, so this lookup stays inside the monthly
         // list.
         if (monthList != null && (monthData = monthList.get(toIndex)) != null) {
            yearFinalAmount = monthData.getFinalAmount();
         } else {
            yearFinalAmount = null;
         }

         Intrinsics.checkNotNull(yearFinalAmount);
         yearData.setFinalAmount(yearFinalAmount);
         // Yearly profit is the change from that principal to the closing month's final amount, so
         // it covers all growth within the year.
         yearData.setProfitAmount(yearData.getFinalAmount() - yearData.getPrincipalAmount());
         List<AccumulatedCompoundData> yearList = this.accumulatedYearCalculations;
         if (yearList != null) {
            yearList.add(yearData);
         }

         logger.log("## " + i + " ## accumulatedCompoundData : " + yearData);
      }

      logger.log("accumulatedYearCalculations : " + this.accumulatedYearCalculations);
      logger.log("accumulatedMonthCalculations : " + this.accumulatedMonthCalculations);
      logger.log("totalProfitAmount : " + this.totalProfitAmount);
      logger.log("finalAmount : " + this.finalAmount);
      logger.log("totalInvestmentAmount : " + this.totalInvestmentAmount);
   }

   /**
    * Renders the yearly or monthly rows chosen by accumulatedPeriodType, each as a numbered
    * heading followed by principal, profit and final-amount lines, with a blank line between rows;
    * with no rows it returns an empty string. Values are rounded to whole numbers with Math.rint,
    * where halves go to the even neighbour so 2.5 prints as 2. JsonIgnore keeps this derived text
    * out of the JSON output.
    */
   @JsonIgnore
   public final String getAccumulatedCompoundResultContents() {
      StringBuffer sb = new StringBuffer();
      List<AccumulatedCompoundData> list = new ArrayList<>();
      // The new ArrayList is replaced at once; any accumulatedPeriodType other than 0 selects the
      // monthly list.
      list = this.accumulatedPeriodType == 0 ? this.accumulatedYearCalculations : this.accumulatedMonthCalculations;
      if (!ListEmptyChecker.isEmpty(list)) {
         Integer listSize;
         if (list != null) {
            listSize = list.size();
         } else {
            listSize = null;
         }

         Intrinsics.checkNotNull(listSize);
         int size = listSize;
         int next;

         for(int i = 0; i < size; i = next) {
            AccumulatedCompoundData data;
            if (list != null) {
               data = list.get(i);
            } else {
               data = null;
            }

            next = i + 1;
            sb.append(next);
            // 0 adds the year label and 1 the month label; any other value prints the bare number.
            if (this.accumulatedPeriodType == 0) {
               sb.append(ResourceStringProvider.instance.getString(R.string.label_year));
            } else if (this.accumulatedPeriodType == 1) {
               sb.append(ResourceStringProvider.instance.getString(R.string.label_month));
            }

            sb.append("\n");
            sb.append(ResourceStringProvider.instance.getString(R.string.label_principal));
            sb.append(" : ");
            CalculationUtils.Companion formatter = CalculationUtils.Companion;
            Double value;
            if (data != null) {
               value = data.getPrincipalAmount();
            } else {
               value = null;
            }

            Intrinsics.checkNotNull(value);
            sb.append(formatter.format(Math.rint((double)value)));
            sb.append(ResourceStringProvider.instance.getString(R.string.label_currency_unit));
            sb.append("\n");
            sb.append(ResourceStringProvider.instance.getString(R.string.label_profit));
            sb.append(" : ");
            if (data != null) {
               value = data.getProfitAmount();
            } else {
               value = null;
            }

            Intrinsics.checkNotNull(value);
            sb.append(formatter.format(Math.rint((double)value)));
            sb.append(ResourceStringProvider.instance.getString(R.string.label_currency_unit));
            sb.append("\n");
            sb.append(ResourceStringProvider.instance.getString(R.string.label_final_amount));
            sb.append(" : ");
            if (data != null) {
               value = data.getFinalAmount();
            } else {
               value = null;
            }

            Intrinsics.checkNotNull(value);
            sb.append(formatter.format(Math.rint((double)value)));
            sb.append(ResourceStringProvider.instance.getString(R.string.label_currency_unit));
            Integer lastSize;
            if (list != null) {
               lastSize = list.size();
            } else {
               lastSize = null;
            }

            Intrinsics.checkNotNull(lastSize);
            // No separator follows the last row, so the text ends on its final-amount line.
            if (i != lastSize - 1) {
               sb.append("\n\n");
            }
         }
      }

      return sb.toString();
   }

   /**
    * Renders each mode 0 row as the period number, total amount, profit and yield, the yield with
    * two decimals and a % sign; amounts go to the formatter unrounded, unlike the accumulated
    * rows. With no rows it returns an empty string, and JsonIgnore keeps the text out of the JSON
    * output.
    */
   @JsonIgnore
   public final String getBasicCompoundResultContents() {
      StringBuffer sb = new StringBuffer();
      if (!ListEmptyChecker.isEmpty(this.basicCalculations)) {
         Integer listSize;
         if (this.basicCalculations != null) {
            listSize = this.basicCalculations.size();
         } else {
            listSize = null;
         }

         Intrinsics.checkNotNull(listSize);
         int size = listSize;
         int next;

         for(int i = 0; i < size; i = next) {
            BasicCompoundData data;
            if (this.basicCalculations != null) {
               data = this.basicCalculations.get(i);
            } else {
               data = null;
            }

            next = i + 1;
            sb.append(next);
            sb.append(ResourceStringProvider.instance.getString(R.string.label_period));
            sb.append("\n");
            sb.append(ResourceStringProvider.instance.getString(R.string.label_total_amount));
            sb.append(" : ");
            CalculationUtils.Companion formatter = CalculationUtils.Companion;
            Double value;
            if (data != null) {
               value = data.getTotalAmount();
            } else {
               value = null;
            }

            Intrinsics.checkNotNull(value);
            sb.append(formatter.format((double)value));
            sb.append(ResourceStringProvider.instance.getString(R.string.label_currency_unit));
            sb.append("\n");
            sb.append(ResourceStringProvider.instance.getString(R.string.label_profit));
            sb.append(" : ");
            Float yieldValue;
            if (data != null) {
               value = data.getProfitAmount();
            } else {
               value = null;
            }

            Intrinsics.checkNotNull(value);
            sb.append(formatter.format((double)value));
            sb.append(ResourceStringProvider.instance.getString(R.string.label_currency_unit));
            sb.append("\n");
            sb.append(ResourceStringProvider.instance.getString(R.string.label_yield));
            sb.append(" : ");
            Object[] formatArgs = new Object[1];
            if (data != null) {
               yieldValue = data.getYield();
            } else {
               yieldValue = null;
            }

            Intrinsics.checkNotNull(yieldValue);
            formatArgs[0] = yieldValue;
            // String.format uses the default locale, so the decimal separator follows the device;
            // a yield of 33.1 prints as 33.10 in an English locale.
            String yieldText = String.format("%.2f", formatArgs);
            sb.append(yieldText);
            sb.append("%");
            List<BasicCompoundData> basicList = this.basicCalculations;
            Integer lastSize;
            if (basicList != null) {
               lastSize = basicList.size();
            } else {
               lastSize = null;
            }

            Intrinsics.checkNotNull(lastSize);
            if (i != lastSize - 1) {
               sb.append("\n\n");
            }
         }
      }

      return sb.toString();
   }

   /**
    * Builds the full share text: a bracketed title of mode name and result label, a blank line,
    * the mode name again, the inputs and totals, another blank line, then the row breakdown for
    * the mode. compoundType indexes the string array, so a value outside it throws.
    */
   @JsonIgnore
   public final String getCalculationResultShareText() {
      String[] compoundTypeNames = ResourceStringProvider.instance.getStringArray(R.array.compound_type_array);
      StringBuffer sb = new StringBuffer();
      sb.append("[");
      sb.append(compoundTypeNames[this.compoundType]);
      sb.append(" ");
      sb.append(ResourceStringProvider.instance.getString(R.string.label_result));
      sb.append("]");
      sb.append("\n\n");
      sb.append(compoundTypeNames[this.compoundType]);
      sb.append("\n");
      sb.append(this.getMainResultContents());
      // Mode 0 appends the per-period rows; every other mode appends the accumulated rows.
      if (this.compoundType == 0) {
         sb.append("\n\n");
         sb.append(this.getBasicCompoundResultContents());
      } else {
         sb.append("\n\n");
         sb.append(this.getAccumulatedCompoundResultContents());
      }

      return sb.toString();
   }

   /**
    * Lists the current mode's inputs, then total profit and final amount for every mode, plus
    * total investment for mode 1; amounts pass through CalculationUtils formatting and the
    * format_currency pattern. For a compoundType other than 0 or 1 only the totals appear, and
    * those are whatever the last run left.
    */
   @JsonIgnore
   public final String getMainResultContents() {
      StringBuffer mainResultContents = new StringBuffer();
      if (this.compoundType == 0) {
         mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_initial_amount));
         mainResultContents.append(" : ");
         String initialText = CalculationUtils.Companion.format(this.initialAmount);
         Intrinsics.checkNotNull(initialText);
         mainResultContents.append(ResourceStringProvider.instance.getFormattedString(R.string.format_currency, initialText));
         mainResultContents.append("\n");
         mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_yield));
         mainResultContents.append(" : ");
         // Two decimals, e.g. 10 prints as 10.00 in an English locale.
         String yieldText = String.format("%.2f", this.yield);
         mainResultContents.append(yieldText);
         mainResultContents.append("%");
         mainResultContents.append("\n");
         mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_compound_period));
         mainResultContents.append(" : ");
         mainResultContents.append(this.compoundInterestPeriod);
         mainResultContents.append("\n");
      } else if (this.compoundType == 1) {
         mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_initial_amount));
         mainResultContents.append(" : ");
         CalculationUtils.Companion formatter = CalculationUtils.Companion;
         String amountText = formatter.format(this.initialAmount2);
         Intrinsics.checkNotNull(amountText);
         mainResultContents.append(ResourceStringProvider.instance.getFormattedString(R.string.format_currency, amountText));
         mainResultContents.append("\n");
         mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_monthly_savings));
         mainResultContents.append(" : ");
         amountText = formatter.format(this.monthlySavingsAmount);
         Intrinsics.checkNotNull(amountText);
         mainResultContents.append(ResourceStringProvider.instance.getFormattedString(R.string.format_currency, amountText));
         mainResultContents.append("\n");
         mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_interest_rate));
         mainResultContents.append(" : ");
         // The rate is appended as a raw double, e.g. 5.0, followed by % and the year or month
         // label in parentheses.
         mainResultContents.append(this.interestRate);
         mainResultContents.append("%");
         mainResultContents.append("(");
         if (this.interestRatePeriodType == 0) {
            mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_year));
         } else {
            mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_month));
         }

         mainResultContents.append(")");
         mainResultContents.append("\n");
         mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_investment_period));
         mainResultContents.append(" : ");
         mainResultContents.append(this.investmentPeriod);
         mainResultContents.append(" ");
         if (this.investmentPeriodType == 0) {
            mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_year));
         } else {
            mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_month));
         }

         mainResultContents.append("\n");
         mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_compound_interest_type));
         mainResultContents.append(" : ");
         mainResultContents.append(ResourceStringProvider.instance.getStringArray(R.array.compound_interest_type_array)[this.compoundInterestType]);
         mainResultContents.append("\n");
      }

      mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_total_profit));
      mainResultContents.append(" : ");
      CalculationUtils.Companion formatter = CalculationUtils.Companion;
      String amountText = formatter.format(this.totalProfitAmount);
      Intrinsics.checkNotNull(amountText);
      mainResultContents.append(ResourceStringProvider.instance.getFormattedString(R.string.format_currency, amountText));
      mainResultContents.append("\n");
      mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_final_amount));
      mainResultContents.append(" : ");
      amountText = formatter.format(this.finalAmount);
      Intrinsics.checkNotNull(amountText);
      mainResultContents.append(ResourceStringProvider.instance.getFormattedString(R.string.format_currency, amountText));
      if (this.compoundType == 1) {
         mainResultContents.append("\n");
         mainResultContents.append(ResourceStringProvider.instance.getString(R.string.label_total_investment));
         mainResultContents.append(" : ");
         amountText = formatter.format(this.totalInvestmentAmount);
         Intrinsics.checkNotNull(amountText);
         mainResultContents.append(ResourceStringProvider.instance.getFormattedString(R.string.format_currency, amountText));
      }

      return mainResultContents.toString();
   }

   /**
    * Returns 0 when the inputs are usable, otherwise the code of the first failing check: 1 for a
    * zero initialAmount (mode 0 only), 2 for a zero rate or yield, 3 for a zero period. Other
    * modes check only interestRate and investmentPeriod, so zero initialAmount2 and monthly
    * savings pass. Only exact zeros are caught; negative values return 0.
    */
   @JsonIgnore
   public final int isCalculationCheck() {
      if (this.compoundType == 0) {
         if (this.initialAmount == 0.0) {
            return 1;
         }

         if (this.yield == 0.0) {
            return 2;
         }

         if (this.compoundInterestPeriod == 0) {
            return 3;
         }
      } else {
         if (this.interestRate == 0.0) {
            return 2;
         }

         if (this.investmentPeriod == 0) {
            return 3;
         }
      }

      return 0;
   }

   /**
    * Stores the list as given; a null list makes the next calculation throw at its null checks
    * instead of computing.
    */
   public final void setAccumulatedMonthCalculations(List<AccumulatedCompoundData> accumulatedMonthCalculations) {
      this.accumulatedMonthCalculations = accumulatedMonthCalculations;
   }

   /**
    * Only changes which list the accumulated text prints; no recalculation is needed.
    */
   public final void setAccumulatedPeriodType(int accumulatedPeriodType) {
      this.accumulatedPeriodType = accumulatedPeriodType;
   }

   public final void setAccumulatedYearCalculations(List<AccumulatedCompoundData> accumulatedYearCalculations) {
      this.accumulatedYearCalculations = accumulatedYearCalculations;
   }

   public final void setBasicCalculations(List<BasicCompoundData> basicCalculations) {
      this.basicCalculations = basicCalculations;
   }

   public final void setCompoundInterestPeriod(int compoundInterestPeriod) {
      this.compoundInterestPeriod = compoundInterestPeriod;
   }

   public final void setCompoundInterestType(int compoundInterestType) {
      this.compoundInterestType = compoundInterestType;
   }

   public final void setCompoundType(int compoundType) {
      this.compoundType = compoundType;
   }

   public final void setFinalAmount(double finalAmount) {
      this.finalAmount = finalAmount;
   }

   public final void setInitialAmount(double initialAmount) {
      this.initialAmount = initialAmount;
   }

   public final void setInitialAmount2(double initialAmount2) {
      this.initialAmount2 = initialAmount2;
   }

   public final void setInterestRate(double interestRate) {
      this.interestRate = interestRate;
   }

   public final void setInterestRatePeriodType(int interestRatePeriodType) {
      this.interestRatePeriodType = interestRatePeriodType;
   }

   public final void setInvestmentPeriod(int investmentPeriod) {
      this.investmentPeriod = investmentPeriod;
   }

   public final void setInvestmentPeriodType(int investmentPeriodType) {
      this.investmentPeriodType = investmentPeriodType;
   }

   public final void setMonthlySavingsAmount(double monthlySavingsAmount) {
      this.monthlySavingsAmount = monthlySavingsAmount;
   }

   public final void setTotalInvestmentAmount(double totalInvestmentAmount) {
      this.totalInvestmentAmount = totalInvestmentAmount;
   }

   public final void setTotalProfitAmount(double totalProfitAmount) {
      this.totalProfitAmount = totalProfitAmount;
   }

   public final void setYield(double yield) {
      this.yield = yield;
   }

   /**
    * Clearing first keeps rows from an earlier run out of the totals and out of settingCompound2's
    * index lookups. compoundType 0 runs settingCompound1 and 1 runs settingCompound2; any other
    * value leaves the lists empty and the totals from earlier runs in place.
    */
   @JsonIgnore
   public final void startCalculationResult() {
      List list = this.basicCalculations;
      if (list != null) {
         list.clear();
      }

      list = this.accumulatedYearCalculations;
      if (list != null) {
         list.clear();
      }

      list = this.accumulatedMonthCalculations;
      if (list != null) {
         list.clear();
      }

      if (this.compoundType != 0) {
         if (this.compoundType == 1) {
            this.settingCompound2();
         }
      } else {
         this.settingCompound1();
      }

   }

   /**
    * Serializes through the shared JsonMapper instance; checkNotNull throws if that instance is
    * null.
    */
   public final String toJsonString() {
      JsonMapper mapper = JsonMapper.Companion.getInstance();
      Intrinsics.checkNotNull(mapper);
      return mapper.toJson(this);
   }

   /**
    * Lists every field, including the three result lists, which print through their elements'
    * toString, so the text grows with the number of rows.
    */
   @Override
   public String toString() {
      return "CalculationData(compoundType=" + this.compoundType + ", initialAmount=" + this.initialAmount + ", yield=" + this.yield + ", compoundInterestPeriod=" + this.compoundInterestPeriod + ", initialAmount2=" + this.initialAmount2 + ", monthlySavingsAmount=" + this.monthlySavingsAmount + ", interestRatePeriodType=" + this.interestRatePeriodType + ", interestRate=" + this.interestRate + ", investmentPeriodType=" + this.investmentPeriodType + ", investmentPeriod=" + this.investmentPeriod + ", compoundInterestType=" + this.compoundInterestType + ", totalProfitAmount=" + this.totalProfitAmount + ", finalAmount=" + this.finalAmount + ", totalInvestmentAmount=" + this.totalInvestmentAmount + ", basicCalculations=" + this.basicCalculations + ", accumulatedPeriodType=" + this.accumulatedPeriodType + ", accumulatedYearCalculations=" + this.accumulatedYearCalculations + ", accumulatedMonthCalculations=" + this.accumulatedMonthCalculations + ")";
   }
}
