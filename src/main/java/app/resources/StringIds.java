/*
 * Defines 611 named int constants, each public, static, final and set from an integer literal,
 * inside a final class with no methods and no mutable state. The names run in ASCII order, and the
 * values rise by exactly one per name, from 2131820544 for the first to 2131821154 for the last.
 * As a result every value is distinct, and a constant's value minus 2131820544 equals the number
 * of names above it. Each field is a compile-time constant, so javac inlines its number into any
 * class that reads it, and the fields can serve as switch case labels.
 */
package app.resources;

/**
 * Being final blocks subclasses. No constructor is declared, so Java supplies a public no-argument
 * one, but every member is static and is reached through the class name without any instance.
 */
public final class StringIds {
  /**
   * Custom is the only name that opens with an uppercase letter. Uppercase codes (65 to 90) sort
   * below both underscore and lowercase, which is why it leads the list and holds the lowest
   * value, 2131820544.
   */
  public static final int Custom=2131820544;

  /**
   * A leading underscore (code 95) sorts between uppercase and lowercase (97 to 122), which places
   * this name second. Its value is 2131820544 plus 1, matching its single predecessor.
   */
  public static final int _2_saat_reklams_z_kullan_m=2131820545;

  /**
   * Names sharing the abc_ prefix stay together under character-by-character ordering, covering 27
   * consecutive values from 2131820546 through 2131820572.
   */
  public static final int abc_action_bar_home_description=2131820546;

  public static final int abc_action_bar_up_description=2131820547;

  public static final int abc_action_menu_overflow_description=2131820548;

  public static final int abc_action_mode_done=2131820549;

  public static final int abc_activity_chooser_view_see_all=2131820550;

  public static final int abc_activitychooserview_choose_application=2131820551;

  /**
   * abc_capital_off precedes abc_capital_on because at the first differing character f (102) is
   * below n (110); their values 2131820552 and 2131820553 follow that order.
   */
  public static final int abc_capital_off=2131820552;

  public static final int abc_capital_on=2131820553;

  public static final int abc_menu_alt_shortcut_label=2131820554;

  public static final int abc_menu_ctrl_shortcut_label=2131820555;

  public static final int abc_menu_delete_shortcut_label=2131820556;

  public static final int abc_menu_enter_shortcut_label=2131820557;

  public static final int abc_menu_function_shortcut_label=2131820558;

  public static final int abc_menu_meta_shortcut_label=2131820559;

  public static final int abc_menu_shift_shortcut_label=2131820560;

  public static final int abc_menu_space_shortcut_label=2131820561;

  public static final int abc_menu_sym_shortcut_label=2131820562;

  public static final int abc_prepend_shortcut_label=2131820563;

  public static final int abc_search_hint=2131820564;

  public static final int abc_searchview_description_clear=2131820565;

  public static final int abc_searchview_description_query=2131820566;

  public static final int abc_searchview_description_search=2131820567;

  public static final int abc_searchview_description_submit=2131820568;

  public static final int abc_searchview_description_voice=2131820569;

  public static final int abc_shareactionprovider_share_with=2131820570;

  public static final int abc_shareactionprovider_share_with_application=2131820571;

  public static final int abc_toolbar_collapse_description=2131820572;

  /**
   * ad_attribution comes before addresponse because underscore (95) is lower than d (100) at the
   * third character, giving 2131820573 and 2131820574.
   */
  public static final int ad_attribution=2131820573;

  public static final int addresponse=2131820574;

  /**
   * Each _coun name is followed at once by the _lang name with the same prefix, because c (99)
   * sorts below l (108). The two values of a pair therefore differ by one, here 2131820575 and
   * 2131820576, and the same holds for each such pair down to zu.
   */
  public static final int af_coun=2131820575;

  public static final int af_lang=2131820576;

  public static final int aktif_abone_var=2131820577;

  public static final int already_registered=2131820578;

  public static final int androidx_startup=2131820579;

  /**
   * No constant is zero or negative, so 0 can never equal any of them; even the smallest,
   * 2131820544, is above two billion.
   */
  public static final int app_name=2131820580;

  public static final int appbar_scrolling_view_behavior=2131820581;

  public static final int application_configurations=2131820582;

  public static final int application_menu=2131820583;

  public static final int appsfile=2131820584;

  public static final int ar_coun=2131820585;

  public static final int ar_lang=2131820586;

  public static final int auth_error=2131820587;

  public static final int ayarlar=2131820588;

  public static final int az_coun=2131820589;

  public static final int az_lang=2131820590;

  /**
   * badd sorts ahead of banner_ad_unit_id because d (100) is below n (110) at the third character,
   * which gives it 2131820591 against 2131820592.
   */
  public static final int badd=2131820591;

  public static final int banner_ad_unit_id=2131820592;

  public static final int be_coun=2131820593;

  public static final int be_lang=2131820594;

