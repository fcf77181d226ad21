/*
 * Moves a picked media item into app-specific external folders and records the resulting paths on
 * the LocalMedia. It does this on the IO dispatcher. converter first checks the path and MIME
 * type, then branches by type. An image from a content URI is copied into the pictures folder and
 * then compressed, while an image with any other path is compressed directly. Video or audio from
 * a content URI is copied into the movies or music folder. compress hands the file to Compressor
 * with its default constraints and writes into a compressor folder. getFileDir maps the MIME type
 * to a folder.
 */
package com.jalrero.mg.widget.engine

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.luck.picture.lib.tools.PictureFileUtils
import com.luck.picture.lib.tools.PictureMimeType
import com.luck.picture.lib.engine.MediaConverterEngine
import com.luck.picture.lib.entity.LocalMedia
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class MediaConverter: MediaConverterEngine {

    /**
     * The one shared MediaConverter, created on first access to this object and returned by
     * create().
     */
    object InstanceHelper {
        val engine: MediaConverter = MediaConverter()
    }

    /**
     * 转换数据
     */
    override suspend fun converter(context: Context, media: LocalMedia): LocalMedia {
        /*
        这里我们方便，直接使用Compressor的方法将原始图片压缩到应用的安全目录
        实际上你可用任意第三方的方法和参数进行压缩图片，只要最后获得本地图片压缩之后的文件路径即可
         */
        withContext(Dispatchers.IO) {


            // Copying and compressing touch the file system, hence the IO dispatcher. A
            // return@withContext leaves only this block, so the media is still returned below.
            val path = media.getPath()
            val mimeType = media.getMimeType()

            // A null or empty path stops processing with no path set on the media; a missing MIME
            // type does the same just below.
            if (path == null || TextUtils.isEmpty(path)) {
                return@withContext
            }

            if (mimeType == null || TextUtils.isEmpty(mimeType)) {
                return@withContext
            }

            // The isHasImage, isHasVideo and isHasAudio checks run in the same order as in
            // getFileDir, so the chosen folder matches this branch.
            if (PictureMimeType.isHasImage(mimeType)) {
                // Holds the sandbox copy in the content branch and the compressed file in the
                // plain-path branch.
                val processPath: String?

                //这里为了方便处理，直接将原始图片拷贝到app安全目录
                if (PictureMimeType.isContent(path)) {
                    //处理uri路径
                    val parentDir: File? = getFileDir(context, mimeType)
                    // The copy is named by the current millisecond time plus the source's suffix,
                    // falling back to jpg, for example 12345.png.
                    val fileName = System.currentTimeMillis().toString() + ".${PictureMimeType.getSuffix(context, path, "jpg")}"

                    val targetPath = "${parentDir}/${fileName}"
                    // Copies the content URI into the pictures folder that getFileDir returned.
                    processPath = PictureFileUtils.copyToFile(context, path, targetPath)
                    // The sandbox path is set even when the copy returns null. Compression runs
                    // only on a non-null copied path; otherwise setCompressPath receives null.
                    media.setSandboxPath(processPath)
                    //拷贝成功后再压缩沙盒中的图片
                    media.setCompressPath(if (processPath == null) null else compress(context, processPath))

                } else {//普通file路径，直接压缩

                    // A non-content path is compressed without a copy, so only the compress path
                    // is set here.
                    processPath = compress(context, path)
                    media.setCompressPath(processPath)
                }

            } else if (PictureMimeType.isHasVideo(mimeType)) {

                //处理uri路径
                if (PictureMimeType.isContent(path)) {
                    // Paths for which PictureMimeType.isContent is false are left as they are.
                    media.setSandboxPath(copyToSandbox(context, path, mimeType, PictureMimeType.getSuffix(context, path, "mp4")))
                }
            } else if (PictureMimeType.isHasAudio(mimeType)) {
                //处理音频uri路径
                if (PictureMimeType.isContent(path)) {
                    media.setSandboxPath(copyToSandbox(context, path, mimeType, PictureMimeType.getSuffix(context, path, "amr")))
                }
            }
        }
        // The same object comes back whether or not any path was set on it.
        return media
    }


    /**
     * 这里使用Compressor的方法进行压缩
     *
     * 将原始路径转换为App沙盒路径，并压缩图片
     */
    private suspend fun compress(context: Context, path: String): String? {

        // When PictureMimeType.isGifOrRemote(path) is true, the original path is returned without compressing.
        if (PictureMimeType.isGifOrRemote(path)) {
            // GIFs and remote paths skip Compressor, so the compress path then equals the original
            // path.
            return path
        }

        // Compressor.compress suspends while it applies default() scaling and quality and writes
        // to the destination file.
        val sourceFile = File(path)

        //开启异步协程出来
        val destFile = Compressor.compress(context, sourceFile) {

            //压缩尺寸
            default()

            //输出文件
            destination(getCompressFileDir(context))
        }


        // The compressed output's absolute path becomes the media's compress path.
        return destFile.absolutePath
    }

    /**
     * 将原始文件拷贝到沙盒目录
     */
    private fun copyToSandbox(context: Context, path: String, mimeType: String, suffix: String): String? {
        // Picks the folder by MIME type and names the copy from the current time and the given
        // suffix.
        var parentDir: File? = getFileDir(context, mimeType)
        val fileName = System.currentTimeMillis().toString() + ".$suffix"

        val targetPath = "${parentDir}/${fileName}"

        // Whatever copyToFile returns, including null, becomes the sandbox path set by converter.
        return PictureFileUtils.copyToFile(context, path, targetPath)
    }


    /**
     * 图片压缩目录
     */
    private fun getCompressFileDir(context: Context): File {
         // Each call gives a new file under compressor in the app's external files root. It is
         // named by the current millisecond time with a jpg extension whatever the source format.
         return  File(context.getExternalFilesDir(""), "/compressor/${System.currentTimeMillis()}.jpg")
    }

    /**
     * 获取文件路径
     */
    private fun getFileDir(context: Context, mimeType: String): File? {
        // Image, video and audio are tested in that order, and a type matching none of them yields
        // null.
        return if (PictureMimeType.isHasImage(mimeType)) {
            //获得应用图片目录的File对象
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        } else if (PictureMimeType.isHasVideo(mimeType)) {
            //获得应用视频目录的File对象
            context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        } else if (PictureMimeType.isHasAudio(mimeType)) {
            //获得应用音频目录的File对象
            context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
        } else null
    }

    companion object {
        /**
         * Get instance
         */
        fun create(): MediaConverter {
            // Returns the one converter held by InstanceHelper.
            return MediaConverter.InstanceHelper.engine
        }
    }
}
