/*
 * Renders a single-choice list of type names. Each row's state icon is chosen by comparing its
 * adapter position with selectedPosition, which starts at the first row.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ydzf.cd.ydjz.R;

import java.util.List;

public class TypeSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition = 0; // 默认选中第一个类型

    public TypeSelectAdapter(List<String> data) {
        super(R.layout.su_item_typelayout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // 设置类型名称
        holder.setText(R.id.tv_type, item);

        // 根据选中状态设置状态图标
        holder.setImageResource(R.id.tv_state,
                holder.getAdapterPosition() == selectedPosition 
                ? R.mipmap.su_xuanzhong 
                : R.mipmap.su_weixuanzhong);
    }

    /**
     * 设置选中位置并刷新列表
     */
    public void setSelectedPosition(int position) {
        // The old index is kept so that both affected rows are redrawn. For example, moving from 0
        // to 2 refreshes rows 0 and 2 only, and passing the current position just redraws that row
        // twice.
        int oldPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldPosition); // 刷新旧选中项
        notifyItemChanged(position); // 刷新新选中项
    }
}
