/*
 * Lists the files of one album folder, chosen by the type extra, newest first, and lets the user
 * open, share and delete them singly or in bulk. initViews reads the type, builds AlbumAdapter
 * over mediaList with a SelectionListener, picks the folder and fills mediaList through loadMedia.
 * It then sorts the list and switches between the list and the empty text. The per-item select
 * flags in mediaList are shared state: select-all writes them, and onReset turns them into the
 * selected state of tvDelete and tvShare, which gates the delete and share buttons. Per-item
 * actions arrive as onRangeChanged codes, and each deletion removes both the file and its list
 * entry before refreshing the adapter.
 */
package com.lanviza.ishome.activity.me;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.AlbumBean;
import com.lanviza.ishome.bean.CaptureBean;
import com.lanviza.ishome.bean.LocalVideoBean;
import com.lanviza.ishome.util.AppUtils;
import com.lanviza.ishome.util.BigDecimalUtils;
import com.lanviza.ishome.util.DateUtils2;
import com.lanviza.ishome.util.MediaUtils;
import com.lanviza.ishome.util.PathUtils;
import com.lanviza.ishome.view.LoadingDialogHelper;
import com.lanviza.ishome.view.dialog.TipDialog;

import com.lanviza.ishome.adapter.AlbumAdapter;
import app.adapter.SelectionListener;
import app.binding.AlbumDetailBinding;
import app.res.AttrRes;
import app.res.ColorRes;
import app.res.StringResources;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 相册详情
 */

public final class AlbumDetailActivity extends BaseActivity<AlbumDetailBinding> {

    /**
     * Indexed by albumType, so the album_title array needs an entry at every type index used.
     */
    private String[] titles;
    /**
     * Folder of the current album. Delete-all removes this whole path.
     */
    private String albumPath;
    private int albumType;
    /**
     * Passed to AlbumAdapter, and every change made here is followed by notifyDataSetChanged so
     * the list on screen stays in step.
     */
    private List<AlbumBean> mediaList = new ArrayList<>();
    private AlbumAdapter adapter;

    public final int getAlbumType() {
        return albumType;
    }

    public final List<AlbumBean> getMediaList() {
        return mediaList;
    }


    /**
     * Appends one bean per directory entry and never clears mediaList first. A missing, unreadable
     * or empty folder adds nothing. The loading banner shown here is dismissed by initViews after
     * sorting, not inside this method.
     */
    private void loadMedia(String folderPath) {
        File folder = new File(folderPath);
        LoadingDialogHelper messageBanner = getMessageBanner();
        if (null != messageBanner) {
            messageBanner.showLoadingRes(StringResources.loading);
        }
        // listFiles returns null when the path is not a directory or cannot be read, which this
        // check guards against. Each call lists the folder again.
        if (folder.isDirectory() && folder.listFiles() != null) {
            File[] files = folder.listFiles();
            if (!((files.length == 0))) {
                Iterator fileIterator = Arrays.asList(folder.listFiles()).iterator();
                while (fileIterator.hasNext()) {
                    File file = (File) fileIterator.next();
                    // Only the photo album (type 1) builds CaptureBean. Types 0, 2 and 3 all build
                    // LocalVideoBean with a duration text.
                    if (albumType == 1) {
                        String filePath = file.getAbsolutePath();
                        String size = MediaUtils.fileUtils.formatFileSize(file.length());
                        String dateTime = DateUtils2.formatDateTime(file.lastModified());
                        long lastModified = file.lastModified();
                        CaptureBean captureBean = new CaptureBean(filePath, size, dateTime, lastModified);
                        mediaList.add(captureBean);
                    } else if (albumType == 0) {
                        String absolutePath = file.getAbsolutePath();
                        int videoDurationMs = (int) MediaUtils.fileUtils.getVideoDuration(absolutePath);
                        // Converts the duration from milliseconds to whole seconds with scale 0;
                        // for example, 65000 ms becomes 65 before it is formatted.
                        int divideIntScaled = BigDecimalUtils.divideIntScaled(videoDurationMs, 1000, 0);
                        String timeByCount = (DateUtils2.formatVideoDownloadTime(divideIntScaled));
                        String filePath = file.getAbsolutePath();
                        long lastModified = file.lastModified();
                        String dateTime = DateUtils2.formatDateTime(file.lastModified());
                        String size = MediaUtils.fileUtils.formatFileSize(file.length());
                        LocalVideoBean localVideoBean = new LocalVideoBean(timeByCount, filePath, lastModified, dateTime, size);
                        mediaList.add(localVideoBean);
                    } else {
                        String absolutePath = file.getAbsolutePath();
                        int videoDurationMs = (int) MediaUtils.fileUtils.getVideoDuration(absolutePath);
                        int divideIntScaled = BigDecimalUtils.divideIntScaled(videoDurationMs, 1000, 0);
                        String timeByCount = (DateUtils2.formatVideoDownloadTime(divideIntScaled));
                        String filePath = file.getAbsolutePath();
                        long lastModified = file.lastModified();
                        String dateTime = DateUtils2.formatDateTime(file.lastModified());
                        String size = MediaUtils.fileUtils.formatFileSize(file.length());
                        LocalVideoBean localVideoBean = new LocalVideoBean(timeByCount, filePath, lastModified, dateTime, size);
                        mediaList.add(localVideoBean);
                    }
                }
            }
        }
    }


