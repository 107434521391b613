package com.belvatro.woool.guaji;

public final class R {
    public static final class anim {
        public static final int        gl_pay_loading = 0x7f040000;
        public static final int        push_up_in     = 0x7f040001;
        public static final int youyun_loading_icon = 0x7f040002;
    }

    /**
     * array: 各种类型数组
     */
    public static final class array {
        public static final int gl_youyun_region_codes = 0x7f0a0000;

        public static final int send_appdata_item = 0x7f0a0006;

        public static final int send_emoji_item   = 0x7f0a0007;
        public static final int send_emoji_item_format = 0x7f0a0008;
        public static final int send_file_item    = 0x7f0a0002;
        public static final int send_img_item     = 0x7f0a0001;
        public static final int send_music_item   = 0x7f0a0003;
        public static final int send_video_item   = 0x7f0a0004;
        public static final int send_webpage_item = 0x7f0a0005;
    }

    public static final class attr {
        public static final int qrcv_topOffset               = 0x7f010000;
        public static final int qrcv_cornerSize              = 0x7f010001;
        public static final int qrcv_cornerLength            = 0x7f010002;
        public static final int qrcv_cornerColor             = 0x7f010003;
        public static final int qrcv_rectWidth               = 0x7f010004;
        public static final int qrcv_barcodeRectHeight       = 0x7f010005;
        public static final int qrcv_maskColor               = 0x7f010006;
        public static final int qrcv_scanLineSize            = 0x7f010007;
        public static final int qrcv_scanLineColor           = 0x7f010008;
        public static final int qrcv_scanLineMargin          = 0x7f010009;
        public static final int qrcv_isShowDefaultScanLineDrawable = 0x7f01000a;
        public static final int qrcv_customScanLineDrawable  = 0x7f01000b;
        public static final int qrcv_borderSize              = 0x7f01000c;
        public static final int qrcv_borderColor             = 0x7f01000d;
        public static final int qrcv_animTime                = 0x7f01000e;
        public static final int qrcv_isCenterVertical        = 0x7f01000f;
        public static final int qrcv_toolbarHeight           = 0x7f010010;
        public static final int qrcv_isBarcode               = 0x7f010011;
        public static final int qrcv_qrCodeTipText           = 0x7f010012;
        public static final int qrcv_barCodeTipText          = 0x7f010013;
        public static final int qrcv_tipTextSize             = 0x7f010014;
        public static final int qrcv_tipTextColor            = 0x7f010015;
        public static final int qrcv_isTipTextBelowRect      = 0x7f010016;
        public static final int qrcv_tipTextMargin           = 0x7f010017;
        public static final int qrcv_isShowTipTextAsSingleLine = 0x7f010018;
        public static final int qrcv_isShowTipBackground     = 0x7f010019;
        public static final int qrcv_tipBackgroundColor      = 0x7f01001a;
        public static final int qrcv_isScanLineReverse       = 0x7f01001b;
        public static final int qrcv_isShowDefaultGridScanLineDrawable = 0x7f01001c;
        public static final int qrcv_customGridScanLineDrawable = 0x7f01001d;
        public static final int qrcv_isOnlyDecodeScanBoxArea = 0x7f01001e;
    }

    /**
     * color-int: 数值表
     */
    public static final class color {
        public static final int black                         = 0x7f06001b;
        public static final int blue                          = 0x7f06001c;
        public static final int common_default_bg             = 0x7f060013;
        public static final int darkgrey                      = 0x7f06001e;
        public static final int gl_color_black                = 0x7f060011;
        public static final int gl_color_blue                 = 0x7f060002;
        public static final int gl_color_border_click         = 0x7f060005;
        public static final int gl_color_border_normal        = 0x7f060004;
        public static final int gl_color_btn_end              = 0x7f060007;
        public static final int gl_color_btn_start            = 0x7f060006;
        public static final int gl_color_checkbox_text        = 0x7f06000e;
        public static final int gl_color_edit_bg              = 0x7f060003;
        public static final int gl_color_grey                 = 0x7f060008;
        public static final int gl_color_push_text_grey       = 0x7f060001;
        public static final int gl_color_push_translucent     = 0x7f060000;
        public static final int gl_color_red                  = 0x7f060009;
        public static final int gl_color_text                 = 0x7f06000d;
        public static final int gl_color_text_grey            = 0x7f06000a;
        public static final int gl_color_text_hint            = 0x7f06000b;
        public static final int gl_color_title                = 0x7f06000c;
        public static final int gl_color_white                = 0x7f060010;
        public static final int grcode_transparent_bg         = 0x7f060014;
        public static final int grey                          = 0x7f06001d;
        public static final int lightgrey                     = 0x7f060020;
        public static final int lightransparent               = 0x7f060022;
        public static final int mm_actbtn_text                = 0x7f060025;
        public static final int mm_btn_text                   = 0x7f060026;
        public static final int mm_choice_text_color          = 0x7f060027;
        public static final int mm_hyper_text                 = 0x7f060028;
        public static final int mm_list_textcolor_one         = 0x7f060029;
        public static final int mm_list_textcolor_time        = 0x7f06002a;
        public static final int mm_list_textcolor_two         = 0x7f06002b;
        public static final int mm_pref_summary               = 0x7f06002c;
        public static final int mm_pref_title                 = 0x7f06002d;
        public static final int mm_style_one_btn_text         = 0x7f06002e;
        public static final int mm_style_two_btn_text         = 0x7f06002f;
        public static final int mm_title_btn_text             = 0x7f060030;
        public static final int navpage                       = 0x7f060024;
        public static final int qrcode_login_confirm_transparent_bg = 0x7f060019;
        public static final int qrcode_login_confrim_cancel_button_bg = 0x7f060018;
        public static final int qrcode_login_confrim_login_button_bg = 0x7f060017;
        public static final int scan_rect_color               = 0x7f060015;
        public static final int scan_rect_corner_color        = 0x7f060016;
        public static final int semitransparent               = 0x7f060021;
        public static final int toasterro                     = 0x7f06001f;
        public static final int transparent                   = 0x7f060023;
        public static final int viewfinder_mask               = 0x7f060012;
        public static final int white                         = 0x7f06001a;
        public static final int youyun_transparent_black      = 0x7f06000f;
    }

    public static final class dimen {
        public static final int BasicTextSize = 0x7f0700b9;

        public static final int ChattingContentMinHeight = 0x7f0700bf;
        public static final int ChattingTextSize = 0x7f0700be;

        public static final int ConversationItemHeight = 0x7f0700c1;

