// Replacement for the CCB pay SDK, which no registry serves: the pay styles.
package com.ccb.ccbnetpay.platform;

public class Platform {

    public enum PayStyle { APP_OR_H5_PAY }
}
