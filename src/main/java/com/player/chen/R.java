package com.player.chen;

public final class R {

    public static final class color {
        public static int appBg = 0x7f05001d;
        public static int black = 0x7f050022;
        public static int color_episode_lock = 0x7f050035;
        public static int color_main = 0x7f050036;
        public static int color_main_tab = 0x7f050037;
        public static int color_main_tab_sel = 0x7f050038;
        public static int color_main_text = 0x7f050039;
        public static int color_mine_balance_block = 0x7f05003a;
        public static int color_sub = 0x7f05003c;
        public static int color_sub_text = 0x7f05003d;
        public static int color_third_text = 0x7f05003e;
        public static int purple_200 = 0x7f050324;
        public static int purple_500 = 0x7f050325;
        public static int purple_700 = 0x7f050326;
        public static int teal_200 = 0x7f050333;
        public static int teal_700 = 0x7f050334;
        public static int white = 0x7f050339;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_audio_slider = 0x7f07007a;
        public static int bg_film_list = 0x7f07007b;
        public static int bg_mine_top = 0x7f07007c;
        public static int bg_recharge_first = 0x7f07007d;
        public static int bg_recharge_first_act = 0x7f07007e;
        public static int bg_recharge_item_1 = 0x7f07007f;
        public static int bg_recharge_item_act = 0x7f070080;
        public static int bg_recharge_top = 0x7f070081;
        public static int bg_rewards_top = 0x7f070082;
        public static int bg_video_lock = 0x7f070083;
        public static int bg_video_locked = 0x7f070084;
        public static int bg_welcome = 0x7f070085;
        public static int bg_welcome_l = 0x7f070086;
        public static int btn_first_recharge = 0x7f07008b;
        public static int btn_sign_in = 0x7f070090;
        public static int check_style = 0x7f070091;
        public static int ic_arrow_r = 0x7f0700c4;
        public static int ic_avatar_1 = 0x7f0700c5;
        public static int ic_avatar_2 = 0x7f0700c6;
        public static int ic_avatar_3 = 0x7f0700c7;
        public static int ic_avatar_4 = 0x7f0700c8;
        public static int ic_back = 0x7f0700c9;
        public static int ic_back_white = 0x7f0700ca;
        public static int ic_copy = 0x7f0700d3;
        public static int ic_home_signin = 0x7f0700d6;
        public static int ic_login_check_nor = 0x7f0700d8;
        public static int ic_login_check_sel = 0x7f0700d9;
        public static int ic_login_close = 0x7f0700da;
        public static int ic_login_facebook = 0x7f0700db;
        public static int ic_login_google = 0x7f0700dc;
        public static int ic_mine_avatar_def = 0x7f0700e0;
        public static int ic_mine_coin = 0x7f0700e1;
        public static int ic_mine_collect = 0x7f0700e2;
        public static int ic_mine_feedback = 0x7f0700e3;
        public static int ic_mine_private = 0x7f0700e4;
        public static int ic_mine_setting = 0x7f0700e5;
        public static int ic_mine_use = 0x7f0700e6;
        public static int ic_mine_watch_history = 0x7f0700e7;
        public static int ic_pause = 0x7f0700ef;
        public static int ic_play_bg = 0x7f0700f1;
        public static int ic_recharge_close = 0x7f0700f2;
        public static int ic_right = 0x7f0700f3;
        public static int ic_set_account_close = 0x7f0700f5;
        public static int ic_sign_in_coid = 0x7f0700f6;
        public static int ic_tab_collect = 0x7f0700f7;
        public static int ic_tab_collect_nor = 0x7f0700f8;
        public static int ic_tab_collect_sel = 0x7f0700f9;
        public static int ic_tab_discover = 0x7f0700fa;
        public static int ic_tab_discover_nor = 0x7f0700fb;
        public static int ic_tab_discover_sel = 0x7f0700fc;
        public static int ic_tab_home = 0x7f0700fd;
        public static int ic_tab_home_nor = 0x7f0700fe;
        public static int ic_tab_home_sel = 0x7f0700ff;
        public static int ic_tab_mine = 0x7f070100;
        public static int ic_tab_mine_nor = 0x7f070101;
        public static int ic_tab_mine_sel = 0x7f070102;
        public static int ic_tab_reward_nor = 0x7f070103;
        public static int ic_tab_reward_sel = 0x7f070104;
        public static int ic_task_coins = 0x7f070105;
        public static int ic_task_day_3 = 0x7f070106;
        public static int ic_task_day_5 = 0x7f070107;
        public static int ic_task_day_7 = 0x7f070108;
        public static int ic_task_first_recharge = 0x7f070109;
        public static int ic_task_recharge = 0x7f07010a;
        public static int ic_task_view = 0x7f07010b;
        public static int ic_video_collect = 0x7f07010c;
        public static int ic_video_list_right = 0x7f07010d;
        public static int ic_video_lock = 0x7f07010e;
        public static int ic_video_locked = 0x7f07010f;
        public static int shape_app_update_bg = 0x7f070162;
        public static int shape_dialog_login = 0x7f070163;
        public static int shape_dialog_recharge = 0x7f070164;
        public static int shape_episode_bg = 0x7f070165;
        public static int shape_episode_ind = 0x7f070166;
        public static int shape_episode_item_bg_sel = 0x7f070167;
        public static int shape_login_btn = 0x7f070168;
        public static int shape_recharge_bottom = 0x7f070169;
        public static int shape_recharge_item = 0x7f07016a;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_facebook = 0x7f090076;
        public static int btn_google = 0x7f090077;
        public static int btn_later = 0x7f090078;
        public static int btn_list = 0x7f090079;
        public static int btn_sign = 0x7f09007a;
        public static int btn_yes = 0x7f09007b;
        public static int cb_login = 0x7f090083;
        public static int cl_root = 0x7f090090;
        public static int composeView = 0x7f0900a2;
        public static int cv_history = 0x7f0900b6;
        public static int fl_main = 0x7f0900f6;
        public static int indicator = 0x7f090118;
        public static int iv_avatar = 0x7f090121;
        public static int iv_back = 0x7f090122;
        public static int iv_close = 0x7f090123;
        public static int iv_collect = 0x7f090124;
        public static int iv_cover = 0x7f090125;
        public static int iv_lock = 0x7f090126;
        public static int login_fb = 0x7f09013b;
        public static int lottieView = 0x7f09013c;
        public static int main_bottom = 0x7f09013f;
        public static int rv_episode = 0x7f0901c8;
        public static int rv_record = 0x7f0901c9;
        public static int srl_record = 0x7f090202;
        public static int tab_episode = 0x7f090212;
        public static int tab_record = 0x7f090213;
        public static int tv_coin = 0x7f090244;
        public static int tv_content = 0x7f090245;
        public static int tv_current = 0x7f090246;
        public static int tv_date = 0x7f090247;
        public static int tv_desc = 0x7f090248;
        public static int tv_episode = 0x7f090249;
        public static int tv_index = 0x7f09024a;
        public static int tv_list = 0x7f09024b;
        public static int tv_login_title = 0x7f09024c;
        public static int tv_money = 0x7f09024d;
        public static int tv_name = 0x7f09024e;
        public static int tv_order = 0x7f09024f;
        public static int tv_price = 0x7f090250;
        public static int tv_ratio = 0x7f090252;
        public static int tv_tip = 0x7f090253;
        public static int tv_title = 0x7f090254;
        public static int tv_unlock = 0x7f090255;
        public static int tv_value = 0x7f090256;
        public static int video_view = 0x7f090262;
        public static int vp_episode = 0x7f09026b;
        public static int vp_record = 0x7f09026c;
        public static int vp_video = 0x7f09026d;
        public static int webView = 0x7f09026e;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_account_record = 0x7f0c001c;
        public static int activity_main = 0x7f0c001d;
        public static int activity_more_category = 0x7f0c001e;
        public static int activity_recharge = 0x7f0c001f;
        public static int activity_watch = 0x7f0c0020;
        public static int activity_web = 0x7f0c0021;
        public static int activity_welcome = 0x7f0c0022;
        public static int dialog_app_update = 0x7f0c003b;
        public static int dialog_film_list = 0x7f0c003c;
        public static int dialog_login = 0x7f0c003d;
        public static int dialog_recharge = 0x7f0c003e;
        public static int dialog_recharge_first = 0x7f0c003f;
        public static int exo_video_player = 0x7f0c0040;
        public static int fragment_collect = 0x7f0c0041;
        public static int fragment_discover = 0x7f0c0042;
        public static int fragment_episode_list = 0x7f0c0043;
        public static int fragment_home = 0x7f0c0044;
        public static int fragment_mine = 0x7f0c0045;
        public static int fragment_record_item = 0x7f0c0046;
        public static int fragment_reward = 0x7f0c0047;
        public static int fragment_video = 0x7f0c0048;
        public static int item_episode = 0x7f0c004b;
        public static int item_recharge = 0x7f0c004c;
        public static int item_record = 0x7f0c004d;
        public static int layout_empty = 0x7f0c004e;
        public static int tab_episode_title = 0x7f0c009f;
        public static int tab_record_title = 0x7f0c00a0;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f11001e;
        public static int default_web_client_id = 0x7f110063;
        public static int facebook_app_id = 0x7f11006a;
        public static int gcm_defaultSenderId = 0x7f11006e;
        public static int google_api_key = 0x7f11006f;
        public static int google_app_id = 0x7f110070;
        public static int google_crash_reporting_api_key = 0x7f110071;
        public static int google_storage_bucket = 0x7f110072;
        public static int licence_key = 0x7f110078;
        public static int licence_url = 0x7f110079;
        public static int project_id = 0x7f110120;
        public static int str_account_close_confirm_btn = 0x7f11013c;
        public static int str_account_close_confirm_btn2 = 0x7f11013d;
        public static int str_account_close_confirm_tip1 = 0x7f11013e;
        public static int str_account_close_confirm_tip2 = 0x7f11013f;
        public static int str_account_close_confirm_tip3 = 0x7f110140;
        public static int str_account_close_confirm_tip4 = 0x7f110141;
        public static int str_account_close_confirm_tip5 = 0x7f110142;
        public static int str_account_close_confirm_tip6 = 0x7f110143;
        public static int str_account_close_confirm_tip7 = 0x7f110144;
        public static int str_account_close_tip1 = 0x7f110145;
        public static int str_account_close_tip2 = 0x7f110146;
        public static int str_account_close_tip3 = 0x7f110147;
        public static int str_account_close_tip4 = 0x7f110148;
        public static int str_balance = 0x7f110149;
        public static int str_cleared = 0x7f11014a;
        public static int str_copy_success = 0x7f11014b;
        public static int str_email = 0x7f11014c;
        public static int str_facebook = 0x7f11014d;
        public static int str_feedback = 0x7f11014e;
        public static int str_google = 0x7f11014f;
        public static int str_login_agree = 0x7f110151;
        public static int str_login_agree_tip = 0x7f110152;
        public static int str_login_and = 0x7f110153;
        public static int str_login_facebook = 0x7f110154;
        public static int str_login_google = 0x7f110155;
        public static int str_login_pri = 0x7f110156;
        public static int str_login_tip1 = 0x7f110157;
        public static int str_login_tip2 = 0x7f110158;
        public static int str_login_tip3 = 0x7f110159;
        public static int str_login_tip4 = 0x7f11015a;
        public static int str_login_user = 0x7f11015b;
        public static int str_main_tab_collect = 0x7f11015c;
        public static int str_main_tab_discover = 0x7f11015d;
        public static int str_main_tab_home = 0x7f11015e;
        public static int str_main_tab_mine = 0x7f11015f;
        public static int str_main_tab_my_list1 = 0x7f110160;
        public static int str_main_tab_reward = 0x7f110161;
        public static int str_mine_login = 0x7f110162;
        public static int str_more = 0x7f110163;
        public static int str_my_collect = 0x7f110164;
        public static int str_no_data = 0x7f110165;
        public static int str_order_tip = 0x7f110166;
        public static int str_recently_watched = 0x7f110167;
        public static int str_recharge = 0x7f110168;
        public static int str_recharge_consume = 0x7f110169;
        public static int str_set = 0x7f11016a;
        public static int str_set_account_cancel = 0x7f11016b;
        public static int str_set_account_close = 0x7f11016c;
        public static int str_set_clear = 0x7f11016d;
        public static int str_set_contact_us = 0x7f11016e;
        public static int str_set_logout = 0x7f11016f;
        public static int str_set_update = 0x7f110170;
        public static int str_setting = 0x7f110171;
        public static int str_sign_in_today = 0x7f110172;
        public static int str_task_complete = 0x7f110173;
        public static int str_task_go = 0x7f110174;
        public static int str_task_receive = 0x7f110175;
        public static int str_video_list = 0x7f110176;
        public static int str_watch_history = 0x7f110177;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_VideosPlayer = 0x7f12028e;
        public static int Welcome = 0x7f120301;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f140000;
        public static int data_extraction_rules = 0x7f140002;
        public static int network_security_config = 0x7f140005;

        private xml() {
        }
    }

    private R() {
    }
}
