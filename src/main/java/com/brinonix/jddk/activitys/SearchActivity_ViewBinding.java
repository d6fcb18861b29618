/*
 * Binds the search box and the result list of SearchActivity from its layout by id and releases
 * both on unbind. The list field takes the library's LRecyclerView type, so the layout must use
 * that class.
 */
package com.brinonix.jddk.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.brinonix.jddk.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.et_selete = Utils.findRequiredViewAsType(source, R.id.et_selete, "field 'et_selete'", EditText.class);
    // Throws if this id is missing or the view is not an LRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_selete = null;
    target.recyclerView = null;
  }
}
