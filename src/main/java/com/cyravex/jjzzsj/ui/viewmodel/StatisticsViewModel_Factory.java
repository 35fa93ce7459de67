package com.cyravex.jjzzsj.ui.viewmodel;

import com.cyravex.jjzzsj.domain.repository.TodoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatisticsViewModel_Factory implements Factory<StatisticsViewModel> {
  private final Provider<TodoRepository> todoRepositoryProvider;

  public StatisticsViewModel_Factory(Provider<TodoRepository> todoRepositoryProvider) {
    this.todoRepositoryProvider = todoRepositoryProvider;
  }

  /**
   * The provider is queried on every call; its result is not cached here.
   */
  @Override
  public StatisticsViewModel get() {
    return newInstance(todoRepositoryProvider.get());
  }

  public static StatisticsViewModel_Factory create(
      Provider<TodoRepository> todoRepositoryProvider) {
    return new StatisticsViewModel_Factory(todoRepositoryProvider);
  }

  public static StatisticsViewModel newInstance(TodoRepository todoRepository) {
    return new StatisticsViewModel(todoRepository);
  }
}
