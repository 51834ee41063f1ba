package app.adapter;

/**
 * Told when a cloud service row is tapped; every row asks for the same renewal.
 */
public interface RenewListener {
    void onRenew();
}
