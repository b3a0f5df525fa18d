package ru.welrotro.coloring.ABC.free;

public final class R {
    public static final class array {
        public static final int exitMenuItems = 2130771968;
        public static final int exitMenuItems_adsOff = 2130771969;
        public static final int mainMenuItems = 2130771970;
        public static final int mainMenuItems_DebugMode = 2130771971;
    }

    public static final class attr {
        public static final int adSize = 2130837504;
        public static final int adSizes = 2130837505;
        public static final int adUnitId = 2130837506;
        public static final int font = 2130837507;
        public static final int fontProviderAuthority = 2130837508;
        public static final int fontProviderCerts = 2130837509;
        public static final int fontProviderFetchStrategy = 2130837510;
        public static final int fontProviderFetchTimeout = 2130837511;
        public static final int fontProviderPackage = 2130837512;
        public static final int fontProviderQuery = 2130837513;
        public static final int fontStyle = 2130837514;
        public static final int fontWeight = 2130837515;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968576;
        public static final int notification_icon_bg_color = 2130968577;
        public static final int notification_material_background_media_default_color = 2130968578;
        public static final int primary_text_default_material_dark = 2130968579;
        public static final int ripple_material_light = 2130968580;
        public static final int secondary_text_default_material_dark = 2130968581;
        public static final int secondary_text_default_material_light = 2130968582;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034112;
        public static final int compat_button_inset_vertical_material = 2131034113;
        public static final int compat_button_padding_horizontal_material = 2131034114;
        public static final int compat_button_padding_vertical_material = 2131034115;
        public static final int compat_control_corner_material = 2131034116;
        public static final int notification_action_icon_size = 2131034117;
        public static final int notification_action_text_size = 2131034118;
        public static final int notification_big_circle_margin = 2131034119;
        public static final int notification_content_margin_start = 2131034120;
        public static final int notification_large_icon_height = 2131034121;
        public static final int notification_large_icon_width = 2131034122;
        public static final int notification_main_column_padding_top = 2131034123;
        public static final int notification_media_narrow_margin = 2131034124;
        public static final int notification_right_icon_size = 2131034125;
        public static final int notification_right_side_padding_top = 2131034126;
        public static final int notification_small_icon_background_padding = 2131034127;
        public static final int notification_small_icon_size_as_large = 2131034128;
        public static final int notification_subtext_size = 2131034129;
        public static final int notification_top_pad = 2131034130;
        public static final int notification_top_pad_large_text = 2131034131;
    }

    public static final class drawable {
        public static final int arrows = 2131099648;
        public static final int arrows2 = 2131099649;
        public static final int bukva00 = 2131099650;
        public static final int bukva01 = 2131099651;
        public static final int bukva02 = 2131099652;
        public static final int bukva03 = 2131099653;
        public static final int bukva04 = 2131099654;
        public static final int bukva05 = 2131099655;
        public static final int bukva06 = 2131099656;
        public static final int bukva07 = 2131099657;
        public static final int bukva08 = 2131099658;
        public static final int bukva09 = 2131099659;
        public static final int bukva10 = 2131099660;
        public static final int bukva11 = 2131099661;
        public static final int bukva12 = 2131099662;
        public static final int bukva13 = 2131099663;
        public static final int bukva14 = 2131099664;
        public static final int bukva15 = 2131099665;
        public static final int bukva16 = 2131099666;
        public static final int bukva17 = 2131099667;
        public static final int bukva18 = 2131099668;
        public static final int bukva19 = 2131099669;
        public static final int bukva20 = 2131099670;
        public static final int bukva21 = 2131099671;
        public static final int bukva22 = 2131099672;
        public static final int bukva23 = 2131099673;
        public static final int bukva24 = 2131099674;
        public static final int bukva25 = 2131099675;
        public static final int bukva26 = 2131099676;
        public static final int bukva27 = 2131099677;
        public static final int bukva28 = 2131099678;
        public static final int bukva29 = 2131099679;
        public static final int bukva30 = 2131099680;
        public static final int bukva31 = 2131099681;
        public static final int bukva32 = 2131099682;
        public static final int clouds = 2131099683;
        public static final int colorsel = 2131099684;
        public static final int colorsel2 = 2131099685;
        public static final int ic_launcher = 2131099686;
        public static final int icoabcengb = 2131099687;
        public static final int icoabcengy = 2131099688;
        public static final int icoabcrusy = 2131099689;
        public static final int kartinki00 = 2131099690;
        public static final int kartinki01 = 2131099691;
        public static final int kartinki02 = 2131099692;
        public static final int kartinki03 = 2131099693;
        public static final int kartinki04 = 2131099694;
        public static final int kartinki05 = 2131099695;
        public static final int kartinki06 = 2131099696;
        public static final int kartinki07 = 2131099697;
        public static final int kartinki08 = 2131099698;
        public static final int kartinki09 = 2131099699;
        public static final int kartinki10 = 2131099700;
        public static final int kartinki11 = 2131099701;
        public static final int kartinki12 = 2131099702;
        public static final int kartinki13 = 2131099703;
        public static final int kartinki14 = 2131099704;
        public static final int kartinki15 = 2131099705;
        public static final int kartinki16 = 2131099706;
        public static final int kartinki17 = 2131099707;
        public static final int kartinki18 = 2131099708;
        public static final int kartinki19 = 2131099709;
        public static final int kartinki20 = 2131099710;
        public static final int kartinki21 = 2131099711;
        public static final int kartinki22 = 2131099712;
        public static final int kartinki23 = 2131099713;
        public static final int kartinki24 = 2131099714;
        public static final int kartinki25 = 2131099715;
        public static final int kartinki26 = 2131099716;
        public static final int kartinki27 = 2131099717;
        public static final int kartinki28 = 2131099718;
        public static final int kartinki29 = 2131099719;
        public static final int kartinki30 = 2131099720;
        public static final int kartinki31 = 2131099721;
        public static final int kartinki32 = 2131099722;
        public static final int luntabc = 2131099723;
        public static final int notification_action_background = 2131099724;
        public static final int notification_bg = 2131099725;
        public static final int notification_bg_low = 2131099726;
        public static final int notification_bg_low_normal = 2131099727;
        public static final int notification_bg_low_pressed = 2131099728;
        public static final int notification_bg_normal = 2131099729;
        public static final int notification_bg_normal_pressed = 2131099730;
        public static final int notification_icon_background = 2131099731;
        public static final int notification_template_icon_bg = 2131099732;
        public static final int notification_template_icon_low_bg = 2131099733;
        public static final int notification_tile_bg = 2131099734;
        public static final int notify_panel_notification_icon_bg = 2131099735;
        public static final int preloadbnr = 2131099736;
        public static final int propis00 = 2131099737;
        public static final int twirl3 = 2131099738;
        public static final int winstar = 2131099739;
    }

