/*
 * Binds SharedLledgerFragment's paRecycler to the R.id.pa_recycler view under the given root, the
 * same id the personal screen uses. unbind nulls that field and the stored target, so a second
 * unbind throws.
 */
package com.fensazo.easyaccounting.fragment.BookManagement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class SharedLledgerFragment_ViewBinding implements Unbinder {
  private SharedLledgerFragment target;

  public SharedLledgerFragment_ViewBinding(SharedLledgerFragment target, View source) {
    this.target = target;

    target.paRecycler = Utils.findRequiredViewAsType(source, R.id.pa_recycler, "field 'paRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SharedLledgerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paRecycler = null;
  }
}
