/*
 * Holds typed references to the four required child views of the fragment_todo layout, under a
 * CoordinatorLayout root. Both inflate overloads inflate the layout without attaching it, add it
 * to the parent themselves when asked, and pass the root to bind. bind looks up each child by id
 * in a fixed order and builds the binding only when it finds every one. The first id it cannot
 * find stops the lookup, and bind reports that id by its resource name in a NullPointerException.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyravex.jjzzsj.R;

/**
 * Binding for fragment_todo: the todo list, its empty text, today's completion count and the
 * add button.
 */
public final class FragmentTodoBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the view it is given to CoordinatorLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddTodo;

  @NonNull
  public final RecyclerView rvTodos;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final TextView tvTodayCompletedCount;

  private FragmentTodoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddTodo, @NonNull RecyclerView rvTodos,
      @NonNull TextView tvEmptyView, @NonNull TextView tvTodayCompletedCount) {
    this.rootView = rootView;
    this.fabAddTodo = fabAddTodo;
    this.rvTodos = rvTodos;
    this.tvEmptyView = tvEmptyView;
    this.tvTodayCompletedCount = tvTodayCompletedCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent, and it is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than the
    // parent. When attaching is asked for, the addView below does it.
    View root = inflater.inflate(R.layout.fragment_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break out of the labelled block the
    // error message names the view that was missing.
    int id;
    // Each lookup breaks out of this block on null. Reaching the return at its end means all four
    // views were found.
    missingId: {
      id = R.id.fabAddTodo;
      FloatingActionButton fabAddTodo = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTodo == null) {
        break missingId;
      }

      id = R.id.rvTodos;
      RecyclerView rvTodos = ViewBindings.findChildViewById(rootView, id);
      if (rvTodos == null) {
        break missingId;
      }

      id = R.id.tvEmptyView;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tvTodayCompletedCount;
      TextView tvTodayCompletedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCompletedCount == null) {
        break missingId;
      }

      return new FragmentTodoBinding((CoordinatorLayout) rootView, fabAddTodo, rvTodos, tvEmptyView,
          tvTodayCompletedCount);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
