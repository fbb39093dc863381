package com.hz.game.penguin2;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int slide_in_from_left=0x7f040000;
        public static final int slide_in_from_right=0x7f040001;
        public static final int slide_in_vertical=0x7f040002;
        public static final int slide_in_vertical_from_bottom=0x7f040003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int cover_btn_color=0x7f090000;
        public static final int cover_btn_color_2=0x7f090002;
        public static final int cover_btn_color_3=0x7f090004;
        public static final int cover_btn_color_pressed=0x7f090001;
        public static final int cover_btn_color_pressed_2=0x7f090003;
        public static final int cover_btn_color_pressed_3=0x7f090005;
        public static final int cover_button_color_3=0x7f090008;
        public static final int setting_color_normal=0x7f090006;
        public static final int setting_color_selected=0x7f090007;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background2=0x7f020001;
        public static final int button_bottom_3=0x7f020002;
        public static final int button_bottom_normal_3=0x7f020003;
        public static final int button_bottom_pressed_3=0x7f020004;
        public static final int edit=0x7f020005;
        public static final int edit_focused=0x7f020006;
        public static final int edit_normal=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int idle=0x7f020009;
        public static final int milestone=0x7f02000a;
        public static final int music_disable=0x7f02000b;
        public static final int music_enable=0x7f02000c;
        public static final int penguin_fly_1=0x7f02000d;
        public static final int penguin_fly_2=0x7f02000e;
        public static final int penguin_fly_3=0x7f02000f;
        public static final int penguin_idle=0x7f020010;
        public static final int penguin_jump_1=0x7f020011;
        public static final int penguin_jump_2=0x7f020012;
        public static final int penguin_jump_3=0x7f020013;
        public static final int penguin_jump_4=0x7f020014;
        public static final int penguin_jump_5=0x7f020015;
        public static final int penguin_jump_6=0x7f020016;
        public static final int penguin_landing_1=0x7f020017;
        public static final int penguin_landing_2=0x7f020018;
        public static final int penguin_landing_3=0x7f020019;
        public static final int penguin_landing_4=0x7f02001a;
        public static final int penguin_nick=0x7f02001b;
        public static final int penguin_step_left_1=0x7f02001c;
        public static final int penguin_step_left_2=0x7f02001d;
        public static final int penguin_step_left_3=0x7f02001e;
        public static final int penguin_step_right_1=0x7f02001f;
        public static final int penguin_step_right_2=0x7f020020;
        public static final int penguin_step_right_3=0x7f020021;
        public static final int penguin_vertical_landing_1=0x7f020022;
        public static final int penguin_vertical_landing_2=0x7f020023;
        public static final int penguin_vertical_landing_3=0x7f020024;
        public static final int penguin_vertical_landing_4=0x7f020025;
        public static final int r_dlg_bg=0x7f020026;
        public static final int r_dlg_cancel=0x7f020027;
        public static final int r_dlg_cancel_default=0x7f020028;
        public static final int r_dlg_cancel_pressed=0x7f020029;
        public static final int r_dlg_download=0x7f02002a;
        public static final int r_dlg_download_default=0x7f02002b;
        public static final int r_dlg_download_pressed=0x7f02002c;
        public static final int ready_1=0x7f02002d;
        public static final int ready_2=0x7f02002e;
        public static final int ready_3=0x7f02002f;
        public static final int ready_4=0x7f020030;
        public static final int ready_5=0x7f020031;
        public static final int retry=0x7f020032;
        public static final int score_button=0x7f020033;
        public static final int score_button_normal=0x7f020034;
        public static final int score_button_pressed=0x7f020035;
        public static final int strike_1=0x7f020036;
        public static final int strike_2=0x7f020037;
        public static final int strike_3=0x7f020038;
        public static final int strike_4=0x7f020039;
        public static final int strike_5=0x7f02003a;
        public static final int strike_f_1=0x7f02003b;
        public static final int strike_f_2=0x7f02003c;
        public static final int strike_f_3=0x7f02003d;
        public static final int strike_f_4=0x7f02003e;
        public static final int strike_s_1=0x7f02003f;
        public static final int strike_s_2=0x7f020040;
        public static final int strike_s_3=0x7f020041;
        public static final int strike_s_4=0x7f020042;
        public static final int strike_s_5=0x7f020043;
    }
    public static final class id {
        public static final int POST_REQUEST_FAILED=0x7f060002;
        public static final int POST_REQUSET_OK=0x7f060001;
        public static final int QUERY_FAILED=0x7f060003;
        public static final int ad_area=0x7f060000;
        public static final int best_score=0x7f06000a;
        public static final int container=0x7f060017;
        public static final int content_pannel=0x7f060011;
        public static final int game_area=0x7f060006;
        public static final int gameover_pannel=0x7f060009;
        public static final int instant_retry=0x7f060008;
        public static final int more=0x7f06000d;
        public static final int msg_game_over=0x7f060004;
        public static final int msg_show_ad=0x7f060005;
        public static final int name=0x7f06002b;
        public static final int name1=0x7f06001c;
        public static final int name2=0x7f06001f;
        public static final int name3=0x7f060022;
        public static final int name4=0x7f060025;
        public static final int name5=0x7f060028;
        public static final int network_progress=0x7f060018;
        public static final int next=0x7f06002e;
        public static final int pay_confirm=0x7f060010;
        public static final int paypal_btn_panel=0x7f06000f;
        public static final int previous=0x7f06002d;
        public static final int r_dlg_cancel=0x7f060016;
        public static final int r_dlg_desc=0x7f060014;
        public static final int r_dlg_download=0x7f060015;
        public static final int r_dlg_icon=0x7f060012;
        public static final int r_dlg_title=0x7f060013;
        public static final int rank1=0x7f06001b;
        public static final int rank2=0x7f06001e;
        public static final int rank3=0x7f060021;
        public static final int rank4=0x7f060024;
        public static final int rank5=0x7f060027;
        public static final int retry=0x7f06000e;
        public static final int score1=0x7f06001d;
        public static final int score2=0x7f060020;
        public static final int score3=0x7f060023;
        public static final int score4=0x7f060026;
        public static final int score5=0x7f060029;
        public static final int score_layout=0x7f060019;
        public static final int settings_table=0x7f06001a;
        public static final int submit=0x7f06000c;
        public static final int submit_layout=0x7f06002a;
        public static final int toggle_music=0x7f060007;
        public static final int top=0x7f06002c;
        public static final int your_score=0x7f06000b;
    }
    public static final class layout {
        public static final int game=0x7f030000;
        public static final int options=0x7f030001;
        public static final int pay=0x7f030002;
        public static final int pay_description=0x7f030003;
        public static final int r_dlg=0x7f030004;
        public static final int score=0x7f030005;
    }
    public static final class raw {
        public static final int fly=0x7f050000;
        public static final int gameover=0x7f050001;
        public static final int landing=0x7f050002;
        public static final int landing_rebound=0x7f050003;
        public static final int swing=0x7f050004;
        public static final int wait_start=0x7f050005;
        public static final int wait_swing=0x7f050006;
    }
    public static final class string {
        public static final int anonymous=0x7f070009;
        public static final int app_name=0x7f07000f;
        public static final int best=0x7f070016;
        public static final int feedback=0x7f07001b;
        public static final int have_submitted=0x7f070018;
        public static final int history_best=0x7f07000e;
        public static final int item_desc=0x7f07001d;
        public static final int item_detail=0x7f07001e;
        public static final int load_paypal=0x7f070022;
        public static final int merchant_name=0x7f070023;
        public static final int more=0x7f070014;
        public static final int more_games=0x7f070015;
        public static final int name=0x7f070003;
        public static final int name_hint=0x7f070008;
        public static final int next=0x7f070006;
        public static final int online_score=0x7f070001;
        public static final int option=0x7f07001a;
        public static final int payment_success=0x7f070025;
        public static final int paypal_error=0x7f070021;
        public static final int previous=0x7f070007;
        public static final int purchase_entry=0x7f07001c;
        public static final int purchase_welcome=0x7f07001f;
        public static final int query_failed=0x7f07000c;
        public static final int rank=0x7f070002;
        public static final int rank_text=0x7f07000a;
        public static final int retry=0x7f070013;
        public static final int score_column=0x7f070004;
        public static final int score_error=0x7f07000b;
        public static final int send_email_failed=0x7f070012;
        public static final int serial_number=0x7f070020;
        public static final int submit=0x7f070000;
        public static final int submit_come_soon=0x7f07000d;
        public static final int title_bug_report=0x7f070011;
        public static final int title_feedback=0x7f070010;
        public static final int top=0x7f070005;
        public static final int upgrade=0x7f070019;
        public static final int wrong_sn=0x7f070024;
        public static final int your_score=0x7f070017;
    }
    public static final class style {
        public static final int ad_style=0x7f080002;
        public static final int button_small=0x7f080007;
        public static final int cover_style=0x7f080008;
        public static final int score_style=0x7f080001;
        public static final int tableItem=0x7f080004;
        public static final int tableItem_name=0x7f080006;
        public static final int tableItem_small=0x7f080005;
        public static final int textview_root_style=0x7f080000;
        public static final int titleText=0x7f080003;
    }
}