    private static void onChooseClick(AlbumDetailActivity it, View view) {
        it.enterSelectMode();
    }

    @Override
    public AlbumDetailBinding createBinding(LayoutInflater layoutInflater) {
        return AlbumDetailBinding.inflate(layoutInflater);
    }

    @Override
    public void initViews() {
        AlbumDetailActivity activity = this;
        // The right-hand "choose" text starts select mode. enterSelectMode and onFinishSelectClick
        // later swap this text and its action back and forth.
        setRightTextWithColor(getString(StringResources.me_album_choose), ColorRes.color_26, it -> onChooseClick(activity, it));
        // A missing extra means type 0, the video album.
        albumType = getIntent().getIntExtra("ALUBM_TYPE", 0);
        titles = getResources().getStringArray(AttrRes.album_title);
        setTitle2(titles[albumType]);
        adapter = new AlbumAdapter(this, mediaList, albumType, new SelectionListener() {
            @Override
            public void onRangeChanged(int range, int position) {
                switch (range) {
                    case 2:
                        if (getAlbumType() == 1)
                            AppUtils.shareFilePath(AlbumDetailActivity.this, getMediaList().get(position).getPath(), "image/*");
                        else
                            AppUtils.shareFilePath(AlbumDetailActivity.this, getMediaList().get(position).getPath(), "video/*");
                        break;
                    case 3:
                        // The position indexes mediaList directly, so it must match the adapter's
                        // position for the same item.
                        deleteItemAt(AlbumDetailActivity.this, position, getMediaList().get(position).getPath());
                        break;
                    case 1:
                        if (getAlbumType() == 1)
                            AppUtils.openFile(AlbumDetailActivity.this, "image/*", getMediaList().get(position).getPath());
                        else
                            AppUtils.openFile(AlbumDetailActivity.this, "video/*", getMediaList().get(position).getPath());
                        break;
                }
            }

            @Override
            public void onReset() {
                // Re-syncs the bottom bar from the select flags: ivAll is lit only when every item
                // is selected, and delete and share are lit when at least one is. onDeleteClick
                // and onShareClick check these states.
                if (null != getBinding().ivAll)
                    getBinding().ivAll.setSelected(isAllSelected());
                if (null != getBinding().tvDelete)
                    getBinding().tvDelete.setSelected(hasSelection());
                if (null != getBinding().tvShare)
                    getBinding().tvShare.setSelected(hasSelection());
            }
        });
        if (null != getBinding().rvContent) getBinding().rvContent.setAdapter(adapter);
        if (null != getBinding().rvContent)
            getBinding().rvContent.setLayoutManager(new LinearLayoutManager(this));

        // Types 0, 2 and 3 also replace the empty text with the no-video message. Type 1 keeps the
        // layout's own text.
        if (albumType == 1) {
            albumPath = PathUtils.getPhotoPath(this);
        } else if (albumType == 0) {
            albumPath = PathUtils.getVideoPath(this);
            if (null != getBinding().tvEmtpty)
                getBinding().tvEmtpty.setText(getString(StringResources.me_album_no_video));
        } else if (albumType == 2) {
            albumPath = PathUtils.getCloudPath(this);
            if (null != getBinding().tvEmtpty)
                getBinding().tvEmtpty.setText(getString(StringResources.me_album_no_video));
        } else if (albumType == 3) {
            albumPath = PathUtils.getSdcardVideoPath(this);
            if (null != getBinding().tvEmtpty)
                getBinding().tvEmtpty.setText(getString(StringResources.me_album_no_video));
        }

        // 根据类型获取不同的文件列表
        loadMedia(albumPath);

        // 按文件修改时间排序，最近的在前
        CollectionsKt.sortWith(mediaList, (o1, o2) -> {
            // Compares with explicit branches rather than subtracting long values, which could
            // overflow an int result. Equal times return 0.
            if (o1.getModifyTime() > o2.getModifyTime()) {
                return -1;
            } else if (o1.getModifyTime() < o2.getModifyTime()) {
                return 1;
            } else {
                return 0;
            }
        });
        // An empty list shows the empty text and hides both the list and the choose button.
        setEditMode(mediaList.size() > 0);

        // Closes the loading banner that loadMedia opened.
        LoadingDialogHelper messageBanner = getMessageBanner();
        if (null != messageBanner) {
            messageBanner.dismissLoading();
        }
        if (null != adapter) adapter.notifyDataSetChanged();
    }

