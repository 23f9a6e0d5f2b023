package com.talvavia.dysdk;

public final class R {
  private R() {}

  public static final class xml {
    private xml() {}

    public static final int shunbdy_sdk_file_path = 0x7f110000;
  }

  public static final class style {
    private style() {}

    public static final int shunbdy_sdk_activity_dialog = 0x7f0f01aa;

    public static final int shunbdy_sdk_anim_activity_dialog = 0x7f0f01ab;

    public static final int shunbdy_sdk_dialog_common = 0x7f0f01ac;
  }

  public static final class string {
    private string() {}

    public static final int shunbdy_sdk_btn_exit_continue_game = 0x7f0e017e;

    public static final int shunbdy_sdk_btn_exit_quit_game = 0x7f0e017f;

    public static final int shunbdy_sdk_btn_getback_psw_modify = 0x7f0e0180;

    public static final int shunbdy_sdk_btn_reg_phone_get_smscode = 0x7f0e0181;

    public static final int shunbdy_sdk_btn_switch_account = 0x7f0e0182;

    public static final int shunbdy_sdk_btn_switch_account_enter_game = 0x7f0e0183;

    public static final int shunbdy_sdk_btn_user_login = 0x7f0e0184;

    public static final int shunbdy_sdk_btn_user_login_one_reg = 0x7f0e0185;

    public static final int shunbdy_sdk_btn_user_login_phone_reg = 0x7f0e0186;

    public static final int shunbdy_sdk_btn_user_login_reg = 0x7f0e0187;

    public static final int shunbdy_sdk_btn_user_reg_phone = 0x7f0e0188;

    public static final int shunbdy_sdk_getback_psw_title = 0x7f0e0189;

    public static final int shunbdy_sdk_hint_findpsw_account = 0x7f0e018a;

    public static final int shunbdy_sdk_hint_findpsw_email = 0x7f0e018b;

    public static final int shunbdy_sdk_hint_findpsw_opt_tips = 0x7f0e018c;

    public static final int shunbdy_sdk_hint_getback_psw_psw = 0x7f0e018d;

    public static final int shunbdy_sdk_hint_getback_psw_username = 0x7f0e018e;

    public static final int shunbdy_sdk_hint_reg_phone_email = 0x7f0e018f;

    public static final int shunbdy_sdk_hint_reg_phone_password = 0x7f0e0190;

    public static final int shunbdy_sdk_hint_reg_phone_re_password = 0x7f0e0191;

    public static final int shunbdy_sdk_hint_reg_phone_right_imgcode = 0x7f0e0192;

    public static final int shunbdy_sdk_hint_reg_phone_right_smscode = 0x7f0e0193;

    public static final int shunbdy_sdk_hint_user_login_password = 0x7f0e0194;

    public static final int shunbdy_sdk_hint_user_login_username = 0x7f0e0195;

    public static final int shunbdy_sdk_login_title = 0x7f0e0196;

    public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 0x7f0e0197;

    public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 0x7f0e0198;

    public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ERROR = 0x7f0e0199;

    public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 0x7f0e019a;

    public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 0x7f0e019b;

    public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 0x7f0e019c;

    public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_OK = 0x7f0e019d;

    public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 0x7f0e019e;

    public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_USER_CANCELED = 0x7f0e019f;

    public static final int shunbdy_sdk_msg_dialog_reg_email = 0x7f0e01a0;

    public static final int shunbdy_sdk_msg_email_error = 0x7f0e01a1;

    public static final int shunbdy_sdk_msg_empty_content = 0x7f0e01a2;

    public static final int shunbdy_sdk_msg_empty_password = 0x7f0e01a3;

    public static final int shunbdy_sdk_msg_empty_phone_number = 0x7f0e01a4;

    public static final int shunbdy_sdk_msg_empty_verifycode_image = 0x7f0e01a5;

    public static final int shunbdy_sdk_msg_empty_verifycode_sms = 0x7f0e01a6;

    public static final int shunbdy_sdk_msg_exception = 0x7f0e01a7;

    public static final int shunbdy_sdk_msg_fail_get_data = 0x7f0e01a8;

    public static final int shunbdy_sdk_msg_fail_invite = 0x7f0e01a9;

    public static final int shunbdy_sdk_msg_fail_invite_cancel = 0x7f0e01aa;

    public static final int shunbdy_sdk_msg_fail_invite_exception = 0x7f0e01ab;

    public static final int shunbdy_sdk_msg_fail_load_image = 0x7f0e01ac;

    public static final int shunbdy_sdk_msg_fail_login = 0x7f0e01ad;

    public static final int shunbdy_sdk_msg_fail_login_cancel = 0x7f0e01ae;

    public static final int shunbdy_sdk_msg_fail_login_exception = 0x7f0e01af;

    public static final int shunbdy_sdk_msg_fail_modify = 0x7f0e01b0;

    public static final int shunbdy_sdk_msg_fail_modify_exception = 0x7f0e01b1;

    public static final int shunbdy_sdk_msg_fail_pay = 0x7f0e01b2;

