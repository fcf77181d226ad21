// Stand-in for PictureSelector, Kotlin-edition API (not served by the registry): turns a picked item into app-owned files (copy to sandbox, compress) before it is handed back.
package com.luck.picture.lib.engine

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia

interface MediaConverterEngine {
    suspend fun converter(context: Context, media: LocalMedia): LocalMedia
}