    /**
     * Only sets flags to true and never toggles them off. The three bottom controls are lit
     * unconditionally afterwards.
     */
    private static void onSelectAllClick(AlbumDetailActivity it, View view) {
        if (!(null == it.mediaList || it.mediaList.isEmpty())) {
            Iterator iterator = it.mediaList.iterator();
            while (iterator.hasNext()) {
                AlbumBean data = (AlbumBean) iterator.next();
                data.setSelect(true);
            }
            if (null != it.adapter) {
                it.adapter.notifyDataSetChanged();
            }
        }
        if (null != it.getBinding().ivAll) it.getBinding().ivAll.setSelected(true);
        if (null != it.getBinding().tvDelete) it.getBinding().tvDelete.setSelected(true);
        if (null != it.getBinding().tvShare) it.getBinding().tvShare.setSelected(true);
    }


    /**
     * Acts only while tvDelete is lit. Type 0 (everything selected) deletes the whole folder, and
     * type 1 deletes just the selected items.
     */
    private static void onDeleteClick(AlbumDetailActivity it, View view) {
        if (it.getBinding().tvDelete != null) {
            if (it.getBinding().tvDelete.isSelected()) {
                if (it.isAllSelected()) {
                    it.showDeleteConfirm(0);
                } else {
                    it.showDeleteConfirm(1);
                }
            }
        }
    }


    /**
     * Acts only while tvShare is lit, sharing every selected path with the MIME type of the album.
     */
    private static void onShareClick(AlbumDetailActivity it, View view) {
        if (it.getBinding().tvShare != null) {
            if (it.getBinding().tvShare.isSelected()) {
                if (it.albumType == 1) {
                    AppUtils.shareMultipleFiles(it, it.getSelectedPaths(), "image/*");
                } else {
                    AppUtils.shareMultipleFiles(it, it.getSelectedPaths(), "video/*");
                }
            }
        }
    }

