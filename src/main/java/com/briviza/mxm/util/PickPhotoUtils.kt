/*
 * Opens the PictureSelector gallery for images only and reads back a file path for the chosen
 * image. Every picker method builds the same builder chain with Glide loading, the default style,
 * no camera tile, and paged loading only below API 30. The overloads differ in how many images
 * they allow, which crop and compress engines they attach, and whether the result comes back
 * through a request code or through an OnResultCallbackListener. With the request-code variants,
 * the caller passes the returned Intent to getPickPhotoPath(Intent) from onActivityResult, and
 * that method hands the first item to the LocalMedia overload.
 */
package com.briviza.mxm.util

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.briviza.mxm.base.BaseActivity

object PickPhotoUtils {
    fun pickPhoto(
        context: BaseActivity,
        maxNum: Int = 1,
        cropWidth: Int = 0,
        cropHeight: Int = 0,
        requestCode: Int = PictureConfig.CHOOSE_REQUEST
    ) {
        // Cropping turns on when either size is positive, so cropWidth=300 with cropHeight=0 still
        // attaches ImageFileCropEngine(300, 0).
        val isCutView = cropHeight > 0 || cropWidth > 0
        // Compression is always attached in this overload, whether or not cropping is on, and the
        // result goes to onActivityResult under requestCode.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectorUIStyle(PictureSelectorStyle())
            .setMaxSelectNum(maxNum)
            .isWithSelectVideoImage(false)//图片视频是否可以同时选择
            .setSelectionMode(if (maxNum == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)//是否单选还是多选
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
            .isDirectReturnSingle(true)//当只选一张图片时，单击图片直接返回数据，不会执行后面的流程，例如裁剪，预览，编辑等操作
            .setCropEngine(if (isCutView) ImageFileCropEngine(cropWidth, cropHeight) else null)
            .setCompressEngine(ImageCompressEngine())
            .isDisplayCamera(false)//是否在选择的时候第一个显示有一个相机的图标
            .isPageStrategy(Build.VERSION.SDK_INT < 30)//是否在页面里面加载资源，该方式为异步加载并且只加载可见屏幕图片
            .forResult(requestCode)//结果回调onActivityResult code
    }

    /**
     * Picks a single image, always crops it with the circle crop engine, always compresses it, and
     * returns the result through requestCode.
     */
    fun pickCirclePhoto(context: BaseActivity, requestCode: Int = PictureConfig.CHOOSE_REQUEST) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectorUIStyle(PictureSelectorStyle())
            .setMaxSelectNum(1)
            .isWithSelectVideoImage(false)//图片视频是否可以同时选择
            .setSelectionMode(SelectModeConfig.SINGLE)//是否单选还是多选
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
            .isDirectReturnSingle(true)//当只选一张图片时，单击图片直接返回数据，不会执行后面的流程，例如裁剪，预览，编辑等操作
            .setCropEngine(ImageFileCropEngine(isCircle = true))
            .setCompressEngine(ImageCompressEngine())
            .isDisplayCamera(false)//是否在选择的时候第一个显示有一个相机的图标
            .isPageStrategy(Build.VERSION.SDK_INT < 30)//是否在页面里面加载资源，该方式为异步加载并且只加载可见屏幕图片
            .forResult(requestCode)//结果回调onActivityResult code
    }

    /**
     * This overload turns crop and compress on with flags instead of sizes; cropping uses
     * ImageFileCropEngine's default arguments, and both engines are off by default.
     */
    fun pickPhoto(
        context: BaseActivity,
        maxNum: Int = 1,
        compress: Boolean = false,
        cropEnable: Boolean = false,
        requestCode: Int = PictureConfig.CHOOSE_REQUEST
    ) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectorUIStyle(PictureSelectorStyle())
            .setMaxSelectNum(maxNum)
            .isWithSelectVideoImage(false)//图片视频是否可以同时选择
            .setSelectionMode(if (maxNum == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)//是否单选还是多选
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
            .isDirectReturnSingle(true)//当只选一张图片时，单击图片直接返回数据，不会执行后面的流程，例如裁剪，预览，编辑等操作
            .setCropEngine(if (cropEnable) ImageFileCropEngine() else null)
            .setCompressEngine(if (compress) ImageCompressEngine() else null)
            .isDisplayCamera(false)//是否在选择的时候第一个显示有一个相机的图标
            .isPageStrategy(Build.VERSION.SDK_INT < 30)//是否在页面里面加载资源，该方式为异步加载并且只加载可见屏幕图片
            .forResult(requestCode)//结果回调onActivityResult code
    }

