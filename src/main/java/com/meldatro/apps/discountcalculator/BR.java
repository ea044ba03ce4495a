package com.meldatro.apps.discountcalculator;

/**
 * Data binding variable ids, as the data binding compiler generates them.
 */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int data = 3;
    public static final int fragment = 4;
    public static final int vh = 5;
}
