package com.alneto.game.solphotoillust;

public final class R {
    private R() {}

    public static final class layout {
        public static int activity_select_snapshot = 2131427357;
        public static int layout_applovin_native = 2131427386;
        public static int snapshotlayout = 2131427465;
        public static int activity_main = 2131427356;
        public static int exit_dialog = 2131427367;
        public static int coupon_layout = 2131427363;
        public static int savedgame = 2131427460;
        private layout() {}
    }

    public static final class color {
        public static int ClearedLevelColor = 2131034113;
        public static int UnclearedLevelColor = 2131034116;
        public static int StandardTextColor = 2131034115;
        public static int LightTextColor = 2131034114;
        public static int AccentColor = 2131034112;
        public static int colorAccent = 2131034187;
        public static int colorPrimary = 2131034188;
        public static int colorPrimaryDark = 2131034189;
        private color() {}
    }

    public static final class string {
        public static int achievement_3star_1 = 2131689500;
        public static int achievement_3star_2 = 2131689501;
        public static int achievement_3star_3 = 2131689502;
        public static int achievement_ads_1 = 2131689503;
        public static int achievement_ads_2 = 2131689504;
        public static int achievement_ads_3 = 2131689505;
        public static int achievement_enter_1 = 2131689506;
        public static int achievement_enter_2 = 2131689507;
        public static int achievement_enter_3 = 2131689508;
        public static int achievement_item_1 = 2131689509;
        public static int achievement_item_2 = 2131689510;
        public static int achievement_item_3 = 2131689511;
        public static int achievement_stage_1 = 2131689512;
        public static int achievement_stage_2 = 2131689513;
        public static int achievement_stage_3 = 2131689514;
        public static int achievement_starcnt_1 = 2131689515;
        public static int achievement_starcnt_2 = 2131689516;
        public static int achievement_starcnt_3 = 2131689517;
        public static int admob_id_app = 2131689518;
        public static int admob_id_appopen_3_high = 2131689519;
        public static int admob_id_appopen_all = 2131689520;
        public static int admob_id_appopen_high = 2131689521;
        public static int admob_id_appopen_second_high = 2131689522;
        public static int admob_id_banner_all = 2131689523;
        public static int admob_id_insert_3_high = 2131689524;
        public static int admob_id_insert_all = 2131689525;
        public static int admob_id_insert_high = 2131689526;
        public static int admob_id_insert_second_all = 2131689527;
        public static int admob_id_insert_second_high = 2131689528;
        public static int admob_id_native_3_high = 2131689529;
        public static int admob_id_native_all = 2131689530;
        public static int admob_id_native_high = 2131689531;
        public static int admob_id_native_second_high = 2131689532;
        public static int admob_id_reward_3_high = 2131689533;
        public static int admob_id_reward_all = 2131689534;
        public static int admob_id_reward_high = 2131689535;
        public static int admob_id_reward_insert_3_high = 2131689536;
        public static int admob_id_reward_insert_high = 2131689537;
        public static int admob_id_reward_insert_second_high = 2131689538;
        public static int admob_id_reward_second_all = 2131689539;
        public static int admob_id_reward_second_high = 2131689540;
        public static int app_id = 2131689542;
        public static int app_name = 2131689543;
        public static int applovin_id_appopen = 2131689549;
        public static int applovin_id_banner = 2131689550;
        public static int applovin_id_insert = 2131689551;
        public static int applovin_id_native = 2131689552;
        public static int applovin_id_reward = 2131689553;
        public static int applovin_sdk_key = 2131689559;
        public static int btn_no = 2131689562;
        public static int btn_ok = 2131689563;
        public static int btn_yes = 2131689564;
        public static int default_notification_channel_id = 2131689603;
        public static int default_notification_channel_name = 2131689604;
        public static int default_web_client_id = 2131689605;
        public static int error_closing_filename = 2131689626;
        public static int error_closing_metadata = 2131689627;
        public static int error_opening_filename = 2131689628;
        public static int error_opening_metadata = 2131689629;
        public static int format_days_ago = 2131689637;
        public static int format_hours_ago = 2131689638;
        public static int format_minutes_ago = 2131689639;
        public static int format_seconds_ago = 2131689640;
        public static int gamehelper_app_misconfigured = 2131689641;
        public static int gamehelper_license_failed = 2131689642;
        public static int gamehelper_sign_in_failed = 2131689643;
        public static int gamehelper_unknown_error = 2131689644;
        public static int gcm_defaultSenderId = 2131689645;
        public static int google_api_key = 2131689647;
        public static int google_app_id = 2131689648;
        public static int google_app_link = 2131689649;
        public static int google_crash_reporting_api_key = 2131689650;
        public static int google_storage_bucket = 2131689651;
        public static int how_many_stars = 2131689652;
        public static int ironsource_id_app = 2131689664;
        public static int ironsource_id_banner = 2131689665;
        public static int ironsource_id_insert = 2131689666;
        public static int ironsource_id_native = 2131689667;
        public static int ironsource_id_reward = 2131689668;
        public static int leaderboard_3star = 2131689672;
        public static int leaderboard_stage = 2131689673;
        public static int leaderboard_starcnt = 2131689674;
        public static int level = 2131689675;
        public static int loading_from_cloud = 2131689677;
        public static int menu_save = 2131689731;
        public static int menu_select = 2131689732;
        public static int menu_sync = 2131689733;
        public static int moments_ago = 2131689734;
        public static int msg_alert_dev_payload_invalid = 2131689735;
        public static int msg_alert_signature_invalid = 2131689736;
        public static int myapp_name = 2131689737;
        public static int next_world = 2131689741;
        public static int notification_body = 2131689743;
        public static int notification_title = 2131689744;
        public static int please_sign_in = 2131689758;
        public static int pollfish_appid = 2131689760;
        public static int prev_world = 2131689761;
        public static int privacy_policy_en = 2131689764;
        public static int project_id = 2131689765;
        public static int select_conflicted_game = 2131689782;
        public static int show_snapshots_error = 2131689784;
        public static int sign_in_explanation = 2131689786;
        public static int sign_out = 2131689787;
        public static int signin_other_error = 2131689789;
        public static int snapshotimage_description = 2131689790;
        public static int status_exception_error = 2131689792;
        public static int tapjoy_ad_id_full = 2131689793;
        public static int title_load_game = 2131689797;
        public static int title_saved_games = 2131689798;
        public static int txt_coupon = 2131689959;
        public static int txt_exit = 2131689960;
        public static int world = 2131689963;
        public static int write_snapshot_error = 2131689964;
        public static int you_are_signed_in = 2131689967;
        private string() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165390;
        public static int ic_launcher_foreground = 2131165391;
        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher_round = 2131558401;
        public static int ic_launcher = 2131558400;
        public static int icon = 2131558403;
        public static int ic_push = 2131558402;
        private mipmap() {}
    }

