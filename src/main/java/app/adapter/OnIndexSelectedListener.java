/*
 * Callback that receives an index the user has chosen.
 */
package app.adapter;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