        public static final int LargeAvatarSize = 0x7f0700c2;
        public static final int LargeTextSize = 0x7f0700b8;
        public static final int LargestTextSize = 0x7f0700bd;
        public static final int PreferenceItemHeight = 0x7f0700c0;
        public static final int SmallTextSize = 0x7f0700bb;
        public static final int SmallerTextSize = 0x7f0700bc;
        public static final int TitleTextSize = 0x7f0700ba;
        public static final int gl_btn_text_size = 0x7f070051;
        public static final int gl_btn_text_size_large = 0x7f070052;
        public static final int gl_btn_text_size_small = 0x7f070050;
        public static final int gl_btn_text_size_xlarge = 0x7f070053;
        public static final int gl_code_btn_text_size = 0x7f070055;
        public static final int gl_code_btn_text_size_large = 0x7f070056;
        public static final int gl_code_btn_text_size_small = 0x7f070054;
        public static final int gl_code_btn_text_size_xlarge = 0x7f070057;
        public static final int gl_code_margin = 0x7f070049;
        public static final int gl_code_margin_large = 0x7f07004a;
        public static final int gl_code_margin_small = 0x7f070048;
        public static final int gl_code_margin_xlarge = 0x7f07004b;
        public static final int gl_corner_radius = 0x7f070010;
        public static final int gl_dialog_corner_radius = 0x7f07000f;
        public static final int gl_dialog_landscape_height = 0x7f07003e;
        public static final int gl_dialog_landscape_height_large = 0x7f07003d;
        public static final int gl_dialog_landscape_height_xlarge = 0x7f07003c;
        public static final int gl_dialog_landscape_small_width = 0x7f070037;
        public static final int gl_dialog_landscape_width = 0x7f070038;
        public static final int gl_dialog_landscape_width_large = 0x7f07003a;
        public static final int gl_dialog_landscape_width_slarge = 0x7f070039;
        public static final int gl_dialog_landscape_width_xlarge = 0x7f07003b;
        public static final int gl_dialog_portrait_height = 0x7f070042;
        public static final int gl_dialog_portrait_height_large = 0x7f070043;
        public static final int gl_dialog_portrait_height_xlarge = 0x7f070044;
        public static final int gl_dialog_portrait_width = 0x7f07003f;
        public static final int gl_dialog_portrait_width_large = 0x7f070040;
        public static final int gl_dialog_portrait_width_xlarge = 0x7f070041;
        public static final int gl_edit_checkbox_size = 0x7f07001e;
        public static final int gl_edit_checkbox_size_large = 0x7f07001f;
        public static final int gl_edit_checkbox_size_small = 0x7f07001d;
        public static final int gl_edit_checkbox_size_xlarge = 0x7f070020;
        public static final int gl_edit_height = 0x7f07002a;
        public static final int gl_edit_height2 = 0x7f070032;
        public static final int gl_edit_height2_large = 0x7f070033;
        public static final int gl_edit_height2_small = 0x7f070031;
        public static final int gl_edit_height2_xlarge = 0x7f070034;
        public static final int gl_edit_height_large = 0x7f07002b;
        public static final int gl_edit_height_small = 0x7f070029;
        public static final int gl_edit_height_xlarge = 0x7f07002c;
        public static final int gl_edit_icon_height = 0x7f070016;
        public static final int gl_edit_icon_height_large = 0x7f070018;
        public static final int gl_edit_icon_height_small = 0x7f07001c;
        public static final int gl_edit_icon_height_xlarge = 0x7f07001a;
        public static final int gl_edit_icon_margin = 0x7f070036;
        public static final int gl_edit_icon_margin_small = 0x7f070035;
        public static final int gl_edit_icon_width = 0x7f070015;
        public static final int gl_edit_icon_width_large = 0x7f070017;
        public static final int gl_edit_icon_width_small = 0x7f07001b;
        public static final int gl_edit_icon_width_xlarge = 0x7f070019;
        public static final int gl_edit_margin = 0x7f070012;
        public static final int gl_edit_margin_large = 0x7f070013;
        public static final int gl_edit_margin_small = 0x7f070011;
        public static final int gl_edit_margin_xlarge = 0x7f070014;
        public static final int gl_edit_text_size = 0x7f07004d;
        public static final int gl_edit_text_size_large = 0x7f07004e;
        public static final int gl_edit_text_size_small = 0x7f07004c;
        public static final int gl_edit_text_size_xlarge = 0x7f07004f;
        public static final int gl_list_height = 0x7f07002e;
        public static final int gl_list_height_large = 0x7f07002f;
        public static final int gl_list_height_small = 0x7f07002d;
        public static final int gl_list_height_xlarge = 0x7f070030;
        public static final int gl_lost_btn_text_size = 0x7f070059;
        public static final int gl_lost_btn_text_size_large = 0x7f07005a;
        public static final int gl_lost_btn_text_size_small = 0x7f070058;
        public static final int gl_lost_btn_text_size_xlarge = 0x7f07005b;
        public static final int gl_push_activity_portrait_bottom_heigh = 0x7f07000c;
        public static final int gl_push_activity_portrait_bottom_heigh_large = 0x7f07000d;
        public static final int gl_push_activity_portrait_bottom_heigh_xlarge = 0x7f07000e;
        public static final int gl_push_activity_portrait_heigh = 0x7f070003;
        public static final int gl_push_activity_portrait_heigh_large = 0x7f070004;
        public static final int gl_push_activity_portrait_heigh_xlarge = 0x7f070005;
        public static final int gl_push_activity_portrait_middle_heigh = 0x7f070009;
        public static final int gl_push_activity_portrait_middle_heigh_large = 0x7f07000a;
        public static final int gl_push_activity_portrait_middle_heigh_xlarge = 0x7f07000b;
        public static final int gl_push_activity_portrait_top_heigh = 0x7f070006;
        public static final int gl_push_activity_portrait_top_heigh_large = 0x7f070007;
        public static final int gl_push_activity_portrait_top_heigh_xlarge = 0x7f070008;
        public static final int gl_push_activity_portrait_width = 0x7f070000;
        public static final int gl_push_activity_portrait_width_large = 0x7f070001;
        public static final int gl_push_activity_portrait_width_xlarge = 0x7f070002;
        public static final int gl_tip_text_size = 0x7f070026;
        public static final int gl_tip_text_size_large = 0x7f070027;
        public static final int gl_tip_text_size_small = 0x7f070025;
        public static final int gl_tip_text_size_xlarge = 0x7f070028;
        public static final int gl_txt_height = 0x7f070045;
        public static final int gl_txt_height_large = 0x7f070046;
        public static final int gl_txt_height_xlarge = 0x7f070047;
        public static final int gl_upgrade_tip_text_size = 0x7f070022;
        public static final int gl_upgrade_tip_text_size_large = 0x7f070023;
        public static final int gl_upgrade_tip_text_size_small = 0x7f070021;
        public static final int gl_upgrade_tip_text_size_xlarge = 0x7f070024;
        public static final int qrcode_login_confirm_button_height = 0x7f0700b7;
        public static final int qrcode_login_confirm_button_width = 0x7f0700b6;
        public static final int qrcode_login_confirm_cancel_button_margin_top = 0x7f0700b5;
        public static final int qrcode_login_confirm_hint_margin_top = 0x7f0700b3;
        public static final int qrcode_login_confirm_login_button_margin_top = 0x7f0700b4;
        public static final int qrcode_scan_bottom_hint_margin_top = 0x7f0700b1;
        public static final int qrcode_scan_grid_margin_top = 0x7f0700ae;
        public static final int qrcode_scan_pc_icon_margin_top = 0x7f0700b2;
        public static final int qrcode_scan_rect_margin_top = 0x7f0700ad;
        public static final int qrcode_scan_top_hint_margin_left = 0x7f0700b0;
        public static final int qrcode_scan_top_hint_margin_top = 0x7f0700af;
        public static final int sdg_ghome_dialog_control_interval = 0x7f07008a;
        public static final int sdg_ghome_dialog_edit_left = 0x7f070088;
        public static final int sdg_ghome_dialog_edit_right = 0x7f070089;
        public static final int sdg_ghome_dialog_realinfo_left = 0x7f070086;
        public static final int sdg_ghome_dialog_realinfo_right = 0x7f070087;
        public static final int sdg_ghome_dialog_realinfo_txt_left = 0x7f070083;
        public static final int sdg_ghome_dialog_realinfo_txt_right = 0x7f070084;
        public static final int sdg_ghome_dialog_realinfo_width = 0x7f070085;
        public static final int sdg_ghome_dialog_text_font_b_size = 0x7f0700a1;
        public static final int sdg_ghome_dialog_text_font_s_size = 0x7f0700a2;
        public static final int sdg_ghome_portrait_dialog_adinfo_g_top = 0x7f070094;
        public static final int sdg_ghome_portrait_dialog_back_right = 0x7f070090;
        public static final int sdg_ghome_portrait_dialog_back_top = 0x7f07008f;
        public static final int sdg_ghome_portrait_dialog_checkbox_top = 0x7f07009b;
        public static final int sdg_ghome_portrait_dialog_control_interval = 0x7f0700a5;
        public static final int sdg_ghome_portrait_dialog_edit_left = 0x7f0700a4;
        public static final int sdg_ghome_portrait_dialog_getcode_top = 0x7f070097;
        public static final int sdg_ghome_portrait_dialog_heigth = 0x7f07008c;
        public static final int sdg_ghome_portrait_dialog_logo_g_heigth = 0x7f070093;
        public static final int sdg_ghome_portrait_dialog_logo_g_top = 0x7f070091;
        public static final int sdg_ghome_portrait_dialog_logo_g_width = 0x7f070092;
        public static final int sdg_ghome_portrait_dialog_logo_left = 0x7f07009e;
        public static final int sdg_ghome_portrait_dialog_logo_rigth = 0x7f07009c;
        public static final int sdg_ghome_portrait_dialog_logo_top = 0x7f07009d;
        public static final int sdg_ghome_portrait_dialog_message_left = 0x7f070096;
        public static final int sdg_ghome_portrait_dialog_message_top = 0x7f070095;
        public static final int sdg_ghome_portrait_dialog_password_top = 0x7f070099;
        public static final int sdg_ghome_portrait_dialog_realinfo_left = 0x7f0700a3;
        public static final int sdg_ghome_portrait_dialog_register_btn_top = 0x7f07009a;
        public static final int sdg_ghome_portrait_dialog_title_left = 0x7f07008e;
        public static final int sdg_ghome_portrait_dialog_title_top = 0x7f07008d;
        public static final int sdg_ghome_portrait_dialog_type_relative_height = 0x7f0700a0;
        public static final int sdg_ghome_portrait_dialog_type_relative_top = 0x7f070098;
        public static final int sdg_ghome_portrait_dialog_typechoose_margin = 0x7f07009f;
        public static final int sdg_ghome_portrait_dialog_width = 0x7f07008b;
        public static final int test_adinfo_dialog_logo_g_left = 0x7f070065;
        public static final int test_adinfo_dialog_logo_g_top = 0x7f070064;
        public static final int test_getcode_dialog_back_right = 0x7f070061;
        public static final int test_getcode_dialog_back_top = 0x7f070060;
        public static final int test_getcode_dialog_bottom_logo_rigth = 0x7f070082;
        public static final int test_getcode_dialog_bottom_logo_top = 0x7f070081;
        public static final int test_getcode_dialog_button_top = 0x7f07007e;
        public static final int test_getcode_dialog_checkbox_bottom = 0x7f070080;
        public static final int test_getcode_dialog_checkbox_top = 0x7f07007f;
        public static final int test_getcode_dialog_email_bottom = 0x7f070070;
        public static final int test_getcode_dialog_email_left = 0x7f07006f;
        public static final int test_getcode_dialog_email_top = 0x7f07006e;
        public static final int test_getcode_dialog_getcode_button_bottom = 0x7f070075;
        public static final int test_getcode_dialog_getcode_button_heigth = 0x7f070077;
        public static final int test_getcode_dialog_getcode_button_right = 0x7f070074;
        public static final int test_getcode_dialog_getcode_button_top = 0x7f070073;
        public static final int test_getcode_dialog_getcode_button_width = 0x7f070076;
        public static final int test_getcode_dialog_heigth = 0x7f07005d;
        public static final int test_getcode_dialog_lock_bottom = 0x7f07007a;
        public static final int test_getcode_dialog_lock_left = 0x7f07007b;
        public static final int test_getcode_dialog_lock_top = 0x7f070079;
        public static final int test_getcode_dialog_logo_g_left = 0x7f070063;
        public static final int test_getcode_dialog_logo_g_top = 0x7f070062;
        public static final int test_getcode_dialog_text_button_code_size = 0x7f0700a9;
        public static final int test_getcode_dialog_text_button_size = 0x7f0700ab;
        public static final int test_getcode_dialog_text_checkbox_size = 0x7f0700ac;
        public static final int test_getcode_dialog_text_code_heigth = 0x7f07006a;
        public static final int test_getcode_dialog_text_code_rigth = 0x7f07006d;
        public static final int test_getcode_dialog_text_code_size = 0x7f0700a8;
        public static final int test_getcode_dialog_text_code_top = 0x7f070068;
        public static final int test_getcode_dialog_text_codein_left = 0x7f070071;
        public static final int test_getcode_dialog_text_codein_right = 0x7f070072;
        public static final int test_getcode_dialog_text_password_size = 0x7f0700aa;
        public static final int test_getcode_dialog_text_password_top = 0x7f070078;
        public static final int test_getcode_dialog_text_passwordin_left = 0x7f07007c;
        public static final int test_getcode_dialog_text_result_left = 0x7f070067;
        public static final int test_getcode_dialog_text_result_size = 0x7f0700a7;
        public static final int test_getcode_dialog_text_result_top = 0x7f070066;
        public static final int test_getcode_dialog_text_threebut_relative_height = 0x7f07006b;
        public static final int test_getcode_dialog_text_threebut_relative_margintop = 0x7f07006c;
        public static final int test_getcode_dialog_three_margin = 0x7f070069;
        public static final int test_getcode_dialog_threebutton_margin = 0x7f07007d;
        public static final int test_getcode_dialog_title_left = 0x7f07005f;
        public static final int test_getcode_dialog_title_size = 0x7f0700a6;
        public static final int test_getcode_dialog_title_top = 0x7f07005e;
        public static final int test_getcode_dialog_width = 0x7f07005c;
    }

    /**
     * 文件id
     */
    public static final class drawable {
        public static final int auth_follow_cb_chd                   = 0x7f020000;
        public static final int auth_follow_cb_unc                   = 0x7f020001;

        public static final int auth_title_back                      = 0x7f020002;
        public static final int blue_point                           = 0x7f020003;
        public static final int btn_back_nor                         = 0x7f020004;
        public static final int btn_check_off_disable                = 0x7f020005;
        public static final int btn_check_off_normal                 = 0x7f020006;

        public static final int btn_check_on_disable                 = 0x7f020007;
        public static final int btn_check_on_normal                  = 0x7f020008;

        public static final int btn_style_alert_dialog_background    = 0x7f020009;
        public static final int btn_style_alert_dialog_button        = 0x7f02000a;
        public static final int btn_style_alert_dialog_button_normal = 0x7f02000b;
        public static final int btn_style_alert_dialog_button_pressed = 0x7f02000c;
        public static final int btn_style_alert_dialog_cancel        = 0x7f02000d;
        public static final int btn_style_alert_dialog_cancel_normal = 0x7f02000e;
        public static final int btn_style_alert_dialog_special       = 0x7f02000f;
        public static final int btn_style_alert_dialog_special_normal = 0x7f020010;
        public static final int btn_style_alert_dialog_special_pressed = 0x7f020011;

        public static final int btn_style_one                        = 0x7f020012;
        public static final int btn_style_one_disabled               = 0x7f020013;
        public static final int btn_style_one_focused                = 0x7f020014;
        public static final int btn_style_one_normal                 = 0x7f020015;
        public static final int btn_style_one_pressed                = 0x7f020016;

        public static final int cc2d_game_close_web                  = 0x7f020017;
        public static final int classic_platform_corners_bg          = 0x7f020018;
        public static final int edittext_back                        = 0x7f020019;

