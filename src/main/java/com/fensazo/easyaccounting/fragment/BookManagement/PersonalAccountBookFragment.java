/*
 * Shows the books returned by BookDao.queryByType(1) in a three-column grid through
 * AccountBookAdapter. It reloads that list whenever an SSMessageBean with status 888 is posted on
 * EventBus. onCreateView binds the view, registers with the bus, sets up the grid and does the
 * first load. onDestroyView undoes the binding and the registration, so events are only handled
 * while the view exists. Each load also makes sure AppPreferences holds a current book, and it
 * adds one extra entry at the end of the list.
 */
package com.fensazo.easyaccounting.fragment.BookManagement;

import app.ui.base.BaseFragment;
import app.adapter.AccountBookAdapter;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.ydzf.cd.ydjz.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalAccountBookFragment extends BaseFragment {


    @BindView(R.id.pa_recycler)
    RecyclerView paRecycler;
    /**
     * Returned by ButterKnife.bind in onCreateView; calling unbind in onDestroyView sets
     * paRecycler back to null.
     */
    Unbinder unbinder;

    private AccountBookAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_personal_account, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; without that call, later 888 events would
        // reach a fragment whose recycler has been unbound.
        EventBus.getDefault().register(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        paRecycler.setLayoutManager(layoutManager);
        // The adapter is created before loadBookList runs, because loadBookList hands its result
        // straight to it.
        adapter = new AccountBookAdapter(getContext(), paRecycler);
        paRecycler.setAdapter(adapter);
        loadBookList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void loadBookList(){
        // The returned list is changed below by appending the placeholder, so the adapter receives
        // the DAO's list plus one item.
        List<BookBeanEA> books=BookDao.queryByType(1);
        // With no book selected yet, fall back to the first one
        String bookType = AppPreferences.getInstance().getCurrentBook();
        // An empty string or "0" both count as no current book. For example, if the stored value
        // is "0" and the first book's timestamp is 12345, the current book becomes "12345" and its
        // type is stored too. With no books, the preference stays unset.
        if(TextUtils.isEmpty(bookType) || "0".equals(bookType)){
            if (books !=null && books.size()>0){
                AppPreferences.getInstance().setCurrentBook(books.get(0).getBook_timestamp()+"");
                AppPreferences.getInstance().setCurrentBookType(books.get(0).getBook_type());
            }
        }
        // Trailing placeholder entry
        BookBeanEA book=new BookBeanEA();
        book.setBook_icon_type(-1);
        book.setBook_name("");
        // The placeholder is appended last, so with two books the adapter shows three cells, the
        // third having icon type -1 and an empty name.
        books.add(book);
        adapter.setBooks(books);
    }

    /**
     * MAIN mode runs the reload on the UI thread, which the adapter update needs, whatever thread
     * posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSMessage(SSMessageBean message) {
        if (message != null) {
            // Only status 888 reloads the list; other statuses and null messages are ignored.
            if (message.getStatus() == 888){
                loadBookList();
            }
        }
    }

}