  public static final int bg_coun=2131820595;

  public static final int bg_lang=2131820596;

  public static final int bir_mail_adresi_gir=2131820597;

  public static final int bn_coun=2131820598;

  public static final int bn_lang=2131820599;

  public static final int bottom_sheet_behavior=2131820600;

  public static final int bottomsheet_action_collapse=2131820601;

  public static final int bottomsheet_action_expand=2131820602;

  public static final int bottomsheet_action_expand_halfway=2131820603;

  public static final int bottomsheet_drag_handle_clicked=2131820604;

  public static final int bottomsheet_drag_handle_content_description=2131820605;

  /**
   * bs_coun follows the longer bottomsheet_ names because the second character decides: s (115)
   * outranks o (111). Length matters only when one name is a prefix of the other.
   */
  public static final int bs_coun=2131820606;

  public static final int bs_lang=2131820607;

  public static final int ca_coun=2131820608;

  public static final int ca_lang=2131820609;

  /**
   * cancel takes 2131820610 simply by position: 66 names sort above it, and 2131820544 plus 66
   * gives its value.
   */
  public static final int cancel=2131820610;

  public static final int cannot_load_reward_ads=2131820611;

  public static final int cant_receive_comments=2131820612;

  public static final int card_content_descriptor=2131820613;

  /**
   * A three-letter prefix joins the same sequence: ceb sorts after ca because e (101) is above a
   * (97), and its pair takes 2131820614 and 2131820615.
   */
  public static final int ceb_coun=2131820614;

  public static final int ceb_lang=2131820615;

  public static final int change_theme=2131820616;

  public static final int changes_will_be_applied_on_restart=2131820617;

  public static final int character_counter_content_description=2131820618;

  public static final int character_counter_overflowed_content_description=2131820619;

  public static final int character_counter_pattern=2131820620;

  public static final int cikis_icin_tikla_news=2131820621;

  /**
   * Because the values are distinct, any group of these names can share one switch as case labels
   * without a duplicate-label compile error, for example clear at 2131820622 beside close at
   * 2131820624.
   */
  public static final int clear=2131820622;

  public static final int clear_text_end_icon_content_description=2131820623;

  public static final int close=2131820624;

  public static final int closeresponse=2131820625;

  /**
   * This name takes 2131820626, one below comment_cancel_news, because at the fourth character
   * underscore (95) is lower than m (109).
   */
  public static final int com_google_firebase_crashlytics_mapping_file_id=2131820626;

  public static final int comment_cancel_news=2131820627;

  /**
   * The common_google_play_services_ names fill 15 consecutive values, 2131820628 through
   * 2131820642.
   */
  public static final int common_google_play_services_enable_button=2131820628;

  public static final int common_google_play_services_enable_text=2131820629;

  public static final int common_google_play_services_enable_title=2131820630;

  public static final int common_google_play_services_install_button=2131820631;

  public static final int common_google_play_services_install_text=2131820632;

  public static final int common_google_play_services_install_title=2131820633;

  public static final int common_google_play_services_notification_channel_name=2131820634;

  public static final int common_google_play_services_notification_ticker=2131820635;

  public static final int common_google_play_services_unknown_issue=2131820636;

  public static final int common_google_play_services_unsupported_text=2131820637;

  public static final int common_google_play_services_update_button=2131820638;

  public static final int common_google_play_services_update_text=2131820639;

  public static final int common_google_play_services_update_title=2131820640;

  public static final int common_google_play_services_updating_text=2131820641;

  public static final int common_google_play_services_wear_update_text=2131820642;

  public static final int common_open_on_phone=2131820643;

  public static final int common_signin_button_text=2131820644;

  public static final int common_signin_button_text_long=2131820645;

  /**
   * When one name is a prefix of another the shorter sorts first, so copy gets 2131820646 and
   * copy_toast_msg gets 2131820647.
   */
  public static final int copy=2131820646;

  public static final int copy_toast_msg=2131820647;

  public static final int create_new_response=2131820648;

  public static final int create_new_subject=2131820649;

  /**
   * cs_coun follows create_new_subject because s (115) outranks r (114) at the second character.
   */
  public static final int cs_coun=2131820650;

  public static final int cs_lang=2131820651;

  public static final int customadd=2131820652;

  public static final int cy_coun=2131820653;

  public static final int cy_lang=2131820654;

  public static final int da_coun=2131820655;

  public static final int da_lang=2131820656;

  public static final int de_coun=2131820657;

  public static final int de_lang=2131820658;

  public static final int default_web_client_id=2131820659;

  public static final int delete=2131820660;

  public static final int delete_subject=2131820661;

  public static final int delete_subject_delete_response=2131820662;

  public static final int delete_subject_question=2131820663;

  public static final int delete_subject_title=2131820664;

  /**
   * deletecustom comes after every delete_ name because the first six characters match and then c
   * (99) outranks underscore (95). It therefore gets 2131820665, right after delete_subject_title
   * at 2131820664.
   */
  public static final int deletecustom=2131820665;

