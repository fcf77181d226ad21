// Stand-in for PictureSelector, Kotlin-edition API (not served by the registry): single or multiple pick.
package com.luck.picture.lib.config;

public enum SelectionMode {
    SINGLE, MULTIPLE
}
