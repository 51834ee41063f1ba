/*
 * Builds a default AlbumBusModelInfo through INSTANCE: an empty did, a video list holding one
 * default VideoPropertie, and a PhotoPropertie whose AlertConf has an empty events list. Each call
 * creates new objects, so a caller can change the result without affecting others.
 */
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

    public final AlbumBusModelInfo getDefaultAlbumBussInfo() {
        AlbumBusModelInfo broadcords = new AlbumBusModelInfo()
                .setDid("");

        VideoPropertie videoPropertie = new VideoPropertie();
        List<VideoPropertie> listVides = new ArrayList<>();
        listVides.add(videoPropertie);
        broadcords.setVideoProperties(listVides);
        PhotoPropertie photoPropertie = new PhotoPropertie();
        List proba = new ArrayList<>();
        AlertConf alertConf = new AlertConf();
        alertConf.setEvents(proba);
        photoPropertie.setAlertConf(alertConf);
        broadcords.setPhotoProperties(photoPropertie);
        return broadcords;
    }
}
