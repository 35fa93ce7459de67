/*
 * Binds the views of R.layout.dialog_protocol: a text view plus accept and refuse controls built
 * from FrameLayouts. The inflate overloads inflate the layout and pass its root to bind. bind
 * builds an immutable binding once all three views are found, or throws naming the first missing
 * id.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * acceptBtn and refuseBtn are FrameLayouts rather than Buttons, so callers attach click handling
   * to the containers themselves.
   */
  @NonNull
  public final FrameLayout acceptBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final FrameLayout refuseBtn;

  /**
   * Private; bind is the only caller, and it passes references it has already checked for null.
   */
  private DialogProtocolBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout acceptBtn,
      @NonNull TextView contentTv, @NonNull FrameLayout refuseBtn) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.contentTv = contentTv;
    this.refuseBtn = refuseBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind casts to LinearLayout,
    // rather than returning parent.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    // Throws NullPointerException at addView if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The ids are snake_case while the fields are camelCase, so R.id.accept_btn backs acceptBtn,
      // content_tv backs contentTv and refuse_btn backs refuseBtn.
      id = R.id.accept_btn;
      FrameLayout acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.refuse_btn;
      FrameLayout refuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseBtn == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; throws ClassCastException if the root is not
      // a LinearLayout.
      return new DialogProtocolBinding((LinearLayout) rootView, acceptBtn, contentTv, refuseBtn);
    }
    // Gives a name like "com.cyravex.jjzzsj:id/content_tv" instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
