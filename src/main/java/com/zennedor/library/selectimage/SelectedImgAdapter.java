/*
 * Keeps the paths of picked images in the order added and shows them in a 4-column grid, with a
 * trailing add cell while room remains. Tapping the add cell opens SelectPicUtils' many-image
 * gallery for the free slots only. Its result passes through localPath into addImages, which caps
 * the list at maxCount again. Every change calls notifyDataSetChanged, so the grid is rebound from
 * the list, and item count, view type and binding are all derived from its size.
 */
package com.zennedor.library.selectimage;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.zennedor.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the images the user picked, each with a delete button, followed by an "add" cell
 * (while fewer than maxCount are picked) that opens the gallery for the rest.
 */
public class SelectedImgAdapter extends RecyclerView.Adapter<SelectedImgAdapter.Holder> {

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;
    private static final int SPAN = 4;

    private final Activity activity;
    private final int maxCount;
    /**
     * The one list behind the grid; getLocalImageData hands out this same list, not a copy.
     */
    private final List<String> localImageData = new ArrayList<>();
    @DrawableRes
    private int uploadImg = android.R.drawable.ic_input_add;

    public SelectedImgAdapter(Activity activity, RecyclerView recyclerView, int maxCount) {
        this.activity = activity;
        this.maxCount = maxCount;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, SPAN));
        }
    }

    /** Local paths of the picked images, in the order shown. */
    public List<String> getLocalImageData() {
        return localImageData;
    }

    /** The picture of the "add" cell. */
    public void setUploadImg(@DrawableRes int uploadImg) {
        this.uploadImg = uploadImg;
        notifyDataSetChanged();
    }

    /** Appends picked images, up to maxCount in all. */
    public void addImages(List<String> paths) {
        for (String path : paths) {
            // Null paths are skipped and paths past the cap are dropped: with maxCount 9, 7 held
            // and 4 picked, only the first 2 are kept.
            if (path != null && localImageData.size() < maxCount) localImageData.add(path);
        }
        notifyDataSetChanged();
    }

    public void removeImage(int position) {
        // Out-of-range positions are ignored, including RecyclerView.NO_POSITION (-1), which
        // getAdapterPosition returns for a holder no longer tied to an item.
        if (position < 0 || position >= localImageData.size()) return;
        localImageData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add cell while below the cap: maxCount 4 with 2 images gives 3
        // items, and with 4 images gives 4 items and no add cell; maxCount 0 gives an empty grid.
        return localImageData.size() < maxCount ? localImageData.size() + 1 : localImageData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < localImageData.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share this code-built cell of 80dp height; onBindViewHolder decides on
        // each binding what the image and the delete icon show.
        int pad = DisplayUtil.dip2px(activity, 4);
        FrameLayout cell = new FrameLayout(activity);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(activity, 80)));
        cell.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView delete = new ImageView(activity);
        delete.setImageResource(android.R.drawable.ic_delete);
        int size = DisplayUtil.dip2px(activity, 20);
        cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return new Holder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Holders are recycled between the two types, so scale type, delete visibility and
            // click listeners are set in both branches.
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setImageResource(uploadImg);
            holder.delete.setVisibility(View.GONE);
            holder.image.setOnClickListener(v -> pickImages());
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(activity).load(localImageData.get(position)).into(holder.image);
            holder.delete.setVisibility(View.VISIBLE);
            holder.image.setOnClickListener(null);
            // The position is read at click time, not captured at bind time, so a tap after an
            // earlier removal deletes the right item.
            holder.delete.setOnClickListener(v -> removeImage(holder.getAdapterPosition()));
        }
    }

    private void pickImages() {
        // Asks only for the free slots: maxCount 9 with 3 held opens the gallery for up to 6.
        SelectPicUtils.getInstance(activity).openMultiplePictureSelector(maxCount - localImageData.size(),
                new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null result, like a cancel, leaves the list as it is.
                        if (result == null) return;
                        List<String> paths = new ArrayList<>();
                        for (LocalMedia media : result) {
                            paths.add(SelectPicUtils.localPath(media));
                        }
                        addImages(paths);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        Holder(View itemView, ImageView image, ImageView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }
}
