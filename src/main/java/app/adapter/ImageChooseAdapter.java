/*
 * Drives an image-picker grid with one cell per stored path. While fewer than maxCount paths are
 * held, a trailing add cell follows them. Tapping the add cell reports the remaining free slots to
 * the listener, and tapping an image reports its position. The delete icon removes a path and
 * refreshes the grid itself. The list passed in is kept by reference, so replaceImage, addImages
 * and deletions change the caller's list too.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.fensazo.easyaccounting.utils.ImageLoader;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

public class ImageChooseAdapter extends RecyclerView.Adapter<ImageChooseAdapter.ImageViewHolder> {

    private int maxCount;
    private List<String> imagePaths;
    private Context context;
    private OnImageActionListener listener;

    /**
     * @param maxCount 最大数量
     */
    public ImageChooseAdapter(Context context, int maxCount, List<String> imagePaths, OnImageActionListener listener) {
        this.maxCount = maxCount;
        this.imagePaths = imagePaths;
        this.context = context;
        this.listener = listener;
        // A null list becomes an empty one, so the later size, add and remove calls have a list to
        // work on.
        if (imagePaths == null) {
            this.imagePaths = new ArrayList<>();
        }
    }

    public void replaceImage(String url,int position){
        // The path is replaced in place by removing and re-adding at the same index, which keeps
        // order, and only that cell is redrawn.
        if (UserUtils.isNotEmpty(url)&&position < imagePaths.size()){
            imagePaths.remove(position);
            imagePaths.add(position,url);
            notifyItemChanged(position);
        }
    }
    public void addImages(List<String> url){
        if (url!=null){
            // No cap is applied here. Once the list reaches or passes maxCount, getItemCount stops
            // adding the extra cell, so the add cell disappears.
            imagePaths.addAll(url);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // Only an index equal to the list size reaches this branch, and that index exists only
        // while below maxCount. For example, with maxCount 9 and 3 paths, position 3 is the add
        // cell and a tap reports 6.
        if (position >= imagePaths.size()) {
            holder.deleteView.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.mipmap.su_tianjia);
            holder.imageView.setOnClickListener(v -> {
                listener.onAddClick(maxCount - imagePaths.size());
            });
        } else {
            ImageLoader.loadUrlWithPlaceholder(context, imagePaths.get(position), R.mipmap.zx_head_portrait, holder.imageView);
            holder.imageView.setOnClickListener(v -> {
                listener.onItemClick(position);
            });
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(v -> {
                // The position was captured at bind time. notifyDataSetChanged rebinds every cell,
                // so each remaining listener gets its shifted index again.
                imagePaths.remove(position);
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.su_item_image_choose_layout, null);
        ImageViewHolder holder = new ImageViewHolder(convertView);
        return holder;
    }

    @Override
    public int getItemCount() {
        // With maxCount 3, two paths give 3 cells (two images plus add), and three paths give 3
        // cells with no add cell.
        return imagePaths.size() < maxCount ? imagePaths.size() + 1 : imagePaths.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            deleteView = itemView.findViewById(R.id.iv_del);
        }
    }


    public interface OnImageActionListener{
        void onItemClick(int position);
        void onAddClick(int maxCount);
    }
}
