/*
 * Fills the ten fields of a ProgramFragmentAdapter row holder, a card with icon, name and two tag
 * labels for each of the row's two slots, by looking each view up by id. Unbind sets all ten
 * fields to null.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class ProgramFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProgramFragmentAdapter.ViewHolder target;

  @UiThread
  public ProgramFragmentAdapter$ViewHolder_ViewBinding(ProgramFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The first five lookups fill the left slot and the last five fill the right slot, whose ids
    // end in 1. Each lookup throws an exception naming the field if the view is absent or has
    // another type.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", CardView.class);
    target.mIvProIcon = Utils.findRequiredViewAsType(source, R.id.iv_program_icon, "field 'mIvProIcon'", ImageView.class);
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'mTvProName'", TextView.class);
    target.mTvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'mTvTag1'", TextView.class);
    target.mTvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_2, "field 'mTvTag2'", TextView.class);
    target.mCardView1 = Utils.findRequiredViewAsType(source, R.id.card_1, "field 'mCardView1'", CardView.class);
    target.mIvProIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_program_icon_1, "field 'mIvProIcon1'", ImageView.class);
    target.mTvProName1 = Utils.findRequiredViewAsType(source, R.id.tv_program_name_1, "field 'mTvProName1'", TextView.class);
    target.mTvTag11 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1_1, "field 'mTvTag11'", TextView.class);
    target.mTvTag21 = Utils.findRequiredViewAsType(source, R.id.tv_tag_2_1, "field 'mTvTag21'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {{
    ProgramFragmentAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since the target is already gone.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mCardView = null;
    target.mIvProIcon = null;
    target.mTvProName = null;
    target.mTvTag1 = null;
    target.mTvTag2 = null;
    target.mCardView1 = null;
    target.mIvProIcon1 = null;
    target.mTvProName1 = null;
    target.mTvTag11 = null;
    target.mTvTag21 = null;
  }

  }
}
