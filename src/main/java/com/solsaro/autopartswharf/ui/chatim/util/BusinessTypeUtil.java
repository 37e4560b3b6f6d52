/*
 * Builds two static maps from enum constant name to BusinessType when the class loads: one with
 * four chosen types, the other with every constant.
 */
package com.solsaro.autopartswharf.ui.chatim.util;

import java.util.HashMap;
import java.util.Map;

public abstract class BusinessTypeUtil {

    /**
     * Matches the name of BusinessType.ierp_partbusiness, so it works as a key into
     * businessTypeMap.
     */
    public static String BUSINESS_IERP = "ierp_partbusiness";

    /**
     * ierp_partbusiness is not put here, so looking it up in this map returns null.
     */
    public static Map<String, BusinessType> businessTypeMapOrder = new HashMap<>();

    static {
        businessTypeMapOrder.put(BusinessType.ierp_logistics.name(), BusinessType.ierp_logistics);
        businessTypeMapOrder.put(BusinessType.ierp_aftersale.name(), BusinessType.ierp_aftersale);
        businessTypeMapOrder.put(BusinessType.ierp_finance.name(), BusinessType.ierp_finance);
        businessTypeMapOrder.put(BusinessType.SYSTEM_MSG_SEND.name(), BusinessType.SYSTEM_MSG_SEND);
    }

    public static Map<String, BusinessType> businessTypeMap = new HashMap<>();

    static {
        // Keys come from name(), so a lookup needs the exact constant spelling, case included.
        for (BusinessType businessType : BusinessType.values()) {
            businessTypeMap.put(businessType.name(), businessType);
        }
    }
}
