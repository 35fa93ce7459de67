package com.cyravex.jjzzsj.ui.viewmodel;

import com.cyravex.jjzzsj.domain.repository.TodoRepository;
import com.cyravex.jjzzsj.domain.repository.TomatoRecordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoViewModel_Factory implements Factory<TodoViewModel> {
  private final Provider<TodoRepository> todoRepositoryProvider;

  private final Provider<TomatoRecordRepository> tomatoRecordRepositoryProvider;

  public TodoViewModel_Factory(Provider<TodoRepository> todoRepositoryProvider,
      Provider<TomatoRecordRepository> tomatoRecordRepositoryProvider) {
    this.todoRepositoryProvider = todoRepositoryProvider;
    this.tomatoRecordRepositoryProvider = tomatoRecordRepositoryProvider;
  }

  @Override
  public TodoViewModel get() {
    return newInstance(todoRepositoryProvider.get(), tomatoRecordRepositoryProvider.get());
  }

  public static TodoViewModel_Factory create(Provider<TodoRepository> todoRepositoryProvider,
      Provider<TomatoRecordRepository> tomatoRecordRepositoryProvider) {
    return new TodoViewModel_Factory(todoRepositoryProvider, tomatoRecordRepositoryProvider);
  }

  public static TodoViewModel newInstance(TodoRepository todoRepository,
      TomatoRecordRepository tomatoRecordRepository) {
    // This is the direct path for already resolved repositories and bypasses both providers.
    return new TodoViewModel(todoRepository, tomatoRecordRepository);
  }
}
