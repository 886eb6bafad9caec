// Stand-in for the calendar view com.androidx.widget.CalendarView (not served by any registry): a month grid
// of day cells built in code. A tap selects a day; in interval mode two taps select a range. When the month is
// scrollable a horizontal swipe moves to the next or previous month.
package com.androidx.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class CalendarView extends LinearLayout {
    public interface OnItemSelectListener {
        void onItemSelect(View view, Date date);
    }

    public interface OnIntervalSelectListener {
        void onIntervalSelect(View view, Date start, Date end);
    }

    public interface OnCalendarChangeListener {
        void onCalendarChange(View view, Date date);
    }

    private static final int SELECTED = Color.rgb(255, 106, 0);
    private static final int IN_RANGE = Color.rgb(255, 224, 199);

    private final Calendar month = Calendar.getInstance();
    private final TextView[] cells = new TextView[42];
    private final int swipeSlop;
    private boolean interval;
    private boolean monthScrollable;
    private float downX;
    private Date selected, start, end;
    private OnItemSelectListener itemSelectListener;
    private OnIntervalSelectListener intervalSelectListener;
    private OnCalendarChangeListener calendarChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        month.set(Calendar.DAY_OF_MONTH, 1);
        clearTime(month);
        LinearLayout week = row();
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) week.addView(cell(name));
        for (int r = 0; r < 6; r++) {
            LinearLayout row = row();
            for (int c = 0; c < 7; c++) {
                TextView cell = cell("");
                cell.setOnClickListener(v -> {
                    if (v.getTag() != null) onDayTap((Date) v.getTag());
                });
                cells[r * 7 + c] = cell;
                row.addView(cell);
            }
        }
        render();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private void render() {
        Calendar day = (Calendar) month.clone();
        int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int d = i - offset + 1;
            boolean inMonth = d >= 1 && d <= days;
            Date date = null;
            if (inMonth) {
                day.set(Calendar.DAY_OF_MONTH, d);
                date = day.getTime();
            }
            cell.setTag(date);
            cell.setText(inMonth ? String.valueOf(d) : "");
            cell.setEnabled(inMonth);
            boolean edge = date != null && (date.equals(selected) || date.equals(start) || date.equals(end));
            boolean between = date != null && start != null && end != null && date.after(start) && date.before(end);
            cell.setBackgroundColor(edge ? SELECTED : between ? IN_RANGE : Color.TRANSPARENT);
            cell.setTextColor(edge ? Color.WHITE : Color.BLACK);
        }
    }

    private void onDayTap(Date date) {
        if (!interval) {
            selected = date;
            render();
            if (itemSelectListener != null) itemSelectListener.onItemSelect(this, date);
            return;
        }
        if (start == null || end != null) {
            start = date;
            end = null;
        } else if (date.before(start)) {
            end = start;
            start = date;
        } else {
            end = date;
        }
        render();
        if (end != null && intervalSelectListener != null) intervalSelectListener.onIntervalSelect(this, start, end);
    }

    private void moveMonth(int by) {
        month.add(Calendar.MONTH, by);
        render();
        if (calendarChangeListener != null) calendarChangeListener.onCalendarChange(this, month.getTime());
    }

    public void nextMonth() { moveMonth(1); }
    public void lastMonth() { moveMonth(-1); }

    public void setInterval(boolean interval) {
        this.interval = interval;
    }

    public void setMonthScrollable(boolean scrollable) { monthScrollable = scrollable; }

    public void setOnItemSelectListener(OnItemSelectListener l) { itemSelectListener = l; }
    public void setOnIntervalSelectListener(OnIntervalSelectListener l) { intervalSelectListener = l; }
    public void setOnCalendarChangeListener(OnCalendarChangeListener l) { calendarChangeListener = l; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
        return monthScrollable && e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - downX) > swipeSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
        if (monthScrollable && e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(e.getX() - downX) > swipeSlop) {
            moveMonth(e.getX() < downX ? 1 : -1);
        }
        return monthScrollable;
    }
}
