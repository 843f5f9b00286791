/*
 * Single-choice RecyclerView list of asset stewards. Each row shows a name, a tag for customized
 * entries, an icon picked by name, and a check mark on the selected row. The selection is kept as
 * a position plus the name recorded when that row is bound or clicked. setData replaces the list
 * and the preselected position. A click moves the check mark straight on the visible holders,
 * reached through the RecyclerView passed to the constructor, and then reports the selected name
 * to the listener.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensazo.easyaccounting.bean.AssetStewardBeanEA;
import com.fensazo.easyaccounting.widget.CircleImageView;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

public class AssetStewardSelectAdapter extends RecyclerView.Adapter<AssetStewardSelectAdapter.AssetViewHolder> {

    /**
     * Used on click to find the view holders of the old and new selected rows by layout position.
     */
    private RecyclerView recyclerView;

    /**
     * Index into assetList; starting at 0 means the first row is checked until setData or a click
     * changes it. A value outside the list matches no row, so nothing is checked.
     */
    private int selectedPosition = 0;  //选定资产的位置

    private List<AssetStewardBeanEA> assetList = new ArrayList<>();  //资产列表

    /**
     * Set when the selected row is bound and on each click that changes selection; it stays null
     * until one of those happens.
     */
    private String selectedName;   // 选定资产管家的名称
    private Context context;

    public AssetStewardSelectAdapter(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context=context;
    }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.asb_adapter_item,parent,false);
        AssetViewHolder assetViewHolder=new AssetViewHolder(view);
        return assetViewHolder;
    }

    @Override
    public void onBindViewHolder(final AssetViewHolder holder, final int position) {

        // position is the one given at bind time; the click listener below captures it, so the row
        // must be rebound if items shift.
        final AssetStewardBeanEA assetSteward=assetList.get(position);
        if(assetSteward != null){
            //设置名称
            holder.nameView.setText(assetSteward.getAs_name());
            //设置类型 0：默认
            if(assetSteward.getAs_customize() == 0){ //默认
                holder.typeView.setVisibility(View.GONE);
            }else{
                holder.typeView.setVisibility(View.VISIBLE);
            }
            //设置图片
            // 现金  支付宝  微信  工资  银行卡   投资  花呗
            switch (assetSteward.getAs_name()){
                case "现金":
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_xj));
                    break;
                case "支付宝":
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_zfb));
                    break;
                case "微信":
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_wx));
                    break;
                case "工资":
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_gz));
                    break;
                case "银行卡":
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_ykk));
                    break;
                case "投资":
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_tz));
                    break;
                case "花呗":
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_hb));
                    break;
                default:
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.as_mr));
                break;
            }

            //设置选择位置
            if(selectedPosition==position) {

                // Recording the name while binding means that after setData, the listener gets the
                // preselected name once that row has been drawn.
                selectedName=assetSteward.getAs_name();  //将选中的资产名称赋值

                holder.correctView.setVisibility(View.VISIBLE);  //改变位置，显示高亮
            }
            else {
                holder.correctView.setVisibility(View.GONE);
            }

            //点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the row that is already selected skips the move, but the listener
                    // is still called with the current name.
                    if( selectedPosition != position)
                    {
                        // The old selected row may be scrolled off screen. In that case no holder
                        // is found, and notifyItemChanged makes it rebind later with its mark
                        // hidden.
                        AssetViewHolder preItem=(AssetViewHolder) recyclerView.findViewHolderForLayoutPosition(
                                selectedPosition);

                        if(preItem!=null)  //将上一个减少高亮
                        {
                            preItem.correctView.setVisibility(View.GONE);
                        }
                        else
                            notifyItemChanged(selectedPosition);

                        // This must be updated before the rebind that notifyItemChanged schedules
                        // runs, so that the rebound old row no longer matches and hides its check
                        // mark.
                        selectedPosition = position;  //改变当前位置

                        // The clicked row is on screen, so its holder is expected to be found
                        // here.
                        AssetViewHolder currentItem=(AssetViewHolder) recyclerView.findViewHolderForLayoutPosition(
                                selectedPosition);

                        currentItem.correctView.setVisibility(View.VISIBLE);  //让这个ImageView显示

                        selectedName=assetSteward.getAs_name();  //将选中的资产名称赋值

                    }

                    if(listener!=null){
                        listener.onSelect(selectedName);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return assetList.size();
    }

    /**
     * selectedPosition should index the new list; for example, setData(list, 2) checks the third
     * entry once it is bound.
     */
    public void setData( List<AssetStewardBeanEA> assetList, int selectedPosition ){

        // Clears the current list before swapping it, which also empties whatever list the caller
        // handed in earlier, unless the same list is passed in again.
        if (this.assetList != assetList) {
            this.assetList.clear();
        }

        this.assetList = assetList;

        this.selectedPosition = selectedPosition;  //选中的
        //刷新
        notifyDataSetChanged();
    }

    /**
     * Optional; when null, clicks only move the check mark.
     */
    private OnAssetSelectListener listener;

    public interface OnAssetSelectListener {
        void onSelect(String name);
    }

    public void setOnAssetSelectListener(OnAssetSelectListener listener) {
        this.listener=listener;
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class AssetViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView typeView;
        private ImageView correctView;
        private CircleImageView iconView;

        public AssetViewHolder(View itemView) { 
            super(itemView);
            nameView=(TextView) itemView.findViewById(R.id.asb_item_adapter_name);
            typeView=(TextView) itemView.findViewById(R.id.asb_item_adapter_type);
            correctView=(ImageView) itemView.findViewById(R.id.asb_item_adapter_correct);
            iconView=(CircleImageView) itemView.findViewById(R.id.asb_civ);
        }
    }
}
