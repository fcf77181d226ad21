// Stand-in for UpdatePlugin (not served by the registry): what a check needs: where to ask, how to parse, which dialog, which callback. getConfig() is the shared one, createConfig() a new one.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.callback.CheckCallback;
import org.lzh.framework.updatepluginlib.model.CheckEntity;

public class UpdateConfig {
    private static final UpdateConfig DEFAULT = new UpdateConfig();

    private CheckEntity checkEntity;
    private UpdateParser updateParser;
    private CheckNotifier checkNotifier;
    private CheckCallback checkCallback;

    public static UpdateConfig getConfig() {
        return DEFAULT;
    }

    public static UpdateConfig createConfig() {
        return new UpdateConfig();
    }

    public UpdateConfig setCheckEntity(CheckEntity entity) { checkEntity = entity; return this; }

    public UpdateConfig setUrl(String url) { checkEntity = new CheckEntity().setUrl(url); return this; }

    public UpdateConfig setUpdateParser(UpdateParser parser) { updateParser = parser; return this; }

    public UpdateConfig setCheckNotifier(CheckNotifier notifier) { checkNotifier = notifier; return this; }

    public UpdateConfig setCheckCallback(CheckCallback callback) { checkCallback = callback; return this; }

    public CheckEntity getCheckEntity() { return checkEntity; }

    public UpdateParser getUpdateParser() { return updateParser; }

    public CheckNotifier getCheckNotifier() { return checkNotifier; }

    public CheckCallback getCheckCallback() { return checkCallback; }
}
