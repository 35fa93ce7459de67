package com.cyravex.jjzzsj.di;

import com.cyravex.jjzzsj.data.source.local.AppDatabase;
import com.cyravex.jjzzsj.data.source.local.TodoSetDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideTodoSetDaoFactory implements Factory<TodoSetDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideTodoSetDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TodoSetDao get() {
    return provideTodoSetDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideTodoSetDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideTodoSetDaoFactory(databaseProvider);
  }

  public static TodoSetDao provideTodoSetDao(AppDatabase database) {
    // Throws if DatabaseModule returns null, so callers never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTodoSetDao(database));
  }
}
