/*
 * Gives typed access to the activity_region layout: a TextView, an EditText, a ListView and a
 * SideBar under a LinearLayout root. inflate creates the tree and passes it to bind. bind checks
 * the four ids in order and either returns a complete instance or throws, naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanviza.ishome.view.SideBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class RegionBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Bound from the id named dialog. The field name and id name differ, so search the layout for
     * dialog, not dialogText.
     */
    public final android.widget.TextView dialogText;

    public final EditText searchInput;

    public final ListView countryList;

    /**
     * Bound from id sb_sidrbar as spelled. The view must be a SideBar or a subclass, since the
     * lookup's generic result is cast to this type at assignment.
     */
    public final SideBar sideBar;

    private RegionBinding(
            LinearLayout rootView,
            android.widget.TextView dialogText,
            EditText searchInput,
            ListView countryList,
            SideBar sideBar) {
        this.rootView = rootView;
        this.dialogText = dialogText;
        this.searchInput = searchInput;
        this.countryList = countryList;
        this.sideBar = sideBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static app.binding.RegionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static app.binding.RegionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent but attaching later keeps the inflated root as the return value while
        // letting parent supply layout parameters. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_region, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static app.binding.RegionBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog;
            android.widget.TextView dialogText = ViewBindings.findChildViewById(rootView, id);
            if (dialogText == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.lv_lvcountry;
            ListView countryList = ViewBindings.findChildViewById(rootView, id);
            if (countryList == null) {
                break missingId;
            }

            id = R.id.sb_sidrbar;
            SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            return new app.binding.RegionBinding((LinearLayout) rootView, dialogText, searchInput, countryList,
                    sideBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
