// Stand-in for PictureSelector, Kotlin-edition API (not served by the registry): picker UI language (the system picker follows the device language).
package com.luck.picture.lib.language;

public enum Language {
    SYSTEM, CHINESE, TRADITIONAL_CHINESE, ENGLISH
}
