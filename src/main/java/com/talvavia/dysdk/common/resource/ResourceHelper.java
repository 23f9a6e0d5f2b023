/*
 * Resolves Android resource ids at run time from plain resource names. A static table maps each
 * known name to its resource type, and an instance asks the app's Resources for the id of that
 * name and type inside its own context's package. The nested holder classes publish the same names
 * as String constants, grouped by type, so a caller passes a constant such as
 * LayoutRes.activityPay to getResourceId instead of reading a generated R field. The table is
 * filled once in the static initializer and only read afterward, while each instance holds just
 * the application context. A helper must be built with a non-null Context before any lookup, and a
 * plain name missing from the table or from the package resolves to 0.
 */
package com.talvavia.dysdk.common.resource;

import android.content.Context;

import java.util.HashMap;

/**
 * 资源id获取助手，按资源名查出资源类型，再通过包名获取资源id
 */
public final class ResourceHelper {
    /**
     * Maps a resource's plain name to its Android resource type, which getResourceId passes to
     * getIdentifier as the defType argument. A HashMap key holds one value, so a name can carry
     * only one type. If the same name were both a layout and a view id, a second put would replace
     * the first type, and lookups under the other type would miss. Being static, the table is
     * shared by every ResourceHelper instance. The xml type has one entry, shunbdy_sdk_file_path,
     * so that name is searched among the package's xml resources.
     */
    private static final HashMap<String,String> resourceTypes;

    /**
     * Set by the public constructor to the application context, and then read by getResourceId for
     * both the Resources object and the package name. The field is not final, but nothing in the
     * class assigns it after construction. An instance made through the private constructor would
     * leave it null, and getResourceId would then throw a NullPointerException at
     * context.getResources().
     */
    private Context context;
    