  public static final int desc=2131820666;

  public static final int disablepopup=2131820667;

  public static final int disablepopuponce=2131820668;

  public static final int do_you_want_update=2131820669;

  public static final int download=2131820670;

  public static final int dummy_text=2131820671;

  public static final int el_coun=2131820672;

  public static final int el_lang=2131820673;

  public static final int email=2131820674;

  /**
   * email_or_pass_wrong and email_password_wrong split at the seventh character, where o (111)
   * comes before p (112), giving 2131820675 and 2131820676. Both exist as separate constants with
   * separate values.
   */
  public static final int email_or_pass_wrong=2131820675;

  public static final int email_password_wrong=2131820676;

  public static final int en_coun=2131820677;

  public static final int en_lang=2131820678;

  public static final int enablepopup=2131820679;

  public static final int english_example_sentence=2131820680;

  public static final int english_translation=2131820681;

  public static final int english_word_game=2131820682;

  public static final int enter_your_mail_to_contact_with_us=2131820683;

  public static final int eo_coun=2131820684;

  public static final int eo_lang=2131820685;

  public static final int error_a11y_label=2131820686;

  public static final int error_icon_content_description=2131820687;

  public static final int es_coun=2131820688;

  public static final int es_lang=2131820689;

  public static final int et_coun=2131820690;

  public static final int et_lang=2131820691;

  public static final int eu_coun=2131820692;

  public static final int eu_lang=2131820693;

  public static final int example_sentence=2131820694;

  public static final int exposed_dropdown_menu_content_description=2131820695;

  public static final int fa_coun=2131820696;

  public static final int fa_lang=2131820697;

  public static final int fab_transformation_scrim_behavior=2131820698;

  public static final int fab_transformation_sheet_behavior=2131820699;

  public static final int fallback_menu_item_copy_link=2131820700;

  public static final int fallback_menu_item_open_in_browser=2131820701;

  public static final int fallback_menu_item_share_link=2131820702;

  /**
   * favs, favs_add, favs_add_to, favs_remove and favs_remove_from take 2131820703 to 2131820707,
   * each shorter prefix sorting before its extensions.
   */
  public static final int favs=2131820703;

  public static final int favs_add=2131820704;

  public static final int favs_add_to=2131820705;

  public static final int favs_remove=2131820706;

  public static final int favs_remove_from=2131820707;

  public static final int fcm_fallback_notification_channel_label=2131820708;

  public static final int fi_coun=2131820709;

  public static final int fi_lang=2131820710;

  public static final int fill_required_fields=2131820711;

  public static final int firebase_database_url=2131820712;

  public static final int first_fragment_label=2131820713;

  public static final int fr_coun=2131820714;

  public static final int fr_lang=2131820715;

  public static final int ga_coun=2131820716;

  public static final int ga_lang=2131820717;

  /**
   * Case inside a name still counts by code point, but here the order is settled earlier. At the
   * second character c (99) comes before e (101), which puts gcm_defaultSenderId ahead of
   * german_word_game.
   */
  public static final int gcm_defaultSenderId=2131820718;

  public static final int german_word_game=2131820719;

  public static final int gl_coun=2131820720;

  public static final int gl_lang=2131820721;

  /**
   * google_api_key precedes google_app_id because the tenth character i (105) is below p (112).
   */
  public static final int google_api_key=2131820722;

  public static final int google_app_id=2131820723;

  public static final int google_crash_reporting_api_key=2131820724;

  public static final int google_play_hata_news=2131820725;

  public static final int google_storage_bucket=2131820726;

  public static final int gu_coun=2131820727;

  public static final int gu_lang=2131820728;

  public static final int ha_coun=2131820729;

  public static final int ha_lang=2131820730;

  public static final int hello_first_fragment=2131820731;

  public static final int hello_second_fragment=2131820732;

  public static final int hi_coun=2131820733;

  public static final int hi_lang=2131820734;

  public static final int hide=2131820735;

  public static final int hide_bottom_view_on_scroll_behavior=2131820736;

  public static final int hmn_coun=2131820737;

  public static final int hmn_lang=2131820738;

  public static final int hr_coun=2131820739;

  public static final int hr_lang=2131820740;

  public static final int ht_coun=2131820741;

  public static final int ht_lang=2131820742;

  public static final int hu_coun=2131820743;

  public static final int hu_lang=2131820744;

  public static final int hy_coun=2131820745;

  public static final int hy_lang=2131820746;

  /**
   * i_forgot_password and i_have_request come before icon_content_description and id_coun because
   * the underscore at the second character is lower than any lowercase letter.
   */
  public static final int i_forgot_password=2131820747;

  public static final int i_have_request=2131820748;

  public static final int icon_content_description=2131820749;

  public static final int id_coun=2131820750;

