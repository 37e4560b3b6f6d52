package com.solsaro.autopartswharf.event;

/**
 * 配件图选择已更新, the part page re-reads the selection from VinResultActivity.
 */
public class VinInquiryCreateEvent {
}