    @Override
    public void initData2() {
        AlbumDetailActivity activity = this;
        getBinding().ivAll.setOnClickListener(it -> onSelectAllClick(activity, it));
        getBinding().tvDelete.setOnClickListener(it -> onDeleteClick(activity, it));
        getBinding().tvShare.setOnClickListener(it -> onShareClick(activity, it));
    }


    /**
     * 设置编辑模式
     *
     * @param isEdit 是否编辑模式
     */
    private void setEditMode(boolean isEdit) {
        // In edit mode the list and the choose button are shown and the empty text is hidden.
        // Outside it the reverse holds.
        if (null != getBinding().tvEmtpty) getBinding().tvEmtpty.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        if (null != getBinding().rvContent) getBinding().rvContent.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        setRightTextVisible(isEdit);
    }


    /**
     * 删除某个元素弹框删除
     *
     * @param position 数据的下标
     * @param path     文件路径
     */
    public static final void deleteItemAt(AlbumDetailActivity albumDetailActivity, int position, String path) {
        // Static entry point used by the adapter's listener for code 3. The file is only removed
        // after the dialog is confirmed.
        albumDetailActivity.showDeleteItemDialog(position, path);
    }


    /**
     * 进入选择模式
     */
    public final void enterSelectMode() {
        // Shows the bottom bar, turns the right text into "finish" and switches the adapter into
        // select mode.
        if (null != getBinding().rlDelete) getBinding().rlDelete.setVisibility(View.VISIBLE);
        AlbumDetailActivity activity = this;
        setRightTextWithColor(getString(StringResources.btn_finish), ColorRes.main_color, it -> onFinishSelectClick(activity, it));
        if (null != adapter) adapter.setSelectMode(true);
        if (null != adapter) adapter.notifyDataSetChanged();
    }


    private static void onFinishSelectClick(AlbumDetailActivity it, View view) {
        // Undoes enterSelectMode and rebinds the right text to start it again. The items' select
        // flags are left as they are.
        if (it.getBinding().rlDelete != null) it.getBinding().rlDelete.setVisibility(View.GONE);
        it.setRightTextWithColor(it.getString(StringResources.me_album_choose), ColorRes.color_26, v -> onEnterSelectModeClick(it, v));
        if (it.adapter != null) it.adapter.setSelectMode(false);
        if (it.adapter != null) it.adapter.notifyDataSetChanged();
    }

    private static void onEnterSelectModeClick(AlbumDetailActivity it, View view) {
        it.enterSelectMode();
    }


    private void showDeleteConfirm(int type) {
        TipDialog deleteDialog = new TipDialog(this);
        deleteDialog.setButtonTextRes(StringResources.btn_ok, StringResources.btn_cancel);
        deleteDialog.setConfirmTextColor(getResources().getColor(ColorRes.main_color));
        deleteDialog.setCancelTextColor(getResources().getColor(ColorRes.main_color));
        // Type 0 picks the delete-all message and type 1 the delete-selected message. Photo
        // wording is the default.
        String message = type == 0 ? getString(StringResources.me_album_delete_capture) : getString(StringResources.me_album_delete_capture_part);
        // Albums other than photos switch to the video wording.
        if (this.albumType != 1) {
            message = type == 0 ? getString(StringResources.me_album_delete_video) : getString(StringResources.me_album_delete_video_part);
        }
        AlbumDetailActivity activity = this;
        deleteDialog.showConfirmDialog(message, it -> onDeleteConfirmed(deleteDialog, type, activity, it), it -> onDeleteCancelled(deleteDialog, it));
    }


