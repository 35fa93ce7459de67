/*
 * Gives typed references to the views of the R.layout.dialog_add_edit_todo layout, so callers
 * never look them up by id themselves. Both inflate overloads inflate that layout and pass its
 * root to bind. A caller can also call bind directly on a root it already inflated. bind resolves
 * eighteen child views in a fixed order. It either builds the binding from all of them or throws,
 * naming the first id it could not find. Every reference is final and is set once in the private
 * constructor, so a binding never changes after it is built.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddEditTodoBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class; getRoot is the only way out, and callers
   * use it as the content view when showing the layout.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * btn15Min, btn25Min and btn35Min are plain Buttons; this class attaches no listeners, so any
   * duration they apply comes from whoever reads the binding.
   */
  @NonNull
  public final Button btn15Min;

  @NonNull
  public final Button btn25Min;

  @NonNull
  public final Button btn35Min;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCustomMin;

  @NonNull
  public final Button btnSave;

  /**
   * etDescription and etTitle are the editable fields, while tilDescription and tilTitle are the
   * TextInputLayout containers around them, where hints or error text are set.
   */
  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final LinearLayout llTimerMinutesContainer;

  /**
   * The three radio buttons are held separately from rgTimerMode, so a caller can check or query
   * one directly as well as through the group.
   */
  @NonNull
  public final RadioButton rbCountDown;

  @NonNull
  public final RadioButton rbCountUp;

  @NonNull
  public final RadioButton rbNoTimer;

  @NonNull
  public final RadioGroup rgTimerMode;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilTitle;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvTimerMinutesLabel;

  @NonNull
  public final TextView tvTimerModeLabel;

  /**
   * Private, so every instance passes through bind, which has already confirmed each argument is
   * non-null.
   */
  private DialogAddEditTodoBinding(@NonNull NestedScrollView rootView, @NonNull Button btn15Min,
      @NonNull Button btn25Min, @NonNull Button btn35Min, @NonNull Button btnCancel,
      @NonNull Button btnCustomMin, @NonNull Button btnSave, @NonNull TextInputEditText etDescription,
      @NonNull TextInputEditText etTitle, @NonNull LinearLayout llTimerMinutesContainer,
      @NonNull RadioButton rbCountDown, @NonNull RadioButton rbCountUp, @NonNull RadioButton rbNoTimer,
      @NonNull RadioGroup rgTimerMode, @NonNull TextInputLayout tilDescription,
      @NonNull TextInputLayout tilTitle, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvTimerMinutesLabel, @NonNull TextView tvTimerModeLabel) {
    this.rootView = rootView;
    this.btn15Min = btn15Min;
    this.btn25Min = btn25Min;
    this.btn35Min = btn35Min;
    this.btnCancel = btnCancel;
    this.btnCustomMin = btnCustomMin;
    this.btnSave = btnSave;
    this.etDescription = etDescription;
    this.etTitle = etTitle;
    this.llTimerMinutesContainer = llTimerMinutesContainer;
    this.rbCountDown = rbCountDown;
    this.rbCountUp = rbCountUp;
    this.rbNoTimer = rbNoTimer;
    this.rgTimerMode = rgTimerMode;
    this.tilDescription = tilDescription;
    this.tilTitle = tilTitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvTimerMinutesLabel = tvTimerMinutesLabel;
    this.tvTimerModeLabel = tvTimerModeLabel;
  }

  /**
   * Narrows the ViewBinding return type from View to NestedScrollView, so callers get the concrete
   * root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is attached nowhere.
   */
  @NonNull
  public static DialogAddEditTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEditTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs for its root cast; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_add_edit_todo, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view ends the search, so a layout lacking several views reports only the
   * earliest one in this order.
   */
  @NonNull
  public static DialogAddEditTodoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.btn15Min;
      Button btn15Min = ViewBindings.findChildViewById(rootView, id);
      if (btn15Min == null) {
        break missingId;
      }

      // Example: if btn25Min is absent, id is left as R.id.btn25Min and every later lookup is
      // skipped, so the message names btn25Min even if tvTimerModeLabel is missing too.
      id = R.id.btn25Min;
      Button btn25Min = ViewBindings.findChildViewById(rootView, id);
      if (btn25Min == null) {
        break missingId;
      }

      id = R.id.btn35Min;
      Button btn35Min = ViewBindings.findChildViewById(rootView, id);
      if (btn35Min == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCustomMin;
      Button btnCustomMin = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomMin == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etTitle;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.llTimerMinutesContainer;
      LinearLayout llTimerMinutesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTimerMinutesContainer == null) {
        break missingId;
      }

      id = R.id.rbCountDown;
      RadioButton rbCountDown = ViewBindings.findChildViewById(rootView, id);
      if (rbCountDown == null) {
        break missingId;
      }

      id = R.id.rbCountUp;
      RadioButton rbCountUp = ViewBindings.findChildViewById(rootView, id);
      if (rbCountUp == null) {
        break missingId;
      }

      id = R.id.rbNoTimer;
      RadioButton rbNoTimer = ViewBindings.findChildViewById(rootView, id);
      if (rbNoTimer == null) {
        break missingId;
      }

      id = R.id.rgTimerMode;
      RadioGroup rgTimerMode = ViewBindings.findChildViewById(rootView, id);
      if (rgTimerMode == null) {
        break missingId;
      }

      id = R.id.tilDescription;
      TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilDescription == null) {
        break missingId;
      }

      id = R.id.tilTitle;
      TextInputLayout tilTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilTitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvTimerMinutesLabel;
      TextView tvTimerMinutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerMinutesLabel == null) {
        break missingId;
      }

      id = R.id.tvTimerModeLabel;
      TextView tvTimerModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerModeLabel == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast assumes the layout root is a
      // NestedScrollView and throws ClassCastException otherwise.
      return new DialogAddEditTodoBinding((NestedScrollView) rootView, btn15Min, btn25Min, btn35Min,
          btnCancel, btnCustomMin, btnSave, etDescription, etTitle, llTimerMinutesContainer,
          rbCountDown, rbCountUp, rbNoTimer, rgTimerMode, tilDescription, tilTitle, tvDialogTitle,
          tvTimerMinutesLabel, tvTimerModeLabel);
    }
    // Turns the numeric id into a readable name such as "com.cyravex.jjzzsj:id/btnSave", so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means every public field of any binding this method
    // returns is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
