/*
 * Binds the views of R.layout.dialog_todoset_options: a CardView root holding a name label and
 * four LinearLayout rows used as actions. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up the five children in order and builds an immutable binding, or
 * throws NullPointerException naming the first one missing. The class attaches no listeners; what
 * each row does is left to the caller.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;

public final class DialogTodosetOptionsBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the layout root to that class; getRoot exposes it
   * unchanged.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The four action rows are LinearLayouts rather than Buttons, so callers set click listeners on
   * the whole row.
   */
  @NonNull
  public final LinearLayout btnDeleteTodoSet;

  @NonNull
  public final LinearLayout btnEditTodoSet;

  @NonNull
  public final LinearLayout btnOpenTodoSet;

  @NonNull
  public final LinearLayout btnStatsTodoSet;

  @NonNull
  public final TextView tvTodoSetName;

  /**
   * Private, so every instance comes from bind after all five child references have been checked
   * for null.
   */
  private DialogTodosetOptionsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout btnDeleteTodoSet, @NonNull LinearLayout btnEditTodoSet,
      @NonNull LinearLayout btnOpenTodoSet, @NonNull LinearLayout btnStatsTodoSet,
      @NonNull TextView tvTodoSetName) {
    this.rootView = rootView;
    this.btnDeleteTodoSet = btnDeleteTodoSet;
    this.btnEditTodoSet = btnEditTodoSet;
    this.btnOpenTodoSet = btnOpenTodoSet;
    this.btnStatsTodoSet = btnStatsTodoSet;
    this.tvTodoSetName = tvTodoSetName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTodosetOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTodosetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the CardView root itself rather than parent, which the
    // cast in bind depends on.
    View root = inflater.inflate(R.layout.dialog_todoset_options, parent, false);
    // A null parent with attachToParent true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTodosetOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups run delete, edit, open, stats, then the name label; for example, with both
      // btnOpenTodoSet and tvTodoSetName missing, the message names btnOpenTodoSet.
      id = R.id.btnDeleteTodoSet;
      LinearLayout btnDeleteTodoSet = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteTodoSet == null) {
        break missingId;
      }

      id = R.id.btnEditTodoSet;
      LinearLayout btnEditTodoSet = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTodoSet == null) {
        break missingId;
      }

      id = R.id.btnOpenTodoSet;
      LinearLayout btnOpenTodoSet = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTodoSet == null) {
        break missingId;
      }

      id = R.id.btnStatsTodoSet;
      LinearLayout btnStatsTodoSet = ViewBindings.findChildViewById(rootView, id);
      if (btnStatsTodoSet == null) {
        break missingId;
      }

      id = R.id.tvTodoSetName;
      TextView tvTodoSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoSetName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; throws ClassCastException if the layout root
      // is not a CardView.
      return new DialogTodosetOptionsBinding((CardView) rootView, btnDeleteTodoSet, btnEditTodoSet,
          btnOpenTodoSet, btnStatsTodoSet, tvTodoSetName);
    }
    // Turns the int id into its resource name so the error identifies the view; throwing here
    // means a returned binding never holds a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
