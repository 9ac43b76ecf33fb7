package com.android.mytextmodumelib;

public final class R {
    public static final class array {
        public static final int FontFamily = 2131230720;
    }
    public static final class color {
        public static final int black = 2131099651;
        public static final int black2 = 2131099652;
        public static final int bluenhat1 = 2131099653;
        public static final int bluenhat2 = 2131099654;
        public static final int white = 2131099648;
        public static final int white2 = 2131099649;
        public static final int white3 = 2131099650;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
        public static final int ambilwarna_hsvHeight = 2131165186;
        public static final int ambilwarna_hsvWidth = 2131165187;
        public static final int ambilwarna_hueWidth = 2131165188;
        public static final int ambilwarna_spacer = 2131165189;
    }
    public static final class drawable {
        public static final int ambilwarna_arrow_down = 2130837566;
        public static final int ambilwarna_arrow_right = 2130837567;
        public static final int ambilwarna_cursor = 2130837568;
        public static final int ambilwarna_hue = 2130837569;
        public static final int ambilwarna_target = 2130837570;
        public static final int bgdialog = 2130837573;
        public static final int btnmain = 2130837630;
        public static final int button_bl = 2130837631;
        public static final int button_bl_default = 2130837632;
        public static final int button_bl_disable = 2130837633;
        public static final int button_bl_press = 2130837634;
        public static final int button_main_default = 2130837635;
        public static final int button_main_dis = 2130837636;
        public static final int button_main_press = 2130837637;
        public static final int ic_launcher = 2130837691;
        public static final int ico_add2 = 2130837696;
        public static final int ico_color = 2130837697;
        public static final int ico_g_center = 2130837698;
        public static final int ico_g_left = 2130837699;
        public static final int ico_glary = 2130837700;
        public static final int ico_glary2 = 2130837701;
        public static final int ico_sub2 = 2130837702;
        public static final int icon_othershare = 2130837703;
        public static final int item_bg_20 = 2130837704;
        public static final int none = 2130837728;
        public static final int panel_dialogcontent = 2130837799;
        public static final int text_button = 2130837820;
    }
    public static final class id {
        public static final int action_settings = 2131427516;
        public static final int ambilwarna_cursor = 2131427458;
        public static final int ambilwarna_state = 2131427460;
        public static final int ambilwarna_target = 2131427459;
        public static final int ambilwarna_viewContainer = 2131427455;
        public static final int ambilwarna_viewHue = 2131427457;
        public static final int ambilwarna_viewSatBri = 2131427456;
        public static final int ambilwarna_warnaBaru = 2131427462;
        public static final int ambilwarna_warnaLama = 2131427461;
        public static final int btnAdd = 2131427474;
        public static final int btnApply = 2131427476;
        public static final int btnB = 2131427467;
        public static final int btnBI = 2131427469;
        public static final int btnClear = 2131427477;
        public static final int btnColor = 2131427471;
        public static final int btnI = 2131427468;
        public static final int btnN = 2131427470;
        public static final int btnSub = 2131427472;
        public static final int fontGalley = 2131427475;
        public static final int root = 2131427464;
        public static final int scrollView1 = 2131427465;
        public static final int tvw = 2131427466;
        public static final int tvwFontSize = 2131427473;
    }
    public static final class layout {
        public static final int ambilwarna_dialog = 2130903066;
        public static final int dialog_text_module = 2130903068;
    }
    public static final class menu {
        public static final int main = 2131623936;
    }
    public static final class string {
        public static final int action_settings = 2131296257;
        public static final int app_name = 2131296256;
        public static final int hello_world = 2131296258;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int button_bl = 2131361796;
        public static final int textviewmain = 2131361795;
        public static final int title_textview = 2131361794;
    }
}
