package com.cyravex.jjzzsj.di;

import com.cyravex.jjzzsj.data.source.local.AppDatabase;
import com.cyravex.jjzzsj.data.source.local.TomatoRecordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TomatoRecordDao from AppDatabase. There is no caching, so each get() asks
 * databaseProvider and DatabaseModule.INSTANCE again.
 */
public final class DatabaseModule_ProvideTomatoRecordDaoFactory implements Factory<TomatoRecordDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideTomatoRecordDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TomatoRecordDao get() {
    return provideTomatoRecordDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideTomatoRecordDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideTomatoRecordDaoFactory(databaseProvider);
  }

  public static TomatoRecordDao provideTomatoRecordDao(AppDatabase database) {
    // A null result from the module fails here with an exception instead of reaching the code that
    // injects the DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTomatoRecordDao(database));
  }
}
