package com.player.chen;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = App.class
)
@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
public interface App_GeneratedInjector {
  void injectApp(App App);
}
