/*
 * Shows a grid of image paths with delete buttons, plus one trailing add tile while fewer than
 * maxCount paths exist. The listener gets image taps by index and add taps with the number of
 * paths still allowed. Removal happens here directly on the shared list. getPaths returns that
 * same list, so callers see every add, replace and delete.
 */
package com.fensazo.easyaccounting.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fensazo.easyaccounting.utils.GlideProvider;
import com.fensazo.easyaccounting.utils.GlideRequestBuilder;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.ImageViewHolder> {
    private Context context;
    private List<String> paths;
    private int maxCount;
    private OnImageActionListener listener;

    public PhotoGridAdapter(Context context, int maxCount, List<String> paths, OnImageActionListener listener) {

        this.maxCount = maxCount;
        // The caller's list is kept as given, so changes here also change it. A null list is
        // replaced by a new empty one.
        this.paths = paths;
        this.context = context;
        this.listener = listener;
        if (null == paths) {
            this.paths = new ArrayList<>();
        }
    }

    @Override
    public PhotoGridAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(this.context).inflate(R.layout.su_item_image_choose_layout, null);
        return new PhotoGridAdapter.ImageViewHolder(myView);
    }

    /**
     * Appended paths are not capped at maxCount. getItemCount only drops the add tile once the
     * count is reached.
     */
    public void addPaths(List<String> paths) {
        if (paths != null) {
            this.paths.addAll(paths);
            notifyDataSetChanged();
        }
    }

    public List<String> getPaths() {
        return this.paths;
    }

    @Override
    public void onBindViewHolder(PhotoGridAdapter.ImageViewHolder holder, final int position) {
        // An index equal to paths.size() is the add tile. With maxCount 9 and 3 paths, position 3
        // is the add tile and a tap passes 9 - 3 = 6.
        if (position >= paths.size()) {
            holder.deleteView.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.su_tianjia_new).into(holder.imageView);
            holder.imageView.setOnClickListener((View v) -> {
                listener.onAddClick(maxCount - paths.size());
            });
        } else {
            // Each real image gets a delete button and reports its own index when tapped.
            GlideRequestBuilder<Drawable> oo = GlideProvider.getRequestManager(context).load(paths.get(position));
            oo.preload();
            oo.into(holder.imageView);
            holder.imageView.setOnClickListener((View v) -> {
                listener.onImageClick(position);
            });
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener((View v) -> {
                // The path is removed at the position captured at bind time. The full refresh
                // rebinds every tile with its new index and brings the add tile back when below
                // maxCount.
                paths.remove(position);
                notifyDataSetChanged();
            });

        }

    }


    public void replacePath(String path, int index) {
        // An empty path or an index at or past the end is ignored. Otherwise the path is swapped
        // in place and only that tile is refreshed.
        if (UserUtils.isNotEmpty(path) && index < paths.size()) {
            paths.remove(index);
            paths.add(index, path);
            notifyItemChanged(index);
        }

    }

    @Override
    public int getItemCount() {
        // With maxCount 9, 5 paths give 6 items (5 plus the add tile), and 9 paths give 9 items.
        if (paths.size() < maxCount) {
            return paths.size() + 1;
        } else {
            return paths.size();
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }

    public interface OnImageActionListener {

        /**
         * The index received is a position in the path list.
         */
        void onImageClick(int position);

        /**
         * Receives how many more images may be added, which is maxCount minus the current count.
         */
        void onAddClick(int canChooseNum);
    }

}
