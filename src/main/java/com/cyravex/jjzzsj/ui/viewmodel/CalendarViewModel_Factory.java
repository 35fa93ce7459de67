package com.cyravex.jjzzsj.ui.viewmodel;

import com.cyravex.jjzzsj.domain.repository.TodoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<TodoRepository> todoRepositoryProvider;

  public CalendarViewModel_Factory(Provider<TodoRepository> todoRepositoryProvider) {
    this.todoRepositoryProvider = todoRepositoryProvider;
  }

  /**
   * Each call yields a new view model instance.
   */
  @Override
  public CalendarViewModel get() {
    return newInstance(todoRepositoryProvider.get());
  }

  public static CalendarViewModel_Factory create(Provider<TodoRepository> todoRepositoryProvider) {
    return new CalendarViewModel_Factory(todoRepositoryProvider);
  }

  public static CalendarViewModel newInstance(TodoRepository todoRepository) {
    return new CalendarViewModel(todoRepository);
  }
}
