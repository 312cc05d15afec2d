package com.privaria;

public final class R {

    public static final class anim {
        public static final int anim_activity_close_in = 2131034112;
        public static final int anim_activity_close_out = 2131034113;
        public static final int anim_activity_open_in = 2131034114;
        public static final int anim_activity_open_out = 2131034115;
        public static final int anim_textview_zoom = 2131034116;
        public static final int object_translate_info = 2131034117;
    }

    public static final class array {
        public static final int colorListArray = 2131230720;
        public static final int colorListValues = 2131230721;
        public static final int formListArray = 2131230722;
        public static final int formListValues = 2131230723;
        public static final int tintzzZListArray = 2131230724;
        public static final int tintzzZListValues = 2131230725;
        public static final int transpListArray = 2131230726;
        public static final int transpListValues = 2131230727;
    }

    public static final class attr {
        public static final int alphaSlider = 2130771968;
        public static final int alphaSliderView = 2130771974;
        public static final int density = 2130771970;
        public static final int initialColor = 2130771971;
        public static final int lightnessSlider = 2130771969;
        public static final int lightnessSliderView = 2130771973;
        public static final int pickerButtonCancel = 2130771977;
        public static final int pickerButtonOk = 2130771976;
        public static final int pickerTitle = 2130771975;
        public static final int wheelType = 2130771972;
    }

    public static final class color {
        public static final int color_checked = 2131296256;
        public static final int color_main = 2131296257;
        public static final int color_main_light = 2131296258;
        public static final int color_toast = 2131296259;
        public static final int color_white = 2131296260;
    }

    public static final class dimen {
        public static final int default_padding_side = 2131361792;
        public static final int default_preview_height = 2131361793;
        public static final int default_preview_image_height = 2131361794;
        public static final int default_slider_bar_height = 2131361795;
        public static final int default_slider_handler_radius = 2131361796;
        public static final int default_slider_height = 2131361797;
        public static final int default_slider_margin = 2131361798;
    }

    public static final class drawable {
        public static final int app_logo = 2130837504;
        public static final int gmail_logo = 2130837505;
        public static final int ic_copyright_black_36dp = 2130837506;
        public static final int ic_delete_forever_black_36dp = 2130837507;
        public static final int ic_github_circle_black_36dp = 2130837508;
        public static final int ic_launcher_grey = 2130837509;
        public static final int ic_notifications_paused_black_36dp = 2130837510;
        public static final int ic_perm_device_information_black_36dp = 2130837511;
        public static final int ic_reply_black_36dp = 2130837512;
        public static final int ic_save_white_36dp = 2130837513;
        public static final int ic_school_black_36dp = 2130837514;
        public static final int ic_settings_black_36dp = 2130837515;
        public static final int ic_supervisor_account_black_36dp = 2130837516;
        public static final int ic_widgets_black_36dp = 2130837517;
        public static final int line = 2130837518;
        public static final int list_selector = 2130837519;
        public static final int ripple_effect = 2130837520;
        public static final int shape_circle_black = 2130837521;
        public static final int shape_circle_blue = 2130837522;
        public static final int shape_circle_green = 2130837523;
        public static final int shape_circle_red = 2130837524;
        public static final int shape_circle_white = 2130837525;
        public static final int shape_circle_yellow = 2130837526;
        public static final int shape_square_black = 2130837527;
        public static final int shape_square_blue = 2130837528;
        public static final int shape_square_green = 2130837529;
        public static final int shape_square_red = 2130837530;
        public static final int shape_square_white = 2130837531;
        public static final int shape_square_yellow = 2130837532;
        public static final int shape_transp_circle_black = 2130837533;
        public static final int shape_transp_circle_blue = 2130837534;
        public static final int shape_transp_circle_green = 2130837535;
        public static final int shape_transp_circle_red = 2130837536;
        public static final int shape_transp_circle_white = 2130837537;
        public static final int shape_transp_circle_yellow = 2130837538;
        public static final int shape_transp_square_black = 2130837539;
        public static final int shape_transp_square_blue = 2130837540;
        public static final int shape_transp_square_green = 2130837541;
        public static final int shape_transp_square_red = 2130837542;
        public static final int shape_transp_square_white = 2130837543;
        public static final int shape_transp_square_yellow = 2130837544;
        public static final int shortcut_colorpicker = 2130837545;
        public static final int sleep_icon = 2130837546;
    }

