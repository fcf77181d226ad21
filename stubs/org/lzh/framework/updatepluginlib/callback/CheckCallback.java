// Stand-in for UpdatePlugin (not served by the registry): lifecycle callbacks of a check and its download (all optional).
package org.lzh.framework.updatepluginlib.callback;

import java.io.File;

import org.lzh.framework.updatepluginlib.model.Update;

public interface CheckCallback {
    default void onCheckStart() { }

    default void hasUpdate(Update update) { }

    default void noUpdate() { }

    default void onCheckError(Throwable t) { }

    default void onUserCancel() { }

    default void onDownloadStart() { }

    default void onDownloadComplete(File file) { }

    default void onDownloadError(Throwable t) { }
}
