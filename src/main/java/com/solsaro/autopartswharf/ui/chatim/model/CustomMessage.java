/*
 * Wraps an instant-messaging custom message and renders it into a chat bubble. Received messages
 * are decoded from the element's UTF-8 data and extension bytes plus its description; the second
 * constructor builds an outgoing message from strings. showMessage shows a text summary when the
 * extension tag is tremble. Otherwise it parses data with Gson into CustomExtVO and builds either
 * one text block for the user's own messages or inflated quote cards for received ones, chosen by
 * custMsgTag. Errors during parsing or rendering are printed, leaving the bubble as far as it got.
 */
package com.solsaro.autopartswharf.ui.chatim.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.chatim.adapter.ChatAdapter;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tenlanes.thinktankyoung.R;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger;

import app.common.DensityUtil;
import app.common.DecimalFormats;

/**
 * 自定义消息Message
 */

public class CustomMessage extends Message {


    /**
     * Only the JSON error log uses this tag.
     */
    private String TAG = getClass().getSimpleName();
    private final int TYPE_TYPING = 14;

    /**
     * Decoded payload text, which showMessage parses as CustomExtVO JSON.
     */
    private String data;
    private String desc;
    /**
     * Decoded extension text; getSummary reads its tag to detect a tremble message.
     */
    private String ext;
    private Type type;

    public enum Type {
        TYPING,
        INVALID,
    }

