/*
 * Connects PersonalAccountBookFragment's paRecycler field to the R.id.pa_recycler view found under
 * the given root. unbind clears that field again, and it may run only once per binding.
 */
package com.fensazo.easyaccounting.fragment.BookManagement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class PersonalAccountBookFragment_ViewBinding implements Unbinder {
  private PersonalAccountBookFragment target;

  public PersonalAccountBookFragment_ViewBinding(PersonalAccountBookFragment target, View source) {
    this.target = target;

    target.paRecycler = Utils.findRequiredViewAsType(source, R.id.pa_recycler, "field 'paRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalAccountBookFragment target = this.target;
    // target is nulled on the first unbind, so a second call on the same binding throws here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paRecycler = null;
  }
}
