/*
 * Holds a list of push message type strings, filled once in a static initializer when the class
 * loads. The field is public, static and non-final, so the list can still be changed or replaced
 * at run time.
 */
package com.solsaro.autopartswharf.ui.chatim.util;

import java.util.ArrayList;
import java.util.List;

public abstract class BusinessTransType {

    /**
     * 需要发送各业务系统的发送的推送类型
     */
    public static List<String> transMessage;

    static {
        // Entries keep the order they are added in; "iepc_repair" is added twice, so it appears
        // two times, which changes size and indexes but not contains checks.
        transMessage = new ArrayList<>();
        transMessage.add("iepc_enquiry");
        transMessage.add("iepc_quote");
        transMessage.add("iepc_appraise");
        transMessage.add("iepc_profit");
        transMessage.add("iepc_upgrade");
        transMessage.add("iepc_notice");
        transMessage.add("iepc_lookup");
        transMessage.add("iepc_order_unread_amount");
        transMessage.add("iepc_system_msg");
        transMessage.add("iepc_repair");
        transMessage.add("ierp_order");
        transMessage.add("ierp_aftersale");
        transMessage.add("ierp_finance");
        transMessage.add("ierp_logistics");
        transMessage.add("ierp_unread_amount");
        transMessage.add("ierp_partbusiness");
        transMessage.add("ierp_enquiry");
        transMessage.add("iepc_repair");

        transMessage.add("ierp_ks_order"); // 前台采购订单
        transMessage.add("ierp_ks_aftersale"); // 前台售后订单
        transMessage.add("ierp_ks_finance"); // (前台售后订单)财务
        transMessage.add("ierp_ks_logistics"); // (前台售后订单)物流
        transMessage.add("ierp_system");
        transMessage.add("ierp_new_goods"); // 新品超市
    }
}