    public static final int shunbdy_sdk_msg_fail_pay_cancel = 0x7f0e01b3;

    public static final int shunbdy_sdk_msg_fail_pay_exception = 0x7f0e01b4;

    public static final int shunbdy_sdk_msg_fail_read_config_exception = 0x7f0e01b5;

    public static final int shunbdy_sdk_msg_fail_reg = 0x7f0e01b6;

    public static final int shunbdy_sdk_msg_fail_reg_exception = 0x7f0e01b7;

    public static final int shunbdy_sdk_msg_fail_share = 0x7f0e01b8;

    public static final int shunbdy_sdk_msg_fail_share_cancel = 0x7f0e01b9;

    public static final int shunbdy_sdk_msg_fail_share_exception = 0x7f0e01ba;

    public static final int shunbdy_sdk_msg_get_again = 0x7f0e01bb;

    public static final int shunbdy_sdk_msg_get_verifycode = 0x7f0e01bc;

    public static final int shunbdy_sdk_msg_get_verifycode_sms_again = 0x7f0e01bd;

    public static final int shunbdy_sdk_msg_getback_psw_modifying = 0x7f0e01be;

    public static final int shunbdy_sdk_msg_google_pay_account_not_found = 0x7f0e01bf;

    public static final int shunbdy_sdk_msg_google_pay_support_not = 0x7f0e01c0;

    public static final int shunbdy_sdk_msg_invite_friend_num = 0x7f0e01c1;

    public static final int shunbdy_sdk_msg_json_exception = 0x7f0e01c2;

    public static final int shunbdy_sdk_msg_loading = 0x7f0e01c3;

    public static final int shunbdy_sdk_msg_loading2 = 0x7f0e01c4;

    public static final int shunbdy_sdk_msg_login_password_null = 0x7f0e01c5;

    public static final int shunbdy_sdk_msg_login_username_null = 0x7f0e01c6;

    public static final int shunbdy_sdk_msg_logining = 0x7f0e01c7;

    public static final int shunbdy_sdk_msg_logout_cancel = 0x7f0e01c8;

    public static final int shunbdy_sdk_msg_logout_fail = 0x7f0e01c9;

    public static final int shunbdy_sdk_msg_logout_succ = 0x7f0e01ca;

    public static final int shunbdy_sdk_msg_pay3_buy_support_not_product = 0x7f0e01cb;

    public static final int shunbdy_sdk_msg_pay3_empty_product_id = 0x7f0e01cc;

    public static final int shunbdy_sdk_msg_pay3_empty_product_list = 0x7f0e01cd;

    public static final int shunbdy_sdk_msg_pay3_fail_connect_pay_service = 0x7f0e01ce;

    public static final int shunbdy_sdk_msg_pay3_fail_consume_product = 0x7f0e01cf;

    public static final int shunbdy_sdk_msg_pay3_item_type_error = 0x7f0e01d0;

    public static final int shunbdy_sdk_msg_pay3_server_null = 0x7f0e01d1;

    public static final int shunbdy_sdk_msg_pay3_service_connecting = 0x7f0e01d2;

    public static final int shunbdy_sdk_msg_processing = 0x7f0e01d3;

    public static final int shunbdy_sdk_msg_reg_phone_get_imgcode = 0x7f0e01d4;

    public static final int shunbdy_sdk_msg_reging = 0x7f0e01d5;

    public static final int shunbdy_sdk_msg_request_permission_desc = 0x7f0e01d6;

    public static final int shunbdy_sdk_msg_request_permission_desc_external_storage = 0x7f0e01d7;

    public static final int shunbdy_sdk_msg_request_permission_desc_float = 0x7f0e01d8;

    public static final int shunbdy_sdk_msg_request_permission_fail = 0x7f0e01d9;

    public static final int shunbdy_sdk_msg_request_permission_fail2 = 0x7f0e01da;

    public static final int shunbdy_sdk_msg_screenshot = 0x7f0e01db;

    public static final int shunbdy_sdk_msg_screenshot_fail = 0x7f0e01dc;

    public static final int shunbdy_sdk_msg_screenshot_ok = 0x7f0e01dd;

    public static final int shunbdy_sdk_msg_share_support_not = 0x7f0e01de;

    public static final int shunbdy_sdk_msg_succ_invite = 0x7f0e01df;

    public static final int shunbdy_sdk_msg_succ_modify = 0x7f0e01e0;

    public static final int shunbdy_sdk_msg_succ_pay = 0x7f0e01e1;

    public static final int shunbdy_sdk_msg_succ_share = 0x7f0e01e2;

    public static final int shunbdy_sdk_msg_verifycode_sms_error = 0x7f0e01e3;

    public static final int shunbdy_sdk_pay_title = 0x7f0e01e4;

    public static final int shunbdy_sdk_reg_phone_title = 0x7f0e01e5;

    public static final int shunbdy_sdk_share_giftpackage_2_share_txt_2 = 0x7f0e01e6;

    public static final int shunbdy_sdk_share_giftpackage_btn_invite = 0x7f0e01e7;

