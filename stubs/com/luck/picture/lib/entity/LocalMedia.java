// Stand-in for PictureSelector, Kotlin-edition API (not served by the registry): one picked file: its original path or content URI, MIME type, and the sandbox/compressed copies a converter made.
package com.luck.picture.lib.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String mimeType;
    private String compressPath;
    private String sandboxPath;
    private String fileName;
    private long size;

    public LocalMedia() {
    }

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getMimeType() { return mimeType; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public String getCompressPath() { return compressPath; }

    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }

    public boolean isCompressed() { return !TextUtils.isEmpty(compressPath); }

    public String getSandboxPath() { return sandboxPath; }

    public void setSandboxPath(String sandboxPath) { this.sandboxPath = sandboxPath; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    /** Compressed copy if there is one, else the sandbox copy, else the original path. */
    public String getAvailablePath() {
        if (!TextUtils.isEmpty(compressPath)) return compressPath;
        if (!TextUtils.isEmpty(sandboxPath)) return sandboxPath;
        return path;
    }

    @Override
    public String toString() {
        return "LocalMedia{path=" + path + ", mimeType=" + mimeType + ", sandbox=" + sandboxPath + ", compress=" + compressPath + "}";
    }
}
