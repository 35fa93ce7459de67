package com.cyravex.jjzzsj.ui.viewmodel;

import com.cyravex.jjzzsj.domain.repository.TodoRepository;
import com.cyravex.jjzzsj.domain.repository.TomatoRecordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TomatoTimerViewModel_Factory implements Factory<TomatoTimerViewModel> {
  private final Provider<TodoRepository> todoRepositoryProvider;

  private final Provider<TomatoRecordRepository> tomatoRecordRepositoryProvider;

  public TomatoTimerViewModel_Factory(Provider<TodoRepository> todoRepositoryProvider,
      Provider<TomatoRecordRepository> tomatoRecordRepositoryProvider) {
    this.todoRepositoryProvider = todoRepositoryProvider;
    this.tomatoRecordRepositoryProvider = tomatoRecordRepositoryProvider;
  }

  @Override
  public TomatoTimerViewModel get() {
    return newInstance(todoRepositoryProvider.get(), tomatoRecordRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor. It does no checking, so a null provider shows up only
   * as a NullPointerException when get() calls it.
   */
  public static TomatoTimerViewModel_Factory create(
      Provider<TodoRepository> todoRepositoryProvider,
      Provider<TomatoRecordRepository> tomatoRecordRepositoryProvider) {
    return new TomatoTimerViewModel_Factory(todoRepositoryProvider, tomatoRecordRepositoryProvider);
  }

  public static TomatoTimerViewModel newInstance(TodoRepository todoRepository,
      TomatoRecordRepository tomatoRecordRepository) {
    return new TomatoTimerViewModel(todoRepository, tomatoRecordRepository);
  }
}