        public static final int gl_accept_click                      = 0x7f02001a;
        public static final int gl_accept_normal                     = 0x7f02001b;
        public static final int gl_account_list_item_bg              = 0x7f02001c;
        public static final int gl_activity_bottom_bg                = 0x7f02001d;
        public static final int gl_activity_middle_bg                = 0x7f02001e;
        public static final int gl_activity_top_bg                   = 0x7f02001f;
        public static final int gl_bg_code_frame                     = 0x7f020020;
        public static final int gl_bg_code_frame_grid                = 0x7f020021;
        public static final int gl_bg_code_frame_line                = 0x7f020022;
        public static final int gl_bga_zbar_qrcode_default_grid_scan_line = 0x7f020023;
        public static final int gl_bga_zbar_qrcode_default_scan_line = 0x7f020024;
        public static final int gl_bottom_activity_bg                = 0x7f020025;
        public static final int gl_bottom_bg                         = 0x7f020026;
        public static final int gl_btn_back                          = 0x7f020027;
        public static final int gl_btn_code_bg                       = 0x7f020028;
        public static final int gl_btn_code_bg_click                 = 0x7f020029;
        public static final int gl_btn_code_bg_normal                = 0x7f02002a;
        public static final int gl_btn_enter                         = 0x7f02002b;
        public static final int gl_btn_left                          = 0x7f02002c;
        public static final int gl_btn_left_click                    = 0x7f02002d;
        public static final int gl_btn_left_normal                   = 0x7f02002e;
        public static final int gl_btn_red                           = 0x7f02002f;
        public static final int gl_btn_red_click                     = 0x7f020030;
        public static final int gl_btn_red_normal                    = 0x7f020031;
        public static final int gl_btn_require                       = 0x7f020032;
        public static final int gl_btn_right                         = 0x7f020033;
        public static final int gl_btn_right_click                   = 0x7f020034;
        public static final int gl_btn_right_normal                  = 0x7f020035;
        public static final int gl_btn_white                         = 0x7f020036;
        public static final int gl_btn_white_click                   = 0x7f020037;
        public static final int gl_btn_white_normal                  = 0x7f020038;
        public static final int gl_checkbox_off                      = 0x7f020039;
        public static final int gl_checkbox_on                       = 0x7f02003a;
        public static final int gl_dashed_line                       = 0x7f02003b;
        public static final int gl_dialog_background_white           = 0x7f02003c;

        public static final int gl_edit_bg                           = 0x7f02003d;
        public static final int gl_edit_bg_click                     = 0x7f02003e;
        public static final int gl_edit_bg_normal                    = 0x7f02003f;
        public static final int gl_gameplus_push_icon                = 0x7f020040;
        public static final int gl_icon                              = 0x7f020041;
        public static final int gl_icon_activate                     = 0x7f020042;
        public static final int gl_icon_back_48x48                   = 0x7f020043;
        public static final int gl_icon_close_grey                   = 0x7f020044;
        public static final int gl_icon_code_sign                    = 0x7f020045;
        public static final int gl_icon_gx_person                    = 0x7f020046;
        public static final int gl_icon_gx_right                     = 0x7f020047;
        public static final int gl_icon_gx_tel                       = 0x7f020048;
        public static final int gl_icon_lock                         = 0x7f020049;
        public static final int gl_icon_message                      = 0x7f02004a;
        public static final int gl_icon_phone                        = 0x7f02004b;
        public static final int gl_icon_regular                      = 0x7f02004c;
        public static final int gl_icon_verification                 = 0x7f02004d;
        public static final int gl_list_item_bg                      = 0x7f02004e;
        public static final int gl_list_item_bg_click                = 0x7f02004f;

        public static final int gl_list_item_bg_normal               = 0x7f020050;
        public static final int gl_loading01                         = 0x7f020051;
        public static final int gl_loading02                         = 0x7f020052;
        public static final int gl_loading03                         = 0x7f020053;
        public static final int gl_loading_bg                        = 0x7f020054;
        public static final int gl_loading_icon_gplus                = 0x7f020055;
        public static final int gl_loading_icon_snda                 = 0x7f020056;
        public static final int gl_loading_logo                      = 0x7f020057;
        public static final int gl_lock                              = 0x7f020058;
        public static final int gl_login_account_checkbox            = 0x7f020059;
        public static final int gl_login_activity_bg_portrait        = 0x7f02005a;
        public static final int gl_login_checkbox                    = 0x7f02005b;
        public static final int gl_logindialog_background            = 0x7f02005c;
        public static final int gl_logo_g                            = 0x7f02005d;
        public static final int gl_logo_game                         = 0x7f02005e;
        public static final int gl_logo_gplus                        = 0x7f02005f;
        public static final int gl_logo_snda                         = 0x7f020060;
        public static final int gl_mail                              = 0x7f020061;

        public static final int gl_main_bg                           = 0x7f020062;

        public static final int gl_middle_activity_bg                = 0x7f020063;

        public static final int gl_middle_bg                         = 0x7f020064;

        public static final int gl_mydialog_btn_cancel_bg            = 0x7f020065;
        public static final int gl_mydialog_btn_otherpay_bg          = 0x7f020066;
        public static final int gl_pay_bulletpoint                   = 0x7f020067;
        public static final int gl_pay_err                           = 0x7f020068;
        public static final int gl_pay_loading_001                   = 0x7f020069;

        public static final int gl_pay_loading_002                   = 0x7f02006a;

        public static final int gl_pay_loading_003                   = 0x7f02006b;

        public static final int gl_pay_loading_004                   = 0x7f02006c;

        public static final int gl_pay_loading_005                   = 0x7f02006d;

        public static final int gl_pay_loading_006                   = 0x7f02006e;

        public static final int gl_pay_loading_007                   = 0x7f02006f;

        public static final int gl_pay_loading_008                   = 0x7f020070;

        public static final int gl_pay_loading_009                   = 0x7f020071;

        public static final int gl_pay_loading_010                   = 0x7f020072;

        public static final int gl_pay_loading_011                   = 0x7f020073;

        public static final int gl_pay_loading_012                   = 0x7f020074;

        public static final int gl_qrcode_login_confirm_cancel_button_bg = 0x7f020075;
        public static final int gl_qrcode_login_confirm_login_button_bg = 0x7f020076;
        public static final int gl_reqire_click                         = 0x7f020077;
        public static final int gl_reqire_disabled                      = 0x7f020078;
        public static final int gl_reqire_nomal                         = 0x7f020079;
        public static final int gl_tel                                  = 0x7f02007a;
        public static final int gl_top_activity_bg                      = 0x7f02007b;

        public static final int gl_top_bg                               = 0x7f02007c;
        public static final int gl_youyun_back                          = 0x7f02007d;
        public static final int gl_youyun_bg                            = 0x7f02007e;
        public static final int gl_youyun_bg2                           = 0x7f02007f;

        public static final int gl_youyun_close                         = 0x7f020080;

        public static final int gl_youyun_go_back                       = 0x7f020081;

        public static final int gl_youyun_icon_error                    = 0x7f020082;

        public static final int gl_youyun_icon_success                  = 0x7f020083;

        public static final int gl_youyun_icon_warning                  = 0x7f020084;

        public static final int gl_youyun_loading_0001                  = 0x7f020085;

        public static final int gl_youyun_loading_0002                  = 0x7f020086;

        public static final int gl_youyun_loading_0003                  = 0x7f020087;

        public static final int gl_youyun_loading_0004                  = 0x7f020088;

        public static final int gl_youyun_loading_0005                  = 0x7f020089;

        public static final int gl_youyun_loading_0006                  = 0x7f02008a;

        public static final int gl_youyun_loading_0007                  = 0x7f02008b;

        public static final int gl_youyun_loading_0008                  = 0x7f02008c;

        public static final int gl_youyun_loading_0009                  = 0x7f02008d;

        public static final int gl_youyun_loading_0010                  = 0x7f02008e;

        public static final int gl_youyun_loading_0011                  = 0x7f02008f;

        public static final int gl_youyun_loading_0012                  = 0x7f020090;

        public static final int gl_youyun_loading_0013                  = 0x7f020091;

        public static final int gl_youyun_loading_0014                  = 0x7f020092;

        public static final int gl_youyun_loading_0015                  = 0x7f020093;

        public static final int gl_youyun_loading_0016                  = 0x7f020094;

        public static final int gl_youyun_loading_0017                  = 0x7f020095;

        public static final int gl_youyun_loading_0018                  = 0x7f020096;

        public static final int gl_youyun_loading_bg                    = 0x7f020097;

        public static final int gl_youyun_point                         = 0x7f020098;
        public static final int gl_youyun_point_error_mark              = 0x7f020099;

        public static final int gl_youyun_point_selected                = 0x7f02009a;
        public static final int gl_youyun_tick                          = 0x7f02009b;
        public static final int gl_youyun_title_bg                      = 0x7f02009c;

        public static final int ic_dialog_alert                         = 0x7f02009d;
        public static final int ic_dialog_long_click                    = 0x7f02009e;
        public static final int ic_preference_first_normal              = 0x7f02009f;
        public static final int ic_preference_first_pressed             = 0x7f0200a0;
        public static final int ic_preference_last_normal               = 0x7f0200a1;

        public static final int ic_preference_last_pressed              = 0x7f0200a2;

        public static final int ic_preference_normal                    = 0x7f0200a3;

        public static final int ic_preference_one_normal                = 0x7f0200a4;
        public static final int ic_preference_one_pressed               = 0x7f0200a5;

        public static final int ic_preference_pressed                   = 0x7f0200a6;

        public static final int ic_preference_single_normal             = 0x7f0200a7;
        public static final int ic_preference_single_pressed            = 0x7f0200a8;

        public static final int ic_preference_top_normal                = 0x7f0200a9;
        public static final int ic_preference_top_pressed               = 0x7f0200aa;

        public static final int icon_app                                = 0x7f0200ab;
        public static final int img_cancel                              = 0x7f0200ac;
        public static final int light_blue_point                        = 0x7f0200ad;
        public static final int list_selector_background                = 0x7f0200ae;

        public static final int logo_qq                                 = 0x7f0200af;
        public static final int logo_qzone                              = 0x7f0200b0;
        public static final int logo_sinaweibo                          = 0x7f0200b1;
        public static final int logo_wechat                             = 0x7f0200b2;

        public static final int logo_wechatfavorite                     = 0x7f0200b3;
        public static final int logo_wechatmoments                      = 0x7f0200b4;

        public static final int mm_checkbox_btn                         = 0x7f0200b5;
        public static final int mm_checkbox_mini                        = 0x7f0200b6;
        public static final int mm_checkbox_mini_checked                = 0x7f0200b7;
        public static final int mm_checkbox_mini_normal                 = 0x7f0200b8;
        public static final int mm_edit                                 = 0x7f0200b9;
        public static final int mm_edit_focused                         = 0x7f0200ba;
        public static final int mm_edit_normal                          = 0x7f0200bb;
        public static final int mm_listitem_disable                     = 0x7f0200bc;
        public static final int mm_listitem_normal                      = 0x7f0200bd;
        public static final int mm_listitem_pressed                     = 0x7f0200be;
        public static final int mm_submenu                              = 0x7f0200bf;
        public static final int mm_submenu_normal                       = 0x7f0200c0;
        public static final int mm_submenu_pressed                      = 0x7f0200c1;
        public static final int mm_title_act_btn_disable                = 0x7f0200c2;
        public static final int mm_title_act_btn_focused                = 0x7f0200c3;
        public static final int mm_title_act_btn_normal                 = 0x7f0200c4;
        public static final int mm_title_act_btn_pressed                = 0x7f0200c5;
        public static final int mm_title_back_focused                   = 0x7f0200c6;
        public static final int mm_title_back_normal                    = 0x7f0200c7;
        public static final int mm_title_back_pressed                   = 0x7f0200c8;
        public static final int mm_title_bg                             = 0x7f0200c9;
        public static final int mm_title_btn_back                       = 0x7f0200ca;
        public static final int mm_title_btn_focused                    = 0x7f0200cb;
        public static final int mm_title_btn_normal                     = 0x7f0200cc;
        public static final int mm_title_btn_pressed                    = 0x7f0200cd;
        public static final int mm_title_btn_right                      = 0x7f0200ce;
        public static final int mm_trans                                = 0x7f0200cf;
        public static final int pin                                     = 0x7f0200d0;
        public static final int preference_first_item                   = 0x7f0200d1;
        public static final int preference_item                         = 0x7f0200d2;
        public static final int preference_last_item                    = 0x7f0200d3;
        public static final int preference_one_item                     = 0x7f0200d4;

