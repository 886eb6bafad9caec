/*
 * Binds the dialog_calendars layout: a CalendarView, a container row and three text views under a
 * ConstraintLayout root. inflate builds the layout and delegates to bind, which checks the five
 * ids in a fixed order and builds the object only when each is found. If any is missing, bind
 * throws a NullPointerException naming the first missing id.
 */
package com.raltenia.youxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidx.widget.CalendarView;
import com.raltenia.youxian.R;

/**
 * 日历时间选择器
 */
public final class DialogCalendarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is com.androidx.widget.CalendarView, not the platform android.widget.CalendarView. If the
   * view with this id is of another class, the lookup's cast throws a ClassCastException.
   */
  @NonNull
  public final CalendarView calendar;

  /**
   * layoutCancelSure is bound as well as the two text views inside it, so code can act on the row
   * as a whole or on each button.
   */
  @NonNull
  public final LinearLayout layoutCancelSure;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogSure;

  private DialogCalendarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendar, @NonNull LinearLayout layoutCancelSure,
      @NonNull TextView tvDate, @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogSure) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.layoutCancelSure = layoutCancelSure;
    this.tvDate = tvDate;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogSure = tvDialogSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the call returns this layout's root even when a parent
    // is given; passing parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_calendars, parent, false);
    if (attachToParent) {
      // Manual attach; throws a NullPointerException when attachToParent is true but parent is
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The calendar is looked up first, so if it and tv_date are both missing, the message names
      // calendar.
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.layout_cancel_sure;
      LinearLayout layoutCancelSure = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelSure == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSure == null) {
        break missingId;
      }

      // All five children are known to be non-null here, which is what lets the fields carry
      // @NonNull.
      return new DialogCalendarsBinding((ConstraintLayout) rootView, calendar, layoutCancelSure,
          tvDate, tvDialogCancel, tvDialogSure);
    }
    // Reports the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
