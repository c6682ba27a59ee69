/*
 * Groups integer Android resource ids by resource type, with one nested class per type and every
 * field a public static int. The fields are not final, so they are not compile-time constants,
 * can't serve as switch case labels, and any code can reassign them. Private constructors on the
 * outer class and on each nested class stop instantiation, so the fields are reached only
 * statically, as in R2.id.list_container. Many names match the ids that the attendance and fees
 * screens of this package look up through R.
 */
package com.belnovik.app;

final class R2 {
    private R2() {
    }

    /**
     * Color resource ids; vd_text has the same name as the color the fees screen applies to month
     * labels through R.color.vd_text.
     */
    public static final class color {
        private color() {
        }

        public static int vd_background = 2130837521;
        public static int vd_muted = 2130837522;
        public static int vd_primary = 2130837523;
        public static int vd_surface = 2130837524;
        public static int vd_text = 2130837525;
    }

    /**
     * Drawable resource ids. Each field is a handle to pass to resource lookups such as
     * getDrawable, not image data.
     */
    public static final class drawable {
        private drawable() {
        }

        public static int ic_account = 2130968597;
        public static int ic_bell = 2130968598;
        public static int ic_close = 2130968605;
        public static int ic_groups = 2130968606;
        public static int ic_home = 2130968607;
        public static int ic_launcher = 2130968608;
        public static int ic_notification = 2130968609;
        public static int ic_qr = 2130968610;
        public static int ic_quick_payment = 2130968611;
        public static int ic_refresh = 2130968612;
        public static int ic_share = 2130968613;
        public static int ic_trophy = 2130968614;
        public static int judge_exit_background = 2130968615;
        public static int nav_selected_background = 2130968616;
        public static int stream_action_audio_muted = 2130968630;
        public static int stream_action_audio_on = 2130968631;
        public static int stream_action_primary = 2130968632;
        public static int stream_action_secondary = 2130968633;
        public static int stream_live_badge = 2130968634;
        public static int stream_panel_background = 2130968635;
    }

    /**
     * View ids. list_container, status_text, login_button, back_button and refresh_button are the
     * names both player screens look up; row_date, row_meta, btn_yes and btn_no are those of an
     * attendance row; club_name and months_container are those of a fee club card.
     */
    public static final class id {
        private id() {
        }

