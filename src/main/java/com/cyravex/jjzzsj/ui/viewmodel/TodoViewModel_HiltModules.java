package com.cyravex.jjzzsj.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TodoViewModel_HiltModules {
  private TodoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cyravex.jjzzsj.ui.viewmodel.TodoViewModel")
    public abstract ViewModel binds(TodoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This adds the name to the key set. It must stay identical to the @StringKey above.
      return "com.cyravex.jjzzsj.ui.viewmodel.TodoViewModel";
    }
  }
}
