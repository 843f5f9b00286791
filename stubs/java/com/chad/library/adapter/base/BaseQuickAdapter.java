/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter),
 * written from the app's callers: rows from one layout (or from item types, see
 * BaseMultiItemQuickAdapter) bound by convert, an empty view while there is no data, a load
 * animation, item and item-child clicks, and expandable rows (entity.IExpandable).
 */
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import animation.transform.AlphaAnimator;
import animation.transform.AnimatorProvider;
import animation.transform.ScaleAnimator;
import animation.transform.SlideInBottom;
import animation.transform.SlideInLeft;
import animation.transform.SlideInRight;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the single row that shows the empty view. */
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private AnimatorProvider mSelectAnimation;
    private boolean mFirstOnly = true;
    private int mLastPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** The list is kept as given (not copied); null stands for an empty list. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** The item at position, or null outside the data. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the list (kept as given; null stands for an empty list). */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    /** Copies data into the current list in place of its rows. */
    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends data to the current list. */
    public void addData(Collection<? extends T> data) {
        // The library reports only the inserted range here; this stub redraws the whole list.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /** Shown as the only row while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * Rows animate in as they attach: 1 fade in, 2 scale up, 3 slide in from the bottom, 4 from the
     * left, 5 from the right.
     */
    public void openLoadAnimation(int animationType) {
        switch (animationType) {
            case 1:
                mSelectAnimation = new AlphaAnimator();
                break;
            case 2:
                mSelectAnimation = new ScaleAnimator();
                break;
            case 3:
                mSelectAnimation = new SlideInBottom();
                break;
            case 4:
                mSelectAnimation = new SlideInLeft();
                break;
            case 5:
                mSelectAnimation = new SlideInRight();
                break;
            default:
                break;
        }
    }

    /** true: each row animates only the first time it shows; false: every time it attaches. */
    public void isFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // A second bind is quietly allowed here and the RecyclerView is not kept; the library
        // remembers it and throws on a second bind.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    private boolean showsEmptyView() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == EMPTY_VIEW) {
            if (mEmptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            }
            return createBaseViewHolder(mEmptyLayout);
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.adapter = this;
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    K createBaseViewHolder(View view) {
        // Always a plain BaseViewHolder in this stub. The library creates the adapter's own holder
        // subclass by reflection, so an adapter whose K is a subclass gets the wrong type here.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != EMPTY_VIEW) {
            convert(holder, getItem(position));
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (mSelectAnimation == null || holder.getItemViewType() == EMPTY_VIEW
                || (mFirstOnly && position <= mLastPosition)) {
            return;
        }
        for (Animator animator : mSelectAnimation.createAnimators(holder.itemView)) {
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
        mLastPosition = position;
    }

    /** The expandable row at position, or null. */
    private IExpandable getExpandableItem(int position) {
        T item = getItem(position);
        return item instanceof IExpandable ? (IExpandable) item : null;
    }

    /** Shows the sub-rows of the expandable row at position right below it; returns how many. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) {
            return 0;
        }
        int count = 0;
        if (!expandable.isExpanded()) {
            expandable.setExpanded(true);
            List<T> subItems = expandable.getSubItems();
            if (subItems != null && !subItems.isEmpty()) {
                // Only the direct sub-rows are inserted here. The library also inserts,
                // recursively, the sub-rows of any sub-rows that are already expanded.
                mData.addAll(position + 1, subItems);
                count = subItems.size();
                notifyItemRangeInserted(position + 1, count);
            }
        }
        notifyItemChanged(position);
        return count;
    }

    /** Takes the sub-rows of the expandable row at position out of the list; returns how many. */
    public int collapse(int position) {
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) {
            return 0;
        }
        int count = 0;
        if (expandable.isExpanded()) {
            expandable.setExpanded(false);
            List<?> subItems = expandable.getSubItems();
            if (subItems != null) {
                for (Object subItem : subItems) {
                    // Only direct sub-rows are removed here, each matched by equality. The library
                    // also removes the rows of expanded sub-rows beneath them.
                    if (mData.remove(subItem)) {
                        count++;
                    }
                }
            }
            if (count > 0) {
                notifyItemRangeRemoved(position + 1, count);
            }
        }
        notifyItemChanged(position);
        return count;
    }

    /**
     * The position of the row that item hangs under: the nearest expandable row above it with a
     * lower level (an item that is not expandable ranks below every level). A level-0 row is its
     * own parent; -1 when item is not in the list or has no parent.
     */
    public int getParentPosition(T item) {
        int position = mData.indexOf(item);
        if (position == -1) {
            return -1;
        }
        int level = item instanceof IExpandable ? ((IExpandable) item).getLevel() : Integer.MAX_VALUE;
        if (level == 0) {
            return position;
        }
        for (int i = position - 1; i >= 0; i--) {
            T row = mData.get(i);
            if (row instanceof IExpandable) {
                int rowLevel = ((IExpandable) row).getLevel();
                if (rowLevel >= 0 && rowLevel < level) {
                    return i;
                }
            }
        }
        return -1;
    }
}
