package com.cyravex.jjzzsj.ui.activity;

public interface CalendarActivity_GeneratedInjector {
  /**
   * Hilt's component implements this to fill CalendarActivity's injected fields.
   */
  void injectCalendarActivity(CalendarActivity calendarActivity);
}
