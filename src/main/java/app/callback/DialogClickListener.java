/*
 * Listener for a dialog click that reports the position and a flag.
 */
package app.callback;

public interface DialogClickListener {
    /**
     * Receives both values from the dialog; their meaning depends on the dialog.
     */
    void onitemclick(int position, int flag);
}
