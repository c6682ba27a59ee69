package com.belnovik.app;

public final class R {
  private R(){}
  public static final class layout {
    public static int activity_main=0x7f070000;
    public static int item_fee_club=0x7f07000a;
    public static int activity_player_fees=0x7f070002;
    public static int item_attendance_row=0x7f070008;
    public static int activity_stream=0x7f070003;
    public static int item_extra_overlay=0x7f070009;
    public static int activity_player_attendance=0x7f070001;
    public static int dialog_stream_wizard=0x7f070005;
    private layout(){}
  }
  public static final class id {
    public static int navigation=0x7f05007c;
    public static int back_button=0x7f050032;
    public static int login_button=0x7f050076;
    public static int checkbox_auto_intro=0x7f05005b;
    public static int nav_panel=0x7f05007b;
    public static int nav_home=0x7f05007a;
    public static int nav_events=0x7f050079;
    public static int nav_clubs=0x7f050078;
    public static int refresh_button=0x7f050086;
    public static int status_text=0x7f05008e;
    public static int app_toolbar=0x7f05002f;
    public static int app_title=0x7f05002e;
    public static int action_notifications=0x7f050025;
    public static int action_coffee=0x7f050021;
    public static int action_qr=0x7f050026;
    public static int action_refresh=0x7f050027;
    public static int action_share=0x7f050028;
    public static int progress=0x7f050085;
    public static int list_container=0x7f050075;
    public static int button_toggle_settings=0x7f050058;
    public static int settings_panel=0x7f05008c;
    public static int button_pick_match=0x7f05004b;
    public static int button_controller_setup=0x7f05003b;
    public static int button_network_test=0x7f05004a;
    public static int input_court=0x7f05006e;
    public static int input_tournament_id=0x7f050070;
    public static int button_dim_stream_screen=0x7f05003e;
    public static int button_quick_fullscreen=0x7f05004e;
    public static int button_quick_audio=0x7f05004d;
    public static int button_stream_mute=0x7f050053;
    public static int button_lab_video_codec=0x7f050049;
    public static int button_lab_scene_mode=0x7f050048;
    public static int button_quality_profile=0x7f05004c;
    public static int button_court_theme=0x7f05003c;
    public static int button_reset_overlay=0x7f05004f;
    public static int button_edit_overlay=0x7f050045;
    public static int button_scan_overlay_qr=0x7f050050;
    public static int button_deck_qr=0x7f05003d;
    public static int button_facebook_rtmp=0x7f050047;
    public static int input_rtmp_url=0x7f05006f;
    public static int button_scan_rtmp_qr=0x7f050051;
    public static int button_all_overlay_links=0x7f050037;
    public static int webview=0x7f0500b3;
    public static int stream_surface=0x7f050093;
    public static int offscreen_overlay_host_clip=0x7f050083;
    public static int offscreen_overlay_host=0x7f050082;
    public static int stream_controls=0x7f050090;
    public static int button_toggle_fullscreen=0x7f050055;
    public static int button_stream_wizard=0x7f050054;
    public static int button_toggle_overlay=0x7f050056;
    public static int button_start_stop=0x7f050052;
    public static int stream_top_bar=0x7f050095;
    public static int stream_back_button=0x7f05008f;
    public static int stream_match_summary=0x7f050091;
    public static int stream_status=0x7f050092;
    public static int stream_telemetry=0x7f050094;
    public static int button_expand_stream_controls=0x7f050046;
    public static int button_collapse_stream_controls=0x7f05003a;
    public static int camera_control_info=0x7f05005a;
    public static int camera_brightness_value=0x7f050059;
    public static int button_camera_exposure_auto=0x7f050038;
    public static int button_camera_wide=0x7f050039;
    public static int seek_camera_brightness=0x7f05008b;
    public static int extra_overlays_container=0x7f050066;
    public static int extra_overlay_load=0x7f050061;
    public static int extra_overlay_position=0x7f050062;
    public static int extra_overlay_remove=0x7f050063;
    public static int extra_overlay_url=0x7f050064;
    public static int extra_overlay_visible_checkbox=0x7f050065;
    public static int button_add_extra_overlay=0x7f050036;
    public static int overlay_edit_hint=0x7f050084;
    public static int stream_wizard_done=0x7f050097;
    public static int stream_wizard_match=0x7f050099;
    public static int stream_wizard_scoreboard=0x7f05009b;
    public static int stream_wizard_network=0x7f05009a;
    public static int stream_wizard_skip=0x7f05009c;
    public static int stream_wizard_title=0x7f05009e;
    public static int months_container=0x7f050077;
    public static int row_date=0x7f050089;
    public static int row_meta=0x7f05008a;
    public static int club_name=0x7f05005d;
    public static int stream_wizard_theme=0x7f05009d;
    public static int stream_wizard_graphics=0x7f050098;
    public static int stream_wizard_destination=0x7f050096;
    public static int button_drawer_graphics=0x7f050042;
    public static int button_drawer_destination=0x7f050040;
    public static int button_drawer_youtube_account=0x7f050044;
    public static int button_drawer_facebook=0x7f050041;
    public static int btn_yes=0x7f050035;
    public static int btn_no=0x7f050034;
    public static int button_drawer_deck_qr=0x7f05003f;
    public static int button_drawer_pick_match=0x7f050043;
    public static int button_toggle_rtmp_visibility=0x7f050057;
    private id(){}
  }
  public static final class string { private string(){} public static int app_name=0x7f0a0001; public static int google_app_id=0x7f0a001e; public static int google_api_key=0x7f0a001d; public static int google_crash_reporting_api_key=0x7f0a001f; public static int google_storage_bucket=0x7f0a0020; public static int gcm_defaultSenderId=0x7f0a001c; public static int project_id=0x7f0a0021; }
  public static final class style { private style(){} public static int Theme_BelnoVik=0x7f0b0006; public static int Theme_BelnoVik_Dialog=0x7f0b0007; public static int VD_Button=0x7f0b0009; public static int TopAction=0x7f0b0008; public static int NavButton=0x7f0b0000; public static int VD_ButtonBar=0x7f0b000a; }
  public static final class color{private color(){} public static int vd_primary=0x7f020013; public static int vd_surface=0x7f020014; public static int vd_background=0x7f020011; public static int vd_muted=0x7f020012; public static int vd_text=0x7f020015;}
  public static final class drawable{private drawable(){} public static int ic_trophy=0x7f040027; public static int ic_share=0x7f040026; public static int ic_quick_payment=0x7f040024; public static int ic_qr=0x7f040023; public static int ic_notification=0x7f040022; public static int ic_launcher=0x7f040021; public static int ic_home=0x7f040020; public static int ic_groups=0x7f04001f; public static int ic_coffee=0x7f04001e; public static int ic_close=0x7f04001d; public static int ic_bell=0x7f040016; public static int ic_account=0x7f040015; public static int stream_wizard_dialog_background=0x7f04003d; public static int stream_panel_background=0x7f04003c; public static int stream_action_secondary=0x7f04003a; public static int stream_action_primary=0x7f040039; public static int stream_action_audio_on=0x7f040038; public static int stream_action_audio_muted=0x7f040037; public static int stream_live_badge=0x7f04003b; public static int ic_refresh=0x7f040025; public static int nav_selected_background=0x7f040029; public static int judge_exit_background=0x7f040028;}
  public static final class mipmap{private mipmap(){} public static int ic_launcher=0x7f080000; public static int ic_launcher_round=0x7f080002; public static int ic_launcher_foreground=0x7f080001;}
  public static final class xml{private xml(){} public static int backup_rules=0x7f0d0000; public static int data_extraction_rules=0x7f0d0001; public static int belnovik_file_paths=0x7f0d0003; public static int network_security_config=0x7f0d0002;}
  public static final class raw{private raw(){} public static int klaps_intro=0x7f09001c;}
}