    public static final class id {
        public static final int action0 = 2131165184;
        public static final int action_container = 2131165185;
        public static final int action_divider = 2131165186;
        public static final int action_image = 2131165187;
        public static final int action_text = 2131165188;
        public static final int actions = 2131165189;
        public static final int async = 2131165190;
        public static final int blocking = 2131165191;
        public static final int cancelBtn = 2131165192;
        public static final int cancel_action = 2131165193;
        public static final int chronometer = 2131165194;
        public static final int end_padder = 2131165195;
        public static final int exitBtn = 2131165196;
        public static final int forever = 2131165197;
        public static final int icon = 2131165198;
        public static final int icon_group = 2131165199;
        public static final int info = 2131165200;
        public static final int italic = 2131165201;
        public static final int line1 = 2131165202;
        public static final int line3 = 2131165203;
        public static final int media_actions = 2131165204;
        public static final int normal = 2131165205;
        public static final int notification_background = 2131165206;
        public static final int notification_main_column = 2131165207;
        public static final int notification_main_column_container = 2131165208;
        public static final int retryBtn = 2131165209;
        public static final int right_icon = 2131165210;
        public static final int right_side = 2131165211;
        public static final int salesBtn = 2131165212;
        public static final int status_bar_latest_event_content = 2131165213;
        public static final int text = 2131165214;
        public static final int text2 = 2131165215;
        public static final int time = 2131165216;
        public static final int title = 2131165217;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230720;
        public static final int checking_colors_density = 2131230721;
        public static final int google_play_services_version = 2131230722;
        public static final int status_bar_notification_info_maxnum = 2131230723;
    }

    public static final class layout {
        public static final int backpressdialog = 2131296256;
        public static final int backpressdialog_sales = 2131296257;
        public static final int main = 2131296258;
        public static final int menupressdialog = 2131296259;
        public static final int menupressdialog_sales = 2131296260;
        public static final int notification_action = 2131296261;
        public static final int notification_action_tombstone = 2131296262;
        public static final int notification_media_action = 2131296263;
        public static final int notification_media_cancel_action = 2131296264;
        public static final int notification_template_big_media = 2131296265;
        public static final int notification_template_big_media_custom = 2131296266;
        public static final int notification_template_big_media_narrow = 2131296267;
        public static final int notification_template_big_media_narrow_custom = 2131296268;
        public static final int notification_template_custom_big = 2131296269;
        public static final int notification_template_icon_group = 2131296270;
        public static final int notification_template_lines_media = 2131296271;
        public static final int notification_template_media = 2131296272;
        public static final int notification_template_media_custom = 2131296273;
        public static final int notification_template_part_chronometer = 2131296274;
        public static final int notification_template_part_time = 2131296275;
    }

    public static final class menu {
        public static final int main = 2131361792;
    }

