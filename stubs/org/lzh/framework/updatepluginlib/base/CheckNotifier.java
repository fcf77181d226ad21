// Stand-in for UpdatePlugin (not served by the registry): the app's "new version" dialog; the subclass builds it in create(activity) and calls sendDownloadRequest() or sendUserCancel().
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {
    protected UpdateBuilder builder;
    protected Update update;

    public final void setBuilder(UpdateBuilder builder) { this.builder = builder; }

    public final void setUpdate(Update update) { this.update = update; }

    public abstract Dialog create(Activity activity);

    /** Starts downloading update.getUpdateUrl(). */
    public final void sendDownloadRequest() {
        if (builder != null) builder.download(update);
    }

    public final void sendUserCancel() {
        if (builder != null) builder.userCancel(update);
    }
}