    public static final int shunbdy_sdk_share_giftpackage_btn_sended = 0x7f0e01e8;

    public static final int shunbdy_sdk_share_giftpackage_invite_msg_1 = 0x7f0e01e9;

    public static final int shunbdy_sdk_share_giftpackage_title_1 = 0x7f0e01ea;

    public static final int shunbdy_sdk_share_giftpackage_title_2 = 0x7f0e01eb;

    public static final int shunbdy_sdk_share_giftpackage_title_3 = 0x7f0e01ec;

    public static final int shunbdy_sdk_share_msg_remark = 0x7f0e01ed;

    public static final int shunbdy_sdk_share_msg_share_now = 0x7f0e01ee;

    public static final int shunbdy_sdk_tips_agree = 0x7f0e01ef;

    public static final int shunbdy_sdk_tips_back = 0x7f0e01f0;

    public static final int shunbdy_sdk_tips_cancel = 0x7f0e01f1;

    public static final int shunbdy_sdk_tips_enter_email = 0x7f0e01f2;

    public static final int shunbdy_sdk_tips_exit = 0x7f0e01f3;

    public static final int shunbdy_sdk_tips_exit_cancel = 0x7f0e01f4;

    public static final int shunbdy_sdk_tips_exit_ok = 0x7f0e01f5;

    public static final int shunbdy_sdk_tips_http_connect_server_not = 0x7f0e01f6;

    public static final int shunbdy_sdk_tips_http_connect_time_out = 0x7f0e01f7;

    public static final int shunbdy_sdk_tips_initing = 0x7f0e01f8;

    public static final int shunbdy_sdk_tips_login_way_select = 0x7f0e01f9;

    public static final int shunbdy_sdk_tips_ok = 0x7f0e01fa;

    public static final int shunbdy_sdk_tips_other_login = 0x7f0e01fb;

    public static final int shunbdy_sdk_tips_payway_bottom = 0x7f0e01fc;

    public static final int shunbdy_sdk_tips_reg_rightnow = 0x7f0e01fd;

    public static final int shunbdy_sdk_tips_request_permission_get = 0x7f0e01fe;

    public static final int shunbdy_sdk_tips_save_image_ok = 0x7f0e01ff;

    public static final int shunbdy_sdk_tips_secret_policy = 0x7f0e0200;

    public static final int shunbdy_sdk_tips_secret_policy_or_term_not_choice = 0x7f0e0201;

    public static final int shunbdy_sdk_tips_share_1_btn_comment1 = 0x7f0e0202;

    public static final int shunbdy_sdk_tips_share_1_btn_comment1_ok = 0x7f0e0203;

    public static final int shunbdy_sdk_tips_share_1_comment_ok2 = 0x7f0e0204;

    public static final int shunbdy_sdk_tips_term = 0x7f0e0205;

    public static final int shunbdy_sdk_tips_update = 0x7f0e0206;

    public static final int shunbdy_sdk_tips_verfify_cer_fail = 0x7f0e0207;

    public static final int shunbdy_sdk_tips_verfify_cer_fail_continue = 0x7f0e0208;

    public static final int shunbdy_sdk_title_tip = 0x7f0e0209;

    public static final int shunbdy_sdk_tv_user_login_auto = 0x7f0e020a;

    public static final int shunbdy_sdk_tv_user_login_find_psw = 0x7f0e020b;

    public static final int shunbdy_sdk_tv_user_login_remind_psw = 0x7f0e020c;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_cafe_demo = 0x7f0b001b;

    public static final int shunbdy_sdk_dialog_share_tips = 0x7f0b00af;

    public static final int shunbdy_sdk_item_payway = 0x7f0b00b0;

    public static final int shunbdy_sdk_item_share_giftpackage1 = 0x7f0b00b1;

    public static final int shunbdy_sdk_item_share_giftpackage3 = 0x7f0b00b2;

    public static final int shunbdy_sdk_layout_share_giftpackge1 = 0x7f0b00b3;

    public static final int shunbdy_sdk_layout_share_giftpackge2 = 0x7f0b00b4;

    public static final int shunbdy_sdk_layout_share_giftpackge3 = 0x7f0b00b5;

    public static final int shunbdysdk_activity_pay = 0x7f0b00b6;

    public static final int shunbdysdk_activity_pay3 = 0x7f0b00b7;

    public static final int shunbdysdk_activity_payway = 0x7f0b00b8;

    public static final int shunbdysdk_activity_permission = 0x7f0b00b9;

    public static final int shunbdysdk_activity_share = 0x7f0b00ba;

    public static final int shunbdysdk_activity_user = 0x7f0b00bb;

    public static final int shunbdysdk_activity_user_login = 0x7f0b00bc;

    public static final int shunbdysdk_dialog_article = 0x7f0b00bd;

    public static final int shunbdysdk_dialog_fb_login = 0x7f0b00be;

    public static final int shunbdysdk_dialog_naver_web_login = 0x7f0b00bf;

