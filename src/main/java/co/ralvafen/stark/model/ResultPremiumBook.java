/*
 * Holds public status and time fields; time is a primitive double, so it reads 0.0 when absent.
 */
package co.ralvafen.stark.model;

public class ResultPremiumBook {

    public Status status;
    public double time;
}
