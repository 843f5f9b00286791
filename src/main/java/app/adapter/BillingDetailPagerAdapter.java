/*
 * Pager of bill detail pages, one per bookkeeping entry. Each page is a freshly inflated view
 * showing category, amount, expense or income, account type, book name, date and remarks. The book
 * name is looked up once in the constructor from the book id stored in preferences, so every page
 * shows the same book. setData together with getItemPosition returning POSITION_NONE makes the
 * ViewPager drop and rebuild all pages on each data change.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensazo.easyaccounting.app.MyApplication;
import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单详情适配器
 */
public class BillingDetailPagerAdapter extends PagerAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, and setData later swaps it
     * again.
     */
    private List<WritePenBeanEA> pages = new ArrayList<>();

    //存储名称与图标的关系
    private  Map<String, Integer> nameIdMap=new HashMap<>();
    /**
     * Stays null when no book matches the stored id, and the book-name field then shows no text.
     */
    private String bookName;

    public BillingDetailPagerAdapter(Context context, List<WritePenBeanEA> pages) {
        this.pages = pages;
        //初始化书籍名称
        List<BookBeanEA> bookBeanEAS = BookDao.queryByTimestamp(Long.parseLong(AppPreferences.getInstance().getBookId()));
        if (bookBeanEAS != null && bookBeanEAS.size() > 0) {
            // If several books share the timestamp, the first one returned is used.
            bookName = bookBeanEAS.get(0).getBook_name(); //设置书籍名称
        }
        //获取图标
        nameIdMap = MyApplication.getInstance().getNameIdMap();
        //主题颜色
        String mThemeColor = AppPreferences.getInstance().getThemeColor();
    }

    //更新数据
    public void setData(List<WritePenBeanEA> pages) {
        // Empties the previous list before replacing it (unless the same list is passed again),
        // which also empties the list the caller passed in last time.
        if (this.pages != pages) {
            this.pages.clear(); //先清除数据
        }
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so removing it undoes that addView.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    // 返回POSITION_NONE，刷新数据时重新创建页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.billing_detail_vp_item, container, false);
        // A PagerAdapter must add the page to the container itself; the returned view then acts as
        // the page key.
        container.addView(view);
        // With an empty list getCount is 0, so this guard only matters if the list is emptied
        // without notifying the pager.
        if (pages != null && pages.size() > 0) {
            WritePenBeanEA writePenBeanEA = pages.get(position); //获取当前数据
            //设置名称
            TextView billing_detail_name = view.findViewById(R.id.bd_vp_name);
            billing_detail_name.setText(writePenBeanEA.getWp_source_use());
            //设置金额
            TextView billing_detail_amount = view.findViewById(R.id.bd_vp_amount);
            billing_detail_amount.setText(MiscUtils.createDecimalFormat().format(writePenBeanEA.getWp_amount_money()));
            //记账类型
            TextView billing_detail_accounting_type = view.findViewById(R.id.bd_vp_accounting_type);   //记账类型 收入支出
            // 0 means expense (支出); any other value is shown as income (收入).
            billing_detail_accounting_type.setText(writePenBeanEA.getWp_type() == 0 ? "支出" : "收入");
            //账户类型
            TextView billing_detail_account_type = view.findViewById(R.id.bd_vp_account_type);
            billing_detail_account_type.setText(writePenBeanEA.getWp_saccount_type());
            //书籍名称
            TextView billing_detail_book_name = view.findViewById(R.id.bd_vp_book_name);
            billing_detail_book_name.setText(bookName);
            //账单日期
            TextView billing_detail_billing_date = view.findViewById(R.id.bd_vp_billing_date);
            String date = MiscUtils.formatDateWithType(writePenBeanEA.getWp_data(), 7, "yyyy-MM-dd HH:mm");
            billing_detail_billing_date.setText(date);
            //备注
            TextView billing_detail_remarks = view.findViewById(R.id.bd_vp_remarks);
            String remarks = writePenBeanEA.getWp_remarks();
            // Both null and empty remarks show the placeholder "(无)".
            if (remarks != null && !"".equals(remarks)) {
                billing_detail_remarks.setText(remarks);
            } else {
                billing_detail_remarks.setText("(无)");
            }
        }

        return view;
    }


}
