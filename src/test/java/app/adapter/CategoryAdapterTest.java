/*
 * Checks that CategoryAdapter puts each category's name and icon into a grid row, using a plain
 * Robolectric activity as the host. One category has its own icon and one falls back to the
 * default, which covers both branches of the icon choice.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensazo.easyaccounting.bean.CategoryBeanEA;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import com.fensazo.easyaccounting.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class CategoryAdapterTest {

    @Test
    public void eachCategoryShowsItsNameAndIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        activity.setContentView(list);
        List<CategoryBeanEA> categories = new ArrayList<>();
        categories.add(category("交通"));
        categories.add(category("宠物"));
        list.setAdapter(new CategoryAdapter(activity, R.layout.write_account_aategory_item, categories));
        // RecyclerView lays out its children in a posted pass; without idling the looper,
        // getChildAt would return null.
        shadowOf(Looper.getMainLooper()).idle();

        // Both items fit in the first row of four columns, so child indexes match list order.
        assertRow(list.getChildAt(0), "交通", R.mipmap.z_5);
        // A name with no icon of its own gets the default one.
        assertRow(list.getChildAt(1), "宠物", R.mipmap.z_9);
    }

    private static CategoryBeanEA category(String name) {
        CategoryBeanEA category = new CategoryBeanEA();
        category.setCategory_name(name);
        return category;
    }

    private static void assertRow(View row, String name, int icon) {
        assertEquals(name, ((TextView) row.findViewById(R.id.write_account_aategory_item_name)).getText().toString());
        ImageView iconView = row.findViewById(R.id.write_account_aategory_item_civ);
        // Resource ids are compared through the shadow drawable, since a Drawable does not keep
        // the id it was created from.
        assertEquals(icon, shadowOf(iconView.getDrawable()).getCreatedFromResId());
    }
}
