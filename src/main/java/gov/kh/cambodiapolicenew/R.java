package gov.kh.cambodiapolicenew;

public final class R {
    public final static class attr {
      public final static int buttonBarButtonStyle=0x7f010001;
      public final static int buttonBarStyle=0x7f010000;
    }
    public final static class array {
      public final static int menu_array=0x7f080000;
      public final static int menu_cate=0x7f080001;
    }
    public final static class color {
      public final static int black_overlay=0x7f050000;
      public final static int white_color=0x7f050001;
      public final static int pressed_color=0x7f050002;
      public final static int default_color=0x7f050003;
    }
    public final static class dimen {
      public final static int activity_horizontal_margin=0x7f060000;
      public final static int activity_vertical_margin=0x7f060001;
      public final static int text_size=0x7f060002;
    }
    /**
     * Drawable resources
     */
    public final static class drawable {
      public final static int action_search=0x7f020000;
      public final static int background_gradian=0x7f020001;
      public final static int border_bottom=0x7f020002;
      public final static int drawer_shadow=0x7f020003;
      public final static int ic_drawer=0x7f020004;
      public final static int ic_launcher=0x7f020005;
      public final static int icon_block=0x7f020006;
      public final static int icon_list=0x7f020007;
      public final static int loading=0x7f020008;
      public final static int loading_new=0x7f020009;
      public final static int logo=0x7f02000a;
      public final static int my_progress_indeterminate=0x7f02000b;
      public final static int no_internet=0x7f02000c;
      public final static int refresh=0x7f02000d;
      public final static int share=0x7f02000e;
      public final static int size_down=0x7f02000f;
      public final static int size_up=0x7f020010;
      public final static int slogan=0x7f020011;
    }
    public final static class id {
      public final static int about_us_layout=0x7f0b0000;
      public final static int show_about_us=0x7f0b0001;
      public final static int contact_us_layout=0x7f0b0002;
      public final static int webView_detail=0x7f0b0004;
      public final static int show_news_details=0x7f0b0003;
      public final static int full_screen_layout=0x7f0b0005;
      public final static int text_logo=0x7f0b0006;
      public final static int imgLogo=0x7f0b0007;
      public final static int drawer_layout=0x7f0b0008;
      public final static int activity_main_swipe_refresh_layout=0x7f0b0009;
      public final static int linear_home_layout=0x7f0b000a;
      public final static int left_drawer=0x7f0b000b;
      public final static int text_list=0x7f0b000c;
      public final static int image=0x7f0b000d;
      public final static int text_view=0x7f0b000e;
      public final static int action_settings=0x7f0b000f;
      public final static int size_up=0x7f0b0010;
      public final static int size_down=0x7f0b0011;
      public final static int action_share=0x7f0b0012;
      public final static int refresh=0x7f0b0013;
      public final static int menu_refresh=0x7f0b0014;
    }
    public final static class layout {
      public final static int activity_about_us=0x7f030000;
      public final static int activity_contact_us=0x7f030001;
      public final static int activity_detail=0x7f030002;
      public final static int activity_fullscreen=0x7f030003;
      public final static int activity_main=0x7f030004;
      public final static int all_news=0x7f030005;
      public final static int custom_dialog=0x7f030006;
      public final static int drawer_list_item=0x7f030007;
      public final static int fragment_news=0x7f030008;
      public final static int fragment_planet=0x7f030009;
      public final static int list_item=0x7f03000a;
    }
    public final static class menu {
      public final static int about_us=0x7f0a0000;
      public final static int all_news=0x7f0a0001;
      public final static int contact_us=0x7f0a0002;
      public final static int detail=0x7f0a0003;
      public final static int main=0x7f0a0004;
      public final static int news_detail=0x7f0a0005;
      public final static int show_all_news=0x7f0a0006;
    }
    public final static class raw {
      public final static int notification_sound=0x7f040000;
      public final static int refresh_finish=0x7f040001;
    }
    public final static class string {
      public final static int app_name=0x7f070000;
      public final static int app_slogan=0x7f070001;
      public final static int action_settings=0x7f070002;
      public final static int hello_world=0x7f070003;
      public final static int change_display=0x7f070004;
      public final static int load_more_data=0x7f070005;
      public final static int refresh=0x7f070006;
      public final static int no_text=0x7f070007;
      public final static int copy_right=0x7f070008;
      public final static int about_us=0x7f070009;
      public final static int contact_us=0x7f07000a;
      public final static int drawer_open=0x7f07000b;
      public final static int drawer_close=0x7f07000c;
      public final static int action_websearch=0x7f07000d;
      public final static int app_not_available=0x7f07000e;
      public final static int title_activity_all_news=0x7f07000f;
      public final static int title_activity_show_all_news=0x7f070010;
      public final static int title_activity_news_detail=0x7f070011;
      public final static int title_section1=0x7f070012;
      public final static int title_section2=0x7f070013;
      public final static int title_section3=0x7f070014;
      public final static int title_activity_detail=0x7f070015;
      public final static int title_activity_fullscreen=0x7f070016;
      public final static int dummy_button=0x7f070017;
      public final static int dummy_content=0x7f070018;
      public final static int title_activity_about_us=0x7f070019;
      public final static int title_activity_contact_us=0x7f07001a;
    }
    public final static class style {
      public final static int AppBaseTheme=0x7f090000;
      public final static int AppTheme=0x7f090001;
      public final static int ButtonBar=0x7f090003;
      public final static int ButtonBarButton=0x7f090004;
      public final static int FullscreenActionBarStyle=0x7f090005;
      public final static int FullscreenTheme=0x7f090002;
      public final static int MyActionBar=0x7f090007;
      public final static int MyTheme=0x7f090006;
    }
    public final static class styleable {
      public final static int[] ButtonBarContainerTheme = {
        0x7f010000, 0x7f010001
      };
      public final static int ButtonBarContainerTheme_buttonBarButtonStyle=1;
      public final static int ButtonBarContainerTheme_buttonBarStyle=0;
    }
}
