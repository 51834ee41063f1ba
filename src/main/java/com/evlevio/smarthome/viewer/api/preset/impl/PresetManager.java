/*
 * Manages camera PTZ preset points by pairing a snapshot image with each preset and keeping a
 * local PresetDao record of any step that still has to be retried. Adding a preset saves the
 * bitmap as a JPEG named after the preset id. Outside AP mode, addImgToCloud then uploads the
 * image, and addPresetToDevice registers the preset on the device. The syncCloud flag is set to 1
 * after a successful upload and to 2 when the image stayed local. A deleteCloudImagFlag of 2 marks
 * a cloud image still to delete, and checkSyncImage replays these pending records. getPresetList
 * merges the device's preset list with those local records, and setConnectMode chooses the add
 * path.
 */
package com.evlevio.smarthome.viewer.api.preset.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.IHMPTZManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.api.preset.PresetManager.IAddPresetCallback;
import com.evlevio.smarthome.viewer.api.preset.IPresetManager;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.bean.config.PresetPointBean;
import com.evlevio.smarthome.viewer.callback.IImageCloudDataCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.evlevio.smarthome.viewer.internal.dataModel.PresetModel;
import com.evlevio.smarthome.viewer.internal.database.dao.PresetDao;
import com.hm.HmSdk;
import com.hm.utils.HmLogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/**
 * Process-wide preset manager, normally reached through Companion.getInstance(). It shares one PTZ
 * manager, one image directory and the connection mode across all calls.
 */
@Keep
public final class PresetManager implements IPresetManager {

    /**
     * Holds the lazily built singleton. Callers should use Companion.getInstance() rather than the
     * public constructor so the network mode and the one-shot sync guard are shared.
     */
    public static final Companion Companion = new Companion();

    private final String TAG = "PresetManager";

    /**
     * Fetched once at construction. Every device and cloud operation in this class goes through
     * this manager.
     */
    private final IHMPTZManager ptzManager = HmSdk.Companion.getSdkInstance().newPTZManager();

    /**
     * Directory for preset JPEGs, ending in "/PresetImg/". getFilePathUrl therefore appends the
     * file id and ".jpg" with no extra separator.
     */
    private String filePath;

    /**
     * Stays null until setConnectMode is called. Only NetWorkTypeEnum.AP makes adds skip the cloud
     * upload; null or any other value takes the upload path.
     */
    private NetWorkTypeEnum netWorkTypeEnum;

    Context context;

    /**
     * Set by checkSyncImage and never cleared in this class, so the retry pass runs at most once
     * per instance.
     */
    private boolean isCheckSync;

    public PresetManager() {
        ApplicationProxy.Companion companion = ApplicationProxy.Companion;
        context = companion.getApplication();
        File externalFilesDir = companion.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Images live in the app-specific external Pictures directory, inside a PresetImg
        // subfolder.
        filePath = (externalFilesDir != null ? externalFilesDir.getPath() : null) + "/PresetImg/";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * SYNCHRONIZED mode guarantees a single instance even when several threads call
         * getInstance() at once. The first access runs the constructor, which needs
         * ApplicationProxy's application to already be set.
         */
        private static final Lazy<PresetManager> instanceDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                PresetManager::new);

