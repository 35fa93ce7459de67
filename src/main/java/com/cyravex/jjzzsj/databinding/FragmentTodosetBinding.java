/*
 * Binds the fragment_todoset layout's add button and RecyclerView to typed fields. It follows the
 * same path as FragmentTodoBinding: inflation never attaches the view by itself, and bind resolves
 * the two ids in order. When an id is missing, bind fails with a NullPointerException naming that
 * id's resource.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyravex.jjzzsj.R;

/**
 * Binding for fragment_todoset: the grid of todo sets and the add button.
 */
public final class FragmentTodosetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddTodoset;

  @NonNull
  public final RecyclerView rvTodosets;

  private FragmentTodosetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddTodoset, @NonNull RecyclerView rvTodosets) {
    this.rootView = rootView;
    this.fabAddTodoset = fabAddTodoset;
    this.rvTodosets = rvTodosets;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodosetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodosetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Attaching happens in the explicit addView
    // below, so the returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_todoset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodosetBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break as soon as a lookup returns null. At that point id still holds
    // that lookup's id, which the message after the block names.
    missingId: {
      // The layout ids here are snake_case while the fields are camelCase, so renaming an id in
      // the layout means changing these lines too.
      id = R.id.fab_add_todoset;
      FloatingActionButton fabAddTodoset = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTodoset == null) {
        break missingId;
      }

      id = R.id.rv_todosets;
      RecyclerView rvTodosets = ViewBindings.findChildViewById(rootView, id);
      if (rvTodosets == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout. Any other root type throws
      // ClassCastException here, not the missing-view error.
      return new FragmentTodosetBinding((CoordinatorLayout) rootView, fabAddTodoset, rvTodosets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
