/*
 * Declares a string constant and one no-argument method for implementers.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard.test;

public interface TestInterface {
    public static final String Test = "test";

    void theTest();
}
