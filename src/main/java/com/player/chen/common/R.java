package com.player.chen.common;

public final class R {
  private R() {}

  public static final class font {
    private font() {}
    public static final int font_player = 0x7f080000;
  }
}