        public final PresetManager getInstance() {
            return instanceDelegate.getValue();
        }
    }

    /**
     * Returns without any callback when deviceId is empty or bitmap is null. The image is written
     * before any network call, so the fileID starts as the preset id, e.g. preset 3 gives
     * ".../PresetImg/3.jpg". In AP mode the record is inserted with syncCloud 2 before the device
     * call, so checkSyncImage can upload the image later.
     */
    @Override
    public void addOnePreset(String deviceId, int presetID, String name, Bitmap bitmap,
                             IAddPresetCallback callback) throws IOException {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        if (bitmap == null) {
            return;
        }
        PresetModel model = new PresetModel();
        model.setDeviceID(deviceId);
        model.setName(name);
        model.setPresetID(presetID);
        // May throw IOException. In that case nothing reaches the database, the cloud or the
        // device, and the callback is not called.
        savePresetImage(model, bitmap);
        if (this.netWorkTypeEnum != null && netWorkTypeEnum == NetWorkTypeEnum.AP) {
            model.setSyncCloud(2);
            PresetDao.Companion companion = PresetDao.Companion;
            long result = companion.getInstance(context).insert(model);
            HmLogUtils.INSTANCE.d("PresetManager","presetDao insert = " + result);
            addPresetToDevice(model, callback);
        } else {
            addImgToCloud(model, callback);
        }
    }

    /**
     * Same flow as the shorter overload. It also stores a focal length of "0.0", the watched flag
     * as 1 or 0, and the poll time. A null or empty name is stored as "".
     */
    @Override
    public void addOnePreset(String deviceId, int presetID, String name, Bitmap bitmap,
                             boolean isWatched, int watchPointPollTime, IAddPresetCallback callback)
            throws IOException {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        PresetModel model = new PresetModel();
        model.setDeviceID(deviceId);
        model.setPresetID(presetID);
        savePresetImage(model, bitmap);
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        model.setName(name);
        model.setFocalLength("0.0");
        model.setWatched(isWatched ? 1 : 0);
        model.setWatchPointPollTime(watchPointPollTime);
        if (this.netWorkTypeEnum != null && netWorkTypeEnum == NetWorkTypeEnum.AP) {
            model.setSyncCloud(2);
            PresetDao.Companion companion = PresetDao.Companion;
            long result = companion.getInstance(context).insert(model);
            HmLogUtils.INSTANCE.d("PresetManager","presetDao insert = " + result);
            addPresetToDevice(model, callback);
        } else {
            addImgToCloud(model, callback);
            HmLogUtils.INSTANCE.d("PresetManager","model = " + model);
        }
    }

    /**
     * Uploads the local JPEG found under the model's current fileID. On success the returned cloud
     * id replaces the fileID, and the local file is renamed to match, so downloadPresetImage can
     * later serve it from disk. The model is marked syncCloud 1 before the device call.
     */
    private void addImgToCloud(PresetModel model, IAddPresetCallback callback) {
        HmLogUtils.INSTANCE.d(TAG,"addImgToCloud model = " + model);
        ptzManager.uploadPTZImageToCloud(model.getDeviceID(), getFilePathUrl(model.getFileID()),
                new IUploadFileCallback() {

                    @Override
                    public void onSuccess(String fileId) {
                        HmLogUtils.INSTANCE.d(TAG,"addImgToCloud  model = " + model);
                        File file = new File(getFilePathUrl(model.getFileID()));
                        File newFile = new File(getFilePathUrl(fileId));
                        // The rename only happens when the local file exists. The fileID still
                        // switches to the cloud id either way.
                        if (file.exists()) {
                            file.renameTo(newFile);
                        }
                        model.setFileID(fileId);
                        model.setSyncCloud(1);
                        addPresetToDevice(model, callback);
                    }

                    // The upload failure is recorded only when a callback is present, meaning a
                    // call made by the user: the record is stored with syncCloud 2 and the preset
                    // is still added to the device using the local fileID. With a null callback,
                    // as in checkSyncImage's retry, the failure is only logged and the existing
                    // record stays as it is.
                    @Override
                    public void onError(int errorCode) {
                        HmLogUtils.INSTANCE.d(TAG,"uploadPTZImageToCloud errorCode = " + errorCode);
                        if (callback != null) {
                            model.setSyncCloud(2);
                            long result = PresetDao.Companion.getInstance(context).insert(model);
                            HmLogUtils.INSTANCE.d(TAG,"presetDao insert = " + result);
                            addPresetToDevice(model, callback);
                        }
                        HmLogUtils.INSTANCE.d(TAG,"addImgToCloud errorCode = " + errorCode);

                    }
                });
    }

    /**
     * The focal length string becomes the Z value sent to the device, and any text that does not
     * parse as a number is sent as 0.0.
     */
    private void addPresetToDevice(PresetModel model, IAddPresetCallback callback) {
        ptzManager.addPtzPresetPointWithZ(model.getDeviceID(), model.getPresetID(), model.getName(),
                model.getFileID(), StringsKt.toDoubleOrNull(model.getFocalLength()) == null ? 0.0
                        : StringsKt.toDoubleOrNull(model.getFocalLength()), new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        HmLogUtils.INSTANCE.d("PresetManagerImpl","addPresetToDevice  onSuccess model = " + model);
                        // When the image is still pending (2), the local record is kept or updated
                        // so checkSyncImage retries the upload. When it was uploaded, the record
                        // is no longer needed and is deleted.
                        if (model.isSyncCloud() == 2) {
                            PresetDao.Companion companion = PresetDao.Companion;
                            if (companion.getInstance(context).isPreset(model.getDeviceID(), model.getPresetID())) {
                                companion.getInstance(context).updateSyncCloudFlag(model.getDeviceID(),
                                        model.getPresetID(), model.isSyncCloud());
                            } else {
                                long result = companion.getInstance(context).insert(model);
                                HmLogUtils.INSTANCE.d(TAG,"presetDao insert = " + result);
                            }
                        } else {
                            PresetDao.Companion.getInstance(context).deletePreset(model.getDeviceID(),
                                    model.getPresetID());
                        }
                        // The bean reflects exactly what was sent to the device, with the picture
                        // id and a Z of 0.0 when the focal length is unparseable.
                        PresetBean bean = new PresetBean();
                        bean.setPicId(model.getFileID());
                        bean.setName(model.getName());
                        bean.setPresetId(model.getPresetID());
                        if (bean.getPresetPoint() == null) {
                            bean.setPresetPoint(new PresetPointBean());
                        }
                        bean.getPresetPoint().setZ(StringsKt.toDoubleOrNull(model.getFocalLength()) == null ? 0.0 :
                                StringsKt.toDoubleOrNull(model.getFocalLength()));
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        HmLogUtils.INSTANCE.d("PresetManagerImpl","erroCode = " + errorCode);
                        // With a callback, a failed device add after a successful upload marks the
                        // cloud image for deletion (flag 2), so checkSyncImage removes the
                        // orphaned image. The local image is then deleted and the error is
                        // reported.
                        if (callback != null) {
                            if (model.isSyncCloud() == 1) {
                                model.setDeleteCloudImagFlag(2);
                                PresetDao.Companion companion = PresetDao.Companion;
                                if (companion.getInstance(context).isPreset(model.getDeviceID(), model.getPresetID())) {
                                    companion.getInstance(context).updateDelCloudImagFlag(model.getDeviceID(),
                                            model.getPresetID(), model.isDeleteCloudImagFlag());
                                } else {
                                    long result = companion.getInstance(context).insert(model);
                                    HmLogUtils.INSTANCE.d(TAG,"presetDao insert = " + result);
                                }
                            }
                            deleteLocalImage(model.getFileID());
                            callback.onError(errorCode);
                        } else {
                            // Without a callback, which means a retry, an uploaded image's fileID
                            // is recorded with device-file flag 2. syncFileID can then re-send it
                            // to the device on a later pass.
                            if (model.isSyncCloud() == 1) {
                                PresetDao.Companion companion = PresetDao.Companion;
                                if (companion.getInstance(context).isPreset(model.getDeviceID(), model.getPresetID())) {
                                    companion.getInstance(context).updateSyncDeviceFileFlag(model.getDeviceID(),
                                            model.getPresetID(), model.getFileID(), 2);
                                } else {
                                    long result = companion.getInstance(context).insert(model);
                                    HmLogUtils.INSTANCE.d(TAG,"presetDao insert = " + result);
                                }
                            }
                        }
                    }
                });


    }

    /**
     * The fileID is resolved before the device call, through getPresetList, which reads the device
     * configuration synchronously. It comes back as "" when the preset is not listed. Watch-point
     * deletion is started with a null callback and is not waited for. Only after the device
     * confirms the preset deletion are the local and cloud images removed.
     */
    @Override
    public void deletePreset(String deviceId, int presetId, boolean isDeleteWatched,
                             IResultCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        String fileID = getFileID(deviceId, presetId);
        if (isDeleteWatched) {
            ptzManager.deletePtzWatchPoint(deviceId, null);
        }
        ptzManager.deletePtzPresetPoint(deviceId, presetId, new IResultCallback() {
            @Override
            public void onSuccess() {
                deleteLocalImage(fileID);
                // false tells deleteCloudImage to record a failure so checkSyncImage can retry it.
                deleteCloudImage(deviceId, presetId, fileID, false);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                HmLogUtils.INSTANCE.d(TAG,"errorCode = " + errorCode);
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * A successful cloud deletion also removes the local record for the preset. On failure with
     * isCloudSync false, the record's deleteCloudImagFlag is set to 2, or a new record carrying it
     * is inserted. When isCloudSync is true, the failure leaves the records untouched.
     */
    private void deleteCloudImage(String deviceId, int presetId, String fileId, boolean isCloudSync) {
        ptzManager.deletePtzPresetJpg(deviceId, fileId, new IResultCallback() {
            @Override
            public void onSuccess() {
                PresetDao.Companion.getInstance(context).deletePreset(deviceId, presetId);
            }

            @Override
            public void onError(int errorCode) {
                if (!isCloudSync) {
                    HmLogUtils.INSTANCE.d("removeCloudImg","errorCode = " + errorCode);
                    PresetDao.Companion companion = PresetDao.Companion;
                    if (companion.getInstance(context).isPreset(deviceId, presetId)) {
                        companion.getInstance(context).updateDelCloudImagFlag(deviceId, presetId, 2);
                    } else {
                        PresetModel model = new PresetModel();
                        model.setDeleteCloudImagFlag(2);
                        model.setFileID(fileId);
                        model.setDeviceID(deviceId);
                        model.setPresetID(presetId);
                        long result = companion.getInstance(context).insert(model);
                        HmLogUtils.INSTANCE.d(TAG,"presetDao insert = " + result);
                    }
                }
            }
        });
    }

    /**
     * Deletes the cached JPEG for a fileID and does nothing if the file is missing.
     */
    final void deleteLocalImage(String fileId) {
        File file = new File(getFilePathUrl(fileId));
        HmLogUtils.INSTANCE.d("deleteLocalImage","imagePath = " + file.getAbsolutePath());
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Forwards to the PTZ manager. An empty deviceId returns without calling the callback.
     */
    @Override
    public void ctrlPtzToPresetPoint(String deviceId, int presetID, IResultCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        ptzManager.ctrlPtzToPresetPoint(deviceId, presetID, callback);
    }

    /**
     * Forwards the rename and picture change straight to the device and does not update the local
     * records. An empty deviceId returns with no callback.
     */
    @Override
    public void updatePreset(String deviceId, int presetID, String newPresetName, String newPresetPicID,
                             IResultCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        ptzManager.updatePreset(deviceId, presetID, newPresetName, newPresetPicID, callback);
    }

    /**
     * An empty deviceId or fileID reports ErrorEnum.ERR synchronously and returns null. A cached
     * non-empty file is also reported synchronously with a null task. A zero-length file counts as
     * missing and is downloaded again, and only that path returns a task.
     */
    @Override
    public ITask downloadPresetImage(String deviceId, String fileID,
                                     IImageCloudDataCallback callback) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(fileID)) {
            if (callback != null) {
                callback.onError(ErrorEnum.ERR.intValue());
            }
            return null;
        }
        File file = new File(getFilePathUrl(fileID));
        HmLogUtils.INSTANCE.d(TAG,"file.exists()= " + file.exists() + "  filePath = "
                + file.getAbsolutePath() + "  fileid = " + fileID);
        if (file.exists() && file.length() > 0) {
            if (callback != null) {
                callback.onSuccess(file.getAbsolutePath());
            }
            return null;
        }
        return ptzManager.downloadPtzJpg(deviceId, fileID, new IImageCloudDataCallback() {
            @Override
            public void onSuccess(String localImagePath) {
                if (callback != null) {
                    callback.onSuccess(localImagePath);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * 获取手机本地的预置点图片路径
     */
    private String getFilePathUrl(String fileID) {
        // e.g. filePath ".../PresetImg/" with fileID "3" gives ".../PresetImg/3.jpg".
        return filePath + fileID + ".jpg";
    }

    /**
     * Creates the directory if needed and overwrites any earlier image for the same preset id. The
     * bitmap is copied to a mutable ARGB_8888 bitmap and compressed as JPEG at quality 10. The
     * stream is closed in finally even when compression throws. The fileID is set only after a
     * successful write.
     */
    private PresetModel savePresetImage(PresetModel model, Bitmap bitmap) throws IOException {
        int presetID = model.getPresetID();
        File fliePath = new File(filePath);
        HmLogUtils.INSTANCE.d("savePresetImage","imagPath = " + filePath + "   filePath = "
                + fliePath.getAbsolutePath());
        FileOutputStream fos = null;
        try {
            if (!fliePath.exists()) {
                fliePath.mkdirs();
            }
            File file = new File(fliePath, presetID + ".jpg");
            fos = new FileOutputStream(file);
            Bitmap canvasBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 10, fos);
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
        model.setFileID(presetID + "");
        return model;
    }

    /**
     * Re-sends the preset to the device with the stored fileID. Success deletes the local record,
     * while an error leaves it in place for the next pass.
     */
    private void syncFileID(PresetModel model) {
        // A null or unparseable focal length falls back to a Z of 0.0.
        Double focalLength = model.getFocalLength() == null ? null : StringsKt.toDoubleOrNull(model.getFocalLength());
        ptzManager.addPtzPresetPointWithZ(model.getDeviceID(), model.getPresetID(), model.getName(), model.getFileID(), focalLength == null ? 0.0 : focalLength, new IResultCallback() {
            @Override
            public void onSuccess() {
                PresetDao.Companion.getInstance(context).deletePreset(model.getDeviceID(), model.getPresetID());
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /**
     * Synchronized together with the isCheckSync flag, so concurrent or repeated calls return at
     * once. It first retries pending cloud deletions, then image uploads, then device file-id
     * syncs. Every retry is asynchronous, so this method returns before any of them finish.
     */
    public synchronized void checkSyncImage() {
        if (isCheckSync) {
            return;
        }
        isCheckSync = true;
        // 重试本地记录中尚未完成的云端删除、图片上传和设备文件 ID 同步
        List<PresetModel> cloudDeleteList = PresetDao.Companion.getInstance(context).qeuryCloudDeletePreset();
        if (cloudDeleteList != null && !cloudDeleteList.isEmpty()) {
            for(PresetModel cloudDelete : cloudDeleteList) {
                HmLogUtils.INSTANCE.d("PresetManager","chanckIsSyncImage  cloudDelete " + cloudDelete);
                // A record still marked syncCloud 2 is passed as isCloudSync true, so a repeated
                // failure is not written back.
                deleteCloudImage(cloudDelete.getDeviceID(), cloudDelete.getPresetID(), cloudDelete.getFileID(),
                        cloudDelete.isSyncCloud() == 2);
            }
        }
        // These queries are given an empty string, where getPresetList passes a device id.
        List<PresetModel> addImgToCloudList = PresetDao.Companion.getInstance(context).qeuryIsSyncCloud("");
        if (addImgToCloudList != null && !addImgToCloudList.isEmpty()) {
            for(PresetModel addImgToCloud : addImgToCloudList) {
                HmLogUtils.INSTANCE.d("PresetManager","chanckIsSyncImage  addImgToCloud " + addImgToCloud);
                // A null callback sends both upload and device failures down their retry branches
                // rather than reporting an error.
                addImgToCloud(addImgToCloud, null);
            }
        }
        List<PresetModel> syncFileIDList = PresetDao.Companion.getInstance(context).qeuryIsSyncDeviceFileFlag("");
        if (syncFileIDList != null && !syncFileIDList.isEmpty()) {
            for (PresetModel syncFileID : syncFileIDList) {
                HmLogUtils.INSTANCE.d("PresetManager","chanckIsSyncImage  SyncFileIDList " + syncFileID);
                syncFileID(syncFileID);
            }
        }
    }

    /**
     * Returns the device's own list object, sorted by preset id and with picture ids patched in
     * place. Local records are matched by PresetModel equality. A match in the device-file list is
     * applied after the upload list, so it wins when both match. An empty deviceId or an empty
     * device list returns a new empty list.
     */
    @Override
    public List<PresetBean> getPresetList(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return new ArrayList<>();
        }
        List<PresetModel> daoList = PresetDao.Companion.getInstance(context).qeuryIsSyncCloud(deviceId);
        List<PresetModel> fileIDList = PresetDao.Companion.getInstance(context).qeuryIsSyncDeviceFileFlag(deviceId);
        PresetInfo info = HMViewerSdk.getInstance().newDeviceConfigInstance().getPtzPresetInfo(deviceId);
        List<PresetBean> presetList = info.getPresetList();
        if (presetList == null || presetList.isEmpty()) {
            return new ArrayList<>();
        }
        // Sorts ascending by preset id, e.g. ids [5, 2] become [2, 5].
        if (presetList.size() > 1) {
            CollectionsKt.sortWith(presetList, new PresetIdComparator());
        }

        // One probe model is reused. Every field used for matching is overwritten on each pass,
        // and the focal length is reset to "0.0" unless a preset point supplies Z.
        PresetModel presetDao = new PresetModel();
        Log.d(TAG,"getPresetList  presetList = " + presetList + " daoList = " + daoList);
        for (PresetBean bean : presetList) {
            presetDao.setName(bean.getName());
            presetDao.setPresetID(bean.getPresetId());
            presetDao.setFileID(bean.getPicId());
            presetDao.setDeviceID(deviceId);
            presetDao.setFocalLength("0.0");
            // A preset counts as watched only when its id equals the device's watch preset id.
            presetDao.setWatched(bean.getPresetId() == info.getWatchPresetId() ? 1 : 0);
            presetDao.setWatchPointPollTime(info.getWatchTime());
            if (bean.getPresetPoint() != null) {
                presetDao.setFocalLength(String.valueOf(bean.getPresetPoint().getZ()));
            }
            // 本地尚未同步的记录优先使用本地的文件 ID
            if (daoList.contains(presetDao)) {
                int index = daoList.indexOf(presetDao);
                if (index != -1) {
                    bean.setPicId(daoList.get(index).getFileID());
                }
            }
            if (fileIDList.contains(presetDao)) {
                int index = fileIDList.indexOf(presetDao);
                if (index != -1) {
                    bean.setPicId(fileIDList.get(index).getFileID());
                }
            }
        }
        HmLogUtils.INSTANCE.d(TAG,"end presetList = " + presetList + " daoList = " + daoList);
        return presetList;
    }

    /**
     * Returns "" when the preset id is not in the merged list.
     */
    private String getFileID(String deviceId, int presetID) {
        List<PresetBean> list = getPresetList(deviceId);
        for (PresetBean bean : list) {
            if (presetID == bean.getPresetId()) {
                return bean.getPicId();
            }
        }
        return "";
    }

    @Override
    public boolean isSupportPreset(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        return ptzManager.isSupportPreset(deviceId);
    }

    @Override
    public boolean isSupportIntelligentCruise(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        return ptzManager.isSupportIntelligentCruise(deviceId);
    }

    /**
     * The DAO here uses the context argument, not the field. If that context is null, the success
     * path returns without calling the callback. The local watched flag changes only after the
     * device accepts the watch point.
     */
    @Override
    public void setWatchedPtz(Context context, String deviceId, int presetId, int second,
                              IResultCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            if (callback != null) {
                callback.onError(ErrorEnum.ERR.intValue());
            }
            return;
        }
        ptzManager.setPtzWatchPoint(deviceId, presetId, second, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (context == null || TextUtils.isEmpty(deviceId)) {
                    return;
                }
                PresetDao.Companion.getInstance(context).checkWatchedPoint(deviceId, presetId);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * Clears the watch point on the device, then marks this preset unwatched locally. As with
     * setWatchedPtz, a null context skips both the DAO update and the callback.
     */
    @Override
    public void deleteWatchedPtz(Context context, String deviceId, int presetId, IResultCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            if (callback != null) {
                callback.onError(ErrorEnum.ERR.intValue());
            }
            return;
        }
        ptzManager.deletePtzWatchPoint(deviceId, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (context == null || TextUtils.isEmpty(deviceId)) {
                    return;
                }
                PresetDao.Companion.getInstance(context).cancelWatched(deviceId, presetId);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * A null argument is ignored, so once a mode is set it can be changed but never cleared.
     */
    @Override
    public void setConnectMode(NetWorkTypeEnum netWorkTypeEnum) {
        if (netWorkTypeEnum == null) {
            return;
        }
        this.netWorkTypeEnum = netWorkTypeEnum;
    }

    /**
     * Orders elements by preset id ascending and casts each to PresetBean, so it only works on
     * PresetBean lists.
     */
    private static final class PresetIdComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues(((PresetBean)first).getPresetId(), ((PresetBean)second).getPresetId());
        }
    }

}