    public static final int shunbdysdk_dialog_onereg_screenshot = 0x7f0b00c0;

    public static final int shunbdysdk_dialog_pprocess = 0x7f0b00c1;

    public static final int shunbdysdk_dialog_reg_email = 0x7f0b00c2;

    public static final int shunbdysdk_dialog_tips = 0x7f0b00c3;

    public static final int shunbdysdk_dialog_verifycer = 0x7f0b00c4;

    public static final int shunbdysdk_layout_exit = 0x7f0b00c5;

    public static final int shunbdysdk_layout_float = 0x7f0b00c6;

    public static final int shunbdysdk_layout_switch_account = 0x7f0b00c7;

    public static final int shunbdysdk_layout_user_getback_psw = 0x7f0b00c8;

    public static final int shunbdysdk_layout_user_login = 0x7f0b00c9;

    public static final int shunbdysdk_layout_user_login_way = 0x7f0b00ca;

    public static final int shunbdysdk_layout_user_reg = 0x7f0b00cb;

    public static final int shunbdysdk_list_item_login_account = 0x7f0b00cc;
  }

  public static final class id {
    private id() {}

    public static final int rlayout_btn = 0x7f0801fa;

    public static final int shunbdy_activity_root_layout = 0x7f080222;

    public static final int shunbdy_dialog_root_layout = 0x7f080223;

    public static final int shunbdy_sdk_cafedemo_articles_button = 0x7f080224;

    public static final int shunbdy_sdk_cafedemo_event_button = 0x7f080225;

    public static final int shunbdy_sdk_cafedemo_home_button = 0x7f080226;

    public static final int shunbdy_sdk_cafedemo_menu_button = 0x7f080227;

    public static final int shunbdy_sdk_cafedemo_notice_button = 0x7f080228;

    public static final int shunbdy_sdk_cafedemo_orientation_button = 0x7f080229;

    public static final int shunbdy_sdk_cafedemo_profile_button = 0x7f08022a;

    public static final int shunbdy_sdk_cafedemo_write_button1 = 0x7f08022b;

    public static final int shunbdy_sdk_cafedemo_write_button2 = 0x7f08022c;

    public static final int shunbdy_sdk_cafedemo_write_button3 = 0x7f08022d;

    public static final int shunbdy_sdk_dialog_article_btn_close = 0x7f08022e;

    public static final int shunbdy_sdk_dialog_article_flayout_loading = 0x7f08022f;

    public static final int shunbdy_sdk_dialog_article_tview_progress = 0x7f080230;

    public static final int shunbdy_sdk_dialog_article_webview = 0x7f080231;

    public static final int shunbdy_sdk_dialog_fb_login_btn_close = 0x7f080232;

    public static final int shunbdy_sdk_dialog_fb_login_pbar = 0x7f080233;

    public static final int shunbdy_sdk_dialog_fb_login_webview = 0x7f080234;

    public static final int shunbdy_sdk_dialog_naver_web_login_btn_close = 0x7f080235;

    public static final int shunbdy_sdk_dialog_naver_web_login_pbar = 0x7f080236;

    public static final int shunbdy_sdk_dialog_naver_web_login_webview = 0x7f080237;

    public static final int shunbdy_sdk_dialog_pprocess_tview_msg = 0x7f080238;

    public static final int shunbdy_sdk_dialog_verfify_cer_btn_cancel = 0x7f080239;

    public static final int shunbdy_sdk_dialog_verfify_cer_btn_continue = 0x7f08023a;

    public static final int shunbdy_sdk_floatview_view_content = 0x7f08023b;

    public static final int shunbdy_sdk_floatview_view_icon = 0x7f08023c;

    public static final int shunbdy_sdk_list_item_login_account_tview_name = 0x7f08023d;

    public static final int shunbdy_sdk_list_item_login_account_view_delete = 0x7f08023e;

    public static final int shunbdy_sdk_pay3_pbar = 0x7f08023f;

    public static final int shunbdy_sdk_pay3_tview_msg = 0x7f080240;

    public static final int shunbdy_sdk_pay_pbar = 0x7f080241;

    public static final int shunbdy_sdk_pay_tview_back = 0x7f080242;

    public static final int shunbdy_sdk_pay_tview_cancel = 0x7f080243;

    public static final int shunbdy_sdk_pay_tview_msg = 0x7f080244;

    public static final int shunbdy_sdk_pay_tview_title = 0x7f080245;

    public static final int shunbdy_sdk_pay_view_head = 0x7f080246;

    public static final int shunbdy_sdk_pay_webview = 0x7f080247;

    public static final int shunbdy_sdk_payway_close = 0x7f080248;

    public static final int shunbdy_sdk_payway_gridview = 0x7f080249;

    public static final int shunbdy_sdk_payway_gridview_item_iview_icon = 0x7f08024a;

    public static final int shunbdy_sdk_payway_iview_logo = 0x7f08024b;

    public static final int shunbdy_sdk_payway_tview_tips = 0x7f08024c;

    public static final int shunbdy_sdk_permission_btn_cancel = 0x7f08024d;

