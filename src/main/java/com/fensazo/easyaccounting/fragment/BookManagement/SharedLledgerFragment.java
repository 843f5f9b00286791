/*
 * Lists the books from BookDao.queryByType(2) in a three-column grid through BookListAdapter,
 * using the same fragment_personal_account layout as the personal book screen. The list is
 * reloaded when a status-888 SSMessageBean arrives. Binding and EventBus registration start in
 * onCreateView and end in onDestroyView. Unlike the personal screen, loading never touches the
 * current-book preference.
 */
package com.fensazo.easyaccounting.fragment.BookManagement;

import app.ui.base.BaseFragment;
import app.adapter.BookListAdapter;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.ydzf.cd.ydjz.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharedLledgerFragment extends BaseFragment {


    @BindView(R.id.pa_recycler)
    RecyclerView paRecycler;
    Unbinder unbinder;

    private BookListAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_account, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        paRecycler.setLayoutManager(layoutManager);
        adapter = new BookListAdapter(getContext(), paRecycler);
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
        // The list from the DAO gets one extra item below, so the adapter always holds one more
        // entry than the query returned.
        List<BookBeanEA> books = BookDao.queryByType(2);
        // The last entry has icon type -1 and an empty name, matching the marker the personal book
        // screen appends.
        BookBeanEA book=new BookBeanEA();
        book.setBook_icon_type(-1);
        book.setBook_name("");
        books.add(book);
        adapter.setBooks(books);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSMessage(SSMessageBean message) {
        if (message != null) {
            // Status 888 triggers the same reload as on the personal screen, so one posted message
            // refreshes both grids while both are registered.
            if (message.getStatus() == 888){
                loadBookList();
            }
        }
    }

}
