/*
 * Lists purchasable Gds entries with exactly one selected index. Each row holds a selected layout
 * and an unselected layout with duplicated price and name text, and binding shows one or the other
 * by comparing the position with selectedPosition. A tap plays a sound and flips the old and new
 * rows' layouts directly through the RecyclerView given to the constructor. It then passes the
 * tapped Gds to the listener. The first entry always shows the limited-time badge and starts as
 * the selected one.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

public class MemberInformationAdapter extends RecyclerView.Adapter<MemberInformationAdapter.MemberInfoViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setGdsList supplies entries.
     */
    private List<Gds> gdsList;

    /**
     * Used on tap to reach the holders currently laid out, so selection can be toggled without a
     * full rebind.
     */
    private RecyclerView recyclerView;
    private Context context;

    // 当前选中的位置
    private int selectedPosition = 0;

    private OnGdsSelectedListener listener;

    public MemberInformationAdapter(Context context, RecyclerView recyclerView) {
        this.gdsList = new ArrayList<>();
        this.recyclerView = recyclerView;
        this.context = context;
    }

    @Override
    public MemberInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.membe_information_item, parent, false);
        return new MemberInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberInfoViewHolder holder, final int position) {
        final Gds gds = gdsList.get(position);

        // A null entry leaves the row's views as they were, but the click listener below is still
        // attached.
        if (gds != null) {
            // Both layouts' copies are filled on each bind, so switching selection only changes
            // visibility and never has to rebind text.
            holder.currentPriceView.setText(gds.getPrice());
            holder.originalPriceView.setText("原价" + gds.getOriginal());
            holder.noCurrentPriceView.setText(gds.getPrice());
            holder.noOriginalPriceView.setText("原价" + gds.getOriginal());
            holder.nameView.setText(gds.getName());
            holder.noNameView.setText(gds.getName());

            // 仅第一项显示限时优惠标签
            TextView limited = holder.limitedTimeOfferView;
            // The badge depends only on position: row 0 shows it and every other row hides it
            // while keeping its space.
            if (position == 0) {
                limited.setVisibility(View.VISIBLE);
                holder.noLimitedTimeOfferView.setVisibility(View.VISIBLE);
            } else {
                limited.setVisibility(View.INVISIBLE);
                holder.noLimitedTimeOfferView.setVisibility(View.INVISIBLE);
            }

            // Both branches set both layouts, so a recycled row never keeps the previous item's
            // selection state.
            if (position == selectedPosition) {
                holder.selectedLayout.setVisibility(View.VISIBLE);
                holder.noSelectedLayout.setVisibility(View.GONE);
            } else {
                // 不选中
                holder.selectedLayout.setVisibility(View.GONE);
                holder.noSelectedLayout.setVisibility(View.VISIBLE);
            }
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(context).playDefault();
                // Tapping the row that is already selected does nothing beyond the sound.
                if (selectedPosition != position) {
                    // If the old row is off screen its holder is null. notifyItemChanged then
                    // schedules a rebind, which runs after selectedPosition has been updated
                    // below, so that row draws as unselected.
                    MemberInfoViewHolder oldHolder = (MemberInfoViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                    if (oldHolder != null){
                        oldHolder.noSelectedLayout.setVisibility(View.VISIBLE);
                        oldHolder.selectedLayout.setVisibility(View.GONE);
                    }else {
                        notifyItemChanged(selectedPosition);
                    }
                    // Updated before the lookup below, so the new holder is found at the tapped
                    // position.
                    selectedPosition = position;
                    MemberInfoViewHolder holder = (MemberInfoViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                    holder.noSelectedLayout.setVisibility(View.GONE);
                    holder.selectedLayout.setVisibility(View.VISIBLE);
                    // The listener fires only on an actual change, with the Gds captured when this
                    // row was bound.
                    if (listener != null) listener.onGdsSelected(gds);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gdsList.size();
    }

    /**
     * A null or empty list is ignored and the old entries stay. Because selectedPosition is kept,
     * a previous selection of 3 followed by a two-entry list leaves no row shown as selected.
     */
    public void setGdsList(List<Gds> list){
        if(list != null && list.size() > 0){
            this.gdsList = list;
            notifyDataSetChanged();
        }
    }

    public void setOnGdsSelectedListener(OnGdsSelectedListener listener) {
        this.listener = listener;
    }

    public class MemberInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView currentPriceView;
        private TextView originalPriceView;
        private TextView limitedTimeOfferView;
        private LinearLayout selectedLayout;
        private LinearLayout noSelectedLayout;

        private TextView nameView;

        private TextView noCurrentPriceView;
        private TextView noOriginalPriceView;
        private TextView noLimitedTimeOfferView;
        private TextView noNameView;

        public MemberInfoViewHolder(View itemView) {
            super(itemView);
            currentPriceView = itemView.findViewById(R.id.mii_current_price);
            originalPriceView = itemView.findViewById(R.id.mii_original_price);
            selectedLayout = itemView.findViewById(R.id.mii_selected);

            noCurrentPriceView = itemView.findViewById(R.id.mii_no_current_price);
            noOriginalPriceView = itemView.findViewById(R.id.mii_no_original_price);
            noSelectedLayout = itemView.findViewById(R.id.mii_no_selected);

            limitedTimeOfferView = itemView.findViewById(R.id.mii_limited_time_offer);
            noLimitedTimeOfferView = itemView.findViewById(R.id.mii_no_limited_time_offer);

            nameView = itemView.findViewById(R.id.mii_name);
            noNameView = itemView.findViewById(R.id.mii_no_name);
        }
    }

    public interface OnGdsSelectedListener {
        void onGdsSelected(Gds gds);
    }

}