  public static final int id_lang=2131820751;

  public static final int ig_coun=2131820752;

  public static final int ig_lang=2131820753;

  /**
   * ihaverequest (2131820754) and i_have_request (2131820748) are separate identifiers with
   * separate values, so code naming one never receives the other's number.
   */
  public static final int ihaverequest=2131820754;

  public static final int interstital_ad_unit_id=2131820755;

  public static final int is_coun=2131820756;

  public static final int is_lang=2131820757;

  public static final int it_coun=2131820758;

  public static final int it_lang=2131820759;

  public static final int italian_word_game=2131820760;

  public static final int item_view_role_description=2131820761;

  public static final int iw_coun=2131820762;

  public static final int iw_lang=2131820763;

  public static final int ja_coun=2131820764;

  public static final int ja_lang=2131820765;

  public static final int jw_coun=2131820766;

  public static final int jw_lang=2131820767;

  public static final int ka_coun=2131820768;

  public static final int ka_lang=2131820769;

  public static final int kapat=2131820770;

  public static final int kk_coun=2131820771;

  public static final int kk_lang=2131820772;

  public static final int km_coun=2131820773;

  public static final int km_lang=2131820774;

  public static final int kn_coun=2131820775;

  public static final int kn_lang=2131820776;

  public static final int ko_coun=2131820777;

  public static final int ko_lang=2131820778;

  public static final int la_coun=2131820779;

  /**
   * javac copies each constant's value into the classes that read it. Changing a value here
   * therefore leaves already-compiled callers holding the old number until they are recompiled
   * too.
   */
  public static final int la_lang=2131820780;

  public static final int language=2131820781;

  public static final int later=2131820782;

  public static final int link_sent_to_you=2131820783;

  public static final int lo_coun=2131820784;

  public static final int lo_lang=2131820785;

  public static final int loading_please_wait=2131820786;

  public static final int localfile=2131820787;

  public static final int login=2131820788;

  public static final int login_success=2131820789;

  public static final int login_to_continue=2131820790;

  public static final int logout=2131820791;

  public static final int long_text=2131820792;

  public static final int lt_coun=2131820793;

  public static final int lt_lang=2131820794;

  public static final int lv_coun=2131820795;

  public static final int lv_lang=2131820796;

  /**
   * Digits (48 to 57) sort below underscore and letters. That puts the 15 m3_ names, 2131820797 to
   * 2131820811, ahead of mail_adres_not_match at 2131820812.
   */
  public static final int m3_ref_typeface_brand_medium=2131820797;

  public static final int m3_ref_typeface_brand_regular=2131820798;

  public static final int m3_ref_typeface_plain_medium=2131820799;

  public static final int m3_ref_typeface_plain_regular=2131820800;

  public static final int m3_sys_motion_easing_emphasized=2131820801;

  public static final int m3_sys_motion_easing_emphasized_accelerate=2131820802;

  public static final int m3_sys_motion_easing_emphasized_decelerate=2131820803;

  public static final int m3_sys_motion_easing_emphasized_path_data=2131820804;

  public static final int m3_sys_motion_easing_legacy=2131820805;

  public static final int m3_sys_motion_easing_legacy_accelerate=2131820806;

  public static final int m3_sys_motion_easing_legacy_decelerate=2131820807;

  public static final int m3_sys_motion_easing_linear=2131820808;

  public static final int m3_sys_motion_easing_standard=2131820809;

  public static final int m3_sys_motion_easing_standard_accelerate=2131820810;

  public static final int m3_sys_motion_easing_standard_decelerate=2131820811;

  public static final int mail_adres_not_match=2131820812;

  public static final int mail_subject=2131820813;

  /**
   * The material_ names occupy 22 consecutive values, 2131820814 to 2131820835.
   */
  public static final int material_clock_display_divider=2131820814;

  public static final int material_clock_toggle_content_description=2131820815;

  public static final int material_hour_24h_suffix=2131820816;

  public static final int material_hour_selection=2131820817;

  public static final int material_hour_suffix=2131820818;

  public static final int material_minute_selection=2131820819;

  public static final int material_minute_suffix=2131820820;

  public static final int material_motion_easing_accelerated=2131820821;

  public static final int material_motion_easing_decelerated=2131820822;

  public static final int material_motion_easing_emphasized=2131820823;

  public static final int material_motion_easing_linear=2131820824;

  public static final int material_motion_easing_standard=2131820825;

  public static final int material_slider_range_end=2131820826;

  public static final int material_slider_range_start=2131820827;

  public static final int material_slider_value=2131820828;

  public static final int material_timepicker_am=2131820829;

  public static final int material_timepicker_clock_mode_description=2131820830;

  public static final int material_timepicker_hour=2131820831;

  public static final int material_timepicker_minute=2131820832;

  public static final int material_timepicker_pm=2131820833;

  public static final int material_timepicker_select_time=2131820834;

