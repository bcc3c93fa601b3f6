/*
 * Wraps PictureSelector to open the gallery for images only, with Glide drawing thumbnails and
 * compression on, either for one image that returns on its first tap or for up to a given count,
 * and hands the chosen LocalMedia list to the caller's listener. localPath then turns one chosen
 * LocalMedia into a file path. SelectedImgAdapter uses the many-image mode and maps each result
 * through localPath.
 */
package com.zennedor.library.selectimage;

import android.app.Activity;
import android.os.Build;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * Picks images from the gallery with PictureSelector (Glide loads the thumbnails).
 */
public class SelectPicUtils {

    private final Activity activity;

    private SelectPicUtils(Activity activity) {
        this.activity = activity;
    }

    public static SelectPicUtils getInstance(Activity activity) {
        // A new wrapper on every call; nothing is shared between instances.
        return new SelectPicUtils(activity);
    }

    /** One image, compressed, returned as soon as it is tapped. */
    public void openSinglePictureSelector(OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCompress(true)
                .forResult(listener);
    }

    /** Up to maxCount images, compressed. */
    public void openMultiplePictureSelector(int maxCount, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxCount)
                .isCompress(true)
                .forResult(listener);
    }

    /** The local file of a picked image: its compressed copy, else the readable original. */
    public static String localPath(LocalMedia media) {
        // A compressed copy wins first; a null compress path falls through to the next case.
        if (media.isCompressed() && media.getCompressPath() != null) {
            return media.getCompressPath();
        }
        // From Android 10 (API 29) on, the path from getAndroidQToPath comes next; on older
        // versions this case is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && media.getAndroidQToPath() != null) {
            return media.getAndroidQToPath();
        }
        return media.getRealPath() != null ? media.getRealPath() : media.getPath();
    }
}
