/*
 * Stand-in for the billing helper's result: a response code, 0 for success.
 */
package com.android.vending.billing.util;

public class IabResult {
    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isFailure() {
        return response != 0;
    }
}
