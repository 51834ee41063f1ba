/*
 * Receives a changed start and end position range, or a reset.
 */
package app.adapter;

public interface SelectionListener {

    void onRangeChanged(int startPosition, int endPosition);

    void onReset();
}
