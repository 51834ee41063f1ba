/*
 * Base for fragments that inflate a view binding, keep their host activity and hand view setup to
 * subclasses. onAttach stores the context as the activity, onCreateView asks the subclass for a
 * binding and returns its root, and onViewCreated runs setupListeners and then setupViews.
 * onDestroyView drops the binding, so getBinding works only between view creation and view
 * destruction.
 */
package app.alarm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public abstract class BaseOrderFragment<VB extends ViewBinding> extends Fragment {
    private Activity activity;

    protected final Activity getHostActivity() {
        return activity;
    }

    /**
     * Same as getHostActivity.
     */
    protected final Activity getMainActivity() {
        return activity;
    }

    private VB binding;

    protected final VB getBinding() {
        // Throws NullPointerException when called before onCreateView or after onDestroyView.
        return Objects.requireNonNull(binding);
    }

    protected abstract VB inflateBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void setupViews();

    protected abstract void setupListeners();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity; any other Context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners are attached before setupViews runs, so a subclass's setupListeners cannot
        // rely on state set in setupViews.
        setupListeners();
        setupViews();
    }
}