    /**
     * Decodes the extension, then the data, then copies the description. A null byte array leaves
     * its field null, and an exception stops the steps after it.
     */
    public CustomMessage(V2TIMMessage message) {
        this.message = message;
        V2TIMCustomElem elem = message.getCustomElem();
        try {
            if (elem.getExtension() != null) {
                ext = new String(elem.getExtension(), "UTF-8");
                Logger.d("ext--" + ext);
            }
            if (elem.getData() != null) {
                data = new String(elem.getData(), "UTF-8");
                // The log prefix differs only by whether the current user sent the message.
                if (message.isSelf()) {
                    Logger.d("我的data--" + data);
                } else {
                    Logger.d("供应商data--" + data);
                }
            }
            desc = elem.getDescription();
            Logger.d("desc--" + desc);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Intentionally a no-op: nothing is persisted for custom messages.
     */
    @Override
    public void save(Context context) {
    }

    /**
     * 自定义消息的创建
     */
    public CustomMessage(String data, String desc, String ext) {
        // data and ext must be non-null or getBytes throws. The same strings are then stored
        // locally, so the getters work without decoding the SDK element.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(), desc, ext.getBytes());
        this.message = v2TIMMessage;
        setData(data);
        setDesc(desc);
        setExt(ext);
    }

    private void parse(byte[] data) {
        type = Type.INVALID;
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject customJson = new JSONObject(jsonStr);
            int userAction = customJson.getInt("userAction");
            if (userAction == TYPE_TYPING) {
                type = Type.TYPING;
                this.data = customJson.getString("actionParam");
                if (this.data.equals("EIMAMSG_InputStatus_End")) {
                    type = Type.INVALID;
                }
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "parse json error");
            return;
        }
    }

    @Override
    public String getSummary() {
        // Stays null unless the tag is tremble; showMessage reads null as "render from data
        // instead".
        String resu = null;
        try {
            if (!TextUtils.isEmpty(getExt())) {
                String extension = getExt();

                // Wraps a bare key-value fragment so Gson can parse it, for example
                // "custMsgTag":"tremble" becomes {"custMsgTag":"tremble"}. The wrap happens only
                // when both braces are missing, so text with just one brace is passed through
                // unchanged.
                if (!extension.startsWith("{") && !extension.endsWith("}")) {
                    extension = "{" + (extension.trim()) + "}";
                }
                CustomExtVO gsonCustomExtVO = new Gson().fromJson(extension, CustomExtVO.class);

                // TextUtils.equals treats a null tag as no match rather than throwing.
                if (TextUtils.equals(gsonCustomExtVO.getCustMsgTag(), "tremble")) {
                    resu = "[抖一抖]";
                }
            }
        } catch (Exception e) {
            // Malformed extension JSON lands here and leaves the result null.
            e.printStackTrace();
        }
        return resu;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        // A revoked message ends rendering here, so showStatus is not called for it.
        if (checkRevoke(viewHolder)) {
            return;
        }

        // 戳一下: its data is empty, the bubble shows the summary.
        String summary = getSummary();
        if (summary != null) {
            TextView textView = new TextView(context);
            // Own messages get white text; others get the dark colour.
            textView.setTextColor(context.getResources().getColor(message.isSelf() ? R.color.colorwhite : R.color.color_262626));
            textView.setText(summary);
            getBubbleView(viewHolder).addView(textView);
            showStatus(viewHolder);
            return;
        }

        try {
            // Null or empty data adds no content, and only showStatus runs afterwards.
            if (!TextUtils.isEmpty(getData())) {

                String data = getData();

                Logger.d(data);

                // Same brace-wrapping rule as getSummary.
                if (!data.startsWith("{") && !data.endsWith("}")) {
                    data = "{" + (data.trim()) + "}";
                }
                CustomExtVO gsonCustomExtVO = new Gson().fromJson(data, CustomExtVO.class);

                // Own messages become one TextView holding every detail as lines; received
                // messages become inflated card layouts with a title, part rows and, for one tag,
                // a tappable footer.
                if (message.isSelf()) {

                    TextView textView = new TextView(context);
                    // The 225dp cap is converted to pixels for the screen density.
                    textView.setMaxWidth(DensityUtil.dp2px(context, 225f));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    textView.setTextColor(context.getResources().getColor(R.color.colorwhite));

                    String content = "";
                    // For this tag the text is built in order: a header line, then the quality
                    // list, then one "partNumber     partName" line per part. The header is the
                    // VIN, plus vehicle info unless enquiryType is oe. Example: VIN V1, vehicle
                    // info X, quality Q and two parts give "V1X\nQ\nP1     N1\nP2     N2". A null
                    // cusMsgExtend throws, and the catch below swallows it.
                    if (TextUtils.equals(gsonCustomExtVO.getCustMsgTag(), "iepc_chat_stockshareapp")) {
                        if (TextUtils.equals("oe", gsonCustomExtVO.getCusMsgExtend().getEnquiryType())) {
                            content = content + (gsonCustomExtVO.getCusMsgExtend().getVin() == null ? "" : gsonCustomExtVO.getCusMsgExtend().getVin());
                        } else {
                            content = content + (gsonCustomExtVO.getCusMsgExtend().getVin() == null ? "" : gsonCustomExtVO.getCusMsgExtend().getVin()) +
                                    (gsonCustomExtVO.getCusMsgExtend().getVehicleInfo() == null ? "" : gsonCustomExtVO.getCusMsgExtend().getVehicleInfo());
                        }

                        // The newline is added only after a non-empty header, so a message without
                        // VIN or vehicle info does not start with a blank line.
                        if (!TextUtils.isEmpty(content)) {

                            content = content + "\n";
                        }
                        content = content + gsonCustomExtVO.getCusMsgExtend().getQualityList();
                        String partListString = gsonCustomExtVO.getCusMsgExtend().getPartList();
                        if (!TextUtils.isEmpty(partListString)) {
                            // A second Gson pass, because partList arrives as a JSON string rather
                            // than a nested array.
                            List<CustomExtVO.CustomBeanPart> partListVOList = new Gson().fromJson(partListString, new TypeToken<List<CustomExtVO.CustomBeanPart>>() {
                            }.getType());

                            if (partListVOList != null && partListVOList.size() != 0) {

                                for (int i = 0; i < partListVOList.size(); i++) {
                                    if (i == 0) {
                                        content = content + "\n";
                                        content = content + partListVOList.get(i).getPartNumber() + "     " +
                                                partListVOList.get(i).getPartName();
                                    } else {
                                        content = content + "\n";
                                        content = content + partListVOList.get(i).getPartNumber() + "     " +
                                                partListVOList.get(i).getPartName();
                                    }
                                }
                            }
                        }

                    } else if (TextUtils.equals(gsonCustomExtVO.getCustMsgTag(), "iepc_chat_stockshare")) {

                        // Same header as the branch above, then, only when parts exist, an "oeNum
                        // partName" line and one "brand|quality" line per part. Example: oe type,
                        // VIN V1, oeNum O, part name N, parts (B1,Q1) and (B2,null) give "V1\nO
                        // N\nB1|Q1\nB2|".
                        if (TextUtils.equals("oe", gsonCustomExtVO.getCusMsgExtend().getEnquiryType())) {
                            content = content + (gsonCustomExtVO.getCusMsgExtend().getVin() == null ? "" : gsonCustomExtVO.getCusMsgExtend().getVin());
                        } else {
                            content = content + (gsonCustomExtVO.getCusMsgExtend().getVin() == null ? "" : gsonCustomExtVO.getCusMsgExtend().getVin()) +
                                    (gsonCustomExtVO.getCusMsgExtend().getVehicleInfo() == null ? "" : gsonCustomExtVO.getCusMsgExtend().getVehicleInfo());
                        }

                        if (!TextUtils.isEmpty(content)) {

                            content = content + "\n";
                        }

                        String partListString = gsonCustomExtVO.getCusMsgExtend().getPartList();
                        if (!TextUtils.isEmpty(partListString)) {
                            List<CustomExtVO.CustomBeanPart> partListVOList = new Gson().fromJson(partListString, new TypeToken<List<CustomExtVO.CustomBeanPart>>() {
                            }.getType());

                            if (partListVOList != null && partListVOList.size() != 0) {

                                Logger.d("iepc_chat_stockshare---" + data);

                                content = content + gsonCustomExtVO.getCusMsgExtend().getOeNum() + "     " +
                                        gsonCustomExtVO.getCusMsgExtend().getPartName() + "\n";

                                for (int i = 0; i < partListVOList.size(); i++) {
                                    content = content +
                                            (partListVOList.get(i).getBrandName() == null ? "" : partListVOList.get(i).getBrandName()) + "|" +
                                            (partListVOList.get(i).getQualityName() == null ? "" : partListVOList.get(i).getQualityName());

                                    // Skipping the newline after the last row keeps the bubble
                                    // from ending in an empty line.
                                    if (i != partListVOList.size() - 1) {
                                        content = content + "\n";
                                    }
                                }

                            }
                        }
                    }

                    textView.setText(content);
                    getBubbleView(viewHolder).removeAllViews();//要清理掉，否则会重复添加
                    getBubbleView(viewHolder).addView(textView);

                } else {
                    // Received quoted enquiry: a title row, one row per part with name, "brand |
                    // quality" and price, and a footer that opens the price detail page.
                    if (TextUtils.equals(gsonCustomExtVO.getCustMsgTag(), "iepc_chat_stockshareapp")) {
                        // With the bubble passed as root, the inflated group is attached to it and
                        // View.inflate returns the bubble itself, so findViewById searches the
                        // whole bubble for ll_root_view.
                        View group = View.inflate(context, R.layout.item_message_custom_group, getBubbleView(viewHolder));
                        LinearLayout linearLayout = group.findViewById(R.id.ll_root_view);

                        View titleView = View.inflate(context, R.layout.item_message_custom_title, null);
                        TextView tvTitle = titleView.findViewById(R.id.tv_title_name);
                        tvTitle.setText("我已报价，点击查看下单吧！");
                        linearLayout.addView(titleView);

                        String partListString = gsonCustomExtVO.getCusMsgExtend().getPartList();
                        if (!TextUtils.isEmpty(partListString)) {
                            List<CustomExtVO.CustomBeanPart> partListVOList = new Gson().fromJson(partListString, new TypeToken<List<CustomExtVO.CustomBeanPart>>() {
                            }.getType());

                            if (partListVOList != null && partListVOList.size() != 0) {

                                for (int i = 0; i < partListVOList.size(); i++) {
                                    View contentView = View.inflate(context, R.layout.item_message_custom_content, null);
                                    TextView tvPartName = contentView.findViewById(R.id.tv_part_name);
                                    TextView tvPartQuality = contentView.findViewById(R.id.tv_part_quality);
                                    TextView tvPartPrice = contentView.findViewById(R.id.tv_part_price);

                                    tvPartName.setText(partListVOList.get(i).getPartName());
                                    tvPartQuality.setText((partListVOList.get(i).getBrandName() == null ? "" : partListVOList.get(i).getBrandName()) +
                                            " | " + (partListVOList.get(i).getQualityName() == null ? "" : partListVOList.get(i).getQualityName()));

                                    if (!TextUtils.isEmpty(partListVOList.get(i).getPrice())) {
                                        // The price is parsed as a double and formatted with the
                                        // shared decimal format, and a missing price shows as a
                                        // formatted zero. A non-numeric price throws
                                        // NumberFormatException, which the outer catch prints, and
                                        // the remaining rows and the footer are skipped.
                                        tvPartPrice.setText("￥" + DecimalFormats.decimalFormat.format(Double.parseDouble(partListVOList.get(i).getPrice())));
                                    } else {
                                        tvPartPrice.setText("￥" + DecimalFormats.decimalFormat.format(0L));
                                    }
                                    linearLayout.addView(contentView);
                                }
                            }
                        }


                        View bottomView = View.inflate(context, R.layout.item_message_custom_bottom, null);
                        // The listener captures the parsed object, so the values read at tap time
                        // are the ones parsed during this bind.
                        bottomView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String enquiryType = "";
                                // A missing enquiryType falls back to part.
                                if (!TextUtils.isEmpty(gsonCustomExtVO.getCusMsgExtend().getEnquiryType())) {
                                    enquiryType = gsonCustomExtVO.getCusMsgExtend().getEnquiryType();
                                } else {
                                    enquiryType = "part";
                                }

                                Intent intent = new Intent(context, HtmlCurrencyActivity.class);
                                // The params JSON is built by hand. Example: enquiryId 42 with
                                // type oe gives
                                // {"enquiryItem":{"enquiryId":42,"enquiryType":"oe"}}. The type
                                // value is inserted without escaping.
                                String params = "{\"enquiryItem\":{\"enquiryId\":" + gsonCustomExtVO.getCusMsgExtend().getEnquiryId() + ",\"enquiryType\":\"" +
                                         enquiryType + "\"}}";
                                intent.putExtra("nextTitle", "价格详情");
                                intent.putExtra("params", params);
                                intent.putExtra("nextPageRightItems", "[{\"type\":\"text\",\"content\":\"详情\",\"level\":\"normal\"}]");
                                intent.putExtra("url", "cart/quoteorderpriceindex/:order");
                                context.startActivity(intent);
                            }
                        });
                        linearLayout.addView(bottomView);

                        // removeAllViews detaches everything from the bubble, including the group
                        // attached during inflation, and then linearLayout is added back. addView
                        // needs linearLayout to have no parent at that point.
                        getBubbleView(viewHolder).removeAllViews();//要清理掉，否则会重复添加
                        getBubbleView(viewHolder).addView(linearLayout);

                    } else if (TextUtils.equals(gsonCustomExtVO.getCustMsgTag(), "iepc_chat_stockshare")) {

                        // Received plain enquiry: same card layout with an informational title and
                        // part rows, but no footer, so tapping does nothing.
                        View group = View.inflate(context, R.layout.item_message_custom_group, getBubbleView(viewHolder));
                        LinearLayout linearLayout = group.findViewById(R.id.ll_root_view);

                        View titleView = View.inflate(context, R.layout.item_message_custom_title, null);
                        TextView tvTitle = titleView.findViewById(R.id.tv_title_name);
                        tvTitle.setText("这是EPC的询价单，不支持下单！");
                        linearLayout.addView(titleView);

                        String partListString = gsonCustomExtVO.getCusMsgExtend().getPartList();
                        if (!TextUtils.isEmpty(partListString)) {
                            List<CustomExtVO.CustomBeanPart> partListVOList = new Gson().fromJson(partListString, new TypeToken<List<CustomExtVO.CustomBeanPart>>() {
                            }.getType());

                            if (partListVOList != null && partListVOList.size() != 0) {

                                for (int i = 0; i < partListVOList.size(); i++) {
                                    View contentView = View.inflate(context, R.layout.item_message_custom_content, null);
                                    TextView tvPartName = contentView.findViewById(R.id.tv_part_name);
                                    TextView tvPartQuality = contentView.findViewById(R.id.tv_part_quality);
                                    TextView tvPartPrice = contentView.findViewById(R.id.tv_part_price);

                                    tvPartName.setText(partListVOList.get(i).getPartName());
                                    tvPartQuality.setText((partListVOList.get(i).getBrandName() == null ? "" : partListVOList.get(i).getBrandName()) +
                                            " | " + (partListVOList.get(i).getQualityName() == null ? "" : partListVOList.get(i).getQualityName()));

                                    if (!TextUtils.isEmpty(partListVOList.get(i).getPrice())) {
                                        tvPartPrice.setText("￥" + DecimalFormats.decimalFormat.format(Double.parseDouble(partListVOList.get(i).getPrice())));
                                    } else {
                                        tvPartPrice.setText("￥" + DecimalFormats.decimalFormat.format(0L));
                                    }
                                    linearLayout.addView(contentView);
                                }
                            }
                        }
                        // Same detach-then-add step as the quoted branch, with the same no-parent
                        // requirement for addView.
                        getBubbleView(viewHolder).removeAllViews();//要清理掉，否则会重复添加
                        getBubbleView(viewHolder).addView(linearLayout);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block, so status is shown even when parsing or inflation failed
        // midway.
        showStatus(viewHolder);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

}
