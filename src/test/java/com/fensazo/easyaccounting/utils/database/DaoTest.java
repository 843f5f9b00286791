package com.fensazo.easyaccounting.utils.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fensazo.easyaccounting.bean.ExchangeRateInformationBean;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The DAOs on real SQLite, called the way the screens call them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoTest {
    @Before
    public void setUp() {
        // As MyApplication.onCreate does.
        FlowManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void exchangeRatesAreSavedOncePerNameAndReadBack() {
        // ExchangeRateCalculatorActivity saves each fetched rate, then 人民币 at 1.
        assertTrue(ExchangeRateDao.saveRate("美元", "USD", "0", "7.1"));
        assertTrue(ExchangeRateDao.saveRate("人民币", "CNY", "0", "1"));
        assertTrue(ExchangeRateDao.saveRate("美元", "USD", "0", "7.2"));

        List<ExchangeRateInformationBean> rates = ExchangeRateDao.queryAll();
        assertEquals(2, rates.size());
        assertEquals("美元", rates.get(0).getErif_name());
        assertEquals("USD", rates.get(0).getErif_abbreviation());
        assertEquals(7.2, rates.get(0).getErif_torenminbi(), 0);
        assertEquals("CNY", rates.get(1).getErif_abbreviation());
        assertEquals(1.0, rates.get(1).getErif_torenminbi(), 0);
        // A rate that is not a number is refused, and nothing is written.
        assertTrue(!ExchangeRateDao.saveRate("欧元", "EUR", "0", "n/a"));
        assertEquals(2, ExchangeRateDao.queryAll().size());
    }
}
