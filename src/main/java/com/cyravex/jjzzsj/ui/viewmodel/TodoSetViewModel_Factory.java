package com.cyravex.jjzzsj.ui.viewmodel;

import com.cyravex.jjzzsj.data.repository.TodoSetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoSetViewModel_Factory implements Factory<TodoSetViewModel> {
  private final Provider<TodoSetRepository> todoSetRepositoryProvider;

  public TodoSetViewModel_Factory(Provider<TodoSetRepository> todoSetRepositoryProvider) {
    this.todoSetRepositoryProvider = todoSetRepositoryProvider;
  }

  @Override
  public TodoSetViewModel get() {
    return newInstance(todoSetRepositoryProvider.get());
  }

  public static TodoSetViewModel_Factory create(
      Provider<TodoSetRepository> todoSetRepositoryProvider) {
    return new TodoSetViewModel_Factory(todoSetRepositoryProvider);
  }

  /**
   * Constructs directly without any provider, for example when a repository is already built.
   */
  public static TodoSetViewModel newInstance(TodoSetRepository todoSetRepository) {
    return new TodoSetViewModel(todoSetRepository);
  }
}
