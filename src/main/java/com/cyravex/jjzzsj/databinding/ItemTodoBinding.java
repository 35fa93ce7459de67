/*
 * Binds the item_todo card layout: a start button, a completed check box, and four text views for
 * title, description, timer mode and today's completion count. Callers get an instance through
 * either inflate overload, or through bind on an existing view. The private constructor is reached
 * only from bind, after every child is found. The binding holds plain references and attaches no
 * listeners and sets no text, leaving that to whoever uses the fields.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;

/**
 * 待办事项项布局ViewBinding类
 */
public final class ItemTodoBinding implements ViewBinding {
    /**
     * Returned from getRoot as a CardView. bind casts the passed view, so a root of another type
     * fails with ClassCastException, and only after all six children were found.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button buttonStart;

    @NonNull
    public final CheckBox checkBoxCompleted;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewTimerMode;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewTodayCompletionCount;

    private ItemTodoBinding(@NonNull CardView rootView, @NonNull Button buttonStart,
            @NonNull CheckBox checkBoxCompleted, @NonNull TextView textViewDescription,
            @NonNull TextView textViewTimerMode, @NonNull TextView textViewTitle,
            @NonNull TextView textViewTodayCompletionCount) {
        this.rootView = rootView;
        this.buttonStart = buttonStart;
        this.checkBoxCompleted = checkBoxCompleted;
        this.textViewDescription = textViewDescription;
        this.textViewTimerMode = textViewTimerMode;
        this.textViewTitle = textViewTitle;
        this.textViewTodayCompletionCount = textViewTodayCompletionCount;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent. The
        // explicit addView then attaches it, which requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_todo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTodoBinding bind(@NonNull View rootView) {

        // id is declared outside the block so that the throw after it can read whichever lookup
        // failed. For that reason, each step assigns id before its lookup.
        int id;
        missingId: {
            id = R.id.buttonStart;
            // findChildViewById returns null instead of throwing when the id is absent, which is
            // what the break checks below depend on.
            Button buttonStart = ViewBindings.findChildViewById(rootView, id);
            if (buttonStart == null) {
                break missingId;
            }

            id = R.id.checkBoxCompleted;
            CheckBox checkBoxCompleted = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxCompleted == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.textViewTimerMode;
            TextView textViewTimerMode = ViewBindings.findChildViewById(rootView, id);
            if (textViewTimerMode == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textViewTodayCompletionCount;
            TextView textViewTodayCompletionCount = ViewBindings.findChildViewById(rootView, id);
            if (textViewTodayCompletionCount == null) {
                break missingId;
            }

            return new ItemTodoBinding((CardView) rootView, buttonStart, checkBoxCompleted,
                    textViewDescription, textViewTimerMode, textViewTitle,
                    textViewTodayCompletionCount);
        }
        // getResourceName turns the int id into text such as
        // com.cyravex.jjzzsj:id/textViewTitle. This lets the exception tell which view item_todo
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