    public static final class id {
        public static int screen_gameplay = 2131231253;
        public static int gameplay_rating = 2131230921;
        public static int snapshot_icon = 2131231280;
        public static int exit_ads_lovin = 2131230909;
        public static int button_level_8 = 2131230853;
        public static int button_level_4 = 2131230849;
        public static int button_prev_world = 2131230856;
        public static int button_level_1 = 2131230843;
        public static int gameplay_level_display = 2131230920;
        public static int exit_btn_no = 2131230911;
        public static int exit_btn_yes = 2131230912;
        public static int label = 2131230995;
        public static int coupon_edit = 2131230876;
        public static int button_level_6 = 2131230851;
        public static int exit_ads_template = 2131230910;
        public static int coupon_text = 2131230878;
        public static int exit_text_title = 2131230914;
        public static int button_level_11 = 2131230845;
        public static int button_level_5 = 2131230850;
        public static int snapshot_list = 2131231281;
        public static int lovin_icon = 2131231007;
        public static int coupon_button = 2131230875;
        public static int button_level_9 = 2131230854;
        public static int alert_bar = 2131230795;
        public static int lovin_cta = 2131231006;
        public static int exit_text_content = 2131230913;
        public static int button_level_12 = 2131230846;
        public static int world_display = 2131231345;
        public static int screen_main = 2131231254;
        public static int sign_in_bar = 2131231277;
        public static int button_level_10 = 2131230844;
        public static int button_level_2 = 2131230847;
        public static int sign_out_bar = 2131231278;
        public static int button_level_7 = 2131230852;
        public static int button_sign_in = 2131230857;
        public static int button_next_world = 2131230855;
        public static int lovin_body = 2131231005;
        public static int coupon_exit = 2131230877;
        public static int age = 2131230793;
        public static int button_level_3 = 2131230848;
        public static int lovin_media = 2131231008;
        public static int button_sign_out = 2131230858;
        public static int lovin_title = 2131231009;
        private id() {}
    }

    public static final class style {
        public static int WorldButton = 2131755386;
        public static int MainLayout = 2131755184;
        public static int SignInOutBarBlurb = 2131755214;
        public static int LevelButton = 2131755179;
        public static int AlertBar = 2131755008;
        public static int WorldSelectorBar = 2131755388;
        public static int GameplayDisplay = 2131755173;
        public static int AppTheme = 2131755015;
        public static int SignInButton = 2131755212;
        public static int MainDisplay = 2131755182;
        public static int LevelRow = 2131755180;
        public static int GameplayRatingBar = 2131755176;
        public static int GameplayQuestionText = 2131755175;
        public static int SignInOutBar = 2131755213;
        public static int MainDisplayScrollView = 2131755183;
        public static int ConflictDisplay = 2131755172;
        public static int WorldDisplay = 2131755387;
        public static int GameplayLevelText = 2131755174;
        public static int SignOutButton = 2131755215;
        private style() {}
    }

    public static final class xml {
        public static int network_security_config = 2131886082;
        public static int remote_default_config = 2131886083;
        private xml() {}
    }
}
