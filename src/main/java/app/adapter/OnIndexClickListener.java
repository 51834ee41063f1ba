/*
 * Callback for a tap that reports the index of the tapped item.
 */
package app.adapter;

public interface OnIndexClickListener {
    void onIndexClick(int position);
}