    private static void onDeleteConfirmed(TipDialog deleteDialog, int type, AlbumDetailActivity activity, View c) {
        deleteDialog.dismiss();
        // Type 0 removes the whole album folder, empties the list, hides the bottom bar and shows
        // the empty state.
        if (type == 0) {
            MediaUtils.fileUtils.deleteRecursively(activity.albumPath);
            activity.mediaList.clear();
            if (null != activity.getBinding().rlDelete)
                activity.getBinding().rlDelete.setVisibility(View.GONE);
            activity.setEditMode(false);
        } else {
            List<AlbumBean> list = activity.mediaList;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AlbumBean item = (AlbumBean) it.next();
                if (item.getSelect()) {
                    MediaUtils.fileUtils.deleteRecursively(item.getPath());
                    // Removing through the iterator keeps the loop valid. Calling list.remove
                    // during iteration would throw ConcurrentModificationException.
                    it.remove();
                }
            }
            // No items remain selected after this, so both buttons are unlit.
            if (null != activity.getBinding().tvDelete)
                activity.getBinding().tvDelete.setSelected(false);
            if (null != activity.getBinding().tvShare)
                activity.getBinding().tvShare.setSelected(false);

            if (null != activity.adapter)
                activity.adapter.notifyDataSetChanged();
        }
    }

    private static void onDeleteCancelled(TipDialog deleteDialog, View it) {
        deleteDialog.dismiss();
    }

    /**
     * 显示删除弹窗
     *
     * @param position 数据的下标
     * @param path     文件路径
     */
    private void showDeleteItemDialog(int position, String path) {
        TipDialog deleteDialog = new TipDialog(this);
        deleteDialog.setButtonTextRes(StringResources.btn_ok, StringResources.btn_cancel);
        deleteDialog.setConfirmTextColor(getResources().getColor(ColorRes.main_color));
        deleteDialog.setCancelTextColor(getResources().getColor(ColorRes.main_color));
        String message = getString(StringResources.me_album_delete_capture_n);

        // Albums other than photos use the video wording for the single-item message.
        if (this.albumType != 1) {
            message = getString(StringResources.me_album_delete_video_n);
        }

        AlbumDetailActivity activity = this;
        deleteDialog.showConfirmDialog(message, it -> onDeleteItemConfirmed(deleteDialog, path, activity, position, it),
                it -> onDeleteItemCancelled(deleteDialog, it));
    }


    private static void onDeleteItemConfirmed(TipDialog deleteDialog, String path, AlbumDetailActivity activity, int position, View it) {
        deleteDialog.dismiss();
        // The file is deleted first, then the entry at the given index is removed, which shifts
        // later items down by one.
        MediaUtils.fileUtils.deleteRecursively(path);
        activity.mediaList.remove(position);
        // Removing the last item switches to the empty state, which hides the list, so no refresh
        // is needed there.
        if (activity.mediaList.size() == 0) {
            activity.setEditMode(false);
        } else if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    private static void onDeleteItemCancelled(TipDialog deleteDialog, View it) {
        deleteDialog.dismiss();
    }

    /**
     * 获取选中文件的路径
     */
    public final List<String> getSelectedPaths() {
        // Collects the selected beans and then their paths, in mediaList order (newest first). The
        // result is empty when nothing is selected.
        List<AlbumBean> selectedList = new ArrayList<>();
        Iterator iterator = mediaList.iterator();
        while (iterator.hasNext()) {
            AlbumBean it = (AlbumBean) iterator.next();
            if (it.getSelect()) {
                selectedList.add(it);
            }
        }
        List<String> paths = new ArrayList<>();
        for (AlbumBean item : selectedList) {
            paths.add(item.getPath());
        }
        return paths;
    }

    /**
     * 是否至少选中了一项
     */
    public final boolean hasSelection() {
        // An empty list counts as having no selection, so delete and share stay unlit.
        if (null == mediaList || mediaList.isEmpty()) {
            return false;
        }
        for (AlbumBean item : mediaList) {
            if (item.getSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 列表非空且全部选中
     */
    public final boolean isAllSelected() {
        // An empty list returns false, so ivAll is never lit by onReset once the list is empty.
        if (null == mediaList || mediaList.isEmpty()) {
            return false;
        }
        for (AlbumBean item : mediaList) {
            if (!item.getSelect()) {
                return false;
            }
        }
        return true;
    }

}
