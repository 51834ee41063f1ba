package app.adapter;

/**
 * Receives the name of the classify tapped in ClassifyAdapter.
 */
public interface ClassifyCallback {
    void onClassifySelected(String name);
}
