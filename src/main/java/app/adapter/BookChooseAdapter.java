/*
 * Single-choice RecyclerView list of account books. Each row shows the book name, a type label
 * hidden for type 1, and a check mark on the selected row. The selection is stored as a position
 * together with the name and timestamp of that book. Both are filled when the selected row is
 * bound or clicked. A click moves the check mark directly on the visible holders found through the
 * RecyclerView, then passes the name and timestamp to the listener.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍选择Adapter
 */
public class BookChooseAdapter extends RecyclerView.Adapter<BookChooseAdapter.BookViewHolder> {

    private RecyclerView recyclerView;

    private int selectedPosition = 0;  //选定书籍的位置

    private List<BookBeanEA> bookList = new ArrayList<>();  //书籍列表

    private String selectedName;   // 选定书籍的名称
    /**
     * The timestamp serves as the book's id; it is 0 until the selected row has been bound or
     * clicked.
     */
    private long selectedTimestamp; // 选定书籍的ID 时间戳

    public BookChooseAdapter(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_book_adapter_item,parent,false);
        BookViewHolder bookViewHolder=new BookViewHolder(view);

        return bookViewHolder;
    }

    @Override
    public void onBindViewHolder(final BookViewHolder holder, final int position) {

        final BookBeanEA bookBean=bookList.get(position);
        if(bookBean != null){
            //设置书籍名称
            holder.nameView.setText(bookBean.getBook_name());

            //设置类型
            if(bookBean.getBook_type() == 1){
                holder.typeView.setVisibility(View.GONE);
            }else{
                holder.typeView.setVisibility(View.VISIBLE);
            }

            //设置选择位置
            if(selectedPosition==position) {

                // Filling both fields while binding means a preselected book from setData is
                // reported correctly even before any click.
                selectedName=bookBean.getBook_name();  //将选中的书籍名称赋值
                selectedTimestamp=bookBean.getBook_timestamp();  //将选中的书籍时间戳赋值

                holder.correctView.setVisibility(View.VISIBLE);  //改变位置，显示高亮
            }
            else {
                holder.correctView.setVisibility(View.GONE);
            }

            //点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A repeated click on the selected row still reaches the listener below with
                    // the unchanged name and timestamp.
                    if( selectedPosition != position)
                    {
                        // Null when the old selected row is off screen. notifyItemChanged then
                        // makes it rebind later, and it hides its mark once selectedPosition has
                        // moved on.
                        BookViewHolder preItem=(BookViewHolder) recyclerView.findViewHolderForLayoutPosition(
                                selectedPosition);

                        if(preItem!=null)  //将上一个减少高亮
                        {
                            preItem.correctView.setVisibility(View.GONE);
                        }
                        else
                            notifyItemChanged(selectedPosition);

                        // This is set before the scheduled rebind runs, so the old row no longer
                        // matches the selected position when it is drawn again.
                        selectedPosition = position;  //改变当前位置

                        BookViewHolder currentItem=(BookViewHolder) recyclerView.findViewHolderForLayoutPosition(
                                selectedPosition);

                        currentItem.correctView.setVisibility(View.VISIBLE);  //让这个ImageView显示

                        selectedName=bookBean.getBook_name();  //将选中的书籍名称赋值
                        selectedTimestamp=bookBean.getBook_timestamp();  //将选中的书籍时间戳赋值

                    }

                    if(listener!=null){
                        listener.onSelect(selectedName,selectedTimestamp);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return bookList.size();
    }

    /**
     * Clears the old list unless the same one is passed back in, which also empties the caller's
     * previous list. For example, setData(books, 1) marks the second book once it is bound.
     */
    public void setData( List<BookBeanEA> bookList, int selectedPosition ){

        if (this.bookList != bookList) {
            this.bookList.clear();
        }

        this.bookList = bookList;

        this.selectedPosition = selectedPosition;  //选中的

        //刷新
        notifyDataSetChanged();

    }

    private OnBookSelectListener listener;

    public interface OnBookSelectListener{
        /**
         * The timestamp is the book's id, taken from getBook_timestamp.
         */
        void onSelect(String name,long timestamp);
    }
    public void setOnBookSelectListener(OnBookSelectListener listener){
        this.listener=listener;
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView typeView;
        private ImageView correctView;

        public BookViewHolder(View itemView) {
            super(itemView);
            nameView=(TextView) itemView.findViewById(R.id.choose_book_item_adapter_name);
            typeView=(TextView) itemView.findViewById(R.id.choose_book_item_adapter_type);
            correctView=(ImageView) itemView.findViewById(R.id.choose_book_item_adapter_correct);
        }
    }
}
