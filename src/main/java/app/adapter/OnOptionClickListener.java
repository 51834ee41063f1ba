/*
 * Callback that OptionAdapter2 invokes with the position of the tapped option icon.
 */
package app.adapter;

public interface OnOptionClickListener {
    void onSelected(int index);
}