    /**
     * Single-image picker that reports to callBack instead of a request code, with compression on
     * and cropping off by default.
     */
    fun pickPhoto(
        context: BaseActivity,
        compress: Boolean = true,
        cropEnable: Boolean = false, callBack: OnResultCallbackListener<LocalMedia>,
    ) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectorUIStyle(PictureSelectorStyle())
            .setMaxSelectNum(1)
            .isWithSelectVideoImage(false)//图片视频是否可以同时选择
            .setSelectionMode(SelectModeConfig.SINGLE)//是否单选还是多选
            .isDirectReturnSingle(true)//当只选一张图片时，单击图片直接返回数据，不会执行后面的流程，例如裁剪，预览，编辑等操作
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
            .setCropEngine(if (cropEnable) ImageFileCropEngine() else null)
            .setCompressEngine(if (compress) ImageCompressEngine() else null)
            .isDisplayCamera(false)//是否在选择的时候第一个显示有一个相机的图标
            .isPageStrategy(Build.VERSION.SDK_INT < 30)//是否在页面里面加载资源，该方式为异步加载并且只加载可见屏幕图片
            .forResult(callBack)//结果回调
    }


    /**
     * Unlike the request-code overload with crop sizes, this one compresses only when cropping is
     * on, so with both sizes at 0 the image comes back neither cropped nor compressed.
     */
    fun pickPhoto(
        context: BaseActivity,
        maxNum: Int = 1,
        cropWidth: Int = 0,
        cropHeight: Int = 0,
        callBack: OnResultCallbackListener<LocalMedia>,
    ) {
        val isCutView = cropHeight > 0 || cropWidth > 0
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectorUIStyle(PictureSelectorStyle())
            .setMaxSelectNum(maxNum)
            .isWithSelectVideoImage(false)//图片视频是否可以同时选择
            .setSelectionMode(if (maxNum == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)//是否单选还是多选
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
            .isDirectReturnSingle(true)//当只选一张图片时，单击图片直接返回数据，不会执行后面的流程，例如裁剪，预览，编辑等操作
            .setCropEngine(if (isCutView) ImageFileCropEngine(cropWidth, cropHeight) else null)
            .setCompressEngine(if (isCutView) ImageCompressEngine() else null)
            .isDisplayCamera(false)//是否在选择的时候第一个显示有一个相机的图标
            .isPageStrategy(Build.VERSION.SDK_INT < 30)//是否在页面里面加载资源，该方式为异步加载并且只加载可见屏幕图片
            .forResult(callBack)//结果回调
    }


    /**
     * Returns the most processed file available: the cropped path first, then the compressed path,
     * then realPath, then a fallback chosen by SDK level. For example, an image that was both
     * cropped and compressed yields cutPath.
     */
    fun getPickPhotoPath(media: LocalMedia?): String? {
        if (media == null) {
            return null
        }
        val path = when {
            !media.cutPath.isNullOrBlank() -> {
                media.cutPath
            }
            !media.compressPath.isNullOrBlank() -> {
                media.compressPath
            }
            !media.realPath.isNullOrBlank() -> {
                media.realPath.orEmpty()
            }
            else -> {
                // Below API 29 the raw path is used; from 29 on, availablePath is used instead.
                if (Build.VERSION.SDK_INT < 29) {
                    media.path.orEmpty()
                } else {
                    media.availablePath.orEmpty()
                }
            }
        }
        // A path ending in ".0" is reported as null, the same as having no media.
        if (path.endsWith(".0")) return null
        return path
    }

    fun getPickPhotoPath(data: Intent?): String? {
        val selectList = PictureSelector.obtainSelectorList(data)
        // A null or empty selection returns an empty string, not null, so callers can get either
        // "" or null when there is no usable path.
        if (selectList.isNullOrEmpty()) {
            return ""
        }
        // Only the first selected item is read, so with multi-select every later item is ignored.
        return getPickPhotoPath(selectList.firstOrNull())
    }
}
