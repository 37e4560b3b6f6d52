/*
 * Listener told the position of a clicked item.
 */
package app.callback;

public interface ItemClickCallback {
    void onitemclick(int position);
}