        public static final int send_img                                = 0x7f0200d5;

        public static final int send_music_thumb                        = 0x7f0200d6;
        public static final int send_music_thumb_backup                 = 0x7f0200d7;

        public static final int skyblue_actionbar_back_btn              = 0x7f0200d8;
        public static final int skyblue_actionbar_ok_btn                = 0x7f0200d9;
        public static final int skyblue_editpage_bg                     = 0x7f0200da;
        public static final int skyblue_editpage_close                  = 0x7f0200db;
        public static final int skyblue_editpage_divider                = 0x7f0200dc;
        public static final int skyblue_editpage_image_bg               = 0x7f0200dd;
        public static final int skyblue_editpage_image_remove           = 0x7f0200de;
        public static final int skyblue_logo_qq                         = 0x7f0200df;
        public static final int skyblue_logo_qq_checked                 = 0x7f0200e0;
        public static final int skyblue_logo_qzone                      = 0x7f0200e1;
        public static final int skyblue_logo_qzone_checked              = 0x7f0200e2;
        public static final int skyblue_logo_sinaweibo                  = 0x7f0200e3;
        public static final int skyblue_logo_sinaweibo_checked          = 0x7f0200e4;
        public static final int skyblue_logo_wechat                     = 0x7f0200e5;
        public static final int skyblue_logo_wechat_checked             = 0x7f0200e6;
        public static final int skyblue_logo_wechatfavorite             = 0x7f0200e7;
        public static final int skyblue_logo_wechatfavorite_checked     = 0x7f0200e8;
        public static final int skyblue_logo_wechatmoments              = 0x7f0200e9;
        public static final int skyblue_logo_wechatmoments_checked      = 0x7f0200ea;
        public static final int skyblue_platform_checked                = 0x7f0200eb;
        public static final int skyblue_platform_checked_disabled       = 0x7f0200ec;
        public static final int skyblue_platform_list_item              = 0x7f0200ed;
        public static final int skyblue_platform_list_item_selected     = 0x7f0200ee;
        public static final int skyblue_platform_list_selector          = 0x7f0200ef;
        public static final int ssdk_auth_title_back                    = 0x7f0200f0;
        public static final int ssdk_back_arr                           = 0x7f0200f1;
        public static final int ssdk_logo                               = 0x7f0200f2;
        public static final int ssdk_oks_ptr_ptr                        = 0x7f0200f3;
        public static final int ssdk_oks_shake_to_share_back            = 0x7f0200f4;
        public static final int ssdk_oks_yaoyiyao                       = 0x7f0200f5;
        public static final int ssdk_recomm_back                        = 0x7f0200f6;

        public static final int ssdk_recomm_btn_bg                      = 0x7f0200f7;

        public static final int ssdk_recomm_def_ad_image                = 0x7f0200f8;

        public static final int ssdk_recomm_def_app_image               = 0x7f0200f9;

        public static final int ssdk_recomm_def_app_logo                = 0x7f0200fa;
        public static final int ssdk_recomm_def_avatar                  = 0x7f0200fb;
        public static final int ssdk_recomm_def_plat_logo               = 0x7f0200fc;
        public static final int ssdk_recomm_download_app                = 0x7f0200fd;
        public static final int ssdk_recomm_friends_share_msg           = 0x7f0200fe;
        public static final int ssdk_recomm_list_item_back              = 0x7f0200ff;
        public static final int ssdk_recomm_list_item_back_bottom       = 0x7f020100;
        public static final int ssdk_recomm_list_item_back_top          = 0x7f020101;
        public static final int ssdk_recomm_list_item_mask              = 0x7f020102;
        public static final int ssdk_recomm_plats_less                  = 0x7f020103;
        public static final int ssdk_recomm_plats_more                  = 0x7f020104;
        public static final int ssdk_recomm_result_back                 = 0x7f020105;
        public static final int ssdk_recomm_share_fail_cn               = 0x7f020106;
        public static final int ssdk_recomm_share_fail_en               = 0x7f020107;
        public static final int ssdk_recomm_share_success_cn            = 0x7f020108;
        public static final int ssdk_recomm_share_success_en            = 0x7f020109;
        public static final int ssdk_recomm_title_back                  = 0x7f02010a;
        public static final int ssdk_title_div                          = 0x7f02010b;
        public static final int title_back                              = 0x7f02010c;
        public static final int title_shadow                            = 0x7f02010d;
    }

    public static final class id {
        public static final int actionbarLayout                    = 0x7f0900e4;
        public static final int activity_scan                      = 0x7f0900bf;
        public static final int agreementrelativeLayout            = 0x7f090094;
        public static final int alphabetListView                   = 0x7f090046;

        public static final int appay_btn                          = 0x7f0900da;

        public static final int appay_pre_btn                      = 0x7f0900d9;
        public static final int atDescTextView                     = 0x7f0900f0;
        public static final int atLayout                           = 0x7f0900eb;
        public static final int atTextView                         = 0x7f0900ef;
        public static final int authcode_change_btn                = 0x7f0900de;
        public static final int authcode_et                        = 0x7f0900df;
        public static final int authcode_iv                        = 0x7f0900dc;
        public static final int auto_focus                         = 0x7f090000;

        public static final int backImageView                      = 0x7f0900f3;
        public static final int bc_pay_btn                         = 0x7f090026;

        public static final int body_linear                        = 0x7f090092;
        public static final int body_relative                      = 0x7f0900a7;
        public static final int bodylinear                         = 0x7f09008e;
        public static final int boxcontent                         = 0x7f090072;
        public static final int boxnegative                        = 0x7f090074;
        public static final int boxpositive                        = 0x7f090073;
        public static final int boxtitle                           = 0x7f090071;
        public static final int btn_back                           = 0x7f0900fa;
        public static final int btn_cancel                         = 0x7f0900a5;
        public static final int btn_close                          = 0x7f0900c1;
        public static final int btn_ok                             = 0x7f0900aa;
        public static final int check_Validate_Code2x_failed       = 0x7f09000c;
        public static final int check_pay_btn                      = 0x7f09001c;
        public static final int check_timeline_supported_btn       = 0x7f090024;
        public static final int checkedImageView                   = 0x7f0900f8;
        public static final int closeImageView                     = 0x7f0900e8;
        public static final int content                            = 0x7f0900c9;
        public static final int content_list                       = 0x7f090019;
        public static final int content_ll                         = 0x7f0900d2;
        public static final int decode                             = 0x7f090001;
        public static final int decode_failed                      = 0x7f090002;

        public static final int decode_succeeded                   = 0x7f090003;

        public static final int divider                            = 0x7f0900e9;
        public static final int editText_prepay_id                 = 0x7f0900db;
        public static final int edittext_container                 = 0x7f0900d1;
        public static final int encode_failed                      = 0x7f090004;
        public static final int encode_succeeded                   = 0x7f090005;

        public static final int firstDomainMail                    = 0x7f0900cc;

        public static final int get_appdata                        = 0x7f09002c;
        public static final int get_img                            = 0x7f090028;
        public static final int get_music                          = 0x7f090029;
        public static final int get_text                           = 0x7f090027;
        public static final int get_token                          = 0x7f090017;
        public static final int get_token_scope_et                 = 0x7f090016;
        public static final int get_video                          = 0x7f09002a;
        public static final int get_webpage                        = 0x7f09002b;
        public static final int gl_adInfoView                      = 0x7f09008c;
        public static final int gl_add_sub_txt_title               = 0x7f090076;
        public static final int gl_agreement_panel                 = 0x7f09007f;
        public static final int gl_botton_logo                     = 0x7f090065;

        public static final int gl_btn_account_getcode             = 0x7f09006b;

        public static final int gl_btn_account_sms_verity          = 0x7f09006c;
        public static final int gl_btn_account_spw                 = 0x7f090032;
        public static final int gl_btn_account_upgrade_confirm     = 0x7f09003e;

        public static final int gl_btn_activate                    = 0x7f090057;
        public static final int gl_btn_add_small_account           = 0x7f09009a;
        public static final int gl_btn_cannot_getmsg               = 0x7f09006d;
        public static final int gl_btn_close                       = 0x7f090045;
        public static final int gl_btn_getDeviceId                 = 0x7f090056;
        public static final int gl_btn_getareaconfig               = 0x7f09005a;
        public static final int gl_btn_getconfig                   = 0x7f09005e;
        public static final int gl_btn_getproductconfig            = 0x7f09005b;
        public static final int gl_btn_getticket                   = 0x7f09005d;
        public static final int gl_btn_getupdateurl                = 0x7f090059;
        public static final int gl_btn_guest_upgrade               = 0x7f090054;
        public static final int gl_btn_left                        = 0x7f0900b8;
        public static final int gl_btn_login                       = 0x7f090053;
        public static final int gl_btn_login_add_sub_account       = 0x7f090078;
        public static final int gl_btn_login_app                   = 0x7f09009f;
        public static final int gl_btn_login_change_account        = 0x7f090085;
        public static final int gl_btn_login_from_gapp             = 0x7f090083;
        public static final int gl_btn_login_getcode               = 0x7f090097;
        public static final int gl_btn_login_ghome                 = 0x7f0900a0;
        public static final int gl_btn_login_gplus                 = 0x7f09007d;
        public static final int gl_btn_login_guest                 = 0x7f0900a1;
        public static final int gl_btn_login_lost_pw               = 0x7f090081;
        public static final int gl_btn_login_next                  = 0x7f090089;
        public static final int gl_btn_login_next_register         = 0x7f09008d;
        public static final int gl_btn_login_register              = 0x7f090096;
        public static final int gl_btn_login_reset_password        = 0x7f090098;
        public static final int gl_btn_login_small_account_submit  = 0x7f09009b;
        public static final int gl_btn_login_snda                  = 0x7f09007e;
        public static final int gl_btn_login_submit                = 0x7f090090;
        public static final int gl_btn_login_upgrade               = 0x7f090070;
        public static final int gl_btn_login_upgrade_enter_game    = 0x7f09006f;
        public static final int gl_btn_logout                      = 0x7f090058;
        public static final int gl_btn_onestep_register            = 0x7f09008f;
        public static final int gl_btn_pay                         = 0x7f090055;
        public static final int gl_btn_push_state                  = 0x7f090043;
        public static final int gl_btn_register_getcode            = 0x7f090095;
        public static final int gl_btn_right                       = 0x7f0900ba;
        public static final int gl_btn_set_password_close          = 0x7f09002e;
        public static final int gl_btn_set_push                    = 0x7f090042;
        public static final int gl_btn_setmarketcode               = 0x7f09005c;

        public static final int gl_btn_stop_push                   = 0x7f090044;
        public static final int gl_btn_switch_account              = 0x7f09003b;
        public static final int gl_btn_update_login_submit         = 0x7f090082;
        public static final int gl_btn_upgrade_next                = 0x7f0900a3;
        public static final int gl_button_close                    = 0x7f09007a;
        public static final int gl_check_agreement                 = 0x7f090033;
        public static final int gl_check_select_item               = 0x7f09009e;
        public static final int gl_country_code_plate              = 0x7f09008b;
        public static final int gl_country_code_plate_scroll       = 0x7f09008a;

