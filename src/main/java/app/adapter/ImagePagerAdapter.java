/*
 * Pages through a list of images in a ViewPager, building one zoomable PhotoView per page and
 * loading its path through the app's Glide request wrapper with DiskCacheStrategy.ALL. A tap
 * listener, if it is set before a page is built, goes on that new PhotoView. Each page object is
 * the view itself. Because getItemPosition returns POSITION_NONE, the pager rebuilds every page on
 * notifyDataSetChanged.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.fensazo.easyaccounting.utils.GlideProvider;
import com.fensazo.easyaccounting.utils.GlideRequestBuilder;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageBean> images;

    public void setOnImageClickListener(OnImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private OnImageClickListener clickListener;

    public ImagePagerAdapter(Context context, List<ImageBean> images) {
        this.context = context;
        this.images = images;
    }

    public int getImageCount() {
        // A null list counts as zero images, the same as getCount.
        return images != null ? images.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        if (clickListener != null) {
            // The listener is read when the page is created, so setting it later only affects
            // pages built afterwards.
            photoView.setOnClickListener(v -> clickListener.onTap());
        }

        GlideRequestBuilder<Drawable> requestBuilder = GlideProvider.getRequestManager(context).load(images.get(position).getPath());
        requestBuilder.applyTransformation(DiskCacheStrategy.ALL);
        requestBuilder.into(photoView);
        container.addView(photoView);

        return photoView;
    }


    public interface OnImageClickListener {
        void onTap();
    }
}
