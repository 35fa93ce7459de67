/*
 * Binds the item_calendar_day layout to typed fields, so callers reach the day container, the day
 * and focus-time text views and the indicator view without repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind, which is also the entry point for a view
 * inflated elsewhere. bind resolves each child id in turn. It either constructs the binding or
 * throws, naming the first id that is absent.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;

/**
 * 日历日期项的ViewBinding类
 */
public final class ItemCalendarDayBinding implements ViewBinding {
    /**
     * Root of the item, returned by getRoot. bind casts the given view to FrameLayout, so the
     * layout's root must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout dayContainer;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvFocusTime;

    @NonNull
    public final View viewIndicator;

    private ItemCalendarDayBinding(@NonNull FrameLayout rootView,
                @NonNull ConstraintLayout dayContainer,
                @NonNull TextView tvDay,
                @NonNull TextView tvFocusTime,
                @NonNull View viewIndicator) {
        this.rootView = rootView;
        this.dayContainer = dayContainer;
        this.tvDay = tvDay;
        this.tvFocusTime = tvFocusTime;
        this.viewIndicator = viewIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes get no container to apply to
        // until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for the root from
        // parent, while still returning the item root rather than parent. When attachToParent is
        // true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalendarDayBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block gives failures a single exit. Each null lookup breaks out with id
        // still holding the id that failed, which skips the return.
        missingId: {
            id = R.id.day_container;
            ConstraintLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
            if (dayContainer == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_focus_time;
            TextView tvFocusTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFocusTime == null) {
                break missingId;
            }

            id = R.id.view_indicator;
            View viewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewIndicator == null) {
                break missingId;
            }

            return new ItemCalendarDayBinding((FrameLayout) rootView, dayContainer, tvDay,
                    tvFocusTime, viewIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