        public static final int gl_demo_panel                      = 0x7f09004d;
        public static final int gl_edit_id_card                    = 0x7f090064;
        public static final int gl_edit_login_activate             = 0x7f090075;
        public static final int gl_edit_login_add_sub_account      = 0x7f090077;
        public static final int gl_edit_login_code                 = 0x7f09006a;
        public static final int gl_edit_login_phone                = 0x7f090088;

        public static final int gl_edit_login_phone_countrycode    = 0x7f090086;
        public static final int gl_edit_login_pw                   = 0x7f090031;
        public static final int gl_edit_real_name                  = 0x7f090062;
        public static final int gl_guest_account_continue          = 0x7f090068;
        public static final int gl_guest_account_return           = 0x7f090067;

        public static final int gl_id_card_layout                  = 0x7f090063;
        public static final int gl_img                             = 0x7f0900bb;
        public static final int gl_init_push                       = 0x7f090041;
        public static final int gl_item_countrycode                = 0x7f09004b;
        public static final int gl_item_countrycode_name           = 0x7f09004a;
        public static final int gl_list_login_small_account        = 0x7f090099;
        public static final int gl_login                           = 0x7f090040;
        public static final int gl_login_change                    = 0x7f090051;
        public static final int gl_login_full_screen               = 0x7f09004e;
        public static final int gl_login_land_window               = 0x7f09004f;
        public static final int gl_login_panel                     = 0x7f09007c;
        public static final int gl_login_phone_countrycode         = 0x7f090087;
        public static final int gl_login_portrait_window           = 0x7f090050;
        public static final int gl_pay_check_order_status_anim_layout_id = 0x7f0900ad;
        public static final int gl_pay_check_order_status_bottom_blank_id = 0x7f0900b1;
        public static final int gl_pay_check_order_status_list_prompt1_id = 0x7f0900b0;
        public static final int gl_pay_check_order_status_pay_loading_id = 0x7f0900af;
        public static final int gl_pay_check_order_status_return_game_btn_id = 0x7f0900b2;
        public static final int gl_pay_check_order_status_title_below_layout_id = 0x7f0900ac;
        public static final int gl_pay_check_order_status_title_layout_id = 0x7f0900ab;
        public static final int gl_pay_check_order_status_wait_prompt_id = 0x7f0900ae;

        public static final int gl_push_icon                       = 0x7f0900b4;

        public static final int gl_push_pages                      = 0x7f0900b9;
        public static final int gl_push_progressbar                = 0x7f0900b7;
        public static final int gl_push_root                       = 0x7f0900b3;
        public static final int gl_push_title                      = 0x7f0900b5;
        public static final int gl_push_webview                    = 0x7f0900b6;
        public static final int gl_real_info_name                  = 0x7f090061;
        public static final int gl_real_info_txt01                 = 0x7f09005f;
        public static final int gl_real_info_txt02                 = 0x7f090060;
        public static final int gl_sub_account_logo                = 0x7f09009c;
        public static final int gl_sub_account_name                = 0x7f09009d;
        public static final int gl_sub_login                       = 0x7f090052;
        public static final int gl_tai_first_alpha                 = 0x7f090049;
        public static final int gl_tai_selected                    = 0x7f09004c;
        public static final int gl_tal_alphabet_view               = 0x7f090048;
        public static final int gl_tal_list_view                   = 0x7f090047;
        public static final int gl_text_account_failure_name       = 0x7f09003c;
        public static final int gl_text_account_guest_name         = 0x7f090039;
        public static final int gl_text_account_success_name       = 0x7f09003d;
        public static final int gl_text_account_update_failure     = 0x7f09003a;

        public static final int gl_text_account_update_success     = 0x7f090066;
        public static final int gl_text_agreement                  = 0x7f090035;
        public static final int gl_text_login_from_gapp            = 0x7f090084;
        public static final int gl_text_login_guest_name           = 0x7f09006e;
        public static final int gl_text_login_message              = 0x7f090080;
        public static final int gl_text_onestep_register           = 0x7f090093;
        public static final int gl_text_sendcode_message           = 0x7f09002f;
        public static final int gl_text_title                      = 0x7f090079;
        public static final int gl_text_update_success             = 0x7f0900c2;
        public static final int gl_txt_title                       = 0x7f09002d;
        public static final int gl_user_info                       = 0x7f09003f;
        public static final int gl_view_guest_login                = 0x7f0900a2;
        public static final int gl_web_agreement                   = 0x7f09007b;
        public static final int goto_fav_btn                       = 0x7f090022;
        public static final int goto_pay_btn                       = 0x7f090025;
        public static final int goto_send_btn                      = 0x7f090021;
        public static final int gridView                           = 0x7f0900f5;
        public static final int group                              = 0x7f0900ca;
        public static final int hScrollView                        = 0x7f0900ed;
        public static final int icon_preference_imageview          = 0x7f0900cf;
        public static final int image                              = 0x7f0900a8;
        public static final int imageRemoveBtn                     = 0x7f0900f2;
        public static final int imageView                          = 0x7f0900f1;

        public static final int imageView1                         = 0x7f090037;
        public static final int imageView2                         = 0x7f090030;

        public static final int imageView4                         = 0x7f090036;
        public static final int image_iv                           = 0x7f0900d0;
        public static final int imagesLinearLayout                 = 0x7f0900ee;
        public static final int img_icon                           = 0x7f090100;
        public static final int info_wv                            = 0x7f0900f9;
        public static final int is_timeline_cb                     = 0x7f0900e0;

        public static final int launch_product_query               = 0x7f090006;
        public static final int launch_wx_btn                      = 0x7f090023;

        public static final int loadingimg                         = 0x7f0900a4;
        public static final int login_cancel                       = 0x7f0900be;
        public static final int login_close                        = 0x7f0900bc;
        public static final int login_confirm                      = 0x7f0900bd;

        public static final int logoImageView                      = 0x7f0900f6;
        public static final int mainRelLayout                      = 0x7f0900e5;

        public static final int mm_body_sv                         = 0x7f0900c8;
        public static final int mm_preference_ll_id                = 0x7f0900d3;

        public static final int mm_root_view                       = 0x7f0900c6;
        public static final int mm_trans_layer                     = 0x7f0900c7;
        public static final int mytext_view                        = 0x7f0900a9;
        public static final int nameTextView                       = 0x7f0900f7;
        public static final int nav_title                          = 0x7f0900d5;

        public static final int okImageView                        = 0x7f0900f4;
        public static final int openid_et                          = 0x7f09000d;
        public static final int popup_layout                       = 0x7f09001a;
        public static final int popup_text                         = 0x7f09001b;
        public static final int promtlinear                        = 0x7f090091;
        public static final int quit                               = 0x7f090007;
        public static final int refresh_mini_pb                    = 0x7f0900dd;
        public static final int reg_btn                            = 0x7f090020;
        public static final int relativeLayout1                    = 0x7f090038;
        public static final int restart_preview                    = 0x7f090008;
        public static final int result_tv                          = 0x7f09001f;
        public static final int return_scan_result                 = 0x7f090009;
        public static final int search_book_contents_failed        = 0x7f09000a;
        public static final int search_book_contents_succeeded     = 0x7f09000b;
        public static final int secondDomainMail                   = 0x7f0900cd;
        public static final int send_appdata                       = 0x7f090013;
        public static final int send_emoji                         = 0x7f090015;
        public static final int send_file                          = 0x7f090014;
        public static final int send_img                           = 0x7f09000f;
        public static final int send_music                         = 0x7f090010;
        public static final int send_text                          = 0x7f09000e;
        public static final int send_video                         = 0x7f090011;
        public static final int send_webpage                       = 0x7f090012;
        public static final int sendrequest                        = 0x7f0900e1;
        public static final int sendrequest_content                = 0x7f0900e3;
        public static final int sendrequest_tip                    = 0x7f0900e2;
        public static final int test_icon_email                    = 0x7f090069;
        public static final int textCounterTextView                = 0x7f0900ec;
        public static final int textEditText                       = 0x7f0900ea;
        public static final int textView                           = 0x7f090034;
        public static final int text_tv                            = 0x7f0900d4;
        public static final int thirdDomainMail                    = 0x7f0900ce;
        public static final int title                              = 0x7f0900cb;
        public static final int titleEditText                      = 0x7f0900e7;
        public static final int titleLayout                        = 0x7f0900e6;
        public static final int title_btn                          = 0x7f0900c3;
        public static final int title_btn1                         = 0x7f0900d7;
        public static final int title_btn4                         = 0x7f0900d6;
        public static final int title_btn_iv                       = 0x7f0900c4;
        public static final int title_btn_tv                       = 0x7f0900c5;
        public static final int title_textview                     = 0x7f0900a6;

        public static final int touch_matrix                       = 0x7f0900fe;
        public static final int tokenId                            = 0x7f09001d;
        public static final int txt_footer                         = 0x7f0900ff;
        public static final int txt_message                        = 0x7f0900fd;

        public static final int txt_tip                            = 0x7f0900fc;
        public static final int txt_title                          = 0x7f0900fb;
        public static final int unifiedorder_btn                   = 0x7f0900d8;
        public static final int unregister                         = 0x7f090018;
        public static final int webView                            = 0x7f09001e;
        public static final int zbarview                           = 0x7f0900c0;
    }

    public static final class layout {

        public static final int add_fav_to_wx           = 0x7f030000;

        public static final int alert_dialog_menu_layout                   = 0x7f030001;

        public static final int alert_dialog_menu_list_layout              = 0x7f030002;

        public static final int alert_dialog_menu_list_layout_cancel       = 0x7f030003;
        public static final int alert_dialog_menu_list_layout_special      = 0x7f030004;

        public static final int alert_dialog_menu_list_layout_title        = 0x7f030005;

        public static final int bc_pay                  = 0x7f030006;

        public static final int entry                   = 0x7f030007;

        public static final int get_from_wx             = 0x7f030008;

        public static final int gl_account_spw                             = 0x7f030009;
        public static final int gl_account_spw_andentergame                = 0x7f03000a;
        public static final int gl_account_spw_andentergame_portrait       = 0x7f03000b;
        public static final int gl_account_spw_portrait                    = 0x7f03000c;
        public static final int gl_account_update_failure                  = 0x7f03000d;
        public static final int gl_account_update_failure_portrait         = 0x7f03000e;
        public static final int gl_account_update_success                   = 0x7f03000f;
        public static final int gl_account_update_success_portrait         = 0x7f030010;
        public static final int gl_activity_demo                           = 0x7f030011;

        public static final int gl_activity_select_region_code             = 0x7f030012;

        public static final int gl_activity_select_region_code_portrait    = 0x7f030013;
        public static final int gl_alphabet_list                           = 0x7f030014;
        public static final int gl_alphalistview_item                      = 0x7f030015;
        public static final int gl_demolayout                              = 0x7f030016;
        public static final int gl_fill_real_info                          = 0x7f030017;
        public static final int gl_fill_real_info_portrait                 = 0x7f030018;
        public static final int gl_guest_account_login                     = 0x7f030019;
        public static final int gl_guest_account_login_portriat            = 0x7f03001a;
        public static final int gl_guest_account_smscode                   = 0x7f03001b;
        public static final int gl_guest_account_smscode_portrait          = 0x7f03001c;
        public static final int gl_guest_login_success                     = 0x7f03001d;
        public static final int gl_guest_login_success_portrait            = 0x7f03001e;

