// Stand-in for UpdatePlugin (not served by the registry): turns the versions endpoint's body into an Update (null or an Update without a download URL means no update).
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateParser {
    public abstract Update parse(String response) throws Exception;
}
