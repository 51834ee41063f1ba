/*
 * Gives typed access to the one RecyclerView in the beer audio layout. inflate builds
 * LayoutRes.activity_beer_audio, optionally adds it to a parent, and hands the root to bind, which
 * finds the list and wraps the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.res.LayoutRes;

public final class BeerAudioBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recommendList;

    private BeerAudioBinding(LinearLayout rootView, RecyclerView recommendList) {
        this.rootView = rootView;
        this.recommendList = recommendList;
    }

    /**
     * The single child is required. If it is absent, the exception message carries its resource
     * name. If it is present but the root is not a LinearLayout, the cast throws
     * ClassCastException instead.
     */
    public static BeerAudioBinding bind(View view) {
        int id = ViewIds.rv_audio_recommend;
        RecyclerView recommendList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (recommendList != null) {
            return new BeerAudioBinding((LinearLayout) view, recommendList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent and false, so the view gets no layout params from a parent and is never
     * attached.
     */
    public static BeerAudioBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * addView is called on viewGroup when attachToParent is true, so attachToParent true requires a non-null viewGroup.
     */
    public static BeerAudioBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.activity_beer_audio, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