        public static final int gl_guest_login_success_sun                 = 0x7f03001f;
        public static final int gl_login_activate                          = 0x7f030020;

        public static final int gl_login_activate_portrait   	    	   = 0x7f030021;
        public static final int gl_login_add_sub_account                   = 0x7f030022;
        public static final int gl_login_add_sub_account_portrait          = 0x7f030023;
        public static final int gl_login_agreement                         = 0x7f030024;
        public static final int gl_login_country_code_item                 = 0x7f030025;
        public static final int gl_login_first                             = 0x7f030026;
        public static final int gl_login_first_app                         = 0x7f030027;
        public static final int gl_login_first_portrait                    = 0x7f030028;
        public static final int gl_login_for_update                        = 0x7f030029;
        public static final int gl_login_for_update_portrait               = 0x7f03002a;
        public static final int gl_login_from_gapp                         = 0x7f03002b;
        public static final int gl_login_from_gapp_portrait                = 0x7f03002c;
        public static final int gl_login_guest_success                     = 0x7f03002d;
        public static final int gl_login_guest_success_portrait            = 0x7f03002e;
        public static final int gl_login_guest_update_beforepay            = 0x7f03002f;
        public static final int gl_login_guest_update_beforepay_portrait   = 0x7f030030;

        public static final int gl_login_input_phone                       = 0x7f030031;
        public static final int gl_login_input_phone_portrait              = 0x7f030032;
        public static final int gl_login_password                          = 0x7f030033;
        public static final int gl_login_password_portrait                 = 0x7f030034;
        public static final int gl_login_register                          = 0x7f030035;
        public static final int gl_login_register_portrait                 = 0x7f030036;
        public static final int gl_login_reset_password                    = 0x7f030037;
        public static final int gl_login_reset_password_portrait           = 0x7f030038;
        public static final int gl_login_small_account                     = 0x7f030039;
        public static final int gl_login_small_account_portrait            = 0x7f03003a;
        public static final int gl_login_sub_account_item                  = 0x7f03003b;
        public static final int gl_login_type_choose                       = 0x7f03003c;
        public static final int gl_login_type_choose_portrait              = 0x7f03003d;
        public static final int gl_login_update_account_input_phone        = 0x7f03003e;
        public static final int gl_login_update_account_input_phone_portrait = 0x7f03003f;
        public static final int gl_login_waiting_dlg                       = 0x7f030040;
        public static final int gl_otherpay_dialog                         = 0x7f030041;
        public static final int gl_pay_check_order_status                  = 0x7f030042;
        public static final int gl_pay_check_order_status_portrait         = 0x7f030043;
        public static final int gl_push_activity_layout                    = 0x7f030044;
        public static final int gl_push_layout                             = 0x7f030045;
        public static final int gl_qrcode_login_confirm                    = 0x7f030046;
        public static final int gl_qrcodescan_activity                     = 0x7f030047;
        public static final int gl_update_success                          = 0x7f030048;
        public static final int gl_update_success_portaint                 = 0x7f030049;
        public static final int image_button                               = 0x7f03004a;
        public static final int mm_activity                              = 0x7f03004b;
        public static final int mm_example_ui                            = 0x7f03004c;
        public static final int mm_preference                              = 0x7f03004d;
        public static final int mm_preference_catalog                       = 0x7f03004e;
        public static final int mm_preference_checkbox                          = 0x7f03004f;
        public static final int mm_preference_child                      = 0x7f030050;
        public static final int mm_preference_content_choice                  = 0x7f030051;
        public static final int mm_preference_content_domainmail                  = 0x7f030052;
        public static final int mm_preference_content_domainmaillist                  = 0x7f030053;
        public static final int mm_preference_content_keyvalue                = 0x7f030054;
        public static final int mm_preference_dialog_edittext                  = 0x7f030055;
        public static final int mm_preference_image                    = 0x7f030056;
        public static final int mm_preference_info                = 0x7f030057;
        public static final int mm_preference_list_content                = 0x7f030058;
        public static final int mm_preference_null                = 0x7f030059;
        public static final int mm_preference_screen                = 0x7f03005a;
        public static final int mm_preference_self_vuser                = 0x7f03005b;
        public static final int mm_preference_submenu                = 0x7f03005c;
        public static final int mm_preference_widget_empty                = 0x7f03005d;
        public static final int mm_title                    = 0x7f03005e;
        public static final int pay                  = 0x7f03005f;
        public static final int pay_result           = 0x7f030060;
        public static final int security_image       = 0x7f030061;
        public static final int send_to_wx           = 0x7f030062;
        public static final int sendrequest_dialog   = 0x7f030063;
        public static final int show_from_wx         = 0x7f030064;

        public static final int skyblue_editpage                   = 0x7f030065;
        public static final int skyblue_editpage_at_layout         = 0x7f030066;
        public static final int skyblue_editpage_inc_image_layout  = 0x7f030067;
        public static final int skyblue_share_actionbar            = 0x7f030068;
        public static final int skyblue_share_platform_list        = 0x7f030069;
        public static final int skyblue_share_platform_list_item   = 0x7f03006a;
        public static final int web_layout               = 0x7f03006b;
        public static final int webalert                 = 0x7f03006c;

        public static final int youyun_activity_touch_matrix       = 0x7f03006d;
        public static final int youyun_web_view_loading            = 0x7f03006e;
    }

    public static final class string {
        public static final int alipay                                   = 0x7f050064;
        public static final int alipay_client_inavailable                = 0x7f050034;
        public static final int app_back                                 = 0x7f0500e9;
        public static final int app_cancel                               = 0x7f0500eb;
        public static final int app_continue                             = 0x7f0500ec;
        public static final int app_delete                               = 0x7f0500f1;
        public static final int app_edit                                 = 0x7f0500f6;
        public static final int app_find                                 = 0x7f0500f5;
        public static final int app_finish                               = 0x7f0500f4;
        public static final int app_name                                 = 0x7f050160;
        public static final int app_nextstep                             = 0x7f0500f2;
        public static final int app_ok                                   = 0x7f0500ea;
        public static final int app_prevstep                             = 0x7f0500f3;
        public static final int app_save                                 = 0x7f0500f0;
        public static final int app_send                                 = 0x7f0500ee;
        public static final int app_set                                  = 0x7f0500ef;
        public static final int app_share                                = 0x7f05010c;
        public static final int app_tip                                  = 0x7f0500ed;
        public static final int applet_seccode_fail_tip                  = 0x7f0500fa;
        public static final int applet_seccode_tip                       = 0x7f0500f9;
        public static final int applet_secimg_change                     = 0x7f0500f8;
        public static final int applet_secimg_title                      = 0x7f0500f7;
        public static final int baidutieba                               = 0x7f050061;
        public static final int baidutieba_client_inavailable            = 0x7f050032;
        public static final int bc_pay                                   = 0x7f05014c;
        public static final int bc_pay_goto_wx                           = 0x7f05014e;
        public static final int bc_pay_wx_title                          = 0x7f05014d;
        public static final int bluetooth                                = 0x7f050057;
        public static final int cancel                                   = 0x7f050004;
        public static final int cc2dx_games_notice_exception             = 0x7f050001;
        public static final int cc2dx_games_webview_close_web            = 0x7f050002;
        public static final int cc2dx_games_webview_file_choose          = 0x7f050000;
        public static final int check_pay                                = 0x7f05013f;
        public static final int check_timeline_supported                 = 0x7f050113;
        public static final int close                                    = 0x7f05006f;
        public static final int douban                                   = 0x7f050044;
        public static final int dropbox                                  = 0x7f05004e;
        public static final int email                                    = 0x7f05003f;
        public static final int enter                                    = 0x7f05010d;
        public static final int errcode_cancel                           = 0x7f05011c;
        public static final int errcode_deny                             = 0x7f05011d;
        public static final int errcode_success                          = 0x7f05011b;
        public static final int errcode_unknown                          = 0x7f05011e;
        public static final int evernote                                 = 0x7f050046;
        public static final int facebook                                 = 0x7f05003b;
        public static final int facebookmessenger                        = 0x7f050060;
        public static final int finish                                   = 0x7f050005;
        public static final int flickr                                   = 0x7f05004c;
        public static final int fmt_afternoon                            = 0x7f050106;
        public static final int fmt_date                                 = 0x7f0500fc;
        public static final int fmt_datetime                             = 0x7f0500fe;
        public static final int fmt_dawn                                 = 0x7f050103;
        public static final int fmt_evening                              = 0x7f050107;
        public static final int fmt_iap_err                              = 0x7f050109;
        public static final int fmt_in60min                              = 0x7f050101;
        public static final int fmt_justnow                              = 0x7f050102;
        public static final int fmt_longdate                             = 0x7f0500fd;
        public static final int fmt_longtime                             = 0x7f050100;
        public static final int fmt_morning                              = 0x7f050104;
        public static final int fmt_noon                                 = 0x7f050105;
        public static final int fmt_patime                               = 0x7f0500ff;
        public static final int fmt_pre_yesterday                        = 0x7f050108;
        public static final int foursquare                               = 0x7f050049;
        public static final int get_access_token_fail                    = 0x7f050145;
        public static final int get_access_token_succ                    = 0x7f050144;
        public static final int get_from_wx_title                        = 0x7f050115;
        public static final int get_prepayid_fail                        = 0x7f050149;
        public static final int get_prepayid_succ                        = 0x7f050148;
        public static final int get_token_from_weixin                    = 0x7f050139;
        public static final int getting_access_token                     = 0x7f050143;
        public static final int getting_prepayid                         = 0x7f050146;
        public static final int gl_account_bind_fail                     = 0x7f0500da;
        public static final int gl_account_instructions                  = 0x7f0500d5;
        public static final int gl_account_pw_num                        = 0x7f0500d6;
        public static final int gl_account_spw                           = 0x7f0500d4;
        public static final int gl_account_update_success                = 0x7f0500d9;
        public static final int gl_activate                              = 0x7f050094;
        public static final int gl_add_sub_account                       = 0x7f0500be;
        public static final int gl_agreement_title                       = 0x7f05007b;
        public static final int gl_app_login                             = 0x7f05008c;
        public static final int gl_app_name                              = 0x7f05006d;
        public static final int gl_area_code_pre                         = 0x7f0500c4;
        public static final int gl_btn_return_game                       = 0x7f0500e4;
        public static final int gl_cannot_getmsg                         = 0x7f050093;
        public static final int gl_china_area_code                       = 0x7f0500c3;
        public static final int gl_choose_guest_account                  = 0x7f0500d8;
        public static final int gl_code                                  = 0x7f05007f;
        public static final int gl_confirm                               = 0x7f050095;
        public static final int gl_copyright                             = 0x7f0500a2;
        public static final int gl_default_region_code                   = 0x7f0500c0;
        public static final int gl_demo_alt_login                        = 0x7f0500ca;
        public static final int gl_demo_full_screen                      = 0x7f0500c6;
        public static final int gl_demo_get_area_config                  = 0x7f0500cd;
        public static final int gl_demo_get_init_config                  = 0x7f0500d1;
        public static final int gl_demo_get_product_config               = 0x7f0500ce;
        public static final int gl_demo_get_ticket                       = 0x7f0500d0;
        public static final int gl_demo_get_update_url                   = 0x7f0500cc;
        public static final int gl_demo_landscape_window                 = 0x7f0500c7;
        public static final int gl_demo_login_switch                     = 0x7f0500c9;
        public static final int gl_demo_logoff                           = 0x7f0500cb;
        public static final int gl_demo_portrait_window                  = 0x7f0500c8;
        public static final int gl_demo_set_channel_code                 = 0x7f0500cf;
        public static final int gl_enter_game                            = 0x7f05008b;
        public static final int gl_gameplus                              = 0x7f050075;
        public static final int gl_getDeviceId                           = 0x7f05008f;
        public static final int gl_get_code                              = 0x7f050090;
        public static final int gl_gt_share                              = 0x7f05006e;
        public static final int gl_guest_account_binder                  = 0x7f0500d7;
        public static final int gl_guest_account_continue                = 0x7f0500dc;
        public static final int gl_guest_account_has_login               = 0x7f0500dd;
        public static final int gl_guest_account_return                  = 0x7f0500db;
        public static final int gl_guest_info                            = 0x7f0500d2;
        public static final int gl_guest_instructions                    = 0x7f0500d3;
        public static final int gl_guest_upgrade                         = 0x7f050082;
        public static final int gl_hint_activate_tip                     = 0x7f05009e;
        public static final int gl_hint_add_sub_account_tip              = 0x7f0500ba;
        public static final int gl_hint_bind_phone                       = 0x7f05009a;
        public static final int gl_hint_code                             = 0x7f05009c;
        public static final int gl_hint_pw                               = 0x7f05009b;
        public static final int gl_hint_pw_tip                           = 0x7f05009d;
        public static final int gl_hot                                   = 0x7f0500c1;
        public static final int gl_hot_regions                           = 0x7f0500c2;
        public static final int gl_info                                  = 0x7f05007e;
        public static final int gl_input_id_card_tip                     = 0x7f0500a0;
        public static final int gl_input_realname_tip                    = 0x7f05009f;
        public static final int gl_login                                 = 0x7f050081;
        public static final int gl_login_account_instructions            = 0x7f0500a4;
        public static final int gl_login_account_tip                     = 0x7f0500a3;
        public static final int gl_login_activate_instructions           = 0x7f0500a7;
        public static final int gl_login_add_small_account_instructions  = 0x7f0500a6;
        public static final int gl_login_agreement_title                 = 0x7f050079;
        public static final int gl_login_app                             = 0x7f050087;
        public static final int gl_login_approve_agreement               = 0x7f050078;
        public static final int gl_login_change                          = 0x7f050084;
        public static final int gl_login_change_account                  = 0x7f050089;
        public static final int gl_login_enter_game                      = 0x7f0500b8;
        public static final int gl_login_forgetpassword_instructions     = 0x7f0500a8;

