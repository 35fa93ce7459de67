/*
 * Inflates or wraps the activity_calendar layout and resolves ten child views by id into final
 * fields, so callers reach them without their own lookups. Both inflate overloads end in bind,
 * which checks each id in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that carries that id's resource name. The root must be a LinearLayout,
 * because bind casts it before the constructor stores it as the value getRoot returns.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;

/**
 * Binding for activity_calendar: the month header, the month grid inside its expandable
 * content, the one-week row shown when collapsed, and the day's record list.
 */
public final class ActivityCalendarBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind sets it from the cast root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout calendarExpandableContent;

  @NonNull
  public final GridLayout calendarGrid;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPrevMonth;

  @NonNull
  public final RecyclerView rvTomatoRecords;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExpandCollapse;

  @NonNull
  public final TextView tvMonthYear;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final LinearLayout weekView;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarExpandableContent, @NonNull GridLayout calendarGrid,
      @NonNull ImageView ivNextMonth, @NonNull ImageView ivPrevMonth,
      @NonNull RecyclerView rvTomatoRecords, @NonNull Toolbar toolbar,
      @NonNull TextView tvExpandCollapse, @NonNull TextView tvMonthYear, @NonNull TextView tvNoData,
      @NonNull LinearLayout weekView) {
    this.rootView = rootView;
    this.calendarExpandableContent = calendarExpandableContent;
    this.calendarGrid = calendarGrid;
    this.ivNextMonth = ivNextMonth;
    this.ivPrevMonth = ivPrevMonth;
    this.rvTomatoRecords = rvTomatoRecords;
    this.toolbar = toolbar;
    this.tvExpandCollapse = tvExpandCollapse;
    this.tvMonthYear = tvMonthYear;
    this.tvNoData = tvNoData;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches by hand below; a non-null parent still lends its layout
    // params to the root, as LayoutInflater does when attachToRoot is false.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not found
    // and the code after the block can report it.
    missingId: {
      id = R.id.calendar_expandable_content;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself.
      LinearLayout calendarExpandableContent = ViewBindings.findChildViewById(rootView, id);
      if (calendarExpandableContent == null) {
        break missingId;
      }

      id = R.id.calendar_grid;
      GridLayout calendarGrid = ViewBindings.findChildViewById(rootView, id);
      if (calendarGrid == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_prev_month;
      ImageView ivPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevMonth == null) {
        break missingId;
      }

      id = R.id.rv_tomato_records;
      RecyclerView rvTomatoRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvTomatoRecords == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_expand_collapse;
      TextView tvExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandCollapse == null) {
        break missingId;
      }

      id = R.id.tv_month_year;
      TextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.week_view;
      LinearLayout weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityCalendarBinding((LinearLayout) rootView, calendarExpandableContent,
          calendarGrid, ivNextMonth, ivPrevMonth, rvTomatoRecords, toolbar, tvExpandCollapse,
          tvMonthYear, tvNoData, weekView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; if both tv_no_data and week_view are
    // absent, the message names tv_no_data.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