    public static final class raw {
        public static final int empty = 2131427328;
        public static final int magic2 = 2131427329;
        public static final int magic3 = 2131427330;
        public static final int sbukva00 = 2131427331;
        public static final int sbukva01 = 2131427332;
        public static final int sbukva02 = 2131427333;
        public static final int sbukva03 = 2131427334;
        public static final int sbukva04 = 2131427335;
        public static final int sbukva05 = 2131427336;
        public static final int sbukva06 = 2131427337;
        public static final int sbukva07 = 2131427338;
        public static final int sbukva08 = 2131427339;
        public static final int sbukva09 = 2131427340;
        public static final int sbukva10 = 2131427341;
        public static final int sbukva11 = 2131427342;
        public static final int sbukva12 = 2131427343;
        public static final int sbukva13 = 2131427344;
        public static final int sbukva14 = 2131427345;
        public static final int sbukva15 = 2131427346;
        public static final int sbukva16 = 2131427347;
        public static final int sbukva17 = 2131427348;
        public static final int sbukva18 = 2131427349;
        public static final int sbukva19 = 2131427350;
        public static final int sbukva20 = 2131427351;
        public static final int sbukva21 = 2131427352;
        public static final int sbukva22 = 2131427353;
        public static final int sbukva23 = 2131427354;
        public static final int sbukva24 = 2131427355;
        public static final int sbukva25 = 2131427356;
        public static final int sbukva26 = 2131427357;
        public static final int sbukva27 = 2131427358;
        public static final int sbukva28 = 2131427359;
        public static final int sbukva29 = 2131427360;
        public static final int sbukva30 = 2131427361;
        public static final int sbukva31 = 2131427362;
        public static final int sbukva32 = 2131427363;
        public static final int skartinki00 = 2131427364;
        public static final int skartinki01 = 2131427365;
        public static final int skartinki02 = 2131427366;
        public static final int skartinki03 = 2131427367;
        public static final int skartinki04 = 2131427368;
        public static final int skartinki05 = 2131427369;
        public static final int skartinki06 = 2131427370;
        public static final int skartinki07 = 2131427371;
        public static final int skartinki08 = 2131427372;
        public static final int skartinki09 = 2131427373;
        public static final int skartinki10 = 2131427374;
        public static final int skartinki11 = 2131427375;
        public static final int skartinki12 = 2131427376;
        public static final int skartinki13 = 2131427377;
        public static final int skartinki14 = 2131427378;
        public static final int skartinki15 = 2131427379;
        public static final int skartinki16 = 2131427380;
        public static final int skartinki17 = 2131427381;
        public static final int skartinki18 = 2131427382;
        public static final int skartinki19 = 2131427383;
        public static final int skartinki20 = 2131427384;
        public static final int skartinki21 = 2131427385;
        public static final int skartinki22 = 2131427386;
        public static final int skartinki23 = 2131427387;
        public static final int skartinki24 = 2131427388;
        public static final int skartinki25 = 2131427389;
        public static final int skartinki26 = 2131427390;
        public static final int skartinki30 = 2131427391;
        public static final int skartinki31 = 2131427392;
        public static final int skartinki32 = 2131427393;
    }

    public static final class string {
        public static final int ImgButtonDescription = 2131492864;
        public static final int InterstitialDelayURL = 2131492865;
        public static final int OffAdsBitmapFilename = 2131492866;
        public static final int OffAdsBitmapURL = 2131492867;
        public static final int OffMenuBitmapFilename = 2131492868;
        public static final int OffMenuBitmapURL = 2131492869;
        public static final int OffMenuSaleTextFilename = 2131492870;
        public static final int OffMenuSaleTextURL = 2131492871;
        public static final int OffMenuTextFilename = 2131492872;
        public static final int OffMenuTextURL = 2131492873;
        public static final int ResMenuCloseText = 2131492874;
        public static final int ResMenuExitText = 2131492875;
        public static final int ResMenuSaleText = 2131492876;
        public static final int ResMenuText = 2131492877;
        public static final int URLparameter = 2131492878;
        public static final int action_AdViewCurrentSetting = 2131492879;
        public static final int app_name = 2131492880;
        public static final int common_google_play_services_unknown_issue = 2131492881;
        public static final int hello = 2131492882;
        public static final int s1 = 2131492883;
        public static final int s2 = 2131492884;
        public static final int s3 = 2131492885;
        public static final int s4 = 2131492886;
        public static final int s5 = 2131492887;
        public static final int s6 = 2131492888;
        public static final int s7 = 2131492889;
        public static final int status_bar_notification_info_overflow = 2131492890;
    }

    public static final class style {
        public static final int CustomDialogTheme = 2131558400;
        public static final int TextAppearance_Compat_Notification = 2131558401;
        public static final int TextAppearance_Compat_Notification_Info = 2131558402;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558403;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558404;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558405;
        public static final int TextAppearance_Compat_Notification_Media = 2131558406;
        public static final int TextAppearance_Compat_Notification_Time = 2131558407;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558408;
        public static final int TextAppearance_Compat_Notification_Title = 2131558409;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558410;
        public static final int Theme_IAPTheme = 2131558411;
        public static final int Widget_Compat_NotificationActionContainer = 2131558412;
        public static final int Widget_Compat_NotificationActionText = 2131558413;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130837504, 2130837505, 2130837506};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = {2130837508, 2130837509, 2130837510, 2130837511, 2130837512, 2130837513};
        public static final int[] FontFamilyFont = {2130837507, 2130837514, 2130837515};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
