/*
 * Assigns each view field of ClientManagementActivity from its layout id and nulls them again on
 * unbind, following ButterKnife's Unbinder contract. Every lookup is required, so binding works
 * only once the activity's layout holds all fourteen views.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClientManagementActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which uses its null value to detect a second call.
   */
  private ClientManagementActivity target;

  /**
   * Searches from the window's decor view, so ids are found anywhere in the activity's layout.
   */
  public ClientManagementActivity_ViewBinding(ClientManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClientManagementActivity_ViewBinding(ClientManagementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name is used in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.clientGroupTv = Utils.findRequiredViewAsType(source, R.id.client_group_tv, "field 'clientGroupTv'", TextView.class);
    target.clientGroupL = Utils.findRequiredViewAsType(source, R.id.client_group_l, "field 'clientGroupL'", LinearLayout.class);
    target.clientFounderTv = Utils.findRequiredViewAsType(source, R.id.client_founder_tv, "field 'clientFounderTv'", TextView.class);
    target.clientFounderL = Utils.findRequiredViewAsType(source, R.id.client_founder_l, "field 'clientFounderL'", LinearLayout.class);
    target.clientSearchEt = Utils.findRequiredViewAsType(source, R.id.client_search_et, "field 'clientSearchEt'", EditText.class);
    target.clientClearSearch = Utils.findRequiredViewAsType(source, R.id.client_clear_search, "field 'clientClearSearch'", ImageView.class);
    target.clientRv = Utils.findRequiredViewAsType(source, R.id.client_rv, "field 'clientRv'", RecyclerView.class);
    target.clientSmart = Utils.findRequiredViewAsType(source, R.id.client_smart, "field 'clientSmart'", SmartRefreshLayout.class);
    target.clientChoose = Utils.findRequiredViewAsType(source, R.id.client_choose, "field 'clientChoose'", ConstraintLayout.class);
    target.clientNothingC = Utils.findRequiredViewAsType(source, R.id.client_nothing_c, "field 'clientNothingC'", ConstraintLayout.class);
    target.clientSearch = Utils.findRequiredViewAsType(source, R.id.client_search, "field 'clientSearch'", Button.class);
  }

  @Override
  public void unbind() {
    // Reads and then nulls target before anything else, so a second unbind sees null and throws
    // instead of clearing twice.
    ClientManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any listener or reply that later touches
    // them gets null.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.clientGroupTv = null;
    target.clientGroupL = null;
    target.clientFounderTv = null;
    target.clientFounderL = null;
    target.clientSearchEt = null;
    target.clientClearSearch = null;
    target.clientRv = null;
    target.clientSmart = null;
    target.clientChoose = null;
    target.clientNothingC = null;
    target.clientSearch = null;
  }
}
