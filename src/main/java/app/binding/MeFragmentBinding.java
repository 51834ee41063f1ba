/*
 * Binds the profile fragment layout: a ScrollView root holding a head image, six
 * NewConfigItemLayout rows, two RelativeLayout rows and three TextViews. inflate creates
 * LayoutRes.fragment_me with the given parent and passes the root to bind. bind either finds all
 * twelve children or throws, naming the first one missing. The resulting object only stores these
 * references and never reads or changes the views. There is no parent-less inflate overload, so a
 * caller without a container passes null and false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.res.ViewIds;
import app.res.LayoutRes;

import com.lanviza.ishome.view.NewConfigItemLayout;

public final class MeFragmentBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and returned by getRoot with the narrower ScrollView type.
     */
    private final ScrollView rootView;
    public final NewConfigItemLayout aboutItem;
    public final NewConfigItemLayout clearCacheItem;
    public final TextView exitText;
    public final ImageView headImage;
    public final NewConfigItemLayout helpItem;
    public final NewConfigItemLayout msgItem;
    public final TextView nicknameText;
    public final TextView nicknameTipText;
    public final RelativeLayout nicknameRow;
    public final NewConfigItemLayout orderItem;
    public final RelativeLayout personRow;
    public final NewConfigItemLayout photoItem;

    /**
     * Parameters are grouped by type (image, config rows, relative rows, texts) rather than in
     * field order, and bind passes them in exactly this grouping. Many parameters share a type, so
     * a misplaced argument would compile silently.
     */
    private MeFragmentBinding(ScrollView rootView, ImageView headImage, NewConfigItemLayout aboutItem, NewConfigItemLayout clearCacheItem, NewConfigItemLayout helpItem, NewConfigItemLayout msgItem, NewConfigItemLayout orderItem, NewConfigItemLayout photoItem, RelativeLayout nicknameRow, RelativeLayout personRow, TextView exitText, TextView nicknameText, TextView nicknameTipText) {
        this.rootView = rootView;
        this.headImage = headImage;
        this.aboutItem = aboutItem;
        this.clearCacheItem = clearCacheItem;
        this.helpItem = helpItem;
        this.msgItem = msgItem;
        this.orderItem = orderItem;
        this.photoItem = photoItem;
        this.nicknameRow = nicknameRow;
        this.personRow = personRow;
        this.exitText = exitText;
        this.nicknameText = nicknameText;
        this.nicknameTipText = nicknameTipText;
    }

    /**
     * Twelve lookups run in a fixed chain, each only if every earlier one succeeded. id is
     * reassigned before each lookup, so after a failure it still holds the failing id and the
     * exception reports that one.
     */
    public static MeFragmentBinding bind(View view) {
        // The head image is checked first, and if it is missing none of the other eleven lookups
        // run.
        int id = ViewIds.iv_head;
        ImageView headImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (headImage != null) {
            id = ViewIds.ncil_about;
            NewConfigItemLayout aboutItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (aboutItem != null) {
                id = ViewIds.ncil_clear_cache;
                NewConfigItemLayout clearCacheItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (clearCacheItem != null) {
                    id = ViewIds.ncil_help;
                    NewConfigItemLayout helpItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (helpItem != null) {
                        id = ViewIds.ncil_msg;
                        NewConfigItemLayout msgItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (msgItem != null) {
                            id = ViewIds.ncil_order;
                            NewConfigItemLayout orderItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (orderItem != null) {
                                id = ViewIds.ncil_photo;
                                NewConfigItemLayout photoItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (photoItem != null) {
                                    // The two RelativeLayout rows are looked up after the config
                                    // rows and before the texts. This order decides which id
                                    // appears in the message when several children are missing at
                                    // once.
                                    id = ViewIds.rl_nickname;
                                    RelativeLayout nicknameRow = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (nicknameRow != null) {
                                        id = ViewIds.rl_personn;
                                        RelativeLayout personRow = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (personRow != null) {
                                            id = ViewIds.tv_exit;
                                            TextView exitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (exitText != null) {
                                                id = ViewIds.tv_nickname;
                                                TextView nicknameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (nicknameText != null) {
                                                    id = ViewIds.tv_nickname_tip;
                                                    TextView nicknameTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (nicknameTipText != null) {
                                                        // Reached only when all twelve lookups succeeded.
                                                        // The cast is the last check, so a wrong root type
                                                        // is reported only after every child was found.
                                                        return new MeFragmentBinding((ScrollView) view, headImage, aboutItem, clearCacheItem, helpItem, msgItem, orderItem, photoItem, nicknameRow, personRow, exitText, nicknameText, nicknameTipText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only tv_exit is missing from the layout, the chain passes the first nine
        // lookups and stops at the tenth. The message then gives the resource name for
        // ViewIds.tv_exit, and the nickname texts are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The parent only lends layout params, and attaching happens through addView when attachToParent is true,
     * which needs a non-null viewGroup. The ScrollView cast in bind throws if the layout root is
     * another type.
     */
    public static MeFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.fragment_me, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }
}