        public static final int gl_login_from_gapp_str                   = 0x7f050088;

        public static final int gl_login_ghome                           = 0x7f050085;

        public static final int gl_login_ghome_account                   = 0x7f050086;

        public static final int gl_login_have_read                       = 0x7f05007a;
        public static final int gl_login_password_instructions           = 0x7f0500a5;
        public static final int gl_login_register                        = 0x7f05008d;
        public static final int gl_login_sub_account_instructions        = 0x7f0500bd;
        public static final int gl_login_upgrade                         = 0x7f0500b7;
        public static final int gl_login_upgrade_beforepay_instructions  = 0x7f0500aa;
        public static final int gl_login_upgrade_instructions            = 0x7f0500a9;
        public static final int gl_login_visiter                         = 0x7f05008a;
        public static final int gl_login_wait_cancel                     = 0x7f0500e6;
        public static final int gl_login_waitting                        = 0x7f050076;
        public static final int gl_lost_pw                               = 0x7f050091;
        public static final int gl_networkerrorinfo                      = 0x7f050077;
        public static final int gl_next                                  = 0x7f050099;
        public static final int gl_onestep_register                      = 0x7f050097;
        public static final int gl_pay                                   = 0x7f05008e;
        public static final int gl_pay_check_order_status_detail_prompt1 = 0x7f0500e0;
        public static final int gl_pay_check_order_status_detail_prompt2 = 0x7f0500e1;
        public static final int gl_pay_check_order_status_kindly_prompt  = 0x7f0500e3;
        public static final int gl_pay_check_order_status_kindly_prompt_title = 0x7f0500e2;
        public static final int gl_pay_check_order_status_title          = 0x7f0500de;
        public static final int gl_pay_check_order_status_wait_prompt    = 0x7f0500df;
        public static final int gl_phone                                 = 0x7f050080;
        public static final int gl_phone_login                           = 0x7f050098;
        public static final int gl_push_name                             = 0x7f05006c;
        public static final int gl_pw                                    = 0x7f05007d;
        public static final int gl_real_info_txt01                       = 0x7f0500e7;
        public static final int gl_real_info_txt02                       = 0x7f0500e8;
        public static final int gl_register                              = 0x7f050096;
        public static final int gl_register_phone_tip                    = 0x7f0500bc;
        public static final int gl_register_warn                         = 0x7f050083;
        public static final int gl_reset_pw                              = 0x7f050092;
        public static final int gl_select_region                         = 0x7f0500bf;
        public static final int gl_snda_login                            = 0x7f0500a1;
        public static final int gl_title_activate                        = 0x7f0500b1;

        public static final int gl_title_add_sub_account                 = 0x7f0500b5;
        public static final int gl_title_first_register                  = 0x7f0500ac;
        public static final int gl_title_first_repwd                     = 0x7f0500ad;
        public static final int gl_title_home                            = 0x7f0500b2;

        public static final int gl_title_login                           = 0x7f0500ae;
        public static final int gl_title_login_small_account             = 0x7f0500b3;
        public static final int gl_title_realinfo                        = 0x7f0500b9;
        public static final int gl_title_register                        = 0x7f0500af;
        public static final int gl_title_repwd                           = 0x7f0500b0;
        public static final int gl_title_set_sub_account                 = 0x7f0500b6;
        public static final int gl_title_update_account                  = 0x7f0500b4;
        public static final int gl_title_waiting                         = 0x7f0500e5;
        public static final int gl_username                              = 0x7f05007c;
        public static final int gl_validate                              = 0x7f0500bb;
        public static final int gl_waitting                              = 0x7f0500ab;
        public static final int gl_youyun_loading                        = 0x7f0500c5;
        public static final int google_plus_client_inavailable           = 0x7f050029;
        public static final int googleplus                               = 0x7f050048;
        public static final int goto_fav                                 = 0x7f050111;
        public static final int goto_pay                                 = 0x7f050110;
        public static final int goto_send                                = 0x7f05010f;
        public static final int hello                                    = 0x7f05010a;
        public static final int input_openid                             = 0x7f050120;
        public static final int input_package_value                      = 0x7f050141;
        public static final int input_reqkey                             = 0x7f050140;
        public static final int input_scope                              = 0x7f050121;
        public static final int input_sign                               = 0x7f050142;
        public static final int instagram                                = 0x7f050050;
        public static final int instagram_client_inavailable             = 0x7f05002c;
        public static final int instapager_email_or_password_incorrect   = 0x7f05005f;
        public static final int instapager_login_html                    = 0x7f050003;
        public static final int instapaper                               = 0x7f05005a;
        public static final int instapaper_email                         = 0x7f05005b;
        public static final int instapaper_login                         = 0x7f05005d;
        public static final int instapaper_logining                      = 0x7f05005e;
        public static final int instapaper_pwd                           = 0x7f05005c;
        public static final int invoke_ip                                = 0x7f050119;
        public static final int is_timeline                              = 0x7f050124;
        public static final int kaixin                                   = 0x7f05003e;
        public static final int kakaostory                               = 0x7f050055;
        public static final int kakaostory_client_inavailable            = 0x7f050030;
        public static final int kakaotalk                                = 0x7f050054;
        public static final int kakaotalk_client_inavailable             = 0x7f05002f;
        public static final int laiwang                                  = 0x7f050062;
        public static final int laiwang_client_inavailable               = 0x7f050033;
        public static final int laiwangmoments                           = 0x7f050063;
        public static final int launch_from_wx                           = 0x7f05011f;
        public static final int launch_wx                                = 0x7f050112;
        public static final int line                                     = 0x7f050056;
        public static final int line_client_inavailable                  = 0x7f05002e;
        public static final int linkedin                                 = 0x7f050047;
        public static final int list_friends                             = 0x7f05000d;
        public static final int mingdao                                  = 0x7f050053;
        public static final int mingdao_share_content                    = 0x7f050068;
        public static final int mm_app_name                              = 0x7f05010b;
        public static final int multi_share                              = 0x7f050009;
        public static final int neteasemicroblog                         = 0x7f050043;
        public static final int notice_exception                         = 0x7f05014f;
        public static final int pay__pre_by_wxap                         = 0x7f05013d;
        public static final int pay_by_wx_title                          = 0x7f050117;
        public static final int pay_by_wxap                              = 0x7f05013e;
        public static final int pay_result_callback_msg                  = 0x7f05014b;
        public static final int pay_result_tip                           = 0x7f05014a;
        public static final int paying                                   = 0x7f050147;
        public static final int pinterest                                = 0x7f05004b;
        public static final int pinterest_client_inavailable             = 0x7f05002b;
        public static final int pocket                                   = 0x7f050059;
        public static final int prepay_id_value                          = 0x7f05011a;
        public static final int prepay_id_wx_text                        = 0x7f050118;
        public static final int prompt_button_cancel                     = 0x7f050151;
        public static final int prompt_button_confim                     = 0x7f050150;
        public static final int prompt_button_retry                      = 0x7f050152;
        public static final int prompt_message_checkdownload             = 0x7f05015f;
        public static final int prompt_message_mobilenetwork             = 0x7f05015b;
        public static final int prompt_message_networkerror              = 0x7f05015c;
        public static final int prompt_message_newversion                = 0x7f05015a;
        public static final int prompt_message_othererror                = 0x7f05015e;
        public static final int prompt_message_sdcarderror               = 0x7f05015d;
        public static final int prompt_title_checkingMD5                 = 0x7f050158;
        public static final int prompt_title_downloaderror               = 0x7f050157;
        public static final int prompt_title_downloading                 = 0x7f050156;
        public static final int prompt_title_error                       = 0x7f050155;
        public static final int prompt_title_network                     = 0x7f050154;
        public static final int prompt_title_upgrade                     = 0x7f050153;
        public static final int prompt_title_verificationerror           = 0x7f050159;
        public static final int pull_to_refresh                          = 0x7f05000f;
        public static final int qq                                       = 0x7f05004a;
        public static final int qq_client_inavailable                    = 0x7f05002a;
        public static final int qrcode                                   = 0x7f050070;
        public static final int qrcode_cancel                            = 0x7f050074;
        public static final int qrcode_login                             = 0x7f050073;
        public static final int qrcode_login_confirm_hint                = 0x7f050072;
        public static final int qrcode_scan_hint                         = 0x7f050071;
        public static final int qzone                                    = 0x7f050037;
        public static final int receive                                  = 0x7f050123;
        public static final int refreshing                               = 0x7f050011;
        public static final int reg                                      = 0x7f05010e;
        public static final int register_as_weixin_app_sender            = 0x7f050138;
        public static final int release_to_refresh                       = 0x7f050010;
        public static final int renren                                   = 0x7f05003d;
        public static final int select_a_friend                          = 0x7f050013;
        public static final int select_one_plat_at_least                 = 0x7f05000c;
        public static final int send                                     = 0x7f050122;
        public static final int send_appdata                             = 0x7f05012f;
        public static final int send_emoji                               = 0x7f050130;
        public static final int send_file                                = 0x7f050129;
        public static final int send_file_file_not_exist                 = 0x7f05012a;
        public static final int send_img                                 = 0x7f050127;
        public static final int send_img_file_not_exist                  = 0x7f050128;
        public static final int send_music                               = 0x7f05012c;
        public static final int send_pic                                 = 0x7f05012b;
        public static final int send_text                                = 0x7f050125;
        public static final int send_text_default                        = 0x7f050126;
        public static final int send_to_wx_title                         = 0x7f050114;
        public static final int send_video                               = 0x7f05012d;
        public static final int send_webpage                             = 0x7f05012e;
        public static final int shake2share                              = 0x7f050012;
        public static final int share                                    = 0x7f050008;
        public static final int share_appdata_to_weixin                  = 0x7f050137;
        public static final int share_canceled                           = 0x7f05000b;
        public static final int share_completed                          = 0x7f05000a;
        public static final int share_failed                             = 0x7f05000e;
        public static final int share_music_to_weixin                    = 0x7f050135;
        public static final int share_pic_to_weixin                      = 0x7f050134;
        public static final int share_text_default                       = 0x7f050132;
        public static final int share_text_to_weixin                     = 0x7f050131;
        public static final int share_to                                 = 0x7f050007;
        public static final int share_to_baidutieba                      = 0x7f050065;
        public static final int share_to_mingdao                         = 0x7f050069;
        public static final int share_to_qq                              = 0x7f050067;
        public static final int share_to_qzone                           = 0x7f050066;
        public static final int share_to_qzone_default                   = 0x7f05006a;
        public static final int share_url_to_weixin                      = 0x7f050133;
        public static final int share_video_to_weixin                    = 0x7f050136;
        public static final int sharing                                  = 0x7f050006;
        public static final int shortmessage                             = 0x7f050040;
        public static final int show_from_wx_tip                         = 0x7f05013b;
        public static final int show_from_wx_title                       = 0x7f050116;
        public static final int sinaweibo                                = 0x7f050035;
        public static final int sohumicroblog                            = 0x7f050041;
        public static final int sohusuishenkan                           = 0x7f050042;
        public static final int ssdk_recomm_app_friends_title            = 0x7f050015;
        public static final int ssdk_recomm_click_for_more               = 0x7f050021;
        public static final int ssdk_recomm_close                        = 0x7f050020;
        public static final int ssdk_recomm_download                     = 0x7f050016;
        public static final int ssdk_recomm_friends_sharing              = 0x7f050018;
        public static final int ssdk_recomm_share_before_date            = 0x7f05001c;
        public static final int ssdk_recomm_share_before_hour            = 0x7f05001b;
        public static final int ssdk_recomm_share_before_minute          = 0x7f05001a;
        public static final int ssdk_recomm_share_before_second          = 0x7f050019;
        public static final int ssdk_recomm_share_completed              = 0x7f050023;
        public static final int ssdk_recomm_share_failed                 = 0x7f050024;
        public static final int ssdk_recomm_share_msg_link               = 0x7f05001e;
        public static final int ssdk_recomm_share_share_to_another_plats = 0x7f050014;
        public static final int ssdk_recomm_share_to                     = 0x7f05001d;
        public static final int ssdk_recomm_today_news                   = 0x7f05001f;
        public static final int ssdk_recomm_view_count                   = 0x7f050017;
        public static final int ssdk_recomm_webpage_def_title            = 0x7f050022;
        public static final int tencentweibo                             = 0x7f050036;
        public static final int tumblr                                   = 0x7f05004d;
        public static final int twitter                                  = 0x7f05003c;
        public static final int unifiedorder_v3_wx                       = 0x7f05013c;
        public static final int unregister_from_weixin                   = 0x7f05013a;
        public static final int use_login_button                         = 0x7f05006b;
        public static final int verify_password_null_tip                 = 0x7f0500fb;
        public static final int vkontakte                                = 0x7f05004f;
        public static final int website                                  = 0x7f050026;
        public static final int wechat                                   = 0x7f050038;
        public static final int wechat_client_inavailable                = 0x7f050028;
        public static final int wechatfavorite                           = 0x7f05003a;
        public static final int wechatmoments                            = 0x7f050039;
        public static final int weibo_oauth_regiseter                    = 0x7f050025;
        public static final int weibo_upload_content                     = 0x7f050027;
        public static final int whatsapp                                 = 0x7f050058;
        public static final int whatsapp_client_inavailable              = 0x7f050031;
        public static final int yixin                                    = 0x7f050051;
        public static final int yixin_client_inavailable                 = 0x7f05002d;
        public static final int yixinmoments                             = 0x7f050052;
        public static final int youdao                                   = 0x7f050045;
    }

