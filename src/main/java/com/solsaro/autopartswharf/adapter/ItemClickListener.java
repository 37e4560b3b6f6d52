/*
 * Callback that reports a tapped item by its position, group position and type.
 */
package com.solsaro.autopartswharf.adapter;

public interface ItemClickListener {
    void onitemclick(int position, int groupPosition, int type);
}
