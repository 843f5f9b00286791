package com.fensazo.easyaccounting.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fensazo.easyaccounting.MainScreen;
import com.ydzf.cd.ydjz.R;

import java.io.IOException;

import org.robolectric.android.controller.ActivityController;

/** The rows of the main screen's "me" tab and the screens they open, driven as a user does. */
final class MeTab {
    private MeTab() {
    }

    /** Taps the "me" tab, then the row; returns the screen the row opens, of the given class. */
    static <T extends Activity> ActivityController<T> open(int row, Class<T> screen) throws IOException {
        MainActivity main = MainScreen.open();
        MainScreen.click(main, R.id.main_layout_personal_center);
        MainScreen.click(main, row);
        return MainScreen.started(screen);
    }

    /** Taps the list's row at the position; returns the row. */
    static View clickRow(RecyclerView list, int position) {
        View row = MainScreen.rows(list).get(position);
        MainScreen.click(row);
        return row;
    }

    /** Comes back to the screen from the one it opened. */
    static <T extends Activity> T back(ActivityController<T> screen) {
        return screen.pause().stop().restart().resume().get();
    }
}
