package com.solsaro.autopartswharf.adapter.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder for CommonAdapter / CommonPositionAdapter. The row is inflated once and the holder
 * rides in its tag; looked-up child views are cached by id.
 */
public class Viewholder {

    private final SparseArray<View> mViews;
    private final View mConvertView;

    private Viewholder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Reuses the holder kept in convertView's tag, or inflates a new row when there is none.
     * position is accepted for the adapters' call shape; the holder does not need it.
     */
    public static Viewholder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null || !(convertView.getTag() instanceof Viewholder)) {
            return new Viewholder(context, parent, layoutId);
        }
        return (Viewholder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public Viewholder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
