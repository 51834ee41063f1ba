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

/**
 * Binding for a ScrollView root with twelve required children: one image, six config items, two
 * rows and three text views.
 */
public final class MeFragmentBinding implements androidx.viewbinding.ViewBinding {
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
     * Parameter order is the image, then the about, clearCache, help, msg, order and photo items,
     * then the nickname and person rows, then the exit, nickname and nickname tip texts. This
     * differs from field declaration order.
     */
    private MeFragmentBinding(ScrollView scrollView, ImageView imageView, NewConfigItemLayout newConfigItemLayout, NewConfigItemLayout newConfigItemLayout2, NewConfigItemLayout newConfigItemLayout3, NewConfigItemLayout newConfigItemLayout4, NewConfigItemLayout newConfigItemLayout5, NewConfigItemLayout newConfigItemLayout6, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = scrollView;
        this.headImage = imageView;
        this.aboutItem = newConfigItemLayout;
        this.clearCacheItem = newConfigItemLayout2;
        this.helpItem = newConfigItemLayout3;
        this.msgItem = newConfigItemLayout4;
        this.orderItem = newConfigItemLayout5;
        this.photoItem = newConfigItemLayout6;
        this.nicknameRow = relativeLayout;
        this.personRow = relativeLayout2;
        this.exitText = textView;
        this.nicknameText = textView2;
        this.nicknameTipText = textView3;
    }

    /**
     * Twelve lookups run in a fixed chain, each only if every earlier one succeeded. i is
     * reassigned before each lookup, so after a failure it still holds the failing id and the
     * exception reports that one.
     */
    public static MeFragmentBinding bind(View view) {
        int i = ViewIds.iv_head;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.ncil_about;
            NewConfigItemLayout newConfigItemLayout = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (newConfigItemLayout != null) {
                i = ViewIds.ncil_clear_cache;
                NewConfigItemLayout newConfigItemLayout2 = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (newConfigItemLayout2 != null) {
                    i = ViewIds.ncil_help;
                    NewConfigItemLayout newConfigItemLayout3 = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (newConfigItemLayout3 != null) {
                        i = ViewIds.ncil_msg;
                        NewConfigItemLayout newConfigItemLayout4 = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (newConfigItemLayout4 != null) {
                            i = ViewIds.ncil_order;
                            NewConfigItemLayout newConfigItemLayout5 = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (newConfigItemLayout5 != null) {
                                i = ViewIds.ncil_photo;
                                NewConfigItemLayout newConfigItemLayout6 = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (newConfigItemLayout6 != null) {
                                    i = ViewIds.rl_nickname;
                                    RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (relativeLayout != null) {
                                        i = ViewIds.rl_personn;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (relativeLayout2 != null) {
                                            i = ViewIds.tv_exit;
                                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                            if (textView != null) {
                                                i = ViewIds.tv_nickname;
                                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                if (textView2 != null) {
                                                    i = ViewIds.tv_nickname_tip;
                                                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                    if (textView3 != null) {
                                                        // Arguments must follow the constructor order. Six
                                                        // NewConfigItemLayouts and three TextViews share
                                                        // types, so a swap would compile and bind the wrong
                                                        // view.
                                                        return new MeFragmentBinding((ScrollView) view, imageView, newConfigItemLayout, newConfigItemLayout2, newConfigItemLayout3, newConfigItemLayout4, newConfigItemLayout5, newConfigItemLayout6, relativeLayout, relativeLayout2, textView, textView2, textView3);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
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