  public static final int material_timepicker_text_input_mode_description=2131820835;

  public static final int mg_coun=2131820836;

  public static final int mg_lang=2131820837;

  public static final int mi_coun=2131820838;

  public static final int mi_lang=2131820839;

  public static final int minutes=2131820840;

  public static final int missprelling=2131820841;

  public static final int mk_coun=2131820842;

  public static final int mk_lang=2131820843;

  public static final int ml_coun=2131820844;

  public static final int ml_lang=2131820845;

  public static final int mn_coun=2131820846;

  public static final int mn_lang=2131820847;

  public static final int modal_content_descriptor=2131820848;

  public static final int modal_inner_content_descriptor=2131820849;

  public static final int mr_coun=2131820850;

  public static final int mr_lang=2131820851;

  public static final int ms_coun=2131820852;

  public static final int ms_lang=2131820853;

  public static final int mt_coun=2131820854;

  public static final int mt_lang=2131820855;

  /**
   * The mtrl_ names fill 62 consecutive values, 2131820856 through 2131820917. The mtrl_picker_
   * subset alone spans 37 of them, 2131820871 to 2131820907.
   */
  public static final int mtrl_badge_numberless_content_description=2131820856;

  public static final int mtrl_checkbox_button_icon_path_checked=2131820857;

  public static final int mtrl_checkbox_button_icon_path_group_name=2131820858;

  public static final int mtrl_checkbox_button_icon_path_indeterminate=2131820859;

  public static final int mtrl_checkbox_button_icon_path_name=2131820860;

  public static final int mtrl_checkbox_button_path_checked=2131820861;

  public static final int mtrl_checkbox_button_path_group_name=2131820862;

  public static final int mtrl_checkbox_button_path_name=2131820863;

  public static final int mtrl_checkbox_button_path_unchecked=2131820864;

  public static final int mtrl_checkbox_state_description_checked=2131820865;

  public static final int mtrl_checkbox_state_description_indeterminate=2131820866;

  public static final int mtrl_checkbox_state_description_unchecked=2131820867;

  public static final int mtrl_chip_close_icon_content_description=2131820868;

  public static final int mtrl_exceed_max_badge_number_content_description=2131820869;

  public static final int mtrl_exceed_max_badge_number_suffix=2131820870;

  public static final int mtrl_picker_a11y_next_month=2131820871;

  public static final int mtrl_picker_a11y_prev_month=2131820872;

  public static final int mtrl_picker_announce_current_range_selection=2131820873;

  public static final int mtrl_picker_announce_current_selection=2131820874;

  public static final int mtrl_picker_announce_current_selection_none=2131820875;

  public static final int mtrl_picker_cancel=2131820876;

  public static final int mtrl_picker_confirm=2131820877;

  public static final int mtrl_picker_date_header_selected=2131820878;

  public static final int mtrl_picker_date_header_title=2131820879;

  public static final int mtrl_picker_date_header_unselected=2131820880;

  public static final int mtrl_picker_day_of_week_column_header=2131820881;

  public static final int mtrl_picker_end_date_description=2131820882;

  public static final int mtrl_picker_invalid_format=2131820883;

  public static final int mtrl_picker_invalid_format_example=2131820884;

  public static final int mtrl_picker_invalid_format_use=2131820885;

  public static final int mtrl_picker_invalid_range=2131820886;

  public static final int mtrl_picker_navigate_to_current_year_description=2131820887;

  public static final int mtrl_picker_navigate_to_year_description=2131820888;

  public static final int mtrl_picker_out_of_range=2131820889;

  public static final int mtrl_picker_range_header_only_end_selected=2131820890;

  public static final int mtrl_picker_range_header_only_start_selected=2131820891;

  public static final int mtrl_picker_range_header_selected=2131820892;

  public static final int mtrl_picker_range_header_title=2131820893;

  public static final int mtrl_picker_range_header_unselected=2131820894;

  public static final int mtrl_picker_save=2131820895;

  public static final int mtrl_picker_start_date_description=2131820896;

  public static final int mtrl_picker_text_input_date_hint=2131820897;

  public static final int mtrl_picker_text_input_date_range_end_hint=2131820898;

  public static final int mtrl_picker_text_input_date_range_start_hint=2131820899;

  public static final int mtrl_picker_text_input_day_abbr=2131820900;

  public static final int mtrl_picker_text_input_month_abbr=2131820901;

  public static final int mtrl_picker_text_input_year_abbr=2131820902;

  public static final int mtrl_picker_today_description=2131820903;

  public static final int mtrl_picker_toggle_to_calendar_input_mode=2131820904;

  public static final int mtrl_picker_toggle_to_day_selection=2131820905;

  public static final int mtrl_picker_toggle_to_text_input_mode=2131820906;

  public static final int mtrl_picker_toggle_to_year_selection=2131820907;

  public static final int mtrl_switch_thumb_group_name=2131820908;

