package com.pelsalia.actionlibrary;

public final class R {
    public static final class anim {
        public static final int flow_in_entrance = 2130968576;
        public static final int flow_in_exit = 2130968577;
        public static final int flow_out_entrance = 2130968578;
        public static final int flow_out_exit = 2130968579;
    }
    public static final class array {
        public static final int category_list = 2131165184;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
    }
    public static final class drawable {
        public static final int card_background = 2130837504;
        public static final int cover_background = 2130837505;
        public static final int ic_launcher = 2130837506;
        public static final int logo = 2130837507;
        public static final int menu_about = 2130837508;
        public static final int menu_action = 2130837509;
        public static final int menu_download = 2130837510;
        public static final int menu_navigation_back = 2130837511;
        public static final int menu_navigation_forward = 2130837512;
        public static final int menu_navigation_next_item = 2130837513;
        public static final int menu_navigation_previous_item = 2130837514;
        public static final int menu_rate = 2130837515;
        public static final int menu_share = 2130837516;
        public static final int style_layout_topbar = 2130837517;
        public static final int style_mini_button = 2130837518;
        public static final int style_mini_off_button = 2130837519;
        public static final int style_tabbar = 2130837520;
    }
    public static final class id {
        public static final int ApplicationHeads = 2131361795;
        public static final int WebEngine = 2131361797;
        public static final int adView = 2131361805;
        public static final int ad_layout = 2131361799;
        public static final int app_footer = 2131361793;
        public static final int appname = 2131361817;
        public static final int chapter_head = 2131361802;
        public static final int count_parts = 2131361813;
        public static final int details_textView = 2131361800;
        public static final int imagelogo = 2131361815;
        public static final int index_page = 2131361812;
        public static final int layoutBtnLayout = 2131361801;
        public static final int leftcontainer = 2131361806;
        public static final int main_base_list = 2131361814;
        public static final int menu_about = 2131361825;
        public static final int menu_download = 2131361824;
        public static final int menu_next_topic = 2131361822;
        public static final int menu_pre_topic = 2131361821;
        public static final int menu_rate = 2131361823;
        public static final int pager = 2131361792;
        public static final int pager_title_strip = 2131361794;
        public static final int rightcontainer = 2131361807;
        public static final int splashHead = 2131361816;
        public static final int statusBar = 2131361796;
        public static final int sub_text1 = 2131361818;
        public static final int sub_text2 = 2131361819;
        public static final int sub_text3 = 2131361820;
        public static final int text1 = 2131361808;
        public static final int text2 = 2131361809;
        public static final int text3 = 2131361810;
        public static final int title_base = 2131361811;
        public static final int view_engine = 2131361804;
        public static final int webviewLayout = 2131361803;
    }
    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int blankbrowser = 2130903041;
        public static final int details_list = 2130903042;
        public static final int innerlist = 2130903043;
        public static final int main_page = 2130903044;
        public static final int splash = 2130903045;
        public static final int sub_innerlist = 2130903046;
        public static final int view_browsedata = 2130903047;
    }
    public static final class menu {
        public static final int detail_action = 2131296256;
        public static final int main = 2131296257;
    }
    public static final class string {
        public static final int action_settings = 2131099650;
        public static final int adUnitId = 2131099659;
        public static final int app_footer = 2131099657;
        public static final int app_link = 2131099658;
        public static final int app_load = 2131099656;
        public static final int app_name = 2131099648;
        public static final int brand_name = 2131099649;
        public static final int options_back = 2131099652;
        public static final int options_menu = 2131099651;
        public static final int options_next = 2131099654;
        public static final int options_previous = 2131099653;
        public static final int options_readmode = 2131099655;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
    }
}
