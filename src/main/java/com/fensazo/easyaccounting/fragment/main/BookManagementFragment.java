/*
 * Hosts two tabs, PersonalAccountBookFragment and SharedLledgerFragment, as child fragments in a
 * ViewPager that a SmartTabLayout displays. Each tab's title comes from a list that runs parallel
 * to the fragment list. onCreateView creates both fragments and the adapter anew on every call,
 * and onDestroyView releases the view bindings.
 */
package com.fensazo.easyaccounting.fragment.main;

import app.ui.base.BaseFragment;
import app.adapter.FragmentTabAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fensazo.easyaccounting.fragment.BookManagement.PersonalAccountBookFragment;
import com.fensazo.easyaccounting.fragment.BookManagement.SharedLledgerFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 账本管理
 */
public class BookManagementFragment extends BaseFragment {
    /**
     * Created in onCreateView and released in onDestroyView, which sets the three bound view
     * fields back to null.
     */
    Unbinder binding;
    @BindView(R.id.bm_top)
    TextView bmTop;
    @BindView(R.id.bm_smartTabLayout)
    SmartTabLayout bmSmartTabLayout;
    @BindView(R.id.bm_viewPager)
    ViewPager bmViewPager;
    private FragmentTabAdapter pagerAdapter;
    private PersonalAccountBookFragment personalFragment;
    private SharedLledgerFragment sharedFragment;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_book_management, container, false);
        binding = ButterKnife.bind(this, inflate);
        // Tab titles and fragments are paired by index: 0 is personal, 1 is shared. Both lists are
        // fields, so they are cleared before a later onCreateView on the same instance fills them.
        personalFragment = new PersonalAccountBookFragment();
        sharedFragment = new SharedLledgerFragment();
        titles.clear();
        fragments.clear();
        titles.add("个人账本");
        titles.add("共享账本");
        fragments.add(personalFragment);
        fragments.add(sharedFragment);
        // Uses the child fragment manager, so the page fragments are owned by this fragment.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(),titles,fragments);
        bmViewPager.setAdapter(pagerAdapter);
        // The tab strip builds its tabs from the pager's adapter, so it is attached after
        // setAdapter.
        bmSmartTabLayout.setViewPager(bmViewPager);
        // Page changes reach this listener through the tab layout rather than directly from the
        // pager.
        bmSmartTabLayout.setOnPageChangeListener(pageChangeListener);

        return inflate;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class has handled its own view teardown.
        binding.unbind();
    }
}