  public static final int mtrl_switch_thumb_path_checked=2131820909;

  public static final int mtrl_switch_thumb_path_morphing=2131820910;

  public static final int mtrl_switch_thumb_path_name=2131820911;

  public static final int mtrl_switch_thumb_path_pressed=2131820912;

  public static final int mtrl_switch_thumb_path_unchecked=2131820913;

  public static final int mtrl_switch_track_decoration_path=2131820914;

  public static final int mtrl_switch_track_path=2131820915;

  public static final int mtrl_timepicker_cancel=2131820916;

  public static final int mtrl_timepicker_confirm=2131820917;

  /**
   * my_coun lands after the whole mtrl_ run because y (121) outranks t (116) at the second
   * character.
   */
  public static final int my_coun=2131820918;

  public static final int my_lang=2131820919;

  public static final int native_ad_unit_id=2131820920;

  public static final int native_body=2131820921;

  public static final int native_headline=2131820922;

  public static final int native_media_view=2131820923;

  public static final int nav_app_bar_navigate_up_description=2131820924;

  public static final int nav_app_bar_open_drawer_description=2131820925;

  public static final int ne_coun=2131820926;

  public static final int ne_lang=2131820927;

  public static final int next=2131820928;

  public static final int nl_coun=2131820929;

  public static final int nl_lang=2131820930;

  /**
   * no_coun precedes not_add_response_subject because underscore (95) is below t (116) at the
   * third character.
   */
  public static final int no_coun=2131820931;

  public static final int no_lang=2131820932;

  public static final int not_add_response_subject=2131820933;

  public static final int not_available=2131820934;

  public static final int not_create_subject=2131820935;

  public static final int not_delete_subject=2131820936;

  public static final int ny_coun=2131820937;

  public static final int ny_lang=2131820938;

  /**
   * The odul_ names come before odulu_kazandiniz_reklamlar_kaldirildi because at the fifth
   * character underscore (95) is below u (117). They take 2131820939 to 2131820941, followed by
   * 2131820942.
   */
  public static final int odul_reklamlari_suan_aktif_degil=2131820939;

  public static final int odul_standby=2131820940;

  public static final int odul_uyarisi=2131820941;

  public static final int odulu_kazandiniz_reklamlar_kaldirildi=2131820942;

  /**
   * The offline_ names take seven consecutive values, 2131820943 to 2131820949.
   */
  public static final int offline_notification_text=2131820943;

  public static final int offline_notification_title=2131820944;

  public static final int offline_opt_in_confirm=2131820945;

  public static final int offline_opt_in_confirmation=2131820946;

  public static final int offline_opt_in_decline=2131820947;

  public static final int offline_opt_in_message=2131820948;

  public static final int offline_opt_in_title=2131820949;

  public static final int open_ad_unit_id=2131820950;

  public static final int open_new_subject=2131820951;

  public static final int opening_page=2131820952;

  /**
   * or gets no special handling; it simply takes the next value, 2131820953, after opening_page at
   * 2131820952.
   */
  public static final int or=2131820953;

  public static final int ourapps=2131820954;

  public static final int pa_coun=2131820955;

  public static final int pa_lang=2131820956;

  public static final int password=2131820957;

  public static final int password_mail_send_error=2131820958;

  public static final int password_must_be_six_char=2131820959;

  public static final int password_toggle_content_description=2131820960;

  public static final int paste=2131820961;

  public static final int path_password_eye=2131820962;

  public static final int path_password_eye_mask_strike_through=2131820963;

  public static final int path_password_eye_mask_visible=2131820964;

  public static final int path_password_strike_through=2131820965;

  public static final int pl_coun=2131820966;

  public static final int pl_lang=2131820967;

  /**
   * please_add (2131820968) and pleaseadd (2131820974) are distinct constants. The please_ names
   * between them sort ahead of pleaseadd because underscore (95) is lower than a (97) at the
   * seventh character.
   */
  public static final int please_add=2131820968;

  public static final int please_enter_your_message=2131820969;

  public static final int please_fill_email_address=2131820970;

  public static final int please_only_write_1_word_to_get_definition=2131820971;

  public static final int please_provide_a_subject=2131820972;

  public static final int please_try_again_later=2131820973;

  public static final int pleaseadd=2131820974;

  public static final int popup_disabled=2131820975;

  public static final int popup_enabled=2131820976;

  public static final int popup_enabled_blocked=2131820977;

  public static final int press_back_again_to_exit=2131820978;

  public static final int previous=2131820979;

  public static final int project_id=2131820980;

  public static final int pt_coun=2131820981;

  public static final int pt_lang=2131820982;

  public static final int push_back_news=2131820983;

  public static final int push_forward_news=2131820984;

  public static final int puzzle=2131820985;

  public static final int re_enter_your_mail_to_validate=2131820986;

  public static final int refunded=2131820987;