        public static int action_notifications = 2131034148;
        public static int action_qr = 2131034149;
        public static int action_refresh = 2131034150;
        public static int action_share = 2131034151;
        public static int app_title = 2131034157;
        public static int app_toolbar = 2131034158;
        public static int back_button = 2131034161;
        public static int btn_no = 2131034163;
        public static int btn_yes = 2131034164;
        public static int button_add_extra_overlay = 2131034165;
        public static int button_all_overlay_links = 2131034166;
        public static int button_collapse_stream_controls = 2131034167;
        public static int button_court_theme = 2131034168;
        public static int button_deck_qr = 2131034169;
        public static int button_dim_stream_screen = 2131034170;
        public static int button_drawer_deck_qr = 2131034171;
        public static int button_drawer_destination = 2131034172;
        public static int button_drawer_facebook = 2131034173;
        public static int button_drawer_graphics = 2131034174;
        public static int button_drawer_pick_match = 2131034175;
        public static int button_drawer_youtube_account = 2131034176;
        public static int button_edit_overlay = 2131034177;
        public static int button_expand_stream_controls = 2131034178;
        public static int button_facebook_rtmp = 2131034179;
        public static int button_network_test = 2131034180;
        public static int button_pick_match = 2131034181;
        public static int button_quality_profile = 2131034182;
        public static int button_quick_audio = 2131034183;
        public static int button_quick_fullscreen = 2131034184;
        public static int button_reset_overlay = 2131034185;
        public static int button_scan_overlay_qr = 2131034186;
        public static int button_scan_rtmp_qr = 2131034187;
        public static int button_start_stop = 2131034188;
        public static int button_stream_mute = 2131034189;
        public static int button_toggle_fullscreen = 2131034190;
        public static int button_toggle_overlay = 2131034191;
        public static int button_toggle_rtmp_visibility = 2131034192;
        public static int button_toggle_settings = 2131034193;
        public static int checkbox_auto_intro = 2131034194;
        public static int club_name = 2131034196;
        public static int extra_overlay_load = 2131034200;
        public static int extra_overlay_position = 2131034201;
        public static int extra_overlay_remove = 2131034202;
        public static int extra_overlay_url = 2131034203;
        public static int extra_overlay_visible_checkbox = 2131034204;
        public static int extra_overlays_container = 2131034205;
        public static int input_court = 2131034213;
        public static int input_rtmp_url = 2131034214;
        public static int input_tournament_id = 2131034215;
        public static int list_container = 2131034220;
        public static int login_button = 2131034221;
        public static int months_container = 2131034222;
        public static int nav_clubs = 2131034223;
        public static int nav_events = 2131034224;
        public static int nav_home = 2131034225;
        public static int nav_panel = 2131034226;
        public static int navigation = 2131034227;
        public static int offscreen_overlay_host = 2131034233;
        public static int offscreen_overlay_host_clip = 2131034234;
        public static int overlay_edit_hint = 2131034235;
        public static int progress = 2131034236;
        public static int refresh_button = 2131034237;
        public static int row_date = 2131034240;
        public static int row_meta = 2131034241;
        public static int settings_panel = 2131034242;
        public static int status_text = 2131034244;
        public static int stream_back_button = 2131034245;
        public static int stream_controls = 2131034246;
        public static int stream_match_summary = 2131034247;
        public static int stream_status = 2131034248;
        public static int stream_surface = 2131034249;
        public static int stream_telemetry = 2131034250;
        public static int stream_top_bar = 2131034251;
        public static int webview = 2131034272;
    }

    /**
     * Layout ids, including the two player screens and the attendance row and fee club card
     * layouts they inflate.
     */
    public static final class layout {
        private layout() {
        }

        public static int activity_main = 2131165184;
        public static int activity_player_attendance = 2131165185;
        public static int activity_player_fees = 2131165186;
        public static int activity_stream = 2131165187;
        public static int item_attendance_row = 2131165191;
        public static int item_extra_overlay = 2131165192;
        public static int item_fee_club = 2131165193;
    }

    /**
     * Launcher icon ids in three variants: plain, foreground and round.
     */
    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131230720;
        public static int ic_launcher_foreground = 2131230721;
        public static int ic_launcher_round = 2131230722;
    }

    /**
     * Id of one raw resource, klaps_intro, which can be opened as a stream with openRawResource.
     */
    public static final class raw {
        private raw() {
        }

        public static int klaps_intro = 2131296284;
    }

    /**
     * String resource ids. Each field holds only the id used with getString, not the text of the
     * string, so google_api_key here is a lookup handle rather than a key value.
     */
    public static final class string {
        private string() {
        }

        public static int gcm_defaultSenderId = 2131361819;
        public static int google_api_key = 2131361820;
        public static int google_app_id = 2131361821;
        public static int google_crash_reporting_api_key = 2131361822;
        public static int google_storage_bucket = 2131361823;
        public static int project_id = 2131361824;
    }

    /**
     * Ids of three style resources, Theme_BelnoVik among them.
     */
    public static final class style {
        private style() {
        }

        public static int NavButton = 2131427328;
        public static int Theme_BelnoVik = 2131427334;
        public static int TopAction = 2131427335;
    }

    /**
     * Ids of XML resources, which can be read with getXml.
     */
    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2131558400;
        public static int data_extraction_rules = 2131558401;
        public static int network_security_config = 2131558402;
        public static int belnovik_file_paths = 2131558403;
    }
}