    public static final int shunbdy_sdk_permission_btn_toshow = 0x7f08024e;

    public static final int shunbdy_sdk_permission_tview_msg = 0x7f08024f;

    public static final int shunbdy_sdk_reg_email_btn_enter = 0x7f080250;

    public static final int shunbdy_sdk_reg_email_btn_reg = 0x7f080251;

    public static final int shunbdy_sdk_root_layout = 0x7f080252;

    public static final int shunbdy_sdk_screenshot_btn_screenshot = 0x7f080253;

    public static final int shunbdy_sdk_screenshot_tview_content = 0x7f080254;

    public static final int shunbdy_sdk_share_1_bottom = 0x7f080255;

    public static final int shunbdy_sdk_share_1_btn_comment = 0x7f080256;

    public static final int shunbdy_sdk_share_1_iview = 0x7f080257;

    public static final int shunbdy_sdk_share_1_tview_remark = 0x7f080258;

    public static final int shunbdy_sdk_share_2_bottom = 0x7f080259;

    public static final int shunbdy_sdk_share_2_btn_share = 0x7f08025a;

    public static final int shunbdy_sdk_share_2_btn_share2 = 0x7f08025b;

    public static final int shunbdy_sdk_share_2_iview = 0x7f08025c;

    public static final int shunbdy_sdk_share_2_tview_remark = 0x7f08025d;

    public static final int shunbdy_sdk_share_3_bottom = 0x7f08025e;

    public static final int shunbdy_sdk_share_3_listview = 0x7f08025f;

    public static final int shunbdy_sdk_share_3_rightview = 0x7f080260;

    public static final int shunbdy_sdk_share_3_tview_invite_progress = 0x7f080261;

    public static final int shunbdy_sdk_share_3_tview_remark = 0x7f080262;

    public static final int shunbdy_sdk_share_btn_close = 0x7f080263;

    public static final int shunbdy_sdk_share_giftpackage_1_item_iview_icon = 0x7f080264;

    public static final int shunbdy_sdk_share_giftpackage_1_item_iview_status = 0x7f080265;

    public static final int shunbdy_sdk_share_giftpackage_1_item_tview_content = 0x7f080266;

    public static final int shunbdy_sdk_share_giftpackage_1_item_tview_title = 0x7f080267;

    public static final int shunbdy_sdk_share_giftpackage_3_item_btn_invite = 0x7f080268;

    public static final int shunbdy_sdk_share_giftpackage_3_item_iview_icon = 0x7f080269;

    public static final int shunbdy_sdk_share_giftpackage_3_item_tview_content = 0x7f08026a;

    public static final int shunbdy_sdk_share_giftpackage_3_item_tview_title = 0x7f08026b;

    public static final int shunbdy_sdk_share_layout_giftpackage_1 = 0x7f08026c;

    public static final int shunbdy_sdk_share_layout_giftpackage_2 = 0x7f08026d;

    public static final int shunbdy_sdk_share_layout_giftpackage_3 = 0x7f08026e;

    public static final int shunbdy_sdk_share_tview_tab1 = 0x7f08026f;

    public static final int shunbdy_sdk_share_tview_tab2 = 0x7f080270;

    public static final int shunbdy_sdk_share_tview_tab3 = 0x7f080271;

    public static final int shunbdy_sdk_sharetips_iview_close = 0x7f080272;

    public static final int shunbdy_sdk_sharetips_tview_content = 0x7f080273;

    public static final int shunbdy_sdk_sharetips_tview_title = 0x7f080274;

    public static final int shunbdy_sdk_switch_account_btn_enter_game = 0x7f080275;

    public static final int shunbdy_sdk_switch_account_btn_switch_account = 0x7f080276;

    public static final int shunbdy_sdk_switch_account_iview_close = 0x7f080277;

    public static final int shunbdy_sdk_switch_account_tview_accountInfo = 0x7f080278;

    public static final int shunbdy_sdk_tips_btn_ok = 0x7f080279;

    public static final int shunbdy_sdk_tips_tview_content = 0x7f08027a;

    public static final int shunbdy_sdk_tips_tview_title = 0x7f08027b;

    public static final int shunbdy_sdk_user_center_iview_loading = 0x7f08027c;

    public static final int shunbdy_sdk_user_center_view_loading = 0x7f08027d;

    public static final int shunbdy_sdk_user_exit = 0x7f08027e;

    public static final int shunbdy_sdk_user_exit_btn_continue_game = 0x7f08027f;

    public static final int shunbdy_sdk_user_exit_btn_quit = 0x7f080280;

    public static final int shunbdy_sdk_user_findpsw_btn_ok = 0x7f080281;

    public static final int shunbdy_sdk_user_findpsw_edit_email = 0x7f080282;

    public static final int shunbdy_sdk_user_findpsw_root = 0x7f080283;

    public static final int shunbdy_sdk_user_findpsw_username = 0x7f080284;

    public static final int shunbdy_sdk_user_findpsw_view_back = 0x7f080285;