  public static final int register=2131820988;

  public static final int reklam_ayarlar=2131820989;

  public static final int reklamlar_kald_r=2131820990;

  public static final int reklamlarda_resimleri_g_ster=2131820991;

  /**
   * rewarded_ad_test_unit precedes rewarded_ad_unit_id because t (116) is below u (117) at the
   * first differing character.
   */
  public static final int rewarded_ad_test_unit=2131820992;

  public static final int rewarded_ad_unit_id=2131820993;

  public static final int ro_coun=2131820994;

  public static final int ro_lang=2131820995;

  public static final int ru_coun=2131820996;

  public static final int ru_lang=2131820997;

  public static final int russian_word_game=2131820998;

  /**
   * s1 through s7 take 2131820999 to 2131821005 in the order of their digit. Ordering goes
   * character by character, so a name such as s10 would fall between s1 and s2 rather than after
   * s7.
   */
  public static final int s1=2131820999;

  /**
   * s2 is the first constant to reach 2131821000, which is 456 above the base, so 456 names sort
   * above it.
   */
  public static final int s2=2131821000;

  public static final int s3=2131821001;

  public static final int s4=2131821002;

  public static final int s5=2131821003;

  public static final int s6=2131821004;

  public static final int s7=2131821005;

  public static final int sayfa_yeniden_yukleniyor_news=2131821006;

  public static final int search=2131821007;

  public static final int search_definition=2131821008;

  public static final int search_menu_title=2131821009;

  public static final int search_not_available=2131821010;

  public static final int search_text=2131821011;

  public static final int search_web_or_site=2131821012;

  public static final int searchbar_scrolling_view_behavior=2131821013;

  public static final int searchview_clear_text_content_description=2131821014;

  public static final int searchview_navigation_content_description=2131821015;

  public static final int second_fragment_label=2131821016;

  /**
   * send_support_mail (2131821017) and sendsupportmail (2131821018) sit side by side because at
   * the fifth character underscore (95) sorts below s (115).
   */
  public static final int send_support_mail=2131821017;

  public static final int sendsupportmail=2131821018;

  public static final int settings=2131821019;

  public static final int share_translation=2131821020;

  public static final int short_text=2131821021;

  public static final int show_weblinks=2131821022;

  public static final int si_coun=2131821023;

  public static final int si_lang=2131821024;

  public static final int side_sheet_accessibility_pane_title=2131821025;

  public static final int side_sheet_behavior=2131821026;

  public static final int site=2131821027;

  public static final int sk_coun=2131821028;

  public static final int sk_lang=2131821029;

  public static final int sl_coun=2131821030;

  public static final int sl_lang=2131821031;

  /**
   * The smaato_ names fill 13 consecutive values, 2131821032 to 2131821044.
   */
  public static final int smaato_ads=2131821032;

  public static final int smaato_sdk_corelight_browser_hostname_content_description=2131821033;

  public static final int smaato_sdk_corelight_btn_browser_backward_content_description=2131821034;

  public static final int smaato_sdk_corelight_btn_browser_close_content_description=2131821035;

  public static final int smaato_sdk_corelight_btn_browser_forward_content_description=2131821036;

  public static final int smaato_sdk_corelight_btn_browser_open_content_description=2131821037;

  public static final int smaato_sdk_corelight_btn_browser_refresh_content_description=2131821038;

  public static final int smaato_sdk_corelight_fullscreen_dimension=2131821039;

  public static final int smaato_sdk_corelight_no_external_browser_found=2131821040;

  public static final int smaato_sdk_richmedia_collapse_mraid_ad=2131821041;

  public static final int smaato_sdk_video_close_button_text=2131821042;

  public static final int smaato_sdk_video_mute_button_text=2131821043;

  public static final int smaato_sdk_video_skip_button_text=2131821044;

  public static final int so_coun=2131821045;

  public static final int so_lang=2131821046;

  public static final int spanish_word_game=2131821047;

  public static final int sq_coun=2131821048;

  public static final int sq_lang=2131821049;

  public static final int sr_coun=2131821050;

  public static final int sr_lang=2131821051;

  public static final int st_coun=2131821052;

  public static final int st_lang=2131821053;

  public static final int status_bar_notification_info_overflow=2131821054;

  public static final int su_coun=2131821055;

  public static final int su_lang=2131821056;

  public static final int submit_new_password_link=2131821057;

  /**
   * subscribe, subscribenotsuccessful and subscribesuccessful take 2131821058 to 2131821060. The
   * bare prefix comes first, then n (110) before s (115).
   */
  public static final int subscribe=2131821058;

  public static final int subscribenotsuccessful=2131821059;

  public static final int subscribesuccessful=2131821060;

  public static final int support=2131821061;

  public static final int support_page=2131821062;

  public static final int sv_coun=2131821063;

  public static final int sv_lang=2131821064;

  public static final int sw_coun=2131821065;

