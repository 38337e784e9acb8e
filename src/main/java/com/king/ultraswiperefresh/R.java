package com.king.ultraswiperefresh;

public final class R {
  private R() {}
}