    public static final int shunbdy_sdk_user_login_btn_login = 0x7f080286;

    public static final int shunbdy_sdk_user_login_cbox_auto_login = 0x7f080287;

    public static final int shunbdy_sdk_user_login_cbox_psw = 0x7f080288;

    public static final int shunbdy_sdk_user_login_edit_password = 0x7f080289;

    public static final int shunbdy_sdk_user_login_edit_username = 0x7f08028a;

    public static final int shunbdy_sdk_user_login_iview_select_account = 0x7f08028b;

    public static final int shunbdy_sdk_user_login_root = 0x7f08028c;

    public static final int shunbdy_sdk_user_login_tv_login_tips = 0x7f08028d;

    public static final int shunbdy_sdk_user_login_tview_auto_login = 0x7f08028e;

    public static final int shunbdy_sdk_user_login_tview_reg = 0x7f08028f;

    public static final int shunbdy_sdk_user_login_tview_remind_psw = 0x7f080290;

    public static final int shunbdy_sdk_user_login_view_findpsw = 0x7f080291;

    public static final int shunbdy_sdk_user_login_view_select_account = 0x7f080292;

    public static final int shunbdy_sdk_user_login_way_btn_facebook = 0x7f080293;

    public static final int shunbdy_sdk_user_login_way_btn_google = 0x7f080294;

    public static final int shunbdy_sdk_user_login_way_btn_naver = 0x7f080295;

    public static final int shunbdy_sdk_user_login_way_root = 0x7f080296;

    public static final int shunbdy_sdk_user_login_way_view_dratatro = 0x7f080297;

    public static final int shunbdy_sdk_user_reg_cbox_secret_policy = 0x7f080298;

    public static final int shunbdy_sdk_user_reg_cbox_term = 0x7f080299;

    public static final int shunbdy_sdk_user_reg_layout_term = 0x7f08029a;

    public static final int shunbdy_sdk_user_reg_phone_btn_oneReg = 0x7f08029b;

    public static final int shunbdy_sdk_user_reg_phone_btn_reg = 0x7f08029c;

    public static final int shunbdy_sdk_user_reg_phone_edit_email = 0x7f08029d;

    public static final int shunbdy_sdk_user_reg_phone_edit_password = 0x7f08029e;

    public static final int shunbdy_sdk_user_reg_phone_edit_username = 0x7f08029f;

    public static final int shunbdy_sdk_user_reg_phone_root = 0x7f0802a0;

    public static final int shunbdy_sdk_user_reg_phone_view_back = 0x7f0802a1;

    public static final int shunbdy_sdk_user_reg_phone_view_eye = 0x7f0802a2;

    public static final int shunbdy_sdk_user_reg_tview_secret_policy = 0x7f0802a3;

    public static final int shunbdy_sdk_user_reg_tview_term = 0x7f0802a4;

    public static final int shunbdy_sdk_user_switch_account_root = 0x7f0802a5;

    public static final int shunbdy_sdk_user_webview_center = 0x7f0802a6;

    public static final int shunbdy_view_root_layout = 0x7f0802a7;
  }

  public static final class drawable {
    private drawable() {}

    public static final int shunbdy_sdk_btn_blue_bg = 0x7f0702df;

    public static final int shunbdy_sdk_btn_blue_bg2 = 0x7f0702e0;

    public static final int shunbdy_sdk_btn_blue_normal = 0x7f0702e1;

    public static final int shunbdy_sdk_btn_blue_pressed = 0x7f0702e2;

    public static final int shunbdy_sdk_btn_close2_bg = 0x7f0702e3;

    public static final int shunbdy_sdk_btn_close3_bg = 0x7f0702e4;

    public static final int shunbdy_sdk_btn_close3_normal = 0x7f0702e5;

    public static final int shunbdy_sdk_btn_close3_pressed = 0x7f0702e6;

    public static final int shunbdy_sdk_btn_close4_bg = 0x7f0702e7;

    public static final int shunbdy_sdk_btn_close4_normal = 0x7f0702e8;

    public static final int shunbdy_sdk_btn_close4_pressed = 0x7f0702e9;

    public static final int shunbdy_sdk_btn_close_bg = 0x7f0702ea;

    public static final int shunbdy_sdk_btn_close_normal = 0x7f0702eb;

    public static final int shunbdy_sdk_btn_close_pressed = 0x7f0702ec;

    public static final int shunbdy_sdk_btn_fblike_bg = 0x7f0702ed;

    public static final int shunbdy_sdk_btn_invite_bg = 0x7f0702ee;

    public static final int shunbdy_sdk_btn_login_fb_bg = 0x7f0702ef;

    public static final int shunbdy_sdk_btn_login_fb_normal = 0x7f0702f0;

    public static final int shunbdy_sdk_btn_login_fb_pressed = 0x7f0702f1;

    public static final int shunbdy_sdk_btn_login_gg_bg = 0x7f0702f2;

    public static final int shunbdy_sdk_btn_login_gg_normal = 0x7f0702f3;

    public static final int shunbdy_sdk_btn_login_gg_pressed = 0x7f0702f4;

