/*
 * Shows a currency list grouped under letter headers and returns the tapped currency to the
 * caller. initData reads saved rates from ExchangeRateDao. If none are saved, or the last fetch
 * was 60 or more minutes ago and the network is up, it scrapes a rate page with Jsoup on a worker
 * thread instead. That thread stores each rate, appends rows to currencyList, then posts message 1
 * to the handler. On the main thread the handler dismisses the loading dialog and adds headers,
 * sorts the list and refreshes the adapter. The side bar scrolls to a letter's header, and tapping
 * a currency row finishes the activity with result code 13145.
 */
package com.fensazo.easyaccounting.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.CurrencySwitchAdapter;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.fensazo.easyaccounting.bean.ExchangeRateInformationBean;
import com.fensazo.easyaccounting.bean.SwitchCurrencyPingyingBean;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.PinyinUtils;
import com.fensazo.easyaccounting.utils.SectionDecoration;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.database.ExchangeRateDao;
import com.fensazo.easyaccounting.widget.LoadingDialog;
import com.ydzf.cd.ydjz.R;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SwitchCurrencyActivity extends BaseActivity {

    /**
     * Index shown on the side bar: "#" followed by A to Z. The touched entry is passed unchanged
     * to findPositionByName.
     */
    private static final String[] INDEX_LETTERS = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    @BindView(R.id.sc_rl_name)
    TextView scRlName;
    @BindView(R.id.sc_iv_return)
    ImageView scIvReturn;
    @BindView(R.id.sc_rl_title)
    RelativeLayout scRlTitle;
    @BindView(R.id.sc_recycler_view)
    RecyclerView scRecyclerView;
    @BindView(R.id.sc_wave_side_bar_view)
    WaveSideBar scWaveSideBarView;
    /**
     * One list is shared by the adapter (passed in at construction), the fetch thread and the
     * header code. It holds currency rows (type 0) and letter headers (type 1).
     */
    private List<SwitchCurrencyPingyingBean> currencyList = new ArrayList<>();
    private CurrencySwitchAdapter currencyAdapter;

    /**
     * Created as a field, so it runs its messages on the looper of the thread that builds the
     * activity. This lets the fetch thread hand UI work back to that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only one handled. fetchExchangeRates sends it on success and on
            // failure, so the dialog shown before the fetch is always dismissed.
            if (msg.what == 1) {
                LoadingDialog.dismiss();
                addLetterHeaders();
            }
        }
    };

    // 为每个首字母插入一条分组标题（type 为 1），排序后刷新列表
    private void addLetterHeaders() {
        // On an empty list nothing is added and the adapter keeps its current data. The headers
        // are appended at the end, so the sort is what moves them into place.
        if (currencyList != null && currencyList.size() > 0) {
            HashSet<String> letters = collectInitials(currencyList);
            for (String s : letters) {
                SwitchCurrencyPingyingBean bean = new SwitchCurrencyPingyingBean();
                bean.setType(1);
                bean.setErif_name(s);
                currencyList.add(bean);
            }
            Collections.sort(currencyList, new CurrencyPinyinComparator());
            currencyAdapter.setNewData(currencyList);
        }
    }

    // 提取币种名称的首字母（大写）
    public HashSet<String> collectInitials(List<SwitchCurrencyPingyingBean> list) {
        // The set drops duplicates, so three currencies sharing an initial produce one letter and
        // therefore one header. Call this before headers are added, or the headers' own names
        // would be counted.
        HashSet<String> set = new HashSet<>();
        for (SwitchCurrencyPingyingBean bean : list) {
            String letter = PinyinUtils.getFirstLetter(bean.getErif_name());
            letter = letter.toUpperCase();
            set.add(letter);
        }
        return set;
    }

    /**
     * Runs on a worker thread started by initData. It reads the URL from the "exchange_rate_url"
     * preference, or uses the built-in default.
     */
    private void fetchExchangeRates() {
        try {
            //爬虫获取汇率
            Connection connection = Jsoup.connect(com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper.getInstance().getStringOrDefault("exchange_rate_url", "https://hl.anseo.cn/rate_CNY.aspx"));
            // In Jsoup a timeout of 0 means no timeout, so the request can block this thread
            // indefinitely.
            connection.timeout(0);
            // 获取"inverse"元素中的所有<ul>元素
            Iterator<Element> ulIterator = connection.get().getElementById("inverse").getElementsByTag("ul").iterator();
            while (ulIterator.hasNext()) {
                // 遍历<ul>中的所有<li>元素
                for (Element li : ulIterator.next().getElementsByTag("li")) {
                    try {
                        // The name is taken from the text between "1" and "(", and the rate from
                        // between "=" and "人民币", with all whitespace removed. The abbreviation is
                        // the text of the first link. A failure on one item skips only that item.
                        String str = li.text();
                        String abbrevia = li.select("a").first().text();
                        String congName = MiscUtils.substringBetween(str, "1", "(").replaceAll("\\s*", "");
                        String renminbi = MiscUtils.substringBetween(str, "=", "人民币").replaceAll("\\s*", "");
                        // The rate is saved before parseDouble runs. A row whose rate text fails
                        // to parse is still stored but is not added to the list.
                        ExchangeRateDao.saveRate(congName, abbrevia, "0", renminbi);
                        DebugLogger.log("内容：" + str);
                        DebugLogger.log("简称：" + abbrevia + "=币种全称:" + congName + "=币种汇率:" + renminbi);
                        SwitchCurrencyPingyingBean loadingBean = new SwitchCurrencyPingyingBean();
                        loadingBean.setErif_name(congName);
                        loadingBean.setErif_abbreviation(abbrevia);
                        loadingBean.setErif_renminbi(0);
                        loadingBean.setErif_torenminbi(Double.parseDouble(renminbi));
                        loadingBean.setType(0);
                        currencyList.add(loadingBean);
                    } catch (Exception e) {
                        DebugLogger.log("错误警告" + e.toString());
                    }
                }
                // Runs once for each ul, after that ul's items, adding the yuan row with a rate of
                // 1.
                ExchangeRateDao.saveRate("人民币", "CNY", "0", "1");
                SwitchCurrencyPingyingBean loadingBean = new SwitchCurrencyPingyingBean();
                loadingBean.setErif_abbreviation("CNY");
                loadingBean.setErif_name("人民币");
                loadingBean.setErif_renminbi(0);
                loadingBean.setErif_torenminbi(1);
                currencyList.add(loadingBean);
                // initData compares this timestamp against the current time to decide whether the
                // saved rates are fresh.
                AppPreferences.getInstance().setExchangeRate(System.currentTimeMillis());
            }
            // The message is sent even when no ul was found. When the outer request or lookup
            // throws, the catch below sends it instead, so the loading dialog is dismissed.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        } catch (Exception e) {
            DebugLogger.log("错误警告" + e.toString());
            handler.sendEmptyMessage(1);
        }
    }

    private void initData() {
        List<ExchangeRateInformationBean> rateList = ExchangeRateDao.queryAll();
        // With nothing saved and no network, it returns early and the list stays empty.
        if (rateList == null || rateList.size() <= 0) {
            if (!MiscUtils.checkNetworkWithToast(this))
                return;
            LoadingDialog.show(this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetchExchangeRates();
                }
            }).start();
        } else {
            long exRateTime = AppPreferences.getInstance().getExchangeRate();//获取时间
            long currentTime = System.currentTimeMillis();
            // Elapsed whole minutes; integer division truncates. For example, 5,400,000 ms ago
            // gives 90 and triggers a refetch, while 59.9 minutes gives 59 and keeps the saved
            // data.
            long calculatedValue = (currentTime - exRateTime) / (1000 * 60);
            // When the data is stale but there is no network, the condition is false and the saved
            // rates are shown instead.
            if (calculatedValue >= 60 && MiscUtils.checkNetworkWithToast(this)) {
                if (!MiscUtils.checkNetworkWithToast(this))
                    return;
                LoadingDialog.show(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        fetchExchangeRates();
                    }
                }).start();
            } else {
                // Saved path, done synchronously: it builds rows, headers, sort and refresh the
                // same way as addLetterHeaders, but with no dialog.
                for (ExchangeRateInformationBean item : rateList) {
                    SwitchCurrencyPingyingBean loadingBean = new SwitchCurrencyPingyingBean();
                    loadingBean.setErif_name(item.getErif_name());
                    loadingBean.setErif_abbreviation(item.getErif_abbreviation());
                    loadingBean.setErif_renminbi(item.getErif_renminbi());
                    loadingBean.setErif_torenminbi(item.getErif_torenminbi());
                    loadingBean.setType(0);
                    currencyList.add(loadingBean);
                }
                HashSet<String> letters = collectInitials(currencyList);
                for (String s : letters) {
                    SwitchCurrencyPingyingBean bean = new SwitchCurrencyPingyingBean();
                    bean.setType(1);
                    bean.setErif_name(s);
                    currencyList.add(bean);
                }
                Collections.sort(currencyList, new CurrencyPinyinComparator());
                currencyAdapter.setNewData(currencyList);
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_switch_currency);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        scRecyclerView.setLayoutManager(linearLayoutManager);
        scWaveSideBarView.setIndexItems(INDEX_LETTERS);
        //根据Android的版本来添加分割线
        if (Build.VERSION.SDK_INT < 28) {
            SectionDecoration sectionDecoration = new SectionDecoration();
            sectionDecoration.setSectionCallback(1, new SectionDecoration.SectionCallback() {
                @Override
                public boolean isSectionStart(RecyclerView parent, int position) {
                    return true;
                }
            });
            scRecyclerView.addItemDecoration(sectionDecoration);
        }

        // The adapter must exist before initData runs. The saved-data path calls setNewData on it
        // at once, and the handler uses it after a fetch.
        currencyAdapter = new CurrencySwitchAdapter(currencyList, this);
        scRecyclerView.setAdapter(currencyAdapter);

        //为WaveSideBarView设置触摸事件监听
        scWaveSideBarView.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String text) {
                // 根据当前触摸的字母，去匹配列表中对应的位置，然后跳转过去
                int position = currencyAdapter.findPositionByName(text);
                // A letter with no matching row yields -1, and the list does not move.
                if (position != -1) {
                    scRecyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) scRecyclerView.getLayoutManager();
                    // scrollToPosition only brings the row into view. The offset call then pins
                    // the header to the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        initData();
        currencyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SoundPlayer.getInstance(SwitchCurrencyActivity.this).playDefault();
                if (position <= currencyList.size()) {
                    SwitchCurrencyPingyingBean item = currencyList.get(position);
                    // Only currency rows (type 0) return a result. Tapping a header just plays the
                    // sound.
                    if (item.getType() == 0) {
                        // The launching intent is reused to carry the chosen row under the key
                        // "SwitchCurrencyPingyingBean". The caller must check for result code
                        // 13145.
                        Intent intent = getIntent();
                        intent.putExtra("SwitchCurrencyPingyingBean", item);
                        setResult(13145, intent);
                        finish();
                    }
                }
            }
        });
    }

    @OnClick(R.id.sc_iv_return)
    public void onViewClicked() {
        finish();
    }
}
