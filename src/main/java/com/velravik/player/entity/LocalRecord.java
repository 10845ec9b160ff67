package com.velravik.player.entity;

import android.content.Context;
import android.net.Uri;

/**
 * A video file on the phone, played from its path or, when set, its content uri.
 */
public class LocalRecord {
    private String id;
    private String filePath;
    private Uri uri;
    /**
     * The Context is kept as passed; an Activity stored here stays reachable while the record
     * lives.
     */
    private Context context;

    public void setId(String id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Uri getUri() {
        return uri;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
