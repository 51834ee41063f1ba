/*
 * Lists group friends as a stack of text rows whose backgrounds make the list look like one
 * rounded card. bindItem puts each friend's nickname on the row's root TextView, or the user id
 * when the nickname is empty. It then picks a background from the row's place in the list.
 * getFriend and getFriends give callers the backing list, and each item id equals its position.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hm.saas.bean.GroupFriendBean;

import app.binding.ShareAdapterBinding;

import java.util.List;

import app.res.DrawableResources;
public final class GroupFriendAdapter extends RecyclerView.Adapter {
    private List friends;
    private final Activity activity;

    public GroupFriendAdapter(Activity context, List list) {
        super();
        this.activity = context;
        this.friends = list;
    }

    public final GroupFriendBean getFriend(int position) {
        return (GroupFriendBean)this.friends.get(position);
    }

    public final List getFriends() {
        return this.friends;
    }

    public void bindItem(final GroupFriendAdapter.GroupFriendViewHolder h, final int position) {
        ShareAdapterBinding binding = h.getBinding();
        TextView root = binding.getRoot();
        String nickName = ((GroupFriendBean)this.friends.get(position)).getNickName();
        CharSequence text;
        // The nickname must be non-null, since its length is read directly. An empty nickname
        // shows the user id instead.
        if (nickName.length() > 0) {
            text = ((GroupFriendBean)this.friends.get(position)).getNickName();
        } else {
            text = ((GroupFriendBean)this.friends.get(position)).getUserId();
        }

        root.setText(text);
        Drawable background;
        // The single-row check comes first, so a lone row gets the background rounded on all
        // corners instead of the top one it would get as position 0. With three friends, row 0
        // gets the top background, row 1 the middle one and row 2 the bottom one.
        if (this.friends.size() == 1) {
            root = binding.getRoot();
            background = activity.getResources().getDrawable(DrawableResources.selector_white_8);
            root.setBackground(background);
        } else if (position == 0) {
            root = binding.getRoot();
            background = activity.getResources().getDrawable(DrawableResources.selector_white_top_8);
            root.setBackground(background);
        } else if (this.friends.size() - 1 == position) {
            root = binding.getRoot();
            background = activity.getResources().getDrawable(DrawableResources.selector_white_bottom_8);
            root.setBackground(background);
        } else {
            root = binding.getRoot();
            background = activity.getResources().getDrawable(DrawableResources.select_white_dark);
            root.setBackground(background);
        }
    }

    @Override
    public GroupFriendAdapter.GroupFriendViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflation uses the stored activity, not the parent's context.
        ShareAdapterBinding binding = ShareAdapterBinding.inflate(LayoutInflater.from(this.activity), viewGroup, false);
        return new GroupFriendViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.friends.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever rows move.
        return (long)position;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        this.bindItem((GroupFriendViewHolder) holder, position);
    }

    public final class GroupFriendViewHolder extends RecyclerView.ViewHolder {
        private ShareAdapterBinding binding;

        public GroupFriendViewHolder(ShareAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ShareAdapterBinding getBinding() {
            return this.binding;
        }

    }
}
