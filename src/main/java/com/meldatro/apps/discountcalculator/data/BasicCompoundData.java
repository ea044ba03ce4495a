package com.meldatro.apps.discountcalculator.data;

import java.io.Serializable;

/**
 * One period of the basic plan: that period's profit, the balance after it and the growth so far
 * in percent.
 */
public final class BasicCompoundData implements Serializable {
   private double profitAmount;
   private double totalAmount;
   private float yield;

   public BasicCompoundData() {
   }

   public final double getProfitAmount() {
      return this.profitAmount;
   }

   public final double getTotalAmount() {
      return this.totalAmount;
   }

   public final float getYield() {
      return this.yield;
   }

   public final void setProfitAmount(double profitAmount) {
      this.profitAmount = profitAmount;
   }

   public final void setTotalAmount(double totalAmount) {
      this.totalAmount = totalAmount;
   }

   public final void setYield(float yield) {
      this.yield = yield;
   }

   @Override
   public String toString() {
      return "BasicCompoundData(profitAmount=" + this.profitAmount + ", totalAmount=" + this.totalAmount + ", yield=" + this.yield + ")";
   }
}
