/*
 * Seeds and reads expense and income categories in the local database through DbFlow. initDefaults
 * writes only when queryAll finds no rows, storing expense names as type 0 and income names as
 * type 1, all with display state 0. Both query methods return categories in ascending category_id
 * order and return an empty list when an exception occurs.
 */
package com.fensazo.easyaccounting.utils.database;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import com.fensazo.easyaccounting.bean.CategoryBeanEA;
import com.fensazo.easyaccounting.bean.CategoryBeanEA_Table;
import com.fensazo.easyaccounting.utils.DebugLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别数据库操作类
 */
public class CategoryDao {

    /**
     * 初始化默认类别数据
     */
    public static void initDefaults(String[] categoryExpenditureData, String[] categoryIncomeData) {
        // A failed queryAll returns an empty list, which is read the same as an empty table, so
        // seeding goes ahead.
        List<CategoryBeanEA> categoryBeanEAS = queryAll();
        if (categoryBeanEAS != null && categoryBeanEAS.size() > 0) {
            // 数据库中已经存在类别数据
            return;
        }
        DebugLogger.log("开始初始化");
        // 准备默认数据
        long ct = System.currentTimeMillis();
        // A null array throws at length, outside any try, and escapes the method. Each save has
        // its own try, so a failed save skips only that category.
        for (int i = 0; i < categoryExpenditureData.length; i++) {
            try {
                CategoryBeanEA category = new CategoryBeanEA();
                category.setCategory_name(categoryExpenditureData[i]); // 设置类别名称
                category.setCategory_timestamp(ct + i); // 每个类别的时间戳依次加一
                category.setCategory_type(0); // 0 表示支出
                category.setCategory_customize(false);
                category.setCategory_display_state(0);
                category.save();
            } catch (Exception e) {
                e.getMessage();
                DebugLogger.log("错误警告" + e.toString());
            }
        }
        // Income timestamps start one past the next free value, leaving a gap. With ct = 1000 and
        // three expense names (1000, 1001, 1002), ct becomes 1004 and the income names get 1004,
        // 1005 and so on.
        ct = ct + categoryExpenditureData.length + 1;
        for (int i = 0; i < categoryIncomeData.length; i++) {
            try {
                CategoryBeanEA category = new CategoryBeanEA();
                category.setCategory_name(categoryIncomeData[i]); // 设置类别名称
                category.setCategory_timestamp(ct + i); // 每个类别的时间戳依次加一
                category.setCategory_type(1); // 1 表示收入
                category.setCategory_customize(false);
                category.setCategory_display_state(0);
                category.save();
            } catch (Exception e) {
                e.getMessage();
                DebugLogger.log("错误警告" + e.toString());
            }
        }
    }

    /**
     * 查询所有类别
     */
    public static List<CategoryBeanEA> queryAll() {
        try {
            // 查询所有类别
            return SQLite.select() // 查询操作
                    .from(CategoryBeanEA.class) // 指定要查询的实体类。
                    .orderBy(CategoryBeanEA_Table.category_id, true) // 根据 category_id 字段排序，true 表示升序
                    .queryList(); // 执行查询并获取所有的 CategoryBeanEA 对象
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
        return new ArrayList<>();
    }

    /**
     * 根据类型和显示状态查询类别
     */
    public static List<CategoryBeanEA> queryByTypeAndState(int type, int displayState) {
        try {
            // Both conditions must match, so a category is returned only when its type and its
            // display state equal the arguments.
            Where queryBooks = SQLite.select() // 查询操作
                    .from(CategoryBeanEA.class) // 指定要查询的实体类。
                    .where(
                            CategoryBeanEA_Table.category_type.is(type), // 查询条件：类别类型
                            CategoryBeanEA_Table.category_display_state.eq(displayState) // 查询条件：类别显示状态

                    );
            {
                queryBooks.orderBy(CategoryBeanEA_Table.category_id, true); // 根据类别ID进行排序，true 表示升序
            }

            List<CategoryBeanEA> results = queryBooks.queryList(); // 执行查询并返回符合条件的 CategoryBeanEA 对象列表
            return results;
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
        return new ArrayList<>();
    }
}
