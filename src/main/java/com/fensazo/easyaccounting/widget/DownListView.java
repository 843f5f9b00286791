/*
 * Shows a tappable bar with the current label, an arrow image and a number text, and opens a list
 * of TopicLabelObject names in a PopupWindow below itself. A click on the view either shows or
 * dismisses the popup, and popupWindow being null is the sign that the list is closed. Picking a
 * row stores selectedPosition, copies the name into the bar, closes the popup and reports the
 * choice to the OnItemClickListener. That listener's onExpandChanged also hears each open and
 * close. setItemsData must run before the first open, because showPopup builds its adapter from
 * dataList, and TopicAdapter reads the outer selectedPosition to colour the chosen row.
 */
package com.fensazo.easyaccounting.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensazo.easyaccounting.bean.TopicLabelObject;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.ydzf.cd.ydjz.R;

import java.util.List;

@SuppressLint("NewApi")
public class DownListView extends LinearLayout {

    private TextView selectedText;
    private ImageView arrowImage;
    private TextView numberText;
    private List<TopicLabelObject> dataList;
    private Context context;
    private OnItemClickListener downItemClickListener;
    /**
     * Doubles as the open/closed flag: null means closed, and the click handler reads it to decide
     * whether to open or close.
     */
    private PopupWindow popupWindow = null;
    private RelativeLayout compoundLayout;
    private boolean halfScreen = false;

    /**
     * Index into dataList of the chosen row; TopicAdapter compares each row position with it to
     * pick the highlight colour.
     */
    private int selectedPosition = 0;

    /**
     * Only mode 0 is handled in updateArrow; any other value leaves the arrow and text colours
     * untouched.
     */
    private int arrowMode = 0; // 0 means open close mode


    public DownListView(Context context) {
        this(context, null);
    }