    public static final class id {
        public static final int CIRCLE = 2131558400;
        public static final int FLOWER = 2131558401;
        public static final int IV_GmailLogo = 2131558407;
        public static final int RL_MainMenu = 2131558402;
        public static final int RL_Widget = 2131558423;
        public static final int TV_AboutDev = 2131558410;
        public static final int TV_WriteToDev = 2131558409;
        public static final int Text_Under = 2131558425;
        public static final int Widget_Button = 2131558424;
        public static final int color_indicator = 2131558413;
        public static final int color_picker_view = 2131558415;
        public static final int editText2 = 2131558417;
        public static final int imageButton2 = 2131558404;
        public static final int imageView1 = 2131558406;
        public static final int imageView3 = 2131558408;
        public static final int image_preview = 2131558412;
        public static final int ll = 2131558414;
        public static final int menu_item_switch = 2131558426;
        public static final int qqq = 2131558405;
        public static final int scrollView1 = 2131558403;
        public static final int switch1 = 2131558420;
        public static final int textView1 = 2131558422;
        public static final int textView2 = 2131558411;
        public static final int textView3 = 2131558418;
        public static final int textView9 = 2131558419;
        public static final int toast_layout_root = 2131558421;
        public static final int v_lightness_slider = 2131558416;
    }

    public static final class layout {
        public static final int app_about = 2130968576;
        public static final int color_preview = 2130968577;
        public static final int color_selector = 2130968578;
        public static final int color_widget = 2130968579;
        public static final int custom_dialog1 = 2130968580;
        public static final int custom_dialog2 = 2130968581;
        public static final int custom_switch = 2130968582;
        public static final int custom_toast = 2130968583;
        public static final int picker_edit = 2130968584;
        public static final int widget = 2130968585;
    }

    public static final class menu {
        public static final int menu_main = 2131492864;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
        public static final int ic_launcher_secretar = 2130903041;
    }

    public static final class string {
        public static final int app_name = 2131427328;
    }

    public static final class style {
        public static final int Animation_MyAwesomeAnimation = 2131165184;
        public static final int AppBaseTheme = 2131165185;
        public static final int AppTheme = 2131165186;
        public static final int ListViewStyle_Light = 2131165187;
        public static final int MyActionBar = 2131165188;
        public static final int SwitchTheme = 2131165189;
        public static final int TitleColor = 2131165190;
        public static final int PickerEditText = 2131165191;
    }

    public static final class styleable {
        public static final int[] ColorPickerPreference = {R.attr.alphaSlider, R.attr.lightnessSlider, R.attr.density, R.attr.initialColor, R.attr.wheelType, R.attr.lightnessSliderView, R.attr.alphaSliderView, R.attr.pickerTitle, R.attr.pickerButtonOk, R.attr.pickerButtonCancel};
        public static final int ColorPickerPreference_alphaSlider = 0;
        public static final int ColorPickerPreference_alphaSliderView = 6;
        public static final int ColorPickerPreference_density = 2;
        public static final int ColorPickerPreference_initialColor = 3;
        public static final int ColorPickerPreference_lightnessSlider = 1;
        public static final int ColorPickerPreference_lightnessSliderView = 5;
        public static final int ColorPickerPreference_pickerButtonCancel = 9;
        public static final int ColorPickerPreference_pickerButtonOk = 8;
        public static final int ColorPickerPreference_pickerTitle = 7;
        public static final int ColorPickerPreference_wheelType = 4;
    }

    public static final class xml {
        public static final int admin = 2131099648;
        public static final int appmain = 2131099649;
        public static final int appsettings = 2131099650;
        public static final int lswprovider = 2131099651;
    }
}
