package com.solsaro.autopartswharf.ui.chatim.adapter;

import android.content.Context;

import com.solsaro.autopartswharf.vo.MessageCommonWordListVO;
import com.tenlanes.thinktankyoung.R;

import java.util.List;

/**
 * 常用语快捷条 (the horizontal bar above the group chat input, first 4 phrases): the same adapter
 * as CommonWordsShowListAdapter with a chip-style row. OnclickCallBack is the inherited one.
 */
public class CommonWordsShowListBottomAdapter extends CommonWordsShowListAdapter {

    public CommonWordsShowListBottomAdapter(Context context, List<MessageCommonWordListVO.DataBean.ListBean> data, OnclickCallBack onclickCallBack) {
        super(context, data, onclickCallBack);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_common_words_show_list_bottom;
    }
}
