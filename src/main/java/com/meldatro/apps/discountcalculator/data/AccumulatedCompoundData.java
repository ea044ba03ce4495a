/*
 * Mutable, serialisable holder of three doubles for one period of an accumulated plan, filled
 * through its setters after the no-argument constructor and read back through the getters. It does
 * no arithmetic, so whatever code fills it decides how finalAmount relates to the other two
 * values.
 */
package com.meldatro.apps.discountcalculator.data;

import java.io.Serializable;

/**
 * One month or year of the accumulated plan: the balance before its growth, the growth and the
 * balance after it.
 */
public final class AccumulatedCompoundData implements Serializable {
   private double principalAmount;
   private double profitAmount;
   private double finalAmount;

   public AccumulatedCompoundData() {
   }

   public final double getPrincipalAmount() {
      return this.principalAmount;
   }

   public final double getProfitAmount() {
      return this.profitAmount;
   }

   public final double getFinalAmount() {
      return this.finalAmount;
   }

   public final void setPrincipalAmount(double principalAmount) {
      this.principalAmount = principalAmount;
   }

   public final void setProfitAmount(double profitAmount) {
      this.profitAmount = profitAmount;
   }

   public final void setFinalAmount(double finalAmount) {
      this.finalAmount = finalAmount;
   }

   @Override
   public String toString() {
      // Prints the raw double values, such as principalAmount=1000.0, with no grouping or
      // rounding.
      return "AccumulatedCompoundData(principalAmount=" + this.principalAmount + ", profitAmount=" + this.profitAmount + ", finalAmount=" + this.finalAmount + ")";
   }
}