    public static final int shunbdy_sdk_btn_login_naver_bg = 0x7f0702f5;

    public static final int shunbdy_sdk_btn_login_naver_normal = 0x7f0702f6;

    public static final int shunbdy_sdk_btn_login_naver_pressed = 0x7f0702f7;

    public static final int shunbdy_sdk_btn_login_dratatro_bg = 0x7f0702f8;

    public static final int shunbdy_sdk_btn_login_dratatro_normal = 0x7f0702f9;

    public static final int shunbdy_sdk_btn_login_dratatro_pressed = 0x7f0702fa;

    public static final int shunbdy_sdk_btn_orange_bg = 0x7f0702fb;

    public static final int shunbdy_sdk_btn_orange_normal = 0x7f0702fc;

    public static final int shunbdy_sdk_btn_orange_pressed = 0x7f0702fd;

    public static final int shunbdy_sdk_btn_red_bg = 0x7f0702fe;

    public static final int shunbdy_sdk_btn_red_disable = 0x7f0702ff;

    public static final int shunbdy_sdk_btn_red_normal = 0x7f070300;

    public static final int shunbdy_sdk_btn_red_pressed = 0x7f070301;

    public static final int shunbdy_sdk_btn_send_bg = 0x7f070302;

    public static final int shunbdy_sdk_btn_share_bg = 0x7f070303;

    public static final int shunbdy_sdk_btn_share_top_left_bg = 0x7f070304;

    public static final int shunbdy_sdk_btn_share_top_middle_bg = 0x7f070305;

    public static final int shunbdy_sdk_btn_share_top_right_bg = 0x7f070306;

    public static final int shunbdy_sdk_cbox_normal_01 = 0x7f070307;

    public static final int shunbdy_sdk_cbox_normal_02 = 0x7f070308;

    public static final int shunbdy_sdk_cbox_normal_03 = 0x7f070309;

    public static final int shunbdy_sdk_cbox_remind_psw = 0x7f07030a;

    public static final int shunbdy_sdk_close2_normal = 0x7f07030b;

    public static final int shunbdy_sdk_close2_pressed = 0x7f07030c;

    public static final int shunbdy_sdk_close_bg = 0x7f07030d;

    public static final int shunbdy_sdk_close_normal = 0x7f07030e;

    public static final int shunbdy_sdk_close_pressed = 0x7f07030f;

    public static final int shunbdy_sdk_dialog_bg1 = 0x7f070310;

    public static final int shunbdy_sdk_dialog_btn_bg = 0x7f070311;

    public static final int shunbdy_sdk_dialog_btn_bg_bottom_left = 0x7f070312;

    public static final int shunbdy_sdk_dialog_btn_bg_bottom_right = 0x7f070313;

    public static final int shunbdy_sdk_dialog_onereg_btn_bg = 0x7f070314;

    public static final int shunbdy_sdk_dialog_reg_email_btn_bg_left = 0x7f070315;

    public static final int shunbdy_sdk_dialog_reg_email_btn_bg_right = 0x7f070316;

    public static final int shunbdy_sdk_dialog_share_bg = 0x7f070317;

    public static final int shunbdy_sdk_fail_loadimage = 0x7f070318;

    public static final int shunbdy_sdk_googlepay = 0x7f070319;

    public static final int shunbdy_sdk_icon_back = 0x7f07031a;

    public static final int shunbdy_sdk_icon_btn_reg_delault = 0x7f07031b;

    public static final int shunbdy_sdk_icon_email = 0x7f07031c;

    public static final int shunbdy_sdk_icon_floating_1 = 0x7f07031d;

    public static final int shunbdy_sdk_icon_floating_left = 0x7f07031e;

    public static final int shunbdy_sdk_icon_floating_right = 0x7f07031f;

    public static final int shunbdy_sdk_icon_invite = 0x7f070320;

    public static final int shunbdy_sdk_icon_praise = 0x7f070321;

    public static final int shunbdy_sdk_icon_reach = 0x7f070322;

    public static final int shunbdy_sdk_icon_reach_no = 0x7f070323;

    public static final int shunbdy_sdk_image_loading = 0x7f070324;

    public static final int shunbdy_sdk_list_item_login_account_bg = 0x7f070325;

    public static final int shunbdy_sdk_list_item_login_account_bg_pressed = 0x7f070326;

    public static final int shunbdy_sdk_list_item_login_account_btn_delete = 0x7f070327;

    public static final int shunbdy_sdk_loading = 0x7f070328;

    public static final int shunbdy_sdk_login_bg = 0x7f070329;

    public static final int shunbdy_sdk_login_bg_imag = 0x7f07032a;

    public static final int shunbdy_sdk_login_edit_bg = 0x7f07032b;

    public static final int shunbdy_sdk_login_eye_bg = 0x7f07032c;

    public static final int shunbdy_sdk_login_eye_normal = 0x7f07032d;

    public static final int shunbdy_sdk_login_eye_pressed = 0x7f07032e;