  public static final int sw_lang=2131821066;

  public static final int ta_coun=2131821067;

  public static final int ta_lang=2131821068;

  public static final int te_coun=2131821069;

  public static final int te_lang=2131821070;

  public static final int tg_coun=2131821071;

  public static final int tg_lang=2131821072;

  public static final int th_coun=2131821073;

  public static final int th_lang=2131821074;

  public static final int title_activity_previous=2131821075;

  public static final int tl_coun=2131821076;

  public static final int tl_lang=2131821077;

  public static final int toast_message=2131821078;

  public static final int tr_coun=2131821079;

  public static final int tr_lang=2131821080;

  /**
   * Names beginning with trans run 39 values, 2131821081 to 2131821119. The run includes
   * translator_info_channel, which falls between transhinttext and transmessage_has_sent because l
   * (108) lies between h (104) and m (109).
   */
  public static final int transaccept=2131821081;

  public static final int transapp_rater_description=2131821082;

  public static final int transapp_rater_later=2131821083;

  public static final int transapp_rater_never=2131821084;

  public static final int transapp_rater_now=2131821085;

  public static final int transapp_rater_title=2131821086;

  public static final int transcant_open_play=2131821087;

  public static final int transclearbuttontext=2131821088;

  public static final int transcomment_cancel=2131821089;

  public static final int transcomment_hint=2131821090;

  public static final int transcomment_send=2131821091;

  public static final int transconnectionfail=2131821092;

  public static final int transcopy=2131821093;

  public static final int transcopybuttontext=2131821094;

  public static final int transcopyfail=2131821095;

  public static final int transcopyoutputtext=2131821096;

  public static final int transdecline=2131821097;

  public static final int transerase=2131821098;

  public static final int transhinttext=2131821099;

  public static final int translator_info_channel=2131821100;

  public static final int transmessage_has_sent=2131821101;

  public static final int transnot_translated=2131821102;

  public static final int transpaste=2131821103;

  public static final int transpastebuttontext=2131821104;

  public static final int transpastefail=2131821105;

  public static final int transplease_enter_words=2131821106;

  public static final int transrate_explanation=2131821107;

  public static final int transrate_later=2131821108;

  public static final int transrate_never=2131821109;

  public static final int transrate_now=2131821110;

  public static final int transrate_title=2131821111;

  public static final int transrateus=2131821112;

  public static final int transspeakbuttontext=2131821113;

  public static final int transsttempty=2131821114;

  public static final int transsttfail=2131821115;

  public static final int transtranslate=2131821116;

  public static final int transtranslations=2131821117;

  public static final int transtranslationsprevious=2131821118;

  public static final int transversion=2131821119;

  /**
   * trnasyour_comments sorts after every trans name because at the third character n (110)
   * outranks a (97), so it takes 2131821120.
   */
  public static final int trnasyour_comments=2131821120;

  public static final int uk_coun=2131821121;

  public static final int uk_lang=2131821122;

  public static final int update=2131821123;

  public static final int update_available=2131821124;

  public static final int ur_coun=2131821125;

  public static final int ur_lang=2131821126;

  /**
   * uyelik_active and uyelik_expired precede uyelikler_title because underscore (95) is below l
   * (108) at the seventh character.
   */
  public static final int uyelik_active=2131821127;

  public static final int uyelik_expired=2131821128;

  public static final int uyelikler_title=2131821129;

  public static final int uz_coun=2131821130;

  public static final int uz_lang=2131821131;

  public static final int version_news=2131821132;

  public static final int vi_coun=2131821133;

  public static final int vi_lang=2131821134;

  public static final int watermark_label_prefix=2131821135;

  public static final int web=2131821136;

  public static final int word=2131821137;

  public static final int word_type=2131821138;

  public static final int wordofthedaytitle=2131821139;

  public static final int write_to_developer=2131821140;

  public static final int writetodevs=2131821141;

  public static final int yes=2131821142;

  public static final int yi_coun=2131821143;

  public static final int yi_lang=2131821144;

  public static final int yo_coun=2131821145;

  public static final int yo_lang=2131821146;

  public static final int your_mail_is_sent=2131821147;

  public static final int your_message=2131821148;

  /**
   * zh_TW_coun (2131821149) precedes zh_coun (2131821151) because at the fourth character
   * uppercase T (84) is lower than c (99), so the mixed-case pair sorts first.
   */
  public static final int zh_TW_coun=2131821149;

  public static final int zh_TW_lang=2131821150;

  public static final int zh_coun=2131821151;

  public static final int zh_lang=2131821152;

  public static final int zu_coun=2131821153;

  /**
   * zu_lang ends the list at 2131821154, which is 610 above the base and matches 611 constants
   * with no gap. It sits 15662493 below Integer.MAX_VALUE (2147483647), so every value fits in a
   * signed int.
   */
  public static final int zu_lang=2131821154;
}
