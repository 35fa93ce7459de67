/*
 * Inflates or wraps activity_todo_set_detail and resolves six child views, among them a
 * FloatingActionButton, a ProgressBar, a RecyclerView and a Toolbar, into final fields. Both
 * inflate overloads finish in bind, which looks the ids up in a fixed order and throws a
 * NullPointerException with the first missing id's resource name. The root must be a
 * CoordinatorLayout, since bind casts it to that type before storing it for getRoot.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyravex.jjzzsj.R;

/**
 * Binding for activity_todo_set_detail: the set's description and progress above its todo
 * list, with a button to add a todo to the set.
 */
public final class ActivityTodoSetDetailBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns that type and bind's cast decides which layouts
   * can be bound.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddTodo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTodos;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private; bind calls it only after all six lookups succeed.
   */
  private ActivityTodoSetDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddTodo, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvTodos, @NonNull Toolbar toolbar, @NonNull TextView tvDescription,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.fabAddTodo = fabAddTodo;
    this.progressBar = progressBar;
    this.rvTodos = rvTodos;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoSetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoSetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a given parent only supplies layout params, and
    // attaching is done by the check below.
    View root = inflater.inflate(R.layout.activity_todo_set_detail, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoSetDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // with id still set.
    missingId: {
      id = R.id.fabAddTodo;
      // Matches the id among the root's children and their descendants, not on the root itself.
      FloatingActionButton fabAddTodo = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTodo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvTodos;
      RecyclerView rvTodos = ViewBindings.findChildViewById(rootView, id);
      if (rvTodos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout throws ClassCastException at this cast.
      return new ActivityTodoSetDetailBinding((CoordinatorLayout) rootView, fabAddTodo, progressBar,
          rvTodos, toolbar, tvDescription, tvProgress);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // If both fabAddTodo and rvTodos were missing, only fabAddTodo is named, as it is checked
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