    public static final int shunbdy_sdk_login_icon_password = 0x7f07032f;

    public static final int shunbdy_sdk_login_icon_select_down_bg = 0x7f070330;

    public static final int shunbdy_sdk_login_icon_select_down_normal = 0x7f070331;

    public static final int shunbdy_sdk_login_icon_select_down_pressed = 0x7f070332;

    public static final int shunbdy_sdk_login_icon_yonghu = 0x7f070333;

    public static final int shunbdy_sdk_login_logo = 0x7f070334;

    public static final int shunbdy_sdk_login_logo2 = 0x7f070335;

    public static final int shunbdy_sdk_macard = 0x7f070336;

    public static final int shunbdy_sdk_onestore_pay = 0x7f070337;

    public static final int shunbdy_sdk_paypal = 0x7f070338;

    public static final int shunbdy_sdk_pprogress_bg = 0x7f070339;

    public static final int shunbdy_sdk_share_bottom = 0x7f07033a;

    public static final int shunbdy_sdk_share_fblike_normal = 0x7f07033b;

    public static final int shunbdy_sdk_share_fblike_pressed = 0x7f07033c;

    public static final int shunbdy_sdk_share_giftpackage_3_invite_num = 0x7f07033d;

    public static final int shunbdy_sdk_share_giftpackage_topline_bg = 0x7f07033e;

    public static final int shunbdy_sdk_share_normal = 0x7f07033f;

    public static final int shunbdy_sdk_share_pressed = 0x7f070340;

    public static final int shunbdy_sdk_share_top_left_normal = 0x7f070341;

    public static final int shunbdy_sdk_share_top_left_pressed = 0x7f070342;

    public static final int shunbdy_sdk_share_top_middle_normal = 0x7f070343;

    public static final int shunbdy_sdk_share_top_middle_pressed = 0x7f070344;

    public static final int shunbdy_sdk_share_top_right_normal = 0x7f070345;

    public static final int shunbdy_sdk_share_top_right_pressed = 0x7f070346;

    public static final int shunbdy_sdk_zgoldpay = 0x7f070347;

    public static final int shunbdysdk_login_way_dratatro_tips = 0x7f070348;

    public static final int shunbdysdk_login_way_dratatro_to = 0x7f070349;
  }

  public static final class dimen {
    private dimen() {}

    public static final int shunbdy_sdk_dialog_bg_radius = 0x7f0600c7;

    public static final int shunbdy_sdk_login_btn_height = 0x7f0600c8;

    public static final int shunbdy_sdk_login_edit_height = 0x7f0600c9;

    public static final int shunbdy_sdk_login_edit_item_space = 0x7f0600ca;

    public static final int shunbdy_sdk_share_giftpackage_bottom_height = 0x7f0600cb;

    public static final int shunbdy_sdk_share_giftpackage_left_width = 0x7f0600cc;

    public static final int shunbdy_sdk_share_giftpackage_line_top = 0x7f0600cd;

    public static final int shunbdy_sdk_share_giftpackage_line_width = 0x7f0600ce;

    public static final int shunbdy_sdk_share_giftpackage_right_width = 0x7f0600cf;

    public static final int shunbdy_sdk_text_size_10 = 0x7f0600d0;

    public static final int shunbdy_sdk_text_size_12 = 0x7f0600d1;

    public static final int shunbdy_sdk_text_size_13 = 0x7f0600d2;

    public static final int shunbdy_sdk_text_size_14 = 0x7f0600d3;

    public static final int shunbdy_sdk_text_size_15 = 0x7f0600d4;

    public static final int shunbdy_sdk_text_size_16 = 0x7f0600d5;

    public static final int shunbdy_sdk_text_size_17 = 0x7f0600d6;

    public static final int shunbdy_sdk_text_size_18 = 0x7f0600d7;

    public static final int shunbdy_sdk_text_size_26 = 0x7f0600d8;

    public static final int shunbdy_sdk_text_size_8 = 0x7f0600d9;

    public static final int shunbdy_sdk_text_size_9 = 0x7f0600da;
  }

  public static final class color {
    private color() {}

    public static final int shunbdy_sdk_share_giftpackage_content_bg = 0x7f0500aa;

    public static final int shunbdy_sdk_share_giftpackage_line = 0x7f0500ab;
  }

  public static final class anim {
    private anim() {}

    public static final int shunbdy_sdk_anim_activity_enter_left = 0x7f010012;

    public static final int shunbdy_sdk_anim_activity_enter_left0 = 0x7f010013;

    public static final int shunbdy_sdk_anim_activity_enter_right = 0x7f010014;

    public static final int shunbdy_sdk_anim_activity_enter_right0 = 0x7f010015;

    public static final int shunbdy_sdk_anim_activity_out_left = 0x7f010016;

    public static final int shunbdy_sdk_anim_activity_out_left0 = 0x7f010017;

    public static final int shunbdy_sdk_anim_activity_out_right = 0x7f010018;

    public static final int shunbdy_sdk_anim_activity_out_right0 = 0x7f010019;
  }
}
