package com.solsaro.autopartswharf.adapter;

import android.content.Context;

import com.solsaro.autopartswharf.adapter.viewholder.Viewholder;

import java.util.List;

/**
 * CommonPositionAdapter for rows that do not need their position: subclasses fill each row in the
 * two-argument convert.
 */
public abstract class CommonAdapter<T> extends CommonPositionAdapter<T> {

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    public abstract void convert(Viewholder holder, T item);

    @Override
    public final void convert(Viewholder helper, T item, int position) {
        convert(helper, item);
    }
}
