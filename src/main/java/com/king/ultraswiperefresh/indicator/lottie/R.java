package com.king.ultraswiperefresh.indicator.lottie;

public final class R {

  private R() {}

  public static final class raw {
    private raw() {}
    public static int usr_lottie_default_refreshing = 2131755011;
  }
}
