/*
 * Provides file helpers for an Android app: reading UTF-8 text from a stream or a path, writing
 * bytes, deleting a flat directory, unpacking a zip, copying a file, Base64-encoding a file, and
 * finding or downloading font files. getOrDownloadFont relies on getFontSavePath to map a URL to a
 * file under the app's private font folder. It then either reports the cached file or downloads it
 * with RxHttp and reports the result on the main thread. The object keeps no state between calls,
 * so its methods can be called in any order.
 */
package com.briviza.mxm.util

import android.content.Context
import android.util.Base64
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.RxHttp
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.StandardCharsets
import java.util.zip.ZipFile

object FileCommonUtil {

    /**
     * Reads the whole stream line by line and appends "\n" after every line, so CRLF endings
     * become "\n" and the result always ends with a newline when any line was read. Any exception
     * yields null. The caller keeps ownership of the stream, which is not closed here.
     */
    private fun readRawFile(inputStream: InputStream): String? {
        val inputStreamReader = InputStreamReader(inputStream, StandardCharsets.UTF_8)
        val reader = BufferedReader(inputStreamReader)
        val content = StringBuffer()
        try {
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                content.append(line).append("\n")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return null
        }
        return content.toString()
    }

    /**
     * Returns null for a blank path, a missing file or a read error. Otherwise it builds the text
     * the same way as readRawFile, with "\n" after each line.
     */
    private fun readTxtFile(strFilePath: String?): String? {
        if (strFilePath.isNullOrBlank()) {
            return null
        }
        var strFileContent: String? = null
        val content = StringBuffer("")
        //打开文件
        val file = File(strFilePath)
        //如果path是传递过来的参数，可以做一个非目录的判断
        if (!file.exists()) {
            return null
        }
        try {
            val fis = FileInputStream(file)
            val inputStreamReader = InputStreamReader(fis, StandardCharsets.UTF_8)
            val reader = BufferedReader(inputStreamReader)
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                content.append(line).append("\n")
            }
            strFileContent = content.toString()
            fis.close()
        } catch (e: java.lang.Exception) {
            return null
        }
        return strFileContent
    }

    /**
     * FileOutputStream truncates an existing target. force(true) pushes both the content and the
     * metadata to storage before the channel closes. Exceptions propagate to the caller.
     */
    private fun writeBytes2File(bytes: ByteArray, target: File): File {
        val fos = FileOutputStream(target)
        val channel = fos.channel
        channel.write(ByteBuffer.wrap(bytes))
        channel.force(true)
        channel.close()
        return target
    }

    /**
     * Deletes only the regular files directly inside dir, then dir itself. File.delete returns
     * false for a non-empty directory, so a dir that holds subdirectories remains.
     */
    private fun deleteDir(dir: File) {
        if (dir.exists() && dir.isDirectory) {
            dir.listFiles()?.forEach {
                if (it != null && it.isFile) {
                    it.delete()
                }
            }
            dir.delete()
        }
    }

    /**
     * Directory entries create matching folders. File entries, however, keep only the part after
     * the last "/" and are written straight into decompressDir, so "a/b/c.txt" becomes
     * decompressDir/c.txt, and a later entry with the same name overwrites an earlier one.
     */
    private fun unZipFile(archive: String?, decompressDir: String, isDeleteZip: Boolean = false) {
        if (archive.isNullOrBlank()) {
            return
        }
        val zipFile = ZipFile(archive)
        val entries = zipFile.entries()
        while (entries.hasMoreElements()) {
            val zipEntry = entries.nextElement()
            val entryName = zipEntry.name
            val tempFileStr = decompressDir + "/" + entryName
            if (zipEntry.isDirectory) {
                val tempFile = File(tempFileStr)
                if (!tempFile.exists()) {
                    tempFile.mkdirs()
                }
                continue
            } else {
                val targetFile = File(decompressDir)
                if (!targetFile.exists()) {
                    targetFile.mkdirs()
                }
                val fileName = entryName.substring(
                    entryName.lastIndexOf("/") + 1, entryName.length
                )
                val os = BufferedOutputStream(
                    FileOutputStream("$decompressDir/$fileName")
                )
                val input = BufferedInputStream(zipFile.getInputStream(zipEntry))
                // Copies the entry in 1024-byte chunks until read returns -1.
                val buffer = ByteArray(1024)
                var count = input.read(buffer)
                while (count != -1) {
                    os.write(buffer, 0, count)
                    count = input.read(buffer)
                }
                os.close()
            }
        }
        zipFile.close()
        // The archive is deleted only after zipFile.close(), so the file is no longer held open.
        if (isDeleteZip) {
            val file = File(archive)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * The file name is the text after the last "/": "fonts/a.ttf" gives filesDir/font/a.ttf. A
     * path with no "/" or with a trailing "/" gives a blank name and null. mkdir creates one level
     * only, which is enough because font sits directly under filesDir.
     */
    fun getFontSavePath(context: Context, path: String?): File? {
        if (path.isNullOrBlank()) {
            return null
        }
        val fileName = path?.substringAfterLast("/", "") ?: ""
        if (fileName.isBlank()) {
            return null
        }
        val dir = context.filesDir
        if (!dir.exists()) {
            dir.mkdir()
        }
        val fontFolder = File("${dir.absolutePath}/font/")
        if (!fontFolder.exists()) {
            fontFolder.mkdir()
        }
        return File(fontFolder, fileName)
    }

    //获取或下载字体
    fun getOrDownloadFont(context: Context, path: String?, callback: ((Boolean, String) -> Unit)?) {
        if (path.isNullOrBlank()) {
            callback?.invoke(false, "下载地址为空")
            return
        }
        val fontSavePath = getFontSavePath(context, path)
        if (fontSavePath == null) {
            callback?.invoke(false, "创建地址失败")
            return
        }
        // An existing file is returned without downloading again. Since the cache key is only the
        // last URL segment, two URLs ending in the same name share one file. The download goes to
        // a temporary name first, so only a complete file ever sits at the font path.
        if (fontSavePath.exists()) {
            callback?.invoke(true, fontSavePath.absolutePath)
            return
        }
        // Downloads to "<font path>.tmp". observeOn moves both callbacks to the main thread. On
        // success, the finished temporary file s is renamed to the font path before success is
        // reported.
        RxHttp.get(path)
            .toDownloadObservable(fontSavePath.absolutePath + ".tmp")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ s ->
                File(s).renameTo(fontSavePath)
                callback?.invoke(true, fontSavePath.absolutePath)
            }, {
                // Reports failure with the throwable's message, or "Unknown" when it has none.
                callback?.invoke(false, "下载失败：${it.message ?: "Unknown"}，请重试！")
            })
    }

    //复制文件
    fun copyFile(src: File?, destPath: String?): Boolean {
        // Returns false when src is null or missing, or when destPath is blank.
        if (src?.exists() != true) {
            return false
        }
        if (destPath.isNullOrBlank()) {
            return false
        }
        var source: FileChannel? = null
        var destination: FileChannel? = null
        val dest = File(destPath)
        val result: Boolean
        return try {
            // An existing destination is deleted and recreated, and the method returns false if
            // either step fails. The early returns still pass through finally, where both channels
            // are null.
            if (dest.exists()) {
                result = dest.delete()
                if (!result) {
                    return false
                }
            }
            val createResult = dest.createNewFile()
            if (!createResult) {
                return false
            }
            source = FileInputStream(src).channel
            destination = FileOutputStream(dest).channel
            // Copies from position 0 for the source's full size in one transferTo call.
            source.transferTo(0, source.size(), destination)
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            // Closes both channels on every path, including failures after only the source was
            // opened.
            try {
                source?.close()
                destination?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun fileToBase64(filePath: String?): String? {
        if (filePath.isNullOrBlank()) {
            return null
        }
        var base64: String? = null
        var inputStream: InputStream? = null
        try {
            val file = File(filePath)
            if (!file.exists()) {
                return null
            }
            inputStream = FileInputStream(file)
            // The array is sized by available(), and only the length that read actually returned
            // is encoded. Base64.DEFAULT inserts line breaks into the output. Any exception leaves
            // base64 null.
            val bytes = ByteArray(inputStream.available())
            val length = inputStream.read(bytes)
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT)
        } catch (ignored: Exception) {
        } finally {
            try {
                inputStream?.close()
            } catch (ignored: Exception) {
            }
        }
        return base64
    }
}
