// Stand-in for PictureSelector, Kotlin-edition API (not served by the registry): which media the picker offers.
package com.luck.picture.lib.config;

public enum MimeType {
    ALL("*/*"), IMAGE("image/*"), VIDEO("video/*"), AUDIO("audio/*");

    private final String pattern;

    MimeType(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
