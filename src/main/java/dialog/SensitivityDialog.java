/*
 * List dialog for choosing a sensitivity level. The constructor keeps the current level and
 * callback and defers building the item list. onCreate inflates the binding and gives a
 * TextItemAdapter the level, items and callback inside a vertical RecyclerView. Item clicks go to
 * the caller's callback through the adapter, while the cancel text only dismisses.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TextItemAdapter;
import app.adapter.TextItemAdapter.OnTextItemClickListener;
import app.binding.SettingDetectionBinding;
import app.res.StringResources;

import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class SensitivityDialog extends Dialog {
    private SettingDetectionBinding binding;
    private int level;
    private TextItemAdapter adapter;
    private OnTextItemClickListener callback;
    /**
     * The list is resolved on the first getItems call, in onCreate, so the fallback string lookups
     * happen then rather than at construction.
     */
    private final Lazy items;


    public SensitivityDialog(Context context, List items, int level, int theme, OnTextItemClickListener callBack) {
        super(context, theme);
        this.level = level;
        this.callback = callBack;
        this.items = LazyKt.lazy(() -> itemsOrDefault(items, context));

    }

    /**
     * Falls back to the low / standard / high sensitivity labels when no items are given.
     */
    private static final List itemsOrDefault(List items, Context context) {
        // Only null triggers the fallback; an empty list is kept and shows no rows.
        return items == null ? CollectionsKt.listOf(new String[]{context.getString(StringResources.sensitivi_low), context.getString(StringResources.sensitivi_standard), context.getString(StringResources.sensitivi_hight)}) : items;
    }

    private final List getItems() {
        return (List) this.items.getValue();
    }

    private static final void onCloseClick(SensitivityDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * onCreate runs during the first show(), so the list is built before the window is widened.
     * Any exception is ignored.
     */
    public final void showFullWidth(Activity activity) {
        this.setOwnerActivity(activity);
        this.setCanceledOnTouchOutside(true);

        try {
            this.show();
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow = this.getWindow();
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingDetectionBinding.inflate(LayoutInflater.from(this.getContext()));

        this.setContentView(binding.getRoot());
        Context context = this.getContext();
        // Created here rather than in the constructor because the binding exists only after
        // onCreate inflates it.
        adapter = new TextItemAdapter(context, level, getItems(), callback);

        binding.contentList.setLayoutManager(new LinearLayoutManager(this.getContext()));

        binding.contentList.setAdapter(adapter);
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Cancel only dismisses and makes no callback, so the caller keeps its previous level.
        binding.cancelText.setOnClickListener((view) -> onCloseClick(SensitivityDialog.this, view));

    }

}
