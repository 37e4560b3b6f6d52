package app.common;

import java.text.DecimalFormat;

public class DecimalFormats {
    /**
     * Two fixed decimals and at least one integer digit: 5 gives "5.00", 0.5 gives "0.50".
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#0.00");
}
