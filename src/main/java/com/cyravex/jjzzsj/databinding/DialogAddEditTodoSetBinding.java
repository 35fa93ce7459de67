/*
 * Gives typed references to the views of R.layout.dialog_add_edit_todo_set: a name field, a
 * description field, five FrameLayout tiles, eleven colour swatches, a title and two buttons. The
 * inflate overloads inflate the layout and hand its root to bind. bind resolves all twenty-three
 * children in a fixed order and builds an immutable binding, or throws for the first view it
 * cannot find. Selection between tiles or swatches is not tracked here; callers keep that state.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddEditTodoSetBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the layout root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five bg views are FrameLayouts, so callers work with them as containers, for example
   * setting click listeners or backgrounds.
   */
  @NonNull
  public final FrameLayout bgFitness;

  @NonNull
  public final FrameLayout bgReading;

  @NonNull
  public final FrameLayout bgStudy;

  @NonNull
  public final FrameLayout bgTravel;

  @NonNull
  public final FrameLayout bgWork;

  /**
   * btnCancel, btnSave, etDescription, tilDescription and tvDialogTitle share R.id constants with
   * DialogAddEditTodoBinding; each binding searches only under its own root, so the shared ids do
   * not clash.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  /**
   * The eleven colour views are typed as plain View, so only View methods such as setBackground,
   * setSelected or setOnClickListener are available without a cast.
   */
  @NonNull
  public final View colorBlue;

  @NonNull
  public final View colorCyan;

  @NonNull
  public final View colorDeepPurple;

  @NonNull
  public final View colorGreen;

  @NonNull
  public final View colorIndigo;

  @NonNull
  public final View colorLightBlue;

  @NonNull
  public final View colorOrange;

  @NonNull
  public final View colorPink;

  @NonNull
  public final View colorPurple;

  @NonNull
  public final View colorRed;

  @NonNull
  public final View colorTeal;

  @NonNull
  public final TextInputEditText etDescription;

  /**
   * etName is the editable name field inside tilName, and etDescription sits inside
   * tilDescription; errors and hints belong on the til containers.
   */
  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so instances come only from bind, after all twenty-three references have been found
   * non-null.
   */
  private DialogAddEditTodoSetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bgFitness,
      @NonNull FrameLayout bgReading, @NonNull FrameLayout bgStudy, @NonNull FrameLayout bgTravel,
      @NonNull FrameLayout bgWork, @NonNull Button btnCancel, @NonNull Button btnSave,
      @NonNull View colorBlue, @NonNull View colorCyan, @NonNull View colorDeepPurple,
      @NonNull View colorGreen, @NonNull View colorIndigo, @NonNull View colorLightBlue,
      @NonNull View colorOrange, @NonNull View colorPink, @NonNull View colorPurple,
      @NonNull View colorRed, @NonNull View colorTeal, @NonNull TextInputEditText etDescription,
      @NonNull TextInputEditText etName, @NonNull TextInputLayout tilDescription,
      @NonNull TextInputLayout tilName, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.bgFitness = bgFitness;
    this.bgReading = bgReading;
    this.bgStudy = bgStudy;
    this.bgTravel = bgTravel;
    this.bgWork = bgWork;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.colorBlue = colorBlue;
    this.colorCyan = colorCyan;
    this.colorDeepPurple = colorDeepPurple;
    this.colorGreen = colorGreen;
    this.colorIndigo = colorIndigo;
    this.colorLightBlue = colorLightBlue;
    this.colorOrange = colorOrange;
    this.colorPink = colorPink;
    this.colorPurple = colorPurple;
    this.colorRed = colorRed;
    this.colorTeal = colorTeal;
    this.etDescription = etDescription;
    this.etName = etName;
    this.tilDescription = tilDescription;
    this.tilName = tilName;
    this.tvDialogTitle = tvDialogTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is inflated with no parent layout params and stays detached.
   */
  @NonNull
  public static DialogAddEditTodoSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEditTodoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself, which is the view
    // bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_add_edit_todo_set, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view. If every view is found but the root
   * is not a LinearLayout, the cast throws ClassCastException instead.
   */
  @NonNull
  public static DialogAddEditTodoSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The lookup order sets which view gets reported: the bg tiles first, then the buttons, the
      // colours, and finally the text views.
      id = R.id.bgFitness;
      FrameLayout bgFitness = ViewBindings.findChildViewById(rootView, id);
      if (bgFitness == null) {
        break missingId;
      }

      id = R.id.bgReading;
      FrameLayout bgReading = ViewBindings.findChildViewById(rootView, id);
      if (bgReading == null) {
        break missingId;
      }

      id = R.id.bgStudy;
      FrameLayout bgStudy = ViewBindings.findChildViewById(rootView, id);
      if (bgStudy == null) {
        break missingId;
      }

      id = R.id.bgTravel;
      FrameLayout bgTravel = ViewBindings.findChildViewById(rootView, id);
      if (bgTravel == null) {
        break missingId;
      }

      id = R.id.bgWork;
      FrameLayout bgWork = ViewBindings.findChildViewById(rootView, id);
      if (bgWork == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Example: a layout missing both bgWork and colorRed fails at bgWork, because that lookup
      // comes first and the break skips everything after it.
      id = R.id.colorBlue;
      View colorBlue = ViewBindings.findChildViewById(rootView, id);
      if (colorBlue == null) {
        break missingId;
      }

      id = R.id.colorCyan;
      View colorCyan = ViewBindings.findChildViewById(rootView, id);
      if (colorCyan == null) {
        break missingId;
      }

      id = R.id.colorDeepPurple;
      View colorDeepPurple = ViewBindings.findChildViewById(rootView, id);
      if (colorDeepPurple == null) {
        break missingId;
      }

      id = R.id.colorGreen;
      View colorGreen = ViewBindings.findChildViewById(rootView, id);
      if (colorGreen == null) {
        break missingId;
      }

      id = R.id.colorIndigo;
      View colorIndigo = ViewBindings.findChildViewById(rootView, id);
      if (colorIndigo == null) {
        break missingId;
      }

      id = R.id.colorLightBlue;
      View colorLightBlue = ViewBindings.findChildViewById(rootView, id);
      if (colorLightBlue == null) {
        break missingId;
      }

      id = R.id.colorOrange;
      View colorOrange = ViewBindings.findChildViewById(rootView, id);
      if (colorOrange == null) {
        break missingId;
      }

      id = R.id.colorPink;
      View colorPink = ViewBindings.findChildViewById(rootView, id);
      if (colorPink == null) {
        break missingId;
      }

      id = R.id.colorPurple;
      View colorPurple = ViewBindings.findChildViewById(rootView, id);
      if (colorPurple == null) {
        break missingId;
      }

      id = R.id.colorRed;
      View colorRed = ViewBindings.findChildViewById(rootView, id);
      if (colorRed == null) {
        break missingId;
      }

      id = R.id.colorTeal;
      View colorTeal = ViewBindings.findChildViewById(rootView, id);
      if (colorTeal == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tilDescription;
      TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilDescription == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Runs only when no lookup broke out of the block, so every argument passed here is
      // non-null.
      return new DialogAddEditTodoSetBinding((LinearLayout) rootView, bgFitness, bgReading, bgStudy,
          bgTravel, bgWork, btnCancel, btnSave, colorBlue, colorCyan, colorDeepPurple, colorGreen,
          colorIndigo, colorLightBlue, colorOrange, colorPink, colorPurple, colorRed, colorTeal,
          etDescription, etName, tilDescription, tilName, tvDialogTitle);
    }
    // Resolves the id to a package:type/entry name, e.g. "com.cyravex.jjzzsj:id/colorTeal", for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller has to null-check individual fields of a
    // returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