    public DownListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }


      /**
       * Swaps the arrow icon between the open and closed images and sets the number text to white;
       * the selected label is turned white only on close.
       */
      private void updateArrow(boolean isOpen){
          if (arrowMode==0){
              if (isOpen){
                  arrowImage.setBackgroundResource(R.mipmap.icon_shut_down);
              }else{
                  arrowImage.setBackgroundResource(R.mipmap.icon_expand);
                  selectedText.setTextColor(context.getResources().getColor(R.color.white));
              }
              numberText.setTextColor(context.getResources().getColor(R.color.white));
          }
      }
    /**
     * Closes and drops the popup at once, so the next click builds a fresh one; dismiss() also
     * fires the dismiss listener set in showPopup.
     */
    private void dismissPopup(){
        popupWindow.dismiss();
        popupWindow = null;

    }

    /**
     * Builds a new list and popup on every open, so changes to dataList since the last open show
     * without extra calls.
     */
    private void showPopup() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dropdownlist_popupwindow, null, false);
        ListView listView = (ListView) contentView.findViewById(R.id.listView);
        final TopicAdapter adapter=new TopicAdapter(getContext(),dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored before notifyDataSetChanged so the adapter recolours the
                // new row; dismiss() below fires the dismiss listener, so onExpandChanged(false)
                // reaches the host before onItemSelected.
                selectedPosition = position;
                selectedText.setText(dataList.get(position).getName());
                // 下拉menu消失
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (downItemClickListener != null) {
                    TopicLabelObject obj = dataList.get(position);
                    downItemClickListener.onItemSelected(obj, position);
                }
                adapter.notifyDataSetChanged();
            }
        });

        // With halfScreen set, the popup height is half the screen height from MiscUtils;
        // otherwise the popup wraps its content.
        if (halfScreen) {
            popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, MiscUtils.getScreenHeight(context) / 2);
        } else {
            popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);              // 设置动画
        // An empty BitmapDrawable background together with setFocusable(true) lets a touch outside
        // the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());  // 设置背景
        popupWindow.setFocusable(true);                                        // 设置popupwindow可获取焦点
        // Anchored to this view and shifted 15 dp down from its bottom edge.
        popupWindow.showAsDropDown(this,0,MiscUtils.dpToPx(context,15f));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                updateArrow(false);
                if (downItemClickListener != null) {
                    downItemClickListener.onExpandChanged(false);
                }
                // 延迟清空popup引用
                selectedText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow = null;
                    }
                }, 300);

            }
        });

    }

    /**
     * Inflates the bar layout into this LinearLayout and finds its children; it runs from the
     * constructor, so the view fields are set before any other method uses them.
     */
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.dropdownlist_view, this);
        compoundLayout=(RelativeLayout)findViewById(R.id.compound_relat);
        selectedText = (TextView) findViewById(R.id.text);
        arrowImage = (ImageView) findViewById(R.id.btn);
        numberText = (TextView) findViewById(R.id.text_number);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) { // 展开
                    updateArrow(true);
                    showPopup();
                    if (downItemClickListener != null) {
                        downItemClickListener.onExpandChanged(true);
                    }
                } else { // 收起
                    updateArrow(false);
                    dismissPopup();
                    if (downItemClickListener != null) {
                        downItemClickListener.onExpandChanged(false);
                    }
                }
            }
        });
    }


    public List<TopicLabelObject> getDataList() {
        return dataList;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the inner RelativeLayout instead of calling the LinearLayout version on this
        // view.
        compoundLayout.setBackgroundColor(color);
    }

    public void setDownItemClickListener(OnItemClickListener downItemClickListener) {
        this.downItemClickListener = downItemClickListener;
    }


    /**
     * Replaces the list and shows one entry as chosen, telling the listener as if the user had
     * picked it. A defaultIndex from 1 to size-1 is used as given, and 0 or an out-of-range index
     * falls back to item 0. For example, with 3 items an index of 2 picks the third entry and 5
     * picks the first. The fallback shows item 0 but leaves selectedPosition as it was.
     */
    public void setItemsData(List<TopicLabelObject> items, int defaultIndex) {
        dataList = items;
        if (halfScreen) {

            TopicLabelObject obj = items.get(0);
            obj.getId();
        }
        if (defaultIndex > 0 && defaultIndex < items.size()) {
            selectedPosition = defaultIndex;
            selectedText.setText(items.get(defaultIndex).getName());
            if (downItemClickListener != null) {
                downItemClickListener.onItemSelected(items.get(defaultIndex), defaultIndex);
            }
        } else {
            if (items != null && items.size() > 0) {
                selectedText.setText(items.get(0).getName());
                if (downItemClickListener != null) {
                    downItemClickListener.onItemSelected(items.get(0), 0);
                }
            } else {
                // Reached for a null or empty list; no listener call is made.
                selectedText.setText("");
            }
        }
    }

    public void setText(String text) {
        selectedText.setText(text);
    }

    public void setTextSize(int value) {
        selectedText.setTextSize(value);
    }


    /**
     * Callback for the host: onItemSelected gets the chosen object and its index, whether it came
     * from a user pick or from setItemsData, and onExpandChanged reports opens and closes.
     */
    public interface OnItemClickListener {
        void onItemSelected(TopicLabelObject item, int position);
        void onExpandChanged(boolean expanded);
    }

    /**
     * Feeds the popup ListView with one popu_window_item row per entry; as an inner class it reads
     * DownListView.selectedPosition directly.
     */
    public class TopicAdapter extends BaseAdapter {

        public Context context;
        private List<TopicLabelObject> items;

        public TopicAdapter(Context ctx, List<TopicLabelObject> items) {
            this.context = ctx;
            this.items = items;
        }

        public int getCount() {
            // A null list gives zero rows instead of failing.
            return (items != null) ? items.size() : 0;
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup vg) {
            ViewHolder holder;
            // Recycles rows: a row is inflated only when the ListView offers none, and its
            // TextView is cached in the tag so later binds skip findViewById.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.popu_window_item, null);
                holder = new ViewHolder();

                holder.label = (TextView) view.findViewById(R.id.popu_window_text);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.label.setText(items.get(position).getName());
            // The chosen row gets themeColor and every other row black; the else branch matters
            // because a recycled row may still carry the highlight.
            if(position==selectedPosition){
                holder.label.setTextColor(context.getResources().getColor(R.color.themeColor));
            }else{
                holder.label.setTextColor(context.getResources().getColor(R.color.black));
            }
            return view;
        }

        class ViewHolder {
            TextView label;
        }
    }
}
