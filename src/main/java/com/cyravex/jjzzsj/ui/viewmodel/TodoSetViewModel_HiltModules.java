package com.cyravex.jjzzsj.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TodoSetViewModel_HiltModules {
  private TodoSetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule's returned string exactly, or the ViewModel cannot be found by
     * name.
     */
    @Binds
    @IntoMap
    @StringKey("com.cyravex.jjzzsj.ui.viewmodel.TodoSetViewModel")
    public abstract ViewModel binds(TodoSetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This adds the name to the key set. Keep it identical to the @StringKey above.
      return "com.cyravex.jjzzsj.ui.viewmodel.TodoSetViewModel";
    }
  }
}
