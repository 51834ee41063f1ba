package com.hm.utils;

import com.hm.bean.AlbumBusModelInfo;
import com.hm.bean.AlertConf;
import com.hm.bean.PhotoPropertie;
import com.hm.bean.VideoPropertie;

import java.util.ArrayList;
import java.util.List;

public final class PolicyUtils {
    public static final PolicyUtils INSTANCE = new PolicyUtils();

    private PolicyUtils() {
    }

    /**
     * Builds the default album info: an empty did, a single default video property, and a photo
     * property whose alert config holds an empty list. A new object is built on every call.
     */
    public final AlbumBusModelInfo getDefaultAlbumBussInfo() {
        AlbumBusModelInfo broadcords = new AlbumBusModelInfo(null, null, 3, null)
                .setDid("");

        VideoPropertie videoPropertie = new VideoPropertie(null, null, 3, null);
        List<VideoPropertie> listVides = new ArrayList<>();
        listVides.add(videoPropertie);
        broadcords.setVideoProperties(listVides);
        PhotoPropertie photoPropertie = new PhotoPropertie(null, null, 3, null);
        List proba = new ArrayList<>();
        AlertConf alertConf = new AlertConf(proba, null, 2, null);
        photoPropertie.setAlertConf(alertConf);
        broadcords.setPhotoProperties(photoPropertie);
        return broadcords;
    }
}