    public static final class style {
        public static final int ChattingUIContent       = 0x7f080037;
        public static final int ChattingUIFMessageText  = 0x7f080033;
        public static final int ChattingUIMailSenderText = 0x7f080035;
        public static final int ChattingUISenderText    = 0x7f080036;
        public static final int ChattingUISplit         = 0x7f080031;
        public static final int ChattingUISystem        = 0x7f08003a;
        public static final int ChattingUIText          = 0x7f080032;
        public static final int ChattingUIThumbnail     = 0x7f080038;
        public static final int ChattingUIVoiceLength   = 0x7f080034;
        public static final int ChattingUIWordCount     = 0x7f080039;

        public static final int ChoicePreferenceButton  = 0x7f080026;

        public static final int DataSheetAnimation      = 0x7f08003c;
        public static final int HyperText               = 0x7f08003b;

        public static final int MMBlock                 = 0x7f080011;

        public static final int MMBody                  = 0x7f08000f;

        public static final int MMBriefText             = 0x7f08001e;

        public static final int MMButton                = 0x7f080019;

        public static final int MMCheckBox              = 0x7f08001a;

        public static final int MMDivider               = 0x7f080022;

        public static final int MMEditText              = 0x7f080014;

        public static final int MMFontEmptyMsgLarge     = 0x7f08002e;

        public static final int MMFontPreferenceLarge   = 0x7f08002b;

        public static final int MMFontPreferenceProfile = 0x7f08002a;

        public static final int MMFontPreferenceSmall   = 0x7f08002c;

        public static final int MMFontPreferenceSummary = 0x7f08002d;

        public static final int MMFontTimeInList        = 0x7f080029;

        public static final int MMFontTipInList         = 0x7f080028;

        public static final int MMFontTitleInList       = 0x7f080027;

        public static final int MMFooter                = 0x7f08000e;

        public static final int MMFriendListItem        = 0x7f080024;

        public static final int MMLabel                 = 0x7f08001f;

        public static final int MMLabelSplit            = 0x7f080013;

        public static final int MMLine                  = 0x7f080015;

        public static final int MMLineActionButton      = 0x7f08001d;

        public static final int MMLineButton            = 0x7f08001b;

        public static final int MMLineEditPass          = 0x7f080018;

        public static final int MMLineEditText          = 0x7f080016;

        public static final int MMLineLabel             = 0x7f080020;

        public static final int MMListCatalog           = 0x7f080025;

        public static final int MMListItem              = 0x7f080023;

        public static final int MMListView              = 0x7f080048;

        public static final int MMLogin                 = 0x7f080021;

        public static final int MMMultiLineEditText     = 0x7f080017;

        public static final int MMPreference            = 0x7f08003e;

        public static final int MMPreferenceScreen      = 0x7f08003f;

        public static final int MMPreferenceTextLarge   = 0x7f08002f;

        public static final int MMPreferenceTextSmall   = 0x7f080030;

        public static final int MMPreference_Catagory   = 0x7f080042;

        public static final int MMPreference_CheckBoxPreference = 0x7f080043;

        public static final int MMPreference_Child      = 0x7f080040;

        public static final int MMPreference_DialogPreference = 0x7f080046;

        public static final int MMPreference_DialogPreference_EditTextPreference = 0x7f080047;

        public static final int MMPreference_DialogPreference_YesNoPreference = 0x7f080045;

        public static final int MMPreference_Information = 0x7f080041;

        public static final int MMPreference_RingtonePreference = 0x7f080044;

        public static final int MMScroll                = 0x7f080010;

        public static final int MMSplit                 = 0x7f080012;

        public static final int MMTheme_Basic           = 0x7f080049;

        public static final int MMTheme_DataSheet       = 0x7f08004d;

        public static final int MMTheme_Launcher        = 0x7f08004c;

        public static final int MMTheme_Preference      = 0x7f08004a;

        public static final int MMTheme_Search          = 0x7f08004b;

        public static final int MMTitle                 = 0x7f08000c;

        public static final int MMTitleButton           = 0x7f08000d;

        public static final int MMToolbarButton         = 0x7f08001c;

        public static final int NavPage                 = 0x7f08000b;

        public static final int TitleText               = 0x7f08003d;

        public static final int gl_activity_translucent = 0x7f080000;

        public static final int gl_dialog_agreement     = 0x7f080007;

        public static final int gl_dialog_login         = 0x7f080004;

        public static final int gl_dialog_noTitle       = 0x7f08000a;

        public static final int gl_edit_text_normal     = 0x7f080008;

        public static final int gl_login_checkbox       = 0x7f080005;

        public static final int gl_login_sub_account_checkbox = 0x7f080006;

        public static final int gl_textview_account_text_normal = 0x7f080009;

        public static final int noBgFullScreen = 0x7f08004e;

        public static final int qrcode_login_confirm_cancel_button_font_style = 0x7f080003;

        public static final int qrcode_login_confirm_login_button_font_style = 0x7f080002;

        public static final int txt16_grey28            = 0x7f080001;
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a QRCodeView.
         */
        public static final int[] QRCodeView = {
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
                0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
                0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
                0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
                0x7f01001c, 0x7f01001d, 0x7f01001e
        };
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_animTime}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_animTime = 14;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_barCodeTipText}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_barCodeTipText = 19;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_barcodeRectHeight}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_barcodeRectHeight = 5;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_borderColor}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_borderColor = 13;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_borderSize}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_borderSize = 12;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_cornerColor}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_cornerColor = 3;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_cornerLength}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_cornerLength = 2;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_cornerSize}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_cornerSize = 1;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_customGridScanLineDrawable}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_customGridScanLineDrawable = 29;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_customScanLineDrawable}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_customScanLineDrawable = 11;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_isBarcode}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_isBarcode = 17;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_isCenterVertical}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_isCenterVertical = 15;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_isOnlyDecodeScanBoxArea}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_isOnlyDecodeScanBoxArea = 30;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_isScanLineReverse}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_isScanLineReverse = 27;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_isShowDefaultGridScanLineDrawable}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_isShowDefaultGridScanLineDrawable = 28;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_isShowDefaultScanLineDrawable}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_isShowDefaultScanLineDrawable = 10;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_isShowTipBackground}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_isShowTipBackground = 25;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_isShowTipTextAsSingleLine}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_isShowTipTextAsSingleLine = 24;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_isTipTextBelowRect}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_isTipTextBelowRect = 22;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_maskColor}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_maskColor = 6;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_qrCodeTipText}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_qrCodeTipText = 18;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_rectWidth}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_rectWidth = 4;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_scanLineColor}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_scanLineColor = 8;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_scanLineMargin}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_scanLineMargin = 9;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_scanLineSize}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_scanLineSize = 7;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_tipBackgroundColor}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_tipBackgroundColor = 26;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_tipTextColor}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_tipTextColor = 21;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_tipTextMargin}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_tipTextMargin = 23;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_tipTextSize}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_tipTextSize = 20;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_toolbarHeight}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_toolbarHeight = 16;
        /**
         * <p>This symbol is the offset where the {@link com.belvatro.woool.guaji.R.attr#qrcv_topOffset}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         */
        public static final int QRCodeView_qrcv_topOffset = 0;
    }
}
