package com.fensazo.easyaccounting.utils.database;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import com.fensazo.easyaccounting.bean.AssetStewardBeanEA;
import com.fensazo.easyaccounting.bean.AssetStewardBeanEA_Table;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产管家数据库操作类
 */
public class AssetStewardDao {

    /**
     * 保存一条资产管家记录
     *
     * @param as_amount    The amount of the asset
     * @param as_name      The name of the asset
     * @param as_customize The customization value of the asset
     * @return True if the record is saved successfully, false otherwise
     */
    public static boolean saveRecord(double as_amount, String as_name, int as_customize) {
        // Any exception, including one from a setter or from save(), is swallowed here and the
        // method falls through to return false, so callers cannot tell a failure from a rejected
        // save.
        try {
            AssetStewardBeanEA record = new AssetStewardBeanEA();
            // 设置资产名称
            record.setAs_name(as_name);
            // 设置资产金额
            record.setAs_amount(as_amount);
            // 设置资产自定义类型
            record.setAs_customize(as_customize);
            // 设置资产日期为当前日期
            record.setAs_data(MiscUtils.getCurrentDate());
            // 使用当前时间作为时间戳
            record.setAs_timestamp(System.currentTimeMillis());
            // 保存记录到数据库
            return record.save();
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
        // Reached only after an exception; the exception text is read but never logged.
        return false;
    }

    /**
     * 通过指定的时间戳删除资产记录。
     *
     * @param as_timestamp 需要删除的资产记录的时间戳。
     */
    public static void deleteByTimestamp(long as_timestamp) {
        // Every row whose as_timestamp equals the argument is removed, so if two records ever
        // share a timestamp both go; failures are swallowed and the caller gets no signal.
        try {
            SQLite.delete(AssetStewardBeanEA.class) // 删除指定的 AssetStewardBeanEA 类型的实体类数据。
                    .where(AssetStewardBeanEA_Table.as_timestamp.eq(as_timestamp)) // 构建查询条件，匹配数据库表中 as_timestamp 列的值等于时间戳 as_timestamp
                    .execute(); // 执行删除操作。
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
    }

    /**
     * 根据时间戳更新资产记录中的名称和金额
     *
     * @param as_timestamp 资产记录的时间戳
     * @param as_name      新的名称
     * @param as_amount    新的金额
     */
    public static void updateByTimestamp(long as_timestamp, String as_name, double as_amount) {
        // Only as_name and as_amount change; as_customize, as_data and as_timestamp keep their
        // stored values, and a timestamp that matches no row updates nothing without error.
        try {
            SQLite.update(AssetStewardBeanEA.class) // 更新指定的 AssetStewardBeanEA 类型的实体类数据。
                    .set(AssetStewardBeanEA_Table.as_name.eq(as_name), AssetStewardBeanEA_Table.as_amount.eq(as_amount)) // 设置需要更新的字段值
                    .where(AssetStewardBeanEA_Table.as_timestamp.eq(as_timestamp)) // 构建查询条件，匹配数据库表中 as_timestamp 列的值等于时间戳 as_timestamp。
                    .execute(); // 执行更新操作。
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
    }

    /**
     * 根据名称查询是否存在对应的资产记录。
     *
     * @param as_name 需要查询的资产记录的名称。
     * @return 是否存在对应的资产记录，存在为 true，不存在为 false。
     */
    public static boolean existsByName(String as_name) {
        try {
            Where query = SQLite.select() // 查询操作
                    .from(AssetStewardBeanEA.class) // 指定要查询的数据库表对应的实体类。
                    .where(AssetStewardBeanEA_Table.as_name.eq(as_name)) // 构建查询条件，匹配数据库表中 as_name 列的名称等于 as_name。
                    ;
            // 根据 as_data 字段排序，true 表示升序
            query.orderBy(AssetStewardBeanEA_Table.as_data, true);
            // The ordering on as_id is applied after the as_data ordering, so ties in as_data are
            // broken by as_id.
            query.groupBy(NameAlias.of("as_id"));
            List<AssetStewardBeanEA> records = query.queryList(); // 执行查询操作，并获取匹配的记录。
            // A null result and an empty result both count as "not found".
            return records != null && records.size() > 0; // 返回查询结果是否非空，如果非空则表示存在对应的资产记录，否则不存在。
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
        // A query that throws also reports false, so a database error looks the same as an absent
        // name.
        return false;
    }

    /**
     * 查询所有的资产记录。
     *
     * @return 所有的资产记录列表。
     */
    public static List<AssetStewardBeanEA> queryAll() {
        try {
            Where query = SQLite.select() // 查询操作
                    .from(AssetStewardBeanEA.class) // 指定要查询的数据库表对应的实体类。
                    .orderBy(AssetStewardBeanEA_Table.as_data, true); // 根据 as_data 字段排序，true 表示升序
            {
                // Secondary ordering by as_id after the ascending as_data ordering keeps rows with
                // the same date in a stable order.
                query.groupBy(NameAlias.of("as_id"));
            }
            return query.queryList(); // 执行查询操作，并获取所有的资产记录。
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }

        // On failure the caller gets a new empty list rather than null, so initDefaults would
        // treat a failed query as an empty table and insert defaults.
        return new ArrayList<AssetStewardBeanEA>();
    }

    /**
     * 初始化默认的资产记录。
     *
     * @param defaultData 默认的资产名称数组。
     */
    public static void initDefaults(String[] defaultData) {
        // 判断数据库中是否已经存在资产记录。
        List<AssetStewardBeanEA> existingRecords = queryAll();
        // Defaults are inserted only when the table is empty; any existing row, even one added by
        // the user, skips the whole batch.
        if (existingRecords != null && existingRecords.size() > 0) {
            // 数据库中已经存在资产记录，无需初始化。
            return;
        }

        DebugLogger.log("开始初始化");

        // 初始化默认的资产记录。
        long S = System.currentTimeMillis();
        // Every default shares the same start time S and adds its index, e.g. S=1000 gives 1000,
        // 1001, 1002, so the timestamps used as row keys stay distinct within one batch.
        for (int i = 0; i < defaultData.length; i++) {
            // Each insert has its own try, so one failed row does not stop the rest.
            try {
                AssetStewardBeanEA category = new AssetStewardBeanEA(); // 创建一个新的 AssetStewardBeanEA 实例。
                category.setAs_name(defaultData[i]); // 设置资产名称。
                category.setAs_amount(0); // 设置金额，默认为 0。
                category.setAs_customize(0); // 设置自定义标识，默认为 0。
                category.setAs_data(MiscUtils.getCurrentDate()); // 设置当前日期。
                category.setAs_timestamp(S + i); // 每条记录的时间戳依次加一。
                category.save(); // 将资产记录保存到数据库中。
            } catch (Exception e) {
                // 获取异常信息
                e.getMessage();
            }
        }
    }

}
