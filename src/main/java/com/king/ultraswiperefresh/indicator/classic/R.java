package com.king.ultraswiperefresh.indicator.classic;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int usr_classic_arrow = 2131165550;
    public static int usr_classic_refreshing = 2131165551;
  }

  public static final class string {
    private string() {}

    public static int usr_last_load_time = 2131820925;
    public static int usr_last_refresh_time = 2131820926;
    public static int usr_load_completed = 2131820927;
    public static int usr_loading = 2131820928;
    public static int usr_pull_down_to_refresh = 2131820929;
    public static int usr_pull_up_to_load = 2131820930;
    public static int usr_refresh_completed = 2131820931;
    public static int usr_refreshing = 2131820932;
    public static int usr_release_to_load = 2131820933;
    public static int usr_release_to_refresh = 2131820934;
    public static int usr_time_format_pattern = 2131820935;
  }
}
