/*
 * Keeps exchange rate fields per currency name in the local database through DbFlow. saveRate
 * updates the rows that carry the given name or, when there are none, inserts a new one, and
 * queryAll reads the rows back. Rate values arrive as strings and are parsed to doubles before
 * writing. Exceptions are caught and reported as false or an empty list.
 */
package com.fensazo.easyaccounting.utils.database;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import com.fensazo.easyaccounting.bean.ExchangeRateInformationBean;
import com.fensazo.easyaccounting.bean.ExchangeRateInformationBean_Table;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRateDao {
    /**
     * 更新或新增汇率数据。
     *
     * @param erif_name         汇率名称
     * @param erif_abbreviation 汇率缩写
     * @param erif_renminbi     erif_renminbi 字段的汇率值
     * @param erif_torenminbi   erif_torenminbi 字段的汇率值
     * @return 是否成功更新或新增数据
     */
    public static boolean saveRate(String erif_name, String erif_abbreviation, String erif_renminbi, String erif_torenminbi) {
        try {
            // The existence check uses the same name condition as the update below, so when
            // several rows share the name, every one of them is updated.
            Where exchangeRateInformationBeans = SQLite.select() // 查询操作
                    .from(ExchangeRateInformationBean.class) // 指定要查询的实体类。
                    .where(ExchangeRateInformationBean_Table.erif_name.is(erif_name)); // 设置查询条件
            exchangeRateInformationBeans.groupBy(NameAlias.of("erif_id"));
            List<ExchangeRateInformationBean> results = exchangeRateInformationBeans.queryList(); // 获取查询结果
            // erif_name is the only key used: any existing row with this name selects the update
            // branch, and the abbreviation and both rates are replaced.
            if (results != null && results.size() > 0) {
                // 如果查询到数据，进行更新操作
                SQLite.update(ExchangeRateInformationBean.class) // 更新指定的 ExchangeRateInformationBean 实体类数据。
                        .set(
                                ExchangeRateInformationBean_Table.erif_abbreviation.eq(erif_abbreviation), // 设置汇率缩写字段值
                                ExchangeRateInformationBean_Table.erif_renminbi.eq(Double.valueOf(erif_renminbi)), // 设置 erif_renminbi 字段值
                                ExchangeRateInformationBean_Table.erif_torenminbi.eq(Double.valueOf(erif_torenminbi))  // 设置 erif_torenminbi 字段值
                        )
                        .where(ExchangeRateInformationBean_Table.erif_name.eq(erif_name)) // 设置查询条件，根据汇率名称更新数据
                        .execute(); // 执行更新操作。
            } else {
                // 如果未查询到数据，进行新增操作
                ExchangeRateInformationBean exchangeRateInformationBean = new ExchangeRateInformationBean(); // 创建新的 ExchangeRateInformationBean 对象
                // Double.valueOf turns a string such as "6.5" into 6.5. A null or unparsable rate
                // throws before save() or execute() runs, so nothing is written in either branch
                // and false is returned.
                exchangeRateInformationBean.setErif_name(erif_name); // 设置汇率名称
                exchangeRateInformationBean.setErif_abbreviation(erif_abbreviation);  // 设置汇率缩写
                exchangeRateInformationBean.setErif_renminbi(Double.valueOf(erif_renminbi));  // 设置 erif_renminbi
                exchangeRateInformationBean.setErif_torenminbi(Double.valueOf(erif_torenminbi)); // 设置 erif_torenminbi
                exchangeRateInformationBean.save(); // 保存新增的汇率数据
            }
            // true means no exception was thrown in either branch, not that a row actually
            // changed.
            return true; // 更新或新增成功
        } catch (Exception e) {
            e.getMessage(); // 获取异常信息
        }
        return false; // 更新或新增失败
    }


    /**
     * 查询所有汇率数据。
     *
     * @return 所有汇率数据列表
     */
    public static List<ExchangeRateInformationBean> queryAll() {
        try {
            // Rows are grouped by erif_id and no order is set, so the list comes back in whatever
            // order the database yields.
            Where exchangeRateInformationBeans = SQLite.select() // 查询操作
                    .from(ExchangeRateInformationBean.class) // 指定要查询的实体类
                    .groupBy(NameAlias.of("erif_id"));
            List<ExchangeRateInformationBean> results = exchangeRateInformationBeans.queryList(); // 获取查询结果
            return results; // 返回查询结果
        } catch (Exception e) {
            e.getMessage(); // 获取异常信息
        }
        return new ArrayList<>(); // 返回空列表
    }
}
