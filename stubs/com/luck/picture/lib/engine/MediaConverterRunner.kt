// Stand-in for PictureSelector, Kotlin-edition API (not served by the registry): lets the Java side run the suspend converter from a worker thread.
package com.luck.picture.lib.engine

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking

object MediaConverterRunner {
    @JvmStatic
    fun convertBlocking(engine: MediaConverterEngine, context: Context, media: LocalMedia): LocalMedia =
        runBlocking { engine.converter(context, media) }
}