    static {
        // Runs once, when the class is initialized, so the table is full before any constructor or
        // getResourceId call can read it. Java class initialization also makes these writes
        // visible to threads that use the class later. Because no code writes the map afterward,
        // concurrent lookups only read a finished HashMap. The type comments group the entries for
        // the reader only, since a HashMap keeps no insertion order.
        resourceTypes = new HashMap<>();
        //layout
        resourceTypes.put("activity_cafe_demo","layout");
        // Keys are compared with resource names exactly and case-sensitively, so a layout key must
        // be spelled as its file under res/layout is named, without the .xml extension. Prefixes
        // vary inside this group: some names start with shunbdy_sdk_, others with shunbdysdk_, and
        // activity_cafe_demo has neither. Nothing here normalizes them. For example,
        // getResourceId("shunbdysdk_activity_pay") finds "layout" in the table and resolves like
        // R.layout.shunbdysdk_activity_pay, while "shunbdy_sdk_activity_pay" is not a key and
        // yields 0.
        resourceTypes.put("shunbdy_sdk_dialog_share_tips","layout");
        resourceTypes.put("shunbdy_sdk_item_payway","layout");
        resourceTypes.put("shunbdy_sdk_item_share_giftpackage1","layout");
        resourceTypes.put("shunbdy_sdk_item_share_giftpackage3","layout");
        // The three layouts spelled giftpackge and the two item layouts spelled giftpackage above
        // are different keys. Each key must match its own file name letter for letter, and the id
        // names further down use the giftpackage spelling.
        resourceTypes.put("shunbdy_sdk_layout_share_giftpackge1","layout");
        resourceTypes.put("shunbdy_sdk_layout_share_giftpackge2","layout");
        resourceTypes.put("shunbdy_sdk_layout_share_giftpackge3","layout");
        resourceTypes.put("shunbdysdk_activity_pay","layout");
        resourceTypes.put("shunbdysdk_activity_pay3","layout");
        resourceTypes.put("shunbdysdk_activity_payway","layout");
        resourceTypes.put("shunbdysdk_activity_permission","layout");
        resourceTypes.put("shunbdysdk_activity_share","layout");
        resourceTypes.put("shunbdysdk_activity_user","layout");
        resourceTypes.put("shunbdysdk_activity_user_login","layout");
        resourceTypes.put("shunbdysdk_dialog_article","layout");
        resourceTypes.put("shunbdysdk_dialog_fb_login","layout");
        resourceTypes.put("shunbdysdk_dialog_naver_web_login","layout");
        resourceTypes.put("shunbdysdk_dialog_onereg_screenshot","layout");
        resourceTypes.put("shunbdysdk_dialog_pprocess","layout");
        resourceTypes.put("shunbdysdk_dialog_reg_email","layout");
        resourceTypes.put("shunbdysdk_dialog_tips","layout");
        resourceTypes.put("shunbdysdk_dialog_verifycer","layout");
        resourceTypes.put("shunbdysdk_layout_exit","layout");
        resourceTypes.put("shunbdysdk_layout_float","layout");
        resourceTypes.put("shunbdysdk_layout_switch_account","layout");
        resourceTypes.put("shunbdysdk_layout_user_getback_psw","layout");
        resourceTypes.put("shunbdysdk_layout_user_login","layout");
        resourceTypes.put("shunbdysdk_layout_user_login_way","layout");
        resourceTypes.put("shunbdysdk_layout_user_reg","layout");
        resourceTypes.put("shunbdysdk_list_item_login_account","layout");

        //drawable
        resourceTypes.put("shunbdy_sdk_btn_blue_bg","drawable");
        // A drawable name resolves to one id whatever density or qualifier folders hold variants
        // of it. The system chooses the variant only when the drawable is loaded with that id.
        // Many names here come as bg, normal and pressed sets, but the table stores them as
        // independent entries. A nonzero id for a bg name therefore says nothing about whether its
        // normal or pressed partners exist in the package.
        resourceTypes.put("shunbdy_sdk_btn_blue_bg2","drawable");
        resourceTypes.put("shunbdy_sdk_btn_blue_normal","drawable");
        resourceTypes.put("shunbdy_sdk_btn_blue_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_btn_close2_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_close3_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_close3_normal","drawable");
        resourceTypes.put("shunbdy_sdk_btn_close3_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_btn_close4_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_close4_normal","drawable");
        resourceTypes.put("shunbdy_sdk_btn_close4_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_btn_close_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_close_normal","drawable");
        resourceTypes.put("shunbdy_sdk_btn_close_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_btn_fblike_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_invite_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_login_fb_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_login_fb_normal","drawable");
        resourceTypes.put("shunbdy_sdk_btn_login_fb_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_btn_login_gg_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_login_gg_normal","drawable");
        resourceTypes.put("shunbdy_sdk_btn_login_gg_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_btn_login_naver_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_login_naver_normal","drawable");
        resourceTypes.put("shunbdy_sdk_btn_login_naver_pressed","drawable");
        // The dratatro entries repeat the bg, normal and pressed pattern of the other login button
        // drawables above them. They are ordinary keys, and getResourceId gives them no special
        // handling.
        resourceTypes.put("shunbdy_sdk_btn_login_dratatro_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_login_dratatro_normal","drawable");
        resourceTypes.put("shunbdy_sdk_btn_login_dratatro_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_btn_orange_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_orange_normal","drawable");
        resourceTypes.put("shunbdy_sdk_btn_orange_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_btn_red_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_red_disable","drawable");
        resourceTypes.put("shunbdy_sdk_btn_red_normal","drawable");
        resourceTypes.put("shunbdy_sdk_btn_red_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_btn_send_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_share_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_share_top_left_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_share_top_middle_bg","drawable");
        resourceTypes.put("shunbdy_sdk_btn_share_top_right_bg","drawable");
        resourceTypes.put("shunbdy_sdk_cbox_normal_01","drawable");
        resourceTypes.put("shunbdy_sdk_cbox_normal_02","drawable");
        resourceTypes.put("shunbdy_sdk_cbox_normal_03","drawable");
        resourceTypes.put("shunbdy_sdk_cbox_remind_psw","drawable");
        resourceTypes.put("shunbdy_sdk_close2_normal","drawable");
        resourceTypes.put("shunbdy_sdk_close2_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_close_bg","drawable");
        resourceTypes.put("shunbdy_sdk_close_normal","drawable");
        resourceTypes.put("shunbdy_sdk_close_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_dialog_bg1","drawable");
        resourceTypes.put("shunbdy_sdk_dialog_btn_bg","drawable");
        resourceTypes.put("shunbdy_sdk_dialog_btn_bg_bottom_left","drawable");
        resourceTypes.put("shunbdy_sdk_dialog_btn_bg_bottom_right","drawable");
        resourceTypes.put("shunbdy_sdk_dialog_onereg_btn_bg","drawable");
        resourceTypes.put("shunbdy_sdk_dialog_reg_email_btn_bg_left","drawable");
        resourceTypes.put("shunbdy_sdk_dialog_reg_email_btn_bg_right","drawable");
        resourceTypes.put("shunbdy_sdk_dialog_share_bg","drawable");
        resourceTypes.put("shunbdy_sdk_fail_loadimage","drawable");
        resourceTypes.put("shunbdy_sdk_googlepay","drawable");
        resourceTypes.put("shunbdy_sdk_icon_back","drawable");
        resourceTypes.put("shunbdy_sdk_icon_btn_reg_delault","drawable");
        resourceTypes.put("shunbdy_sdk_icon_email","drawable");
        resourceTypes.put("shunbdy_sdk_icon_floating_1","drawable");
        resourceTypes.put("shunbdy_sdk_icon_floating_left","drawable");
        resourceTypes.put("shunbdy_sdk_icon_floating_right","drawable");
        resourceTypes.put("shunbdy_sdk_icon_invite","drawable");
        resourceTypes.put("shunbdy_sdk_icon_praise","drawable");
        resourceTypes.put("shunbdy_sdk_icon_reach","drawable");
        resourceTypes.put("shunbdy_sdk_icon_reach_no","drawable");
        resourceTypes.put("shunbdy_sdk_image_loading","drawable");
        // These drawable keys share a stem with the layout shunbdysdk_list_item_login_account and
        // with the view ids named list_item_login_account further down. The full strings differ in
        // prefix and suffix, so they are separate keys with separate types and no collision in the
        // table.
        resourceTypes.put("shunbdy_sdk_list_item_login_account_bg","drawable");
        resourceTypes.put("shunbdy_sdk_list_item_login_account_bg_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_list_item_login_account_btn_delete","drawable");
        resourceTypes.put("shunbdy_sdk_loading","drawable");
        resourceTypes.put("shunbdy_sdk_login_bg","drawable");
        resourceTypes.put("shunbdy_sdk_login_bg_imag","drawable");
        resourceTypes.put("shunbdy_sdk_login_edit_bg","drawable");
        resourceTypes.put("shunbdy_sdk_login_eye_bg","drawable");
        resourceTypes.put("shunbdy_sdk_login_eye_normal","drawable");
        resourceTypes.put("shunbdy_sdk_login_eye_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_login_icon_password","drawable");
        resourceTypes.put("shunbdy_sdk_login_icon_select_down_bg","drawable");
        resourceTypes.put("shunbdy_sdk_login_icon_select_down_normal","drawable");
        resourceTypes.put("shunbdy_sdk_login_icon_select_down_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_login_icon_yonghu","drawable");
        resourceTypes.put("shunbdy_sdk_login_logo","drawable");
        resourceTypes.put("shunbdy_sdk_login_logo2","drawable");
        resourceTypes.put("shunbdy_sdk_macard","drawable");
        resourceTypes.put("shunbdy_sdk_onestore_pay","drawable");
        resourceTypes.put("shunbdy_sdk_paypal","drawable");
        resourceTypes.put("shunbdy_sdk_pprogress_bg","drawable");
        resourceTypes.put("shunbdy_sdk_share_bottom","drawable");
        resourceTypes.put("shunbdy_sdk_share_fblike_normal","drawable");
        resourceTypes.put("shunbdy_sdk_share_fblike_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_3_invite_num","drawable");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_topline_bg","drawable");
        resourceTypes.put("shunbdy_sdk_share_normal","drawable");
        resourceTypes.put("shunbdy_sdk_share_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_share_top_left_normal","drawable");
        resourceTypes.put("shunbdy_sdk_share_top_left_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_share_top_middle_normal","drawable");
        resourceTypes.put("shunbdy_sdk_share_top_middle_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_share_top_right_normal","drawable");
        resourceTypes.put("shunbdy_sdk_share_top_right_pressed","drawable");
        resourceTypes.put("shunbdy_sdk_zgoldpay","drawable");
        // These two drawable keys use the shunbdysdk_ prefix, like several layouts, unlike the
        // rest of the drawable group. DrawableRes exposes them as dratatroTips and dratatroTo. A
        // lookup must use the full name, so building it by adding shunbdy_sdk_ to a suffix would
        // not find them.
        resourceTypes.put("shunbdysdk_login_way_dratatro_tips","drawable");
        resourceTypes.put("shunbdysdk_login_way_dratatro_to","drawable");

        //dimen
        resourceTypes.put("shunbdy_sdk_dialog_bg_radius","dimen");
        // For a dimen name, getResourceId returns the resource id, not the size. The caller turns
        // the id into a value with Resources methods such as getDimension or
        // getDimensionPixelSize, and the device density is applied at that point. The number
        // inside a text_size name is part of the key only. This class never reads it, and the
        // actual size comes from the dimen resource itself.
        resourceTypes.put("shunbdy_sdk_login_btn_height","dimen");
        resourceTypes.put("shunbdy_sdk_login_edit_height","dimen");
        resourceTypes.put("shunbdy_sdk_login_edit_item_space","dimen");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_bottom_height","dimen");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_left_width","dimen");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_line_top","dimen");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_line_width","dimen");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_right_width","dimen");
        resourceTypes.put("shunbdy_sdk_text_size_10","dimen");
        resourceTypes.put("shunbdy_sdk_text_size_12","dimen");
        resourceTypes.put("shunbdy_sdk_text_size_13","dimen");
        resourceTypes.put("shunbdy_sdk_text_size_14","dimen");
        resourceTypes.put("shunbdy_sdk_text_size_15","dimen");
        resourceTypes.put("shunbdy_sdk_text_size_16","dimen");
        resourceTypes.put("shunbdy_sdk_text_size_17","dimen");
        resourceTypes.put("shunbdy_sdk_text_size_18","dimen");
        resourceTypes.put("shunbdy_sdk_text_size_26","dimen");
        resourceTypes.put("shunbdy_sdk_text_size_8","dimen");
        resourceTypes.put("shunbdy_sdk_text_size_9","dimen");

        //color
        resourceTypes.put("shunbdy_sdk_share_giftpackage_content_bg","color");
        // A color id from this group is passed on to something like Resources.getColor to get the
        // ARGB value. This class returns the id only and never reads the color.
        resourceTypes.put("shunbdy_sdk_share_giftpackage_line","color");

        //string
        resourceTypes.put("shunbdy_sdk_btn_exit_continue_game","string");
        // The id of a string resource is the same for every locale. Locale selection happens only
        // when the caller fetches the text with that id, for example through
        // context.getString(id), so getResourceId's result does not change with the device
        // language.
        resourceTypes.put("shunbdy_sdk_btn_exit_quit_game","string");
        resourceTypes.put("shunbdy_sdk_btn_getback_psw_modify","string");
        resourceTypes.put("shunbdy_sdk_btn_reg_phone_get_smscode","string");
        resourceTypes.put("shunbdy_sdk_btn_switch_account","string");
        resourceTypes.put("shunbdy_sdk_btn_switch_account_enter_game","string");
        resourceTypes.put("shunbdy_sdk_btn_user_login","string");
        resourceTypes.put("shunbdy_sdk_btn_user_login_one_reg","string");
        resourceTypes.put("shunbdy_sdk_btn_user_login_phone_reg","string");
        resourceTypes.put("shunbdy_sdk_btn_user_login_reg","string");
        resourceTypes.put("shunbdy_sdk_btn_user_reg_phone","string");
        resourceTypes.put("shunbdy_sdk_getback_psw_title","string");
        resourceTypes.put("shunbdy_sdk_hint_findpsw_account","string");
        resourceTypes.put("shunbdy_sdk_hint_findpsw_email","string");
        resourceTypes.put("shunbdy_sdk_hint_findpsw_opt_tips","string");
        resourceTypes.put("shunbdy_sdk_hint_getback_psw_psw","string");
        resourceTypes.put("shunbdy_sdk_hint_getback_psw_username","string");
        resourceTypes.put("shunbdy_sdk_hint_reg_phone_email","string");
        resourceTypes.put("shunbdy_sdk_hint_reg_phone_password","string");
        resourceTypes.put("shunbdy_sdk_hint_reg_phone_re_password","string");
        resourceTypes.put("shunbdy_sdk_hint_reg_phone_right_imgcode","string");
        resourceTypes.put("shunbdy_sdk_hint_reg_phone_right_smscode","string");
        resourceTypes.put("shunbdy_sdk_hint_user_login_password","string");
        resourceTypes.put("shunbdy_sdk_hint_user_login_username","string");
        resourceTypes.put("shunbdy_sdk_login_title","string");
        // These BILLING_RESPONSE_RESULT keys keep capital letters. Resource names are matched
        // case-sensitively, so the string resources must be declared with the same capitals. A
        // lower-case spelling passed to getResourceId is not a key and yields 0. StringRes exposes
        // these names under shorter msgBilling field names.
        resourceTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE","string");
        resourceTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_DEVELOPER_ERROR","string");
        resourceTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ERROR","string");
        resourceTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED","string");
        resourceTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED","string");
        resourceTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE","string");
        resourceTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_OK","string");
        resourceTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE","string");
        resourceTypes.put("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_USER_CANCELED","string");
        resourceTypes.put("shunbdy_sdk_msg_dialog_reg_email","string");
        resourceTypes.put("shunbdy_sdk_msg_email_error","string");
        resourceTypes.put("shunbdy_sdk_msg_empty_content","string");
        resourceTypes.put("shunbdy_sdk_msg_empty_password","string");
        resourceTypes.put("shunbdy_sdk_msg_empty_phone_number","string");
        resourceTypes.put("shunbdy_sdk_msg_empty_verifycode_image","string");
        resourceTypes.put("shunbdy_sdk_msg_empty_verifycode_sms","string");
        resourceTypes.put("shunbdy_sdk_msg_exception","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_get_data","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_invite","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_invite_cancel","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_invite_exception","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_load_image","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_login","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_login_cancel","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_login_exception","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_modify","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_modify_exception","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_pay","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_pay_cancel","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_pay_exception","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_read_config_exception","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_reg","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_reg_exception","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_share","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_share_cancel","string");
        resourceTypes.put("shunbdy_sdk_msg_fail_share_exception","string");
        resourceTypes.put("shunbdy_sdk_msg_get_again","string");
        resourceTypes.put("shunbdy_sdk_msg_get_verifycode","string");
        resourceTypes.put("shunbdy_sdk_msg_get_verifycode_sms_again","string");
        resourceTypes.put("shunbdy_sdk_msg_getback_psw_modifying","string");
        resourceTypes.put("shunbdy_sdk_msg_google_pay_account_not_found","string");
        resourceTypes.put("shunbdy_sdk_msg_google_pay_support_not","string");
        resourceTypes.put("shunbdy_sdk_msg_invite_friend_num","string");
        resourceTypes.put("shunbdy_sdk_msg_json_exception","string");
        resourceTypes.put("shunbdy_sdk_msg_loading","string");
        resourceTypes.put("shunbdy_sdk_msg_loading2","string");
        resourceTypes.put("shunbdy_sdk_msg_login_password_null","string");
        resourceTypes.put("shunbdy_sdk_msg_login_username_null","string");
        resourceTypes.put("shunbdy_sdk_msg_logining","string");
        resourceTypes.put("shunbdy_sdk_msg_logout_cancel","string");
        resourceTypes.put("shunbdy_sdk_msg_logout_fail","string");
        resourceTypes.put("shunbdy_sdk_msg_logout_succ","string");
        resourceTypes.put("shunbdy_sdk_msg_pay3_buy_support_not_product","string");
        resourceTypes.put("shunbdy_sdk_msg_pay3_empty_product_id","string");
        resourceTypes.put("shunbdy_sdk_msg_pay3_empty_product_list","string");
        resourceTypes.put("shunbdy_sdk_msg_pay3_fail_connect_pay_service","string");
        resourceTypes.put("shunbdy_sdk_msg_pay3_fail_consume_product","string");
        resourceTypes.put("shunbdy_sdk_msg_pay3_item_type_error","string");
        resourceTypes.put("shunbdy_sdk_msg_pay3_server_null","string");
        resourceTypes.put("shunbdy_sdk_msg_pay3_service_connecting","string");
        resourceTypes.put("shunbdy_sdk_msg_processing","string");
        resourceTypes.put("shunbdy_sdk_msg_reg_phone_get_imgcode","string");
        resourceTypes.put("shunbdy_sdk_msg_reging","string");
        resourceTypes.put("shunbdy_sdk_msg_request_permission_desc","string");
        resourceTypes.put("shunbdy_sdk_msg_request_permission_desc_external_storage","string");
        resourceTypes.put("shunbdy_sdk_msg_request_permission_desc_float","string");
        resourceTypes.put("shunbdy_sdk_msg_request_permission_fail","string");
        resourceTypes.put("shunbdy_sdk_msg_request_permission_fail2","string");
        resourceTypes.put("shunbdy_sdk_msg_screenshot","string");
        resourceTypes.put("shunbdy_sdk_msg_screenshot_fail","string");
        resourceTypes.put("shunbdy_sdk_msg_screenshot_ok","string");
        resourceTypes.put("shunbdy_sdk_msg_share_support_not","string");
        resourceTypes.put("shunbdy_sdk_msg_succ_invite","string");
        resourceTypes.put("shunbdy_sdk_msg_succ_modify","string");
        resourceTypes.put("shunbdy_sdk_msg_succ_pay","string");
        resourceTypes.put("shunbdy_sdk_msg_succ_share","string");
        resourceTypes.put("shunbdy_sdk_msg_verifycode_sms_error","string");
        resourceTypes.put("shunbdy_sdk_pay_title","string");
        resourceTypes.put("shunbdy_sdk_reg_phone_title","string");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_2_share_txt_2","string");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_btn_invite","string");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_btn_sended","string");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_invite_msg_1","string");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_title_1","string");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_title_2","string");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_title_3","string");
        resourceTypes.put("shunbdy_sdk_share_msg_remark","string");
        resourceTypes.put("shunbdy_sdk_share_msg_share_now","string");
        resourceTypes.put("shunbdy_sdk_tips_agree","string");
        resourceTypes.put("shunbdy_sdk_tips_back","string");
        resourceTypes.put("shunbdy_sdk_tips_cancel","string");
        resourceTypes.put("shunbdy_sdk_tips_enter_email","string");
        resourceTypes.put("shunbdy_sdk_tips_exit","string");
        resourceTypes.put("shunbdy_sdk_tips_exit_cancel","string");
        resourceTypes.put("shunbdy_sdk_tips_exit_ok","string");
        resourceTypes.put("shunbdy_sdk_tips_http_connect_server_not","string");
        resourceTypes.put("shunbdy_sdk_tips_http_connect_time_out","string");
        resourceTypes.put("shunbdy_sdk_tips_initing","string");
        resourceTypes.put("shunbdy_sdk_tips_login_way_select","string");
        resourceTypes.put("shunbdy_sdk_tips_ok","string");
        resourceTypes.put("shunbdy_sdk_tips_other_login","string");
        resourceTypes.put("shunbdy_sdk_tips_payway_bottom","string");
        resourceTypes.put("shunbdy_sdk_tips_reg_rightnow","string");
        resourceTypes.put("shunbdy_sdk_tips_request_permission_get","string");
        resourceTypes.put("shunbdy_sdk_tips_save_image_ok","string");
        resourceTypes.put("shunbdy_sdk_tips_secret_policy","string");
        resourceTypes.put("shunbdy_sdk_tips_secret_policy_or_term_not_choice","string");
        resourceTypes.put("shunbdy_sdk_tips_share_1_btn_comment1","string");
        resourceTypes.put("shunbdy_sdk_tips_share_1_btn_comment1_ok","string");
        resourceTypes.put("shunbdy_sdk_tips_share_1_comment_ok2","string");
        resourceTypes.put("shunbdy_sdk_tips_term","string");
        resourceTypes.put("shunbdy_sdk_tips_update","string");
        resourceTypes.put("shunbdy_sdk_tips_verfify_cer_fail","string");
        resourceTypes.put("shunbdy_sdk_tips_verfify_cer_fail_continue","string");
        resourceTypes.put("shunbdy_sdk_title_tip","string");
        resourceTypes.put("shunbdy_sdk_tv_user_login_auto","string");
        resourceTypes.put("shunbdy_sdk_tv_user_login_find_psw","string");
        resourceTypes.put("shunbdy_sdk_tv_user_login_remind_psw","string");

        //xml
        resourceTypes.put("shunbdy_sdk_file_path","xml");

        //style
        resourceTypes.put("shunbdy_sdk_activity_dialog","style");
        // A style name resolves to a plain resource id, the same number R.style would give for it.
        // Where the style gets applied is up to the caller, because this class only supplies the
        // number.
        resourceTypes.put("shunbdy_sdk_anim_activity_dialog","style");
        resourceTypes.put("shunbdy_sdk_dialog_common","style");

        //id
        resourceTypes.put("rlayout_btn","id");
        // View ids come from @+id declarations, and the id type is shared by all layouts in the
        // package. One name therefore maps to one number, whichever layout declared it. That
        // number is what a caller passes to findViewById on a view inflated from one of the
        // layouts above. The entry rlayout_btn carries no shunbdy prefix and must be looked up
        // exactly as written.
        resourceTypes.put("shunbdy_activity_root_layout","id");
        resourceTypes.put("shunbdy_dialog_root_layout","id");
        resourceTypes.put("shunbdy_sdk_cafedemo_articles_button","id");
        resourceTypes.put("shunbdy_sdk_cafedemo_event_button","id");
        resourceTypes.put("shunbdy_sdk_cafedemo_home_button","id");
        resourceTypes.put("shunbdy_sdk_cafedemo_menu_button","id");
        resourceTypes.put("shunbdy_sdk_cafedemo_notice_button","id");
        resourceTypes.put("shunbdy_sdk_cafedemo_orientation_button","id");
        resourceTypes.put("shunbdy_sdk_cafedemo_profile_button","id");
        resourceTypes.put("shunbdy_sdk_cafedemo_write_button1","id");
        resourceTypes.put("shunbdy_sdk_cafedemo_write_button2","id");
        resourceTypes.put("shunbdy_sdk_cafedemo_write_button3","id");
        resourceTypes.put("shunbdy_sdk_dialog_article_btn_close","id");
        resourceTypes.put("shunbdy_sdk_dialog_article_flayout_loading","id");
        resourceTypes.put("shunbdy_sdk_dialog_article_tview_progress","id");
        resourceTypes.put("shunbdy_sdk_dialog_article_webview","id");
        resourceTypes.put("shunbdy_sdk_dialog_fb_login_btn_close","id");
        resourceTypes.put("shunbdy_sdk_dialog_fb_login_pbar","id");
        resourceTypes.put("shunbdy_sdk_dialog_fb_login_webview","id");
        resourceTypes.put("shunbdy_sdk_dialog_naver_web_login_btn_close","id");
        resourceTypes.put("shunbdy_sdk_dialog_naver_web_login_pbar","id");
        resourceTypes.put("shunbdy_sdk_dialog_naver_web_login_webview","id");
        resourceTypes.put("shunbdy_sdk_dialog_pprocess_tview_msg","id");
        resourceTypes.put("shunbdy_sdk_dialog_verfify_cer_btn_cancel","id");
        resourceTypes.put("shunbdy_sdk_dialog_verfify_cer_btn_continue","id");
        resourceTypes.put("shunbdy_sdk_floatview_view_content","id");
        resourceTypes.put("shunbdy_sdk_floatview_view_icon","id");
        resourceTypes.put("shunbdy_sdk_list_item_login_account_tview_name","id");
        resourceTypes.put("shunbdy_sdk_list_item_login_account_view_delete","id");
        resourceTypes.put("shunbdy_sdk_pay3_pbar","id");
        resourceTypes.put("shunbdy_sdk_pay3_tview_msg","id");
        resourceTypes.put("shunbdy_sdk_pay_pbar","id");
        resourceTypes.put("shunbdy_sdk_pay_tview_back","id");
        resourceTypes.put("shunbdy_sdk_pay_tview_cancel","id");
        resourceTypes.put("shunbdy_sdk_pay_tview_msg","id");
        resourceTypes.put("shunbdy_sdk_pay_tview_title","id");
        resourceTypes.put("shunbdy_sdk_pay_view_head","id");
        resourceTypes.put("shunbdy_sdk_pay_webview","id");
        resourceTypes.put("shunbdy_sdk_payway_close","id");
        resourceTypes.put("shunbdy_sdk_payway_gridview","id");
        resourceTypes.put("shunbdy_sdk_payway_gridview_item_iview_icon","id");
        resourceTypes.put("shunbdy_sdk_payway_iview_logo","id");
        resourceTypes.put("shunbdy_sdk_payway_tview_tips","id");
        resourceTypes.put("shunbdy_sdk_permission_btn_cancel","id");
        resourceTypes.put("shunbdy_sdk_permission_btn_toshow","id");
        resourceTypes.put("shunbdy_sdk_permission_tview_msg","id");
        resourceTypes.put("shunbdy_sdk_reg_email_btn_enter","id");
        resourceTypes.put("shunbdy_sdk_reg_email_btn_reg","id");
        resourceTypes.put("shunbdy_sdk_root_layout","id");
        resourceTypes.put("shunbdy_sdk_screenshot_btn_screenshot","id");
        resourceTypes.put("shunbdy_sdk_screenshot_tview_content","id");
        resourceTypes.put("shunbdy_sdk_share_1_bottom","id");
        resourceTypes.put("shunbdy_sdk_share_1_btn_comment","id");
        resourceTypes.put("shunbdy_sdk_share_1_iview","id");
        resourceTypes.put("shunbdy_sdk_share_1_tview_remark","id");
        resourceTypes.put("shunbdy_sdk_share_2_bottom","id");
        resourceTypes.put("shunbdy_sdk_share_2_btn_share","id");
        resourceTypes.put("shunbdy_sdk_share_2_btn_share2","id");
        resourceTypes.put("shunbdy_sdk_share_2_iview","id");
        resourceTypes.put("shunbdy_sdk_share_2_tview_remark","id");
        resourceTypes.put("shunbdy_sdk_share_3_bottom","id");
        resourceTypes.put("shunbdy_sdk_share_3_listview","id");
        resourceTypes.put("shunbdy_sdk_share_3_rightview","id");
        resourceTypes.put("shunbdy_sdk_share_3_tview_invite_progress","id");
        resourceTypes.put("shunbdy_sdk_share_3_tview_remark","id");
        resourceTypes.put("shunbdy_sdk_share_btn_close","id");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_1_item_iview_icon","id");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_1_item_iview_status","id");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_1_item_tview_content","id");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_1_item_tview_title","id");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_3_item_btn_invite","id");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_3_item_iview_icon","id");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_3_item_tview_content","id");
        resourceTypes.put("shunbdy_sdk_share_giftpackage_3_item_tview_title","id");
        resourceTypes.put("shunbdy_sdk_share_layout_giftpackage_1","id");
        resourceTypes.put("shunbdy_sdk_share_layout_giftpackage_2","id");
        resourceTypes.put("shunbdy_sdk_share_layout_giftpackage_3","id");
        resourceTypes.put("shunbdy_sdk_share_tview_tab1","id");
        resourceTypes.put("shunbdy_sdk_share_tview_tab2","id");
        resourceTypes.put("shunbdy_sdk_share_tview_tab3","id");
        resourceTypes.put("shunbdy_sdk_sharetips_iview_close","id");
        resourceTypes.put("shunbdy_sdk_sharetips_tview_content","id");
        resourceTypes.put("shunbdy_sdk_sharetips_tview_title","id");
        resourceTypes.put("shunbdy_sdk_switch_account_btn_enter_game","id");
        resourceTypes.put("shunbdy_sdk_switch_account_btn_switch_account","id");
        resourceTypes.put("shunbdy_sdk_switch_account_iview_close","id");
        resourceTypes.put("shunbdy_sdk_switch_account_tview_accountInfo","id");
        resourceTypes.put("shunbdy_sdk_tips_btn_ok","id");
        resourceTypes.put("shunbdy_sdk_tips_tview_content","id");
        resourceTypes.put("shunbdy_sdk_tips_tview_title","id");
        resourceTypes.put("shunbdy_sdk_user_center_iview_loading","id");
        resourceTypes.put("shunbdy_sdk_user_center_view_loading","id");
        resourceTypes.put("shunbdy_sdk_user_exit","id");
        resourceTypes.put("shunbdy_sdk_user_exit_btn_continue_game","id");
        resourceTypes.put("shunbdy_sdk_user_exit_btn_quit","id");
        resourceTypes.put("shunbdy_sdk_user_findpsw_btn_ok","id");
        resourceTypes.put("shunbdy_sdk_user_findpsw_edit_email","id");
        resourceTypes.put("shunbdy_sdk_user_findpsw_root","id");
        resourceTypes.put("shunbdy_sdk_user_findpsw_username","id");
        resourceTypes.put("shunbdy_sdk_user_findpsw_view_back","id");
        resourceTypes.put("shunbdy_sdk_user_login_btn_login","id");
        resourceTypes.put("shunbdy_sdk_user_login_cbox_auto_login","id");
        resourceTypes.put("shunbdy_sdk_user_login_cbox_psw","id");
        resourceTypes.put("shunbdy_sdk_user_login_edit_password","id");
        resourceTypes.put("shunbdy_sdk_user_login_edit_username","id");
        resourceTypes.put("shunbdy_sdk_user_login_iview_select_account","id");
        resourceTypes.put("shunbdy_sdk_user_login_root","id");
        resourceTypes.put("shunbdy_sdk_user_login_tv_login_tips","id");
        resourceTypes.put("shunbdy_sdk_user_login_tview_auto_login","id");
        resourceTypes.put("shunbdy_sdk_user_login_tview_reg","id");
        resourceTypes.put("shunbdy_sdk_user_login_tview_remind_psw","id");
        resourceTypes.put("shunbdy_sdk_user_login_view_findpsw","id");
        resourceTypes.put("shunbdy_sdk_user_login_view_select_account","id");
        resourceTypes.put("shunbdy_sdk_user_login_way_btn_facebook","id");
        resourceTypes.put("shunbdy_sdk_user_login_way_btn_google","id");
        resourceTypes.put("shunbdy_sdk_user_login_way_btn_naver","id");
        resourceTypes.put("shunbdy_sdk_user_login_way_root","id");
        resourceTypes.put("shunbdy_sdk_user_login_way_view_dratatro","id");
        resourceTypes.put("shunbdy_sdk_user_reg_cbox_secret_policy","id");
        resourceTypes.put("shunbdy_sdk_user_reg_cbox_term","id");
        resourceTypes.put("shunbdy_sdk_user_reg_layout_term","id");
        // The capital R in oneReg is part of the key, like accountInfo above, and the lookup does
        // not fold case.
        resourceTypes.put("shunbdy_sdk_user_reg_phone_btn_oneReg","id");
        resourceTypes.put("shunbdy_sdk_user_reg_phone_btn_reg","id");
        resourceTypes.put("shunbdy_sdk_user_reg_phone_edit_email","id");
        resourceTypes.put("shunbdy_sdk_user_reg_phone_edit_password","id");
        resourceTypes.put("shunbdy_sdk_user_reg_phone_edit_username","id");
        resourceTypes.put("shunbdy_sdk_user_reg_phone_root","id");
        resourceTypes.put("shunbdy_sdk_user_reg_phone_view_back","id");
        resourceTypes.put("shunbdy_sdk_user_reg_phone_view_eye","id");
        resourceTypes.put("shunbdy_sdk_user_reg_tview_secret_policy","id");
        resourceTypes.put("shunbdy_sdk_user_reg_tview_term","id");
        resourceTypes.put("shunbdy_sdk_user_switch_account_root","id");
        resourceTypes.put("shunbdy_sdk_user_webview_center","id");
        // This name and the activity and dialog root layout names above use shunbdy_ without the
        // sdk segment. They are different keys from shunbdy_sdk_root_layout, and each resolves to
        // its own id.
        resourceTypes.put("shunbdy_view_root_layout","id");

        //anim
        resourceTypes.put("shunbdy_sdk_anim_activity_enter_left","anim");
        // An anim id from this group is the kind of argument Activity.overridePendingTransition
        // and AnimationUtils.loadAnimation accept. The entries ending in 0 are separate names with
        // their own ids, not variants of the names without the 0.
        resourceTypes.put("shunbdy_sdk_anim_activity_enter_left0","anim");
        resourceTypes.put("shunbdy_sdk_anim_activity_enter_right","anim");
        resourceTypes.put("shunbdy_sdk_anim_activity_enter_right0","anim");
        resourceTypes.put("shunbdy_sdk_anim_activity_out_left","anim");
        resourceTypes.put("shunbdy_sdk_anim_activity_out_left0","anim");
        resourceTypes.put("shunbdy_sdk_anim_activity_out_right","anim");
        resourceTypes.put("shunbdy_sdk_anim_activity_out_right0","anim");
    }

    /**
     * Kept private, so code outside the class can't build a helper without a Context. An instance
     * made here would have a null context field, and getResourceId on it would fail at the first
     * Resources access.
     */
    private ResourceHelper(){}

    /**
     * Rejects a null Context by throwing NullPointerException with the message "context is null"
     * before touching the argument. A missing context is therefore reported at construction rather
     * than at the first lookup. Any non-null Context is accepted, such as an Activity or a
     * Service.
     */
    public ResourceHelper(Context context){
        if(context == null){
            throw new NullPointerException("context is null");
        }
        // Keeps the application context instead of the argument, so a helper stored in a
        // long-lived field does not hold on to an Activity passed in. Resource ids and the package
        // name are the same through either context, so lookups give the same results.
        this.context = context.getApplicationContext();
    }
    
    /**
     * Gets the id in two steps. It finds the name's type in the static table, then asks
     * Resources.getIdentifier for the id of that name and type in this context's package. Trace:
     * getResourceId(DimenRes.textSize14) gives "dimen" from the table, then
     * getIdentifier("shunbdy_sdk_text_size_14", "dimen", package name) returns that dimen's id, or
     * 0 if the package has none. Nothing is cached, so each call repeats the name search. Android
     * never hands out 0 as a valid resource id, so a caller can test the result against 0.
     */
    public int getResourceId(String name){
        // A name absent from the table gives null here, not an exception. With a null type,
        // getIdentifier needs the type written inside the name. A plain unknown name like "foo"
        // therefore yields 0, while a qualified name such as "layout/foo" is still resolved, using
        // the type in the name.
        final String resourceType = resourceTypes.get(name);
        // The search runs in the package reported by the context, so it covers resources compiled
        // into this app's package. A name written as "package:type/name" would make getIdentifier
        // use the package given in the name instead of this default.
        return context.getResources().getIdentifier(name,resourceType,context.getPackageName());
    }


    /**
     * Publishes the anim names as constants, and passing one to getResourceId selects the "anim"
     * type from the table. Each field in these holders is a static final String set from a
     * literal, which makes it a compile-time constant that Java copies into calling classes.
     * Changing a value here therefore needs the callers recompiled too, and the matching table key
     * must change with it.
     */
    public static final class AnimRes{
        public static final String enterLeft = "shunbdy_sdk_anim_activity_enter_left";
        public static final String enterLeft0 = "shunbdy_sdk_anim_activity_enter_left0";
        public static final String enterRight = "shunbdy_sdk_anim_activity_enter_right";
        public static final String enterRight0 = "shunbdy_sdk_anim_activity_enter_right0";
        public static final String outLeft = "shunbdy_sdk_anim_activity_out_left";
        public static final String outLeft0 = "shunbdy_sdk_anim_activity_out_left0";
        public static final String outRight = "shunbdy_sdk_anim_activity_out_right";
        public static final String outRight0 = "shunbdy_sdk_anim_activity_out_right0";
    }

    /**
     * Field names drop the shunbdy_sdk_ prefix and camel-case the rest, but the values keep the
     * full names, and getResourceId reads only the value. For example, IdRes.tipsBtnOk holds
     * "shunbdy_sdk_tips_btn_ok", which the table maps to "id".
     */
    public static final class IdRes{
        /**
         * The value has no shunbdy prefix. It matches the table key rlayout_btn as written.
         */
        public static final String rlayoutBtn = "rlayout_btn";
        /**
         * activityRootLayout and dialogRootLayout hold shunbdy_ names without the sdk segment,
         * while rootLayout below holds shunbdy_sdk_root_layout. The three are distinct resources
         * with distinct ids.
         */
        public static final String activityRootLayout = "shunbdy_activity_root_layout";
        public static final String dialogRootLayout = "shunbdy_dialog_root_layout";
        public static final String cafedemoArticlesButton = "shunbdy_sdk_cafedemo_articles_button";
        public static final String cafedemoEventButton = "shunbdy_sdk_cafedemo_event_button";
        public static final String cafedemoHomeButton = "shunbdy_sdk_cafedemo_home_button";
        public static final String cafedemoMenuButton = "shunbdy_sdk_cafedemo_menu_button";
        public static final String cafedemoNoticeButton = "shunbdy_sdk_cafedemo_notice_button";
        public static final String cafedemoOrientationButton = "shunbdy_sdk_cafedemo_orientation_button";
        public static final String cafedemoProfileButton = "shunbdy_sdk_cafedemo_profile_button";
        public static final String cafedemoWriteButton1 = "shunbdy_sdk_cafedemo_write_button1";
        public static final String cafedemoWriteButton2 = "shunbdy_sdk_cafedemo_write_button2";
        public static final String cafedemoWriteButton3 = "shunbdy_sdk_cafedemo_write_button3";
        public static final String dialogArticleBtnClose = "shunbdy_sdk_dialog_article_btn_close";
        public static final String dialogArticleFlayoutLoading = "shunbdy_sdk_dialog_article_flayout_loading";
        public static final String dialogArticleTviewProgress = "shunbdy_sdk_dialog_article_tview_progress";
        public static final String dialogArticleWebview = "shunbdy_sdk_dialog_article_webview";
        public static final String dialogFbLoginBtnClose = "shunbdy_sdk_dialog_fb_login_btn_close";
        public static final String dialogFbLoginPbar = "shunbdy_sdk_dialog_fb_login_pbar";
        public static final String dialogFbLoginWebview = "shunbdy_sdk_dialog_fb_login_webview";
        public static final String dialogNaverWebLoginBtnClose = "shunbdy_sdk_dialog_naver_web_login_btn_close";
        public static final String dialogNaverWebLoginPbar = "shunbdy_sdk_dialog_naver_web_login_pbar";
        public static final String dialogNaverWebLoginWebview = "shunbdy_sdk_dialog_naver_web_login_webview";
        public static final String dialogPprocessTviewMsg = "shunbdy_sdk_dialog_pprocess_tview_msg";
        public static final String dialogVerfifyCerBtnCancel = "shunbdy_sdk_dialog_verfify_cer_btn_cancel";
        public static final String dialogVerfifyCerBtnContinue = "shunbdy_sdk_dialog_verfify_cer_btn_continue";
        public static final String floatviewViewContent = "shunbdy_sdk_floatview_view_content";
        public static final String floatviewViewIcon = "shunbdy_sdk_floatview_view_icon";
        public static final String listItemLoginAccountTviewName = "shunbdy_sdk_list_item_login_account_tview_name";
        public static final String listItemLoginAccountViewDelete = "shunbdy_sdk_list_item_login_account_view_delete";
        public static final String pay3Pbar = "shunbdy_sdk_pay3_pbar";
        public static final String pay3TviewMsg = "shunbdy_sdk_pay3_tview_msg";
        public static final String payPbar = "shunbdy_sdk_pay_pbar";
        public static final String payTviewBack = "shunbdy_sdk_pay_tview_back";
        public static final String payTviewCancel = "shunbdy_sdk_pay_tview_cancel";
        public static final String payTviewMsg = "shunbdy_sdk_pay_tview_msg";
        public static final String payTviewTitle = "shunbdy_sdk_pay_tview_title";
        public static final String payViewHead = "shunbdy_sdk_pay_view_head";
        public static final String payWebview = "shunbdy_sdk_pay_webview";
        public static final String paywayClose = "shunbdy_sdk_payway_close";
        public static final String paywayGridview = "shunbdy_sdk_payway_gridview";
        public static final String paywayGridviewItemIviewIcon = "shunbdy_sdk_payway_gridview_item_iview_icon";
        public static final String paywayIviewLogo = "shunbdy_sdk_payway_iview_logo";
        public static final String paywayTviewTips = "shunbdy_sdk_payway_tview_tips";
        public static final String permissionBtnCancel = "shunbdy_sdk_permission_btn_cancel";
        public static final String permissionBtnToshow = "shunbdy_sdk_permission_btn_toshow";
        public static final String permissionTviewMsg = "shunbdy_sdk_permission_tview_msg";
        public static final String regEmailBtnEnter = "shunbdy_sdk_reg_email_btn_enter";
        public static final String regEmailBtnReg = "shunbdy_sdk_reg_email_btn_reg";
        public static final String rootLayout = "shunbdy_sdk_root_layout";
        public static final String screenshotBtnScreenshot = "shunbdy_sdk_screenshot_btn_screenshot";
        public static final String screenshotTviewContent = "shunbdy_sdk_screenshot_tview_content";
        public static final String share1Bottom = "shunbdy_sdk_share_1_bottom";
        public static final String share1BtnComment = "shunbdy_sdk_share_1_btn_comment";
        public static final String share1Iview = "shunbdy_sdk_share_1_iview";
        public static final String share1TviewRemark = "shunbdy_sdk_share_1_tview_remark";
        public static final String share2Bottom = "shunbdy_sdk_share_2_bottom";
        public static final String share2BtnShare = "shunbdy_sdk_share_2_btn_share";
        public static final String share2BtnShare2 = "shunbdy_sdk_share_2_btn_share2";
        public static final String share2Iview = "shunbdy_sdk_share_2_iview";
        public static final String share2TviewRemark = "shunbdy_sdk_share_2_tview_remark";
        public static final String share3Bottom = "shunbdy_sdk_share_3_bottom";
        public static final String share3Listview = "shunbdy_sdk_share_3_listview";
        public static final String share3Rightview = "shunbdy_sdk_share_3_rightview";
        public static final String share3TviewInviteProgress = "shunbdy_sdk_share_3_tview_invite_progress";
        public static final String share3TviewRemark = "shunbdy_sdk_share_3_tview_remark";
        public static final String shareBtnClose = "shunbdy_sdk_share_btn_close";
        public static final String shareGiftpackage1ItemIviewIcon = "shunbdy_sdk_share_giftpackage_1_item_iview_icon";
        public static final String shareGiftpackage1ItemIviewStatus = "shunbdy_sdk_share_giftpackage_1_item_iview_status";
        public static final String shareGiftpackage1ItemTviewContent = "shunbdy_sdk_share_giftpackage_1_item_tview_content";
        public static final String shareGiftpackage1ItemTviewTitle = "shunbdy_sdk_share_giftpackage_1_item_tview_title";
        public static final String shareGiftpackage3ItemBtnInvite = "shunbdy_sdk_share_giftpackage_3_item_btn_invite";
        public static final String shareGiftpackage3ItemIviewIcon = "shunbdy_sdk_share_giftpackage_3_item_iview_icon";
        public static final String shareGiftpackage3ItemTviewContent = "shunbdy_sdk_share_giftpackage_3_item_tview_content";
        public static final String shareGiftpackage3ItemTviewTitle = "shunbdy_sdk_share_giftpackage_3_item_tview_title";
        public static final String shareLayoutGiftpackage1 = "shunbdy_sdk_share_layout_giftpackage_1";
        public static final String shareLayoutGiftpackage2 = "shunbdy_sdk_share_layout_giftpackage_2";
        public static final String shareLayoutGiftpackage3 = "shunbdy_sdk_share_layout_giftpackage_3";
        public static final String shareTviewTab1 = "shunbdy_sdk_share_tview_tab1";
        public static final String shareTviewTab2 = "shunbdy_sdk_share_tview_tab2";
        public static final String shareTviewTab3 = "shunbdy_sdk_share_tview_tab3";
        public static final String sharetipsIviewClose = "shunbdy_sdk_sharetips_iview_close";
        public static final String sharetipsTviewContent = "shunbdy_sdk_sharetips_tview_content";
        public static final String sharetipsTviewTitle = "shunbdy_sdk_sharetips_tview_title";
        public static final String switchAccountBtnEnterGame = "shunbdy_sdk_switch_account_btn_enter_game";
        public static final String switchAccountBtnSwitchAccount = "shunbdy_sdk_switch_account_btn_switch_account";
        public static final String switchAccountIviewClose = "shunbdy_sdk_switch_account_iview_close";
        public static final String switchAccountTviewAccountInfo = "shunbdy_sdk_switch_account_tview_accountInfo";
        public static final String tipsBtnOk = "shunbdy_sdk_tips_btn_ok";
        public static final String tipsTviewContent = "shunbdy_sdk_tips_tview_content";
        public static final String tipsTviewTitle = "shunbdy_sdk_tips_tview_title";
        public static final String userCenterIviewLoading = "shunbdy_sdk_user_center_iview_loading";
        public static final String userCenterViewLoading = "shunbdy_sdk_user_center_view_loading";
        public static final String userExit = "shunbdy_sdk_user_exit";
        public static final String userExitBtnContinueGame = "shunbdy_sdk_user_exit_btn_continue_game";
        public static final String userExitBtnQuit = "shunbdy_sdk_user_exit_btn_quit";
        public static final String userFindpswBtnOk = "shunbdy_sdk_user_findpsw_btn_ok";
        public static final String userFindpswEditEmail = "shunbdy_sdk_user_findpsw_edit_email";
        public static final String userFindpswRoot = "shunbdy_sdk_user_findpsw_root";
        public static final String userFindpswUsername = "shunbdy_sdk_user_findpsw_username";
        public static final String userFindpswViewBack = "shunbdy_sdk_user_findpsw_view_back";
        public static final String userLoginBtnLogin = "shunbdy_sdk_user_login_btn_login";
        public static final String userLoginCboxAutoLogin = "shunbdy_sdk_user_login_cbox_auto_login";
        public static final String userLoginCboxPsw = "shunbdy_sdk_user_login_cbox_psw";
        public static final String userLoginEditPassword = "shunbdy_sdk_user_login_edit_password";
        public static final String userLoginEditUsername = "shunbdy_sdk_user_login_edit_username";
        public static final String userLoginIviewSelectAccount = "shunbdy_sdk_user_login_iview_select_account";
        public static final String userLoginRoot = "shunbdy_sdk_user_login_root";
        public static final String userLoginTvLoginTips = "shunbdy_sdk_user_login_tv_login_tips";
        public static final String userLoginTviewAutoLogin = "shunbdy_sdk_user_login_tview_auto_login";
        public static final String userLoginTviewReg = "shunbdy_sdk_user_login_tview_reg";
        public static final String userLoginTviewRemindPsw = "shunbdy_sdk_user_login_tview_remind_psw";
        public static final String userLoginViewFindpsw = "shunbdy_sdk_user_login_view_findpsw";
        public static final String userLoginViewSelectAccount = "shunbdy_sdk_user_login_view_select_account";
        public static final String userLoginWayBtnFacebook = "shunbdy_sdk_user_login_way_btn_facebook";
        public static final String userLoginWayBtnGoogle = "shunbdy_sdk_user_login_way_btn_google";
        public static final String userLoginWayBtnNaver = "shunbdy_sdk_user_login_way_btn_naver";
        public static final String userLoginWayRoot = "shunbdy_sdk_user_login_way_root";
        public static final String userLoginWayViewDratatro = "shunbdy_sdk_user_login_way_view_dratatro";
        public static final String userRegCboxSecretPolicy = "shunbdy_sdk_user_reg_cbox_secret_policy";
        public static final String userRegCboxTerm = "shunbdy_sdk_user_reg_cbox_term";
        public static final String userRegLayoutTerm = "shunbdy_sdk_user_reg_layout_term";
        /**
         * The value keeps the capital R of oneReg, which getResourceId must receive unchanged.
         */
        public static final String userRegPhoneBtnOneReg = "shunbdy_sdk_user_reg_phone_btn_oneReg";
        public static final String userRegPhoneBtnReg = "shunbdy_sdk_user_reg_phone_btn_reg";
        public static final String userRegPhoneEditEmail = "shunbdy_sdk_user_reg_phone_edit_email";
        public static final String userRegPhoneEditPassword = "shunbdy_sdk_user_reg_phone_edit_password";
        public static final String userRegPhoneEditUsername = "shunbdy_sdk_user_reg_phone_edit_username";
        public static final String userRegPhoneRoot = "shunbdy_sdk_user_reg_phone_root";
        public static final String userRegPhoneViewBack = "shunbdy_sdk_user_reg_phone_view_back";
        public static final String userRegPhoneViewEye = "shunbdy_sdk_user_reg_phone_view_eye";
        public static final String userRegTviewSecretPolicy = "shunbdy_sdk_user_reg_tview_secret_policy";
        public static final String userRegTviewTerm = "shunbdy_sdk_user_reg_tview_term";
        public static final String userSwitchAccountRoot = "shunbdy_sdk_user_switch_account_root";
        public static final String userWebviewCenter = "shunbdy_sdk_user_webview_center";
        public static final String viewRootLayout = "shunbdy_view_root_layout";
    }

    /**
     * Constants for the style names, and passing one to getResourceId resolves it with the "style"
     * type.
     */
    public static final class StyleRes{
        public static final String activityDialog = "shunbdy_sdk_activity_dialog";
        public static final String animActivityDialog = "shunbdy_sdk_anim_activity_dialog";
        public static final String dialogCommon = "shunbdy_sdk_dialog_common";
    }
    
    /**
     * Holds the one xml name, which the table maps to the "xml" type.
     */
    public static final class XmlRes{
        public static final String filePath = "shunbdy_sdk_file_path";
    }

    /**
     * Field names here mostly mirror their values without the prefix. The billing fields shorten
     * msg_BILLING_RESPONSE_RESULT_ to msgBilling, so when tracing a resource, read the value, not
     * the field name.
     */
    public static final class StringRes{
        public static final String btnExitContinueGame = "shunbdy_sdk_btn_exit_continue_game";
        public static final String btnExitQuitGame = "shunbdy_sdk_btn_exit_quit_game";
        public static final String btnGetbackPswModify = "shunbdy_sdk_btn_getback_psw_modify";
        public static final String btnRegPhoneGetSmscode = "shunbdy_sdk_btn_reg_phone_get_smscode";
        public static final String btnSwitchAccount = "shunbdy_sdk_btn_switch_account";
        public static final String btnSwitchAccountEnterGame = "shunbdy_sdk_btn_switch_account_enter_game";
        public static final String btnUserLogin = "shunbdy_sdk_btn_user_login";
        public static final String btnUserLoginOneReg = "shunbdy_sdk_btn_user_login_one_reg";
        public static final String btnUserLoginPhoneReg = "shunbdy_sdk_btn_user_login_phone_reg";
        public static final String btnUserLoginReg = "shunbdy_sdk_btn_user_login_reg";
        public static final String btnUserRegPhone = "shunbdy_sdk_btn_user_reg_phone";
        public static final String getbackPswTitle = "shunbdy_sdk_getback_psw_title";
        public static final String hintFindpswAccount = "shunbdy_sdk_hint_findpsw_account";
        public static final String hintFindpswEmail = "shunbdy_sdk_hint_findpsw_email";
        public static final String hintFindpswOptTips = "shunbdy_sdk_hint_findpsw_opt_tips";
        public static final String hintGetbackPswPsw = "shunbdy_sdk_hint_getback_psw_psw";
        public static final String hintGetbackPswUsername = "shunbdy_sdk_hint_getback_psw_username";
        public static final String hintRegPhoneEmail = "shunbdy_sdk_hint_reg_phone_email";
        public static final String hintRegPhonePassword = "shunbdy_sdk_hint_reg_phone_password";
        public static final String hintRegPhoneRePassword = "shunbdy_sdk_hint_reg_phone_re_password";
        public static final String hintRegPhoneRightImgcode = "shunbdy_sdk_hint_reg_phone_right_imgcode";
        public static final String hintRegPhoneRightSmscode = "shunbdy_sdk_hint_reg_phone_right_smscode";
        public static final String hintUserLoginPassword = "shunbdy_sdk_hint_user_login_password";
        public static final String hintUserLoginUsername = "shunbdy_sdk_hint_user_login_username";
        public static final String loginTitle = "shunbdy_sdk_login_title";
        /**
         * Trace: msgBillingOk holds "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_OK". The table gives
         * "string" for that key, and getIdentifier then finds the string with that exact
         * mixed-case name.
         */
        public static final String msgBillingUnavailable = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE";
        public static final String msgBillingDeveloperError = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_DEVELOPER_ERROR";
        public static final String msgBillingError = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ERROR";
        public static final String msgBillingItemAlreadyOwned = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED";
        public static final String msgBillingItemNotOwned = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED";
        public static final String msgBillingItemUnavailable = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE";
        public static final String msgBillingOk = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_OK";
        public static final String msgBillingServiceUnavailable = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE";
        public static final String msgBillingUserCanceled = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_USER_CANCELED";
        public static final String msgDialogRegEmail = "shunbdy_sdk_msg_dialog_reg_email";
        public static final String msgEmailError = "shunbdy_sdk_msg_email_error";
        public static final String msgEmptyContent = "shunbdy_sdk_msg_empty_content";
        public static final String msgEmptyPassword = "shunbdy_sdk_msg_empty_password";
        public static final String msgEmptyPhoneNumber = "shunbdy_sdk_msg_empty_phone_number";
        public static final String msgEmptyVerifycodeImage = "shunbdy_sdk_msg_empty_verifycode_image";
        public static final String msgEmptyVerifycodeSms = "shunbdy_sdk_msg_empty_verifycode_sms";
        public static final String msgException = "shunbdy_sdk_msg_exception";
        public static final String msgFailGetData = "shunbdy_sdk_msg_fail_get_data";
        public static final String msgFailInvite = "shunbdy_sdk_msg_fail_invite";
        public static final String msgFailInviteCancel = "shunbdy_sdk_msg_fail_invite_cancel";
        public static final String msgFailInviteException = "shunbdy_sdk_msg_fail_invite_exception";
        public static final String msgFailLoadImage = "shunbdy_sdk_msg_fail_load_image";
        public static final String msgFailLogin = "shunbdy_sdk_msg_fail_login";
        public static final String msgFailLoginCancel = "shunbdy_sdk_msg_fail_login_cancel";
        public static final String msgFailLoginException = "shunbdy_sdk_msg_fail_login_exception";
        public static final String msgFailModify = "shunbdy_sdk_msg_fail_modify";
        public static final String msgFailModifyException = "shunbdy_sdk_msg_fail_modify_exception";
        public static final String msgFailPay = "shunbdy_sdk_msg_fail_pay";
        public static final String msgFailPayCancel = "shunbdy_sdk_msg_fail_pay_cancel";
        public static final String msgFailPayException = "shunbdy_sdk_msg_fail_pay_exception";
        public static final String msgFailReadConfigException = "shunbdy_sdk_msg_fail_read_config_exception";
        public static final String msgFailReg = "shunbdy_sdk_msg_fail_reg";
        public static final String msgFailRegException = "shunbdy_sdk_msg_fail_reg_exception";
        public static final String msgFailShare = "shunbdy_sdk_msg_fail_share";
        public static final String msgFailShareCancel = "shunbdy_sdk_msg_fail_share_cancel";
        public static final String msgFailShareException = "shunbdy_sdk_msg_fail_share_exception";
        public static final String msgGetAgain = "shunbdy_sdk_msg_get_again";
        public static final String msgGetVerifycode = "shunbdy_sdk_msg_get_verifycode";
        public static final String msgGetVerifycodeSmsAgain = "shunbdy_sdk_msg_get_verifycode_sms_again";
        public static final String msgGetbackPswModifying = "shunbdy_sdk_msg_getback_psw_modifying";
        public static final String msgGooglePayAccountNotFound = "shunbdy_sdk_msg_google_pay_account_not_found";
        public static final String msgGooglePaySupportNot = "shunbdy_sdk_msg_google_pay_support_not";
        public static final String msgInviteFriendNum = "shunbdy_sdk_msg_invite_friend_num";
        public static final String msgJsonException = "shunbdy_sdk_msg_json_exception";
        public static final String msgLoading = "shunbdy_sdk_msg_loading";
        public static final String msgLoading2 = "shunbdy_sdk_msg_loading2";
        public static final String msgLoginPasswordNull = "shunbdy_sdk_msg_login_password_null";
        public static final String msgLoginUsernameNull = "shunbdy_sdk_msg_login_username_null";
        public static final String msgLogining = "shunbdy_sdk_msg_logining";
        public static final String msgLogoutCancel = "shunbdy_sdk_msg_logout_cancel";
        public static final String msgLogoutFail = "shunbdy_sdk_msg_logout_fail";
        public static final String msgLogoutSucc = "shunbdy_sdk_msg_logout_succ";
        public static final String msgPay3BuySupportNotProduct = "shunbdy_sdk_msg_pay3_buy_support_not_product";
        public static final String msgPay3EmptyProductId = "shunbdy_sdk_msg_pay3_empty_product_id";
        public static final String msgPay3EmptyProductList = "shunbdy_sdk_msg_pay3_empty_product_list";
        public static final String msgPay3FailConnectPayService = "shunbdy_sdk_msg_pay3_fail_connect_pay_service";
        public static final String msgPay3FailConsumeProduct = "shunbdy_sdk_msg_pay3_fail_consume_product";
        public static final String msgPay3ItemTypeError = "shunbdy_sdk_msg_pay3_item_type_error";
        public static final String msgPay3ServerNull = "shunbdy_sdk_msg_pay3_server_null";
        public static final String msgPay3ServiceConnecting = "shunbdy_sdk_msg_pay3_service_connecting";
        public static final String msgProcessing = "shunbdy_sdk_msg_processing";
        public static final String msgRegPhoneGetImgcode = "shunbdy_sdk_msg_reg_phone_get_imgcode";
        public static final String msgReging = "shunbdy_sdk_msg_reging";
        public static final String msgRequestPermissionDesc = "shunbdy_sdk_msg_request_permission_desc";
        public static final String msgRequestPermissionDescExternalStorage = "shunbdy_sdk_msg_request_permission_desc_external_storage";
        public static final String msgRequestPermissionDescFloat = "shunbdy_sdk_msg_request_permission_desc_float";
        public static final String msgRequestPermissionFail = "shunbdy_sdk_msg_request_permission_fail";
        public static final String msgRequestPermissionFail2 = "shunbdy_sdk_msg_request_permission_fail2";
        public static final String msgScreenshot = "shunbdy_sdk_msg_screenshot";
        public static final String msgScreenshotFail = "shunbdy_sdk_msg_screenshot_fail";
        public static final String msgScreenshotOk = "shunbdy_sdk_msg_screenshot_ok";
        public static final String msgShareSupportNot = "shunbdy_sdk_msg_share_support_not";
        public static final String msgSuccInvite = "shunbdy_sdk_msg_succ_invite";
        public static final String msgSuccModify = "shunbdy_sdk_msg_succ_modify";
        public static final String msgSuccPay = "shunbdy_sdk_msg_succ_pay";
        public static final String msgSuccShare = "shunbdy_sdk_msg_succ_share";
        public static final String msgVerifycodeSmsError = "shunbdy_sdk_msg_verifycode_sms_error";
        public static final String payTitle = "shunbdy_sdk_pay_title";
        public static final String regPhoneTitle = "shunbdy_sdk_reg_phone_title";
        public static final String shareGiftpackage2ShareTxt2 = "shunbdy_sdk_share_giftpackage_2_share_txt_2";
        public static final String shareGiftpackageBtnInvite = "shunbdy_sdk_share_giftpackage_btn_invite";
        public static final String shareGiftpackageBtnSended = "shunbdy_sdk_share_giftpackage_btn_sended";
        public static final String shareGiftpackageInviteMsg1 = "shunbdy_sdk_share_giftpackage_invite_msg_1";
        public static final String shareGiftpackageTitle1 = "shunbdy_sdk_share_giftpackage_title_1";
        public static final String shareGiftpackageTitle2 = "shunbdy_sdk_share_giftpackage_title_2";
        public static final String shareGiftpackageTitle3 = "shunbdy_sdk_share_giftpackage_title_3";
        public static final String shareMsgRemark = "shunbdy_sdk_share_msg_remark";
        public static final String shareMsgShareNow = "shunbdy_sdk_share_msg_share_now";
        public static final String tipsAgree = "shunbdy_sdk_tips_agree";
        public static final String tipsBack = "shunbdy_sdk_tips_back";
        public static final String tipsCancel = "shunbdy_sdk_tips_cancel";
        public static final String tipsEnterEmail = "shunbdy_sdk_tips_enter_email";
        public static final String tipsExit = "shunbdy_sdk_tips_exit";
        public static final String tipsExitCancel = "shunbdy_sdk_tips_exit_cancel";
        public static final String tipsExitOk = "shunbdy_sdk_tips_exit_ok";
        public static final String tipsHttpConnectServerNot = "shunbdy_sdk_tips_http_connect_server_not";
        public static final String tipsHttpConnectTimeOut = "shunbdy_sdk_tips_http_connect_time_out";
        public static final String tipsIniting = "shunbdy_sdk_tips_initing";
        public static final String tipsLoginWaySelect = "shunbdy_sdk_tips_login_way_select";
        public static final String tipsOk = "shunbdy_sdk_tips_ok";
        public static final String tipsOtherLogin = "shunbdy_sdk_tips_other_login";
        public static final String tipsPaywayBottom = "shunbdy_sdk_tips_payway_bottom";
        public static final String tipsRegRightnow = "shunbdy_sdk_tips_reg_rightnow";
        public static final String tipsRequestPermissionGet = "shunbdy_sdk_tips_request_permission_get";
        public static final String tipsSaveImageOk = "shunbdy_sdk_tips_save_image_ok";
        public static final String tipsSecretPolicy = "shunbdy_sdk_tips_secret_policy";
        public static final String tipsSecretPolicyOrTermNotChoice = "shunbdy_sdk_tips_secret_policy_or_term_not_choice";
        public static final String tipsShare1BtnComment1 = "shunbdy_sdk_tips_share_1_btn_comment1";
        public static final String tipsShare1BtnComment1Ok = "shunbdy_sdk_tips_share_1_btn_comment1_ok";
        public static final String tipsShare1CommentOk2 = "shunbdy_sdk_tips_share_1_comment_ok2";
        public static final String tipsTerm = "shunbdy_sdk_tips_term";
        public static final String tipsUpdate = "shunbdy_sdk_tips_update";
        public static final String tipsVerfifyCerFail = "shunbdy_sdk_tips_verfify_cer_fail";
        public static final String tipsVerfifyCerFailContinue = "shunbdy_sdk_tips_verfify_cer_fail_continue";
        public static final String titleTip = "shunbdy_sdk_title_tip";
        public static final String tvUserLoginAuto = "shunbdy_sdk_tv_user_login_auto";
        public static final String tvUserLoginFindPsw = "shunbdy_sdk_tv_user_login_find_psw";
        public static final String tvUserLoginRemindPsw = "shunbdy_sdk_tv_user_login_remind_psw";
    }

    /**
     * Constants for the color names. getResourceId returns their ids, and turning an id into a
     * color value is the caller's job.
     */
    public static final class ColorRes{
        public static final String shareGiftpackageContentBg = "shunbdy_sdk_share_giftpackage_content_bg";
        public static final String shareGiftpackageLine = "shunbdy_sdk_share_giftpackage_line";
    }

    /**
     * Constants for the dimen names. textSize8 and textSize9 come after textSize26 here, but field
     * order has no effect on lookups.
     */
    public static final class DimenRes{
        public static final String dialogBgRadius = "shunbdy_sdk_dialog_bg_radius";
        public static final String loginBtnHeight = "shunbdy_sdk_login_btn_height";
        public static final String loginEditHeight = "shunbdy_sdk_login_edit_height";
        public static final String loginEditItemSpace = "shunbdy_sdk_login_edit_item_space";
        public static final String shareGiftpackageBottomHeight = "shunbdy_sdk_share_giftpackage_bottom_height";
        public static final String shareGiftpackageLeftWidth = "shunbdy_sdk_share_giftpackage_left_width";
        public static final String shareGiftpackageLineTop = "shunbdy_sdk_share_giftpackage_line_top";
        public static final String shareGiftpackageLineWidth = "shunbdy_sdk_share_giftpackage_line_width";
        public static final String shareGiftpackageRightWidth = "shunbdy_sdk_share_giftpackage_right_width";
        public static final String textSize10 = "shunbdy_sdk_text_size_10";
        public static final String textSize12 = "shunbdy_sdk_text_size_12";
        public static final String textSize13 = "shunbdy_sdk_text_size_13";
        public static final String textSize14 = "shunbdy_sdk_text_size_14";
        public static final String textSize15 = "shunbdy_sdk_text_size_15";
        public static final String textSize16 = "shunbdy_sdk_text_size_16";
        public static final String textSize17 = "shunbdy_sdk_text_size_17";
        public static final String textSize18 = "shunbdy_sdk_text_size_18";
        public static final String textSize26 = "shunbdy_sdk_text_size_26";
        public static final String textSize8 = "shunbdy_sdk_text_size_8";
        public static final String textSize9 = "shunbdy_sdk_text_size_9";
    }

    /**
     * The last two constants hold shunbdysdk_ names, unlike the other drawable values. The field
     * names dratatroTips and dratatroTo do not show the different prefix.
     */
    public static final class DrawableRes{
        public static final String btnBlueBg = "shunbdy_sdk_btn_blue_bg";
        public static final String btnBlueBg2 = "shunbdy_sdk_btn_blue_bg2";
        public static final String btnBlueNormal = "shunbdy_sdk_btn_blue_normal";
        public static final String btnBluePressed = "shunbdy_sdk_btn_blue_pressed";
        public static final String btnClose2Bg = "shunbdy_sdk_btn_close2_bg";
        public static final String btnClose3Bg = "shunbdy_sdk_btn_close3_bg";
        public static final String btnClose3Normal = "shunbdy_sdk_btn_close3_normal";
        public static final String btnClose3Pressed = "shunbdy_sdk_btn_close3_pressed";
        public static final String btnClose4Bg = "shunbdy_sdk_btn_close4_bg";
        public static final String btnClose4Normal = "shunbdy_sdk_btn_close4_normal";
        public static final String btnClose4Pressed = "shunbdy_sdk_btn_close4_pressed";
        public static final String btnCloseBg = "shunbdy_sdk_btn_close_bg";
        public static final String btnCloseNormal = "shunbdy_sdk_btn_close_normal";
        public static final String btnClosePressed = "shunbdy_sdk_btn_close_pressed";
        public static final String btnFblikeBg = "shunbdy_sdk_btn_fblike_bg";
        public static final String btnInviteBg = "shunbdy_sdk_btn_invite_bg";
        public static final String btnLoginFbBg = "shunbdy_sdk_btn_login_fb_bg";
        public static final String btnLoginFbNormal = "shunbdy_sdk_btn_login_fb_normal";
        public static final String btnLoginFbPressed = "shunbdy_sdk_btn_login_fb_pressed";
        public static final String btnLoginGgBg = "shunbdy_sdk_btn_login_gg_bg";
        public static final String btnLoginGgNormal = "shunbdy_sdk_btn_login_gg_normal";
        public static final String btnLoginGgPressed = "shunbdy_sdk_btn_login_gg_pressed";
        public static final String btnLoginNaverBg = "shunbdy_sdk_btn_login_naver_bg";
        public static final String btnLoginNaverNormal = "shunbdy_sdk_btn_login_naver_normal";
        public static final String btnLoginNaverPressed = "shunbdy_sdk_btn_login_naver_pressed";
        public static final String btnLoginDratatroBg = "shunbdy_sdk_btn_login_dratatro_bg";
        public static final String btnLoginDratatroNormal = "shunbdy_sdk_btn_login_dratatro_normal";
        public static final String btnLoginDratatroPressed = "shunbdy_sdk_btn_login_dratatro_pressed";
        public static final String btnOrangeBg = "shunbdy_sdk_btn_orange_bg";
        public static final String btnOrangeNormal = "shunbdy_sdk_btn_orange_normal";
        public static final String btnOrangePressed = "shunbdy_sdk_btn_orange_pressed";
        public static final String btnRedBg = "shunbdy_sdk_btn_red_bg";
        public static final String btnRedDisable = "shunbdy_sdk_btn_red_disable";
        public static final String btnRedNormal = "shunbdy_sdk_btn_red_normal";
        public static final String btnRedPressed = "shunbdy_sdk_btn_red_pressed";
        public static final String btnSendBg = "shunbdy_sdk_btn_send_bg";
        public static final String btnShareBg = "shunbdy_sdk_btn_share_bg";
        public static final String btnShareTopLeftBg = "shunbdy_sdk_btn_share_top_left_bg";
        public static final String btnShareTopMiddleBg = "shunbdy_sdk_btn_share_top_middle_bg";
        public static final String btnShareTopRightBg = "shunbdy_sdk_btn_share_top_right_bg";
        public static final String cboxNormal01 = "shunbdy_sdk_cbox_normal_01";
        public static final String cboxNormal02 = "shunbdy_sdk_cbox_normal_02";
        public static final String cboxNormal03 = "shunbdy_sdk_cbox_normal_03";
        public static final String cboxRemindPsw = "shunbdy_sdk_cbox_remind_psw";
        public static final String close2Normal = "shunbdy_sdk_close2_normal";
        public static final String close2Pressed = "shunbdy_sdk_close2_pressed";
        public static final String closeBg = "shunbdy_sdk_close_bg";
        public static final String closeNormal = "shunbdy_sdk_close_normal";
        public static final String closePressed = "shunbdy_sdk_close_pressed";
        public static final String dialogBg1 = "shunbdy_sdk_dialog_bg1";
        public static final String dialogBtnBg = "shunbdy_sdk_dialog_btn_bg";
        public static final String dialogBtnBgBottomLeft = "shunbdy_sdk_dialog_btn_bg_bottom_left";
        public static final String dialogBtnBgBottomRight = "shunbdy_sdk_dialog_btn_bg_bottom_right";
        public static final String dialogOneregBtnBg = "shunbdy_sdk_dialog_onereg_btn_bg";
        public static final String dialogRegEmailBtnBgLeft = "shunbdy_sdk_dialog_reg_email_btn_bg_left";
        public static final String dialogRegEmailBtnBgRight = "shunbdy_sdk_dialog_reg_email_btn_bg_right";
        public static final String dialogShareBg = "shunbdy_sdk_dialog_share_bg";
        public static final String failLoadimage = "shunbdy_sdk_fail_loadimage";
        public static final String googlepay = "shunbdy_sdk_googlepay";
        public static final String iconBack = "shunbdy_sdk_icon_back";
        public static final String iconBtnRegDelault = "shunbdy_sdk_icon_btn_reg_delault";
        public static final String iconEmail = "shunbdy_sdk_icon_email";
        public static final String iconFloating1 = "shunbdy_sdk_icon_floating_1";
        public static final String iconFloatingLeft = "shunbdy_sdk_icon_floating_left";
        public static final String iconFloatingRight = "shunbdy_sdk_icon_floating_right";
        public static final String iconInvite = "shunbdy_sdk_icon_invite";
        public static final String iconPraise = "shunbdy_sdk_icon_praise";
        public static final String iconReach = "shunbdy_sdk_icon_reach";
        public static final String iconReachNo = "shunbdy_sdk_icon_reach_no";
        public static final String imageLoading = "shunbdy_sdk_image_loading";
        public static final String listItemLoginAccountBg = "shunbdy_sdk_list_item_login_account_bg";
        public static final String listItemLoginAccountBgPressed = "shunbdy_sdk_list_item_login_account_bg_pressed";
        public static final String listItemLoginAccountBtnDelete = "shunbdy_sdk_list_item_login_account_btn_delete";
        public static final String loading = "shunbdy_sdk_loading";
        public static final String loginBg = "shunbdy_sdk_login_bg";
        public static final String loginBgImag = "shunbdy_sdk_login_bg_imag";
        public static final String loginEditBg = "shunbdy_sdk_login_edit_bg";
        public static final String loginEyeBg = "shunbdy_sdk_login_eye_bg";
        public static final String loginEyeNormal = "shunbdy_sdk_login_eye_normal";
        public static final String loginEyePressed = "shunbdy_sdk_login_eye_pressed";
        public static final String loginIconPassword = "shunbdy_sdk_login_icon_password";
        public static final String loginIconSelectDownBg = "shunbdy_sdk_login_icon_select_down_bg";
        public static final String loginIconSelectDownNormal = "shunbdy_sdk_login_icon_select_down_normal";
        public static final String loginIconSelectDownPressed = "shunbdy_sdk_login_icon_select_down_pressed";
        public static final String loginIconYonghu = "shunbdy_sdk_login_icon_yonghu";
        public static final String loginLogo = "shunbdy_sdk_login_logo";
        public static final String loginLogo2 = "shunbdy_sdk_login_logo2";
        public static final String macard = "shunbdy_sdk_macard";
        public static final String onestorePay = "shunbdy_sdk_onestore_pay";
        public static final String paypal = "shunbdy_sdk_paypal";
        public static final String pprogressBg = "shunbdy_sdk_pprogress_bg";
        public static final String shareBottom = "shunbdy_sdk_share_bottom";
        public static final String shareFblikeNormal = "shunbdy_sdk_share_fblike_normal";
        public static final String shareFblikePressed = "shunbdy_sdk_share_fblike_pressed";
        public static final String shareGiftpackage3InviteNum = "shunbdy_sdk_share_giftpackage_3_invite_num";
        public static final String shareGiftpackageToplineBg = "shunbdy_sdk_share_giftpackage_topline_bg";
        public static final String shareNormal = "shunbdy_sdk_share_normal";
        public static final String sharePressed = "shunbdy_sdk_share_pressed";
        public static final String shareTopLeftNormal = "shunbdy_sdk_share_top_left_normal";
        public static final String shareTopLeftPressed = "shunbdy_sdk_share_top_left_pressed";
        public static final String shareTopMiddleNormal = "shunbdy_sdk_share_top_middle_normal";
        public static final String shareTopMiddlePressed = "shunbdy_sdk_share_top_middle_pressed";
        public static final String shareTopRightNormal = "shunbdy_sdk_share_top_right_normal";
        public static final String shareTopRightPressed = "shunbdy_sdk_share_top_right_pressed";
        public static final String zgoldpay = "shunbdy_sdk_zgoldpay";
        /**
         * Trace: dratatroTips holds "shunbdysdk_login_way_dratatro_tips", which the table maps to
         * "drawable". The call becomes getIdentifier(that name, "drawable", package name).
         */
        public static final String dratatroTips = "shunbdysdk_login_way_dratatro_tips";
        public static final String dratatroTo = "shunbdysdk_login_way_dratatro_to";
    }

    /**
     * Constants for the layout names, and getResourceId resolves each with the "layout" type from
     * the table. The resulting id is what LayoutInflater.inflate or Activity.setContentView
     * accept.
     */
    public static final class LayoutRes{
        /**
         * The value has no prefix, matching the table key activity_cafe_demo as written.
         */
        public static final String activityCafeDemo = "activity_cafe_demo";
        public static final String dialogShareTips = "shunbdy_sdk_dialog_share_tips";
        public static final String itemPayway = "shunbdy_sdk_item_payway";
        public static final String itemShareGiftpackage1 = "shunbdy_sdk_item_share_giftpackage1";
        public static final String itemShareGiftpackage3 = "shunbdy_sdk_item_share_giftpackage3";
        /**
         * These three values use the giftpackge spelling of their table keys, while the item
         * layouts two lines up use giftpackage. Copying one spelling onto the other would produce
         * a key the table lacks and a result of 0.
         */
        public static final String layoutShareGiftpackge1 = "shunbdy_sdk_layout_share_giftpackge1";
        public static final String layoutShareGiftpackge2 = "shunbdy_sdk_layout_share_giftpackge2";
        public static final String layoutShareGiftpackge3 = "shunbdy_sdk_layout_share_giftpackge3";
        public static final String activityPay = "shunbdysdk_activity_pay";
        public static final String activityPay3 = "shunbdysdk_activity_pay3";
        public static final String activityPayway = "shunbdysdk_activity_payway";
        public static final String activityPermission = "shunbdysdk_activity_permission";
        public static final String activityShare = "shunbdysdk_activity_share";
        public static final String activityUser = "shunbdysdk_activity_user";
        public static final String activityUserLogin = "shunbdysdk_activity_user_login";
        public static final String dialogArticle = "shunbdysdk_dialog_article";
        public static final String dialogFbLogin = "shunbdysdk_dialog_fb_login";
        public static final String dialogNaverWebLogin = "shunbdysdk_dialog_naver_web_login";
        public static final String dialogOneregScreenshot = "shunbdysdk_dialog_onereg_screenshot";
        public static final String dialogPprocess = "shunbdysdk_dialog_pprocess";
        public static final String dialogRegEmail = "shunbdysdk_dialog_reg_email";
        public static final String dialogTips = "shunbdysdk_dialog_tips";
        public static final String dialogVerifycer = "shunbdysdk_dialog_verifycer";
        public static final String layoutExit = "shunbdysdk_layout_exit";
        public static final String layoutFloat = "shunbdysdk_layout_float";
        public static final String layoutSwitchAccount = "shunbdysdk_layout_switch_account";
        public static final String layoutUserGetbackPsw = "shunbdysdk_layout_user_getback_psw";
        public static final String layoutUserLogin = "shunbdysdk_layout_user_login";
        public static final String layoutUserLoginWay = "shunbdysdk_layout_user_login_way";
        public static final String layoutUserReg = "shunbdysdk_layout_user_reg";
        public static final String listItemLoginAccount = "shunbdysdk_list_item_login_account";
    }
}
