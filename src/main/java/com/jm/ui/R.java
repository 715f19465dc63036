package com.jm.ui;

/** Application constants. */
public final class R {
	public static final class string {
		public static final int app_name=0x7f100051;
		public static final int status_bar_notification_info_overflow=0x7f1003de;
		public static final int tv_send_code=0x7f100619;
		public static final int text_cancel=0x7f10043a;
		public static final int text_confirm=0x7f100455;
		public static final int text_not_connect=0x7f1004e2;
		public static final int text_title=0x7f10056a;
	}
	public static final class layout {
		public static final int network_missing=0x7f0b0147;
		public static final int notification_action=0x7f0b0148;
		public static final int notification_action_tombstone=0x7f0b0149;
		public static final int notification_template_custom_big=0x7f0b0150;
		public static final int notification_template_icon_group=0x7f0b0151;
		public static final int notification_template_part_chronometer=0x7f0b0155;
		public static final int notification_template_part_time=0x7f0b0156;
		public static final int title_bar=0x7f0b0202;
	}
	public static final class integer {
		public static final int status_bar_notification_info_maxnum=0x7f0a001b;
	}

	public static final class style {
		public static final int BtnPublicCancel=0x7f1100af;
		public static final int BtnPublicConfirm=0x7f1100b0;

		public static final int BtnSelectBillDialog=0x7f1100b1;
		public static final int SendCodeBtnStyle=0x7f1100f0;

		public static final int SingleLineBtnStyle=0x7f1100f1;
		public static final int SingleLineEditStyle=0x7f1100f2;

		public static final int SingleLineStyle=0x7f1100f3;
		public static final int TextAppearance_Compat_Notification=0x7f11012f;
		public static final int TextAppearance_Compat_Notification_Info=0x7f110130;
		public static final int TextAppearance_Compat_Notification_Line2=0x7f110132;
		public static final int TextAppearance_Compat_Notification_Time=0x7f110135;
		public static final int TextAppearance_Compat_Notification_Title=0x7f110137;
		public static final int Widget_Compat_NotificationActionContainer=0x7f1101b1;
		public static final int Widget_Compat_NotificationActionText=0x7f1101b2;

		public static final int discover_item=0x7f1101c3;

		public static final int divider_gray_horizontal=0x7f1101c4;
		public static final int divider_gray_horizontal_eeeeee=0x7f1101c5;
		public static final int divider_gray_horizontal_popup=0x7f1101c6;
		public static final int divider_gray_margin=0x7f1101c7;
		public static final int divider_gray_vertical=0x7f1101c8;
		public static final int divider_gray_vertical_eeeeee=0x7f1101c9;
		public static final int divider_padding=0x7f1101ca;

		public static final int improve_information_item=0x7f1101cc;

		public static final int improve_information_item_enter=0x7f1101cd;

		public static final int padding_view=0x7f1101d0;

		public static final int setting_item=0x7f1101dc;

		public static final int setting_item_enter=0x7f1101dd;
	}

	public static final class id {
		public static final int action_container=0x7f09001b;
		public static final int action_divider=0x7f09001d;
		public static final int action_image=0x7f09001e;
		public static final int action_text=0x7f090025;
		public static final int actions=0x7f09002a;
		public static final int async=0x7f090034;
		public static final int blocking=0x7f090043;
		public static final int chronometer=0x7f090093;

		public static final int forever=0x7f090116;
		public static final int icon=0x7f090124;
		public static final int icon_group=0x7f090125;
		public static final int info=0x7f09013b;
		public static final int italic=0x7f09013e;
		public static final int item_touch_helper_previous_elevation=0x7f090140;
		public static final int left_image=0x7f09019f;
		public static final int left_layout=0x7f0901a0;
		public static final int left_text=0x7f0901a1;
		public static final int line1=0x7f0901a3;
		public static final int line3=0x7f0901a4;

		public static final int ll_title_bar=0x7f090207;
		public static final int normal=0x7f090229;

		public static final int notification_background=0x7f09022a;

		public static final int notification_main_column=0x7f09022b;

		public static final int notification_main_column_container=0x7f09022c;
		public static final int right_icon=0x7f0903b5;
		public static final int right_image=0x7f0903b6;
		public static final int right_layout=0x7f0903b7;
		public static final int right_side=0x7f0903b8;
		public static final int right_text=0x7f0903b9;

		public static final int rl_title_bar=0x7f0903c2;
		public static final int tv_unread_num=0x7f09053e;

		public static final int text=0x7f090406;
		public static final int text2=0x7f090407;
		public static final int time=0x7f090412;
		public static final int title=0x7f090414;
	}

	public static final class drawable {

		public static final int about_new=0x7f08005a;

		public static final int accounts_r_used=0x7f08005b;

		public static final int accounts_used=0x7f08005c;

		public static final int accouts_l=0x7f08005d;

		public static final int accouts_r=0x7f08005e;

		public static final int add_edit_icon=0x7f080063;

		public static final int add_frei_more=0x7f080064;

		public static final int add_icon_del=0x7f080065;
		public static final int back=0x7f080068;

		public static final int ban_car_bg=0x7f080069;

		public static final int bancar_icon=0x7f08006a;

		public static final int bancar_icon_del=0x7f08006b;
		public static final int bg_unread=0x7f080074;
		public static final int bq_ic=0x7f080078;
		public static final int bsae=0x7f080079;

		public static final int btn_select_bill_ffffff_ffe17a1f=0x7f08007b;
		public static final int btn_selector=0x7f08007c;
		public static final int btn_selector_cccccc_fe5455=0x7f08007d;

		public static final int btn_selector_cccccc_ff1a8dff=0x7f08007e;

		public static final int btn_selector_e4604b_e1c4bb=0x7f08007f;

		public static final int btn_selector_f7c9b3_ff7624=0x7f080080;

		public static final int button_add_friend_selector=0x7f080081;

		public static final int button_chat_selector=0x7f080082;

		public static final int button_group_chat_selector=0x7f080083;

		public static final int buttonshape=0x7f080084;
		public static final int buy_fail_pic=0x7f080085;

		public static final int card_chat_bg=0x7f080093;
		public static final int chart_cyc_icon=0x7f080097;
		public static final int chat_icon_mon=0x7f080098;
		public static final int chat_red_pack=0x7f080099;

		public static final int circle_all_ff3f3e_100_in=0x7f08009a;

		public static final int circle_all_ffffff_250_in=0x7f08009b;

		public static final int circle_ffb11b_250=0x7f08009c;

		public static final int circle_ffffff_250=0x7f08009d;
		public static final int close=0x7f08009e;
		public static final int close_s=0x7f08009f;

		public static final int color_select_bill_ff232323_ffffff=0x7f0800a0;
		public static final int comment_icon_close=0x7f0800a1;
		public static final int comment_icon_emoji=0x7f0800a2;
		public static final int comment_icon_like=0x7f0800a3;

		public static final int con_more=0x7f0800a4;

		public static final int contact_newfrend=0x7f0800a5;

		public static final int contact_phone=0x7f0800a6;
		public static final int cz01=0x7f0800ad;

		public static final int cz02=0x7f0800ae;

		public static final int data_none=0x7f0800af;
		public static final int default_logo=0x7f0800b1;
		public static final int delay_delay=0x7f0800b2;
		public static final int delay_zf=0x7f0800b3;

		public static final int delay_zf_text=0x7f0800b4;

		public static final int dingwei=0x7f0800bc;
		public static final int dingwei2=0x7f0800bd;

		public static final int dz_sel=0x7f0800e5;

		public static final int emo_icon_p=0x7f0800e7;

		public static final int excel_ic=0x7f0800ea;

		public static final int face_add_icon=0x7f0800eb;

		public static final int fb_video_play=0x7f0800ec;

		public static final int fbsp_icon_video=0x7f0800ed;

		public static final int fillet_all_000000_ffffff=0x7f0800ee;

		public static final int fillet_all_1a8dff_5=0x7f0800ef;

		public static final int fillet_all_38ffffff_15_in=0x7f0800f0;

		public static final int fillet_all_3e8ff7_5=0x7f0800f1;

		public static final int fillet_all_4b91f4_5=0x7f0800f2;
		public static final int fillet_all_4d000000_5=0x7f0800f3;

		public static final int fillet_all_8b8b8b_5=0x7f0800f4;
		public static final int fillet_all_99000000_5=0x7f0800f5;

		public static final int fillet_all_cccccc_5=0x7f0800f6;
		public static final int fillet_all_cccccc_5_in=0x7f0800f7;

		public static final int fillet_all_cccccc_dbdbdb_5=0x7f0800f8;

		public static final int fillet_all_cdcdcd_10=0x7f0800f9;

		public static final int fillet_all_e1c4bb_5=0x7f0800fa;

		public static final int fillet_all_e4604b_5=0x7f0800fb;

		public static final int fillet_all_eaeaea_ffffff_5=0x7f0800fc;

		public static final int fillet_all_eeeeee_17=0x7f0800fd;

		public static final int fillet_all_f7c9b3_5=0x7f0800fe;

		public static final int fillet_all_f8f8f8_5=0x7f0800ff;

		public static final int fillet_all_fe5455_5=0x7f080100;

		public static final int fillet_all_ff4b91f4_5=0x7f080101;

		public static final int fillet_all_ff53b434_5=0x7f080102;
		public static final int fillet_all_ff5a93ed_10=0x7f080103;

		public static final int fillet_all_ff7624_5=0x7f080104;

		public static final int fillet_all_ffe17a1f_5=0x7f080105;

		public static final int fillet_all_ffffff_000000_5=0x7f080106;

		public static final int fillet_all_ffffff_10=0x7f080107;

		public static final int fillet_all_ffffff_331d8eff_10=0x7f080108;

		public static final int fillet_all_ffffff_427ebc_5=0x7f080109;

		public static final int fillet_all_ffffff_5=0x7f08010a;

		public static final int fillet_all_ffffff_5_f1f1f1_05=0x7f08010b;

		public static final int fillet_all_ffffff_ff4b91f4_5=0x7f08010c;

		public static final int fillet_top_f5f5f5_10=0x7f08010d;

		public static final int fillet_top_f9f9f9_10=0x7f08010e;

		public static final int friend_name_bg=0x7f080110;

		public static final int friend_nav_icon_camera=0x7f080111;

		public static final int fx_btn_lin_wit=0x7f080112;

		public static final int fx_pyq_ic=0x7f080113;

		public static final int fx_sj_icon=0x7f080114;

		public static final int govv=0x7f080115;

		public static final int group_application_bg=0x7f080117;
		public static final int hb01=0x7f080118;

		public static final int hb_l_bg=0x7f080119;

		public static final int hb_l_used=0x7f08011a;

		public static final int hb_r_bg=0x7f08011b;

		public static final int hb_r_used=0x7f08011c;

		public static final int hb_tips_close=0x7f08011d;

		public static final int hmd_ic=0x7f08011e;

		public static final int hn_tips_bg=0x7f08011f;

		public static final int home_icon_serc_n=0x7f080120;

		public static final int home_nav_ico_mor=0x7f080121;

		public static final int home_sera_bg=0x7f080122;

		public static final int ic_camera_enhance_black_24dp=0x7f080126;

		public static final int ic_exchange=0x7f08012a;

		public static final int ic_money=0x7f080130;

		public static final int ic_repeat_black_24dp=0x7f080136;

		public static final int icon_add_friend_selector=0x7f080138;

		public static final int icon_back=0x7f080139;

		public static final int icon_chat_selector=0x7f08013a;

		public static final int icon_enter=0x7f08013b;

		public static final int icon_group_chat_selector=0x7f08013c;

		public static final int icon_scan_selector=0x7f08013d;

		public static final int id_bg_top=0x7f08013e;

		public static final int line_divider=0x7f08016c;
		public static final int line_excel_bg=0x7f08016d;
		public static final int line_ic_face=0x7f08016e;

		public static final int line_ic_hb=0x7f08016f;

		public static final int line_ic_jp=0x7f080170;

		public static final int line_ic_local=0x7f080171;

		public static final int line_ic_more=0x7f080172;

		public static final int line_ic_pic=0x7f080173;

		public static final int line_ic_ps=0x7f080174;

		public static final int line_ic_wj=0x7f080175;

		public static final int line_ic_yy=0x7f080176;

		public static final int line_ic_yysr=0x7f080177;

		public static final int line_ic_zz=0x7f080178;

		public static final int line_man01_pic=0x7f080179;

		public static final int line_man02_pic=0x7f08017a;

		public static final int line_nav_ql=0x7f08017b;
		public static final int line_r=0x7f08017c;

		public static final int line_w=0x7f08017d;

		public static final int loading_bg=0x7f08017f;

		public static final int loading_ic_mm=0x7f080180;

		public static final int loading_ic_zh=0x7f080181;

		public static final int loading_more=0x7f080182;

		public static final int login_bg=0x7f080183;

		public static final int login_ic_cfmm=0x7f080184;

		public static final int login_ic_man=0x7f080185;

		public static final int login_ic_mm=0x7f080186;

		public static final int login_ic_phone=0x7f080187;

		public static final int login_ic_yzm=0x7f080188;

		public static final int login_nav_icon_back_=0x7f080189;

		public static final int login_phone=0x7f08018a;
		public static final int lq01=0x7f08018b;

		public static final int ltjl_bg=0x7f08018c;
		public static final int ltjl_bg_r=0x7f08018d;

		public static final int lucky_ic=0x7f08018e;
		public static final int m3=0x7f08018f;
		public static final int man=0x7f080190;
		public static final int member_icon_ent_haed=0x7f080191;
		public static final int member_icon_mb=0x7f080192;
		public static final int member_icon_qr=0x7f080193;
		public static final int mm01=0x7f080194;

		public static final int money_ic=0x7f080195;

		public static final int money_more=0x7f080196;

		public static final int money_sx=0x7f080197;

		public static final int my_ic03=0x7f080198;

		public static final int my_ic08=0x7f080199;

		public static final int my_ic_about=0x7f08019a;

		public static final int my_ic_accountsecurity=0x7f08019b;

		public static final int my_ic_customservice=0x7f08019c;

		public static final int my_ic_menu=0x7f08019d;

		public static final int my_ic_newmessage=0x7f08019e;

		public static final int my_ic_photo=0x7f08019f;

		public static final int my_ic_suggest=0x7f0801a0;

		public static final int my_ic_video=0x7f0801a1;

		public static final int my_ic_zh=0x7f0801a2;

		public static final int my_rc_select_multi_star=0x7f0801a3;

		public static final int my_sc_icon=0x7f0801a4;

		public static final int my_spxq_pop_bg=0x7f0801a5;
		public static final int my_spxq_pop_icon_delete=0x7f0801a6;
		public static final int my_top_bg=0x7f0801a7;

		public static final int my_user_pic_bg=0x7f0801a8;
		public static final int my_xg_pic_bg=0x7f0801a9;
		public static final int mymom_ico=0x7f0801aa;
		public static final int myorder_icon=0x7f0801ab;
		public static final int nav_ic_man=0x7f0801ac;
		public static final int nav_ic_ss=0x7f0801ad;
		public static final int nav_ic_tc_ic01_sel=0x7f0801ae;
		public static final int nav_ic_tc_ic01_unsel=0x7f0801af;
		public static final int nav_ic_tc_ic02_sel=0x7f0801b0;
		public static final int nav_ic_tc_ic02_unsel=0x7f0801b1;
		public static final int nav_ic_tc_ic03_sel=0x7f0801b2;
		public static final int nav_ic_tc_ic03_unsel=0x7f0801b3;
		public static final int nav_join_ic=0x7f0801b4;
		public static final int nav_more=0x7f0801b5;
		public static final int new_ca_tc=0x7f0801c3;
		public static final int new_ic_ndr=0x7f0801c4;
		public static final int new_man_pic=0x7f0801c5;
		public static final int new_man_pic02=0x7f0801c6;
		public static final int new_nav_ic_tc=0x7f0801c7;

		public static final int new_nav_join_tc=0x7f0801c8;
		public static final int new_nav_tc01_sel=0x7f0801c9;

		public static final int new_nav_tc02_sel=0x7f0801ca;

		public static final int new_nav_tc_sel=0x7f0801cb;
		public static final int new_num_bg_l=0x7f0801cc;

		public static final int new_num_bg_s=0x7f0801cd;

		public static final int new_xt=0x7f0801ce;

		public static final int notification_action_background=0x7f0801d0;

		public static final int notification_bg=0x7f0801d1;
		public static final int notification_bg_low=0x7f0801d2;

		public static final int notification_bg_low_normal=0x7f0801d3;
		public static final int notification_bg_low_pressed=0x7f0801d4;
		public static final int notification_bg_normal=0x7f0801d5;
		public static final int notification_bg_normal_pressed=0x7f0801d6;
		public static final int notification_icon_background=0x7f0801d7;
		public static final int notification_template_icon_bg=0x7f0801d8;
		public static final int notification_template_icon_low_bg=0x7f0801d9;

		public static final int notification_tile_bg=0x7f0801da;

		public static final int notify_panel_notification_icon_bg=0x7f0801db;
		public static final int num_close=0x7f0801dc;

		public static final int open=0x7f0801dd;
		public static final int orde_part_bg=0x7f0801de;

		public static final int orde_part_icon_nex=0x7f0801df;

		public static final int orde_part_time=0x7f0801e0;
		public static final int p_icon_more=0x7f0801e1;

		public static final int pay_bg_top=0x7f0801e2;
		public static final int pay_fail=0x7f0801e3;

		public static final int pay_success=0x7f0801e4;
		public static final int pay_success2=0x7f0801e5;
		public static final int pay_union=0x7f0801e6;
		public static final int pay_waiting=0x7f0801e7;
		public static final int pay_wechat=0x7f0801e8;
		public static final int pay_zfb=0x7f0801e9;
		public static final int per_card=0x7f0801ea;
		public static final int phb01=0x7f0801eb;

		public static final int pic_add=0x7f0801ec;
		public static final int pic_close=0x7f0801ed;
		public static final int poke_a_stamp=0x7f0801ee;

		public static final int pop_alipa_icon=0x7f0801ef;

		public static final int pop_input_yzm=0x7f0801f0;

		public static final int pop_logo=0x7f0801f1;

		public static final int pop_mom_icon=0x7f0801f2;
		public static final int pop_wchat_icon=0x7f0801f3;
		public static final int pop_wx_icon=0x7f0801f4;
		public static final int pyq_con_delay=0x7f0801f5;

		public static final int pyq_dz=0x7f0801f7;

		public static final int pyq_nav_ic=0x7f0801f8;

		public static final int pyq_nav_tc_ic01=0x7f0801f9;

		public static final int pyq_nav_tc_ic02=0x7f0801fa;

		public static final int pyq_nav_tc_ic03=0x7f0801fb;

		public static final int pyq_new=0x7f0801fc;

		public static final int pyq_new_nav_delay=0x7f0801fd;

		public static final int pyq_pl=0x7f0801fe;
		public static final int qixx_icon_gly=0x7f0801ff;

		public static final int ql_ic=0x7f080200;

		public static final int qlxq_man_delay=0x7f080201;
		public static final int qlxq_man_join=0x7f080202;
		public static final int qlxq_more_gray=0x7f080203;
		public static final int qq=0x7f080204;
		public static final int qrcode=0x7f080207;

		public static final int qrcode_bg=0x7f080208;

		public static final int qrcode_mini=0x7f080209;

		public static final int qrcode_mini_gruop=0x7f08020a;
		public static final int qxx_pic_add=0x7f08020b;

		public static final int rc_cs_star=0x7f080274;

		public static final int rc_cs_star_hover=0x7f080275;

		public static final int rc_default_group_portrait=0x7f08027a;

		public static final int rc_default_portrait=0x7f08027b;

		public static final int rc_ext_plugin_poke_a_stamp_selector=0x7f0802a3;

		public static final int rc_ext_plugin_sight_selector=0x7f0802a6;
		public static final int rc_tab_dynamic_expression=0x7f08037e;
		public static final int red_pact_bg_user=0x7f0803d0;
		public static final int redenvelope_ic=0x7f0803d1;
		public static final int redenvelope_m=0x7f0803d2;

		public static final int redenvelope_s=0x7f0803d3;

		public static final int redenvelope_small=0x7f0803d4;

		public static final int redenvelope_used_none=0x7f0803d5;
		public static final int redenvelope_used_none_r=0x7f0803d6;

		public static final int register_bg=0x7f0803d7;

		public static final int register_ic_yzm=0x7f0803d8;

		public static final int register_icon_n=0x7f0803d9;
		public static final int report_icon_radio_nor=0x7f0803da;

		public static final int report_icon_radio_select=0x7f0803db;

		public static final int report_icon_title=0x7f0803dc;
		public static final int save_photo_succeed=0x7f0803de;
		public static final int sc_yy=0x7f0803df;

		public static final int sel_delay=0x7f0803e0;
		public static final int select_ff0482fe_ff999999=0x7f0803e1;

		public static final int select_multi_star=0x7f0803e2;
		public static final int selector_color_ffffffff_80ffffff=0x7f0803e3;
		public static final int shape_pwd_point=0x7f0803e5;
		public static final int shape_side_bar_bg=0x7f0803e6;
		public static final int share_logo=0x7f0803e7;
		public static final int sina=0x7f0803e8;
		public static final int sj01=0x7f0803e9;
		public static final int sl_sc_sctb=0x7f0803ea;
		public static final int sl_wdsc_tb=0x7f0803eb;
		public static final int slxq_sel=0x7f0803ec;
		public static final int slxq_unsel=0x7f0803ed;
		public static final int sm_ic_light=0x7f0803ee;
		public static final int sm_line=0x7f0803ef;
		public static final int spxq_icon_like_select=0x7f0803f0;
		public static final int sr_close=0x7f0803f1;
		public static final int ss_close=0x7f0803f2;
		public static final int store_icon_back=0x7f0803f3;
		public static final int store_tab_hot=0x7f0803f4;
		public static final int store_tabl_refu=0x7f0803f5;
		public static final int store_tit_line_le=0x7f0803f6;
		public static final int store_tit_line_ri=0x7f0803f7;
		public static final int stran_icon_tab_girl=0x7f0803f8;
		public static final int stran_icon_tab_man=0x7f0803f9;
		public static final int sys_red=0x7f0803fa;
		public static final int sys_w=0x7f0803fb;
		public static final int tab_contact_sel=0x7f0803fc;
		public static final int tab_contact_unsel=0x7f0803fd;
		public static final int tab_find_unsel=0x7f0803fe;

		public static final int tab_fx_sel=0x7f0803ff;
		public static final int tab_my_sel=0x7f080400;

		public static final int tab_my_unsel=0x7f080401;

		public static final int tab_new_sel=0x7f080402;
		public static final int tab_new_unsel=0x7f080403;

		public static final int tab_num_bg=0x7f080404;
		public static final int tab_num_more=0x7f080405;
		public static final int take_money=0x7f080406;
		public static final int tc_bg=0x7f080407;
		public static final int tc_bg_transfer=0x7f080408;

		public static final int tc_close=0x7f080409;

		public static final int tc_mp_bg=0x7f08040a;
		public static final int tc_s_bg=0x7f08040b;
		public static final int time_gone=0x7f08040c;
		public static final int tv_popup_selector=0x7f080417;
		public static final int tx_xz=0x7f080418;

		public static final int vv_scan=0x7f0804b0;
		public static final int wallet_mini=0x7f0804b1;

		public static final int wddd_btn_ck_p=0x7f0804b4;

		public static final int wddd_btn_qx_n=0x7f0804b5;
		public static final int wechat=0x7f0804b6;

		public static final int wechat_login=0x7f0804b7;
		public static final int woman=0x7f0804b9;
		public static final int world_icon_play=0x7f0804ba;
		public static final int world_mask=0x7f0804bb;
		public static final int world_name_bg=0x7f0804bc;
		public static final int world_nav_fgx=0x7f0804bd;
		public static final int world_nav_icon_back=0x7f0804be;
		public static final int world_nav_icon_more=0x7f0804bf;
		public static final int world_pop_bg=0x7f0804c0;
		public static final int world_pop_icon_camera=0x7f0804c1;
		public static final int world_pop_icon_report=0x7f0804c2;
		public static final int world_tab_comment=0x7f0804c3;
		public static final int world_tab_like=0x7f0804c4;
		public static final int xx_sel=0x7f0804c5;
		public static final int xx_unsel=0x7f0804c6;
		public static final int xx_yxz=0x7f0804c7;
		public static final int yy_unplay=0x7f0804c8;
		public static final int yz01=0x7f0804c9;
		public static final int zd_sx_nor=0x7f0804ca;
		public static final int zd_sx_pre=0x7f0804cb;

		public static final int zy01=0x7f0804cc;
	}
	public static final class color {
		public static final int notification_action_color_filter=0x7f0600f2;
		public static final int notification_icon_bg_color=0x7f0600f3;
		public static final int partTranslucent=0x7f0600f5;
		public static final int ripple_material_light=0x7f060164;
		public static final int secondary_text_default_material_light=0x7f060166;
		public static final int top_bar_normal_bg=0x7f060171;
		public static final int white=0x7f060174;
		public static final int white_background=0x7f060175;
		public static final int white_background_night=0x7f060176;
		public static final int actionsheet_blue=0x7f06001a;
		public static final int actionsheet_gray=0x7f06001b;
		public static final int actionsheet_red=0x7f06001c;
		public static final int bg=0x7f060021;
		public static final int bg_color=0x7f060022;
		public static final int black=0x7f060023;
		public static final int btn_gray=0x7f06002a;
		public static final int bule=0x7f06002b;
		public static final int color00FF4E=0x7f060046;
		public static final int color01FF4F=0x7f060047;
		public static final int color030303=0x7f060048;
		public static final int color0482FE=0x7f060049;
		public static final int color070C12=0x7f06004a;
		public static final int color0A0A0A=0x7f06004b;
		public static final int color111111=0x7f06004c;
		public static final int color136BC4=0x7f06004d;
		public static final int color16C126=0x7f06004e;
		public static final int color171717=0x7f06004f;
		public static final int color181818=0x7f060050;
		public static final int color181C1F=0x7f060051;
		public static final int color198EE0=0x7f060052;
		public static final int color1A8DFF=0x7f060053;
		public static final int color1C91FF=0x7f060054;
		public static final int color1D2122=0x7f060055;
		public static final int color1F2326=0x7f060056;
		public static final int color202325=0x7f060057;
		public static final int color20FFFFFF=0x7f060058;
		public static final int color232323=0x7f060059;
		public static final int color252628=0x7f06005a;
		public static final int color262626=0x7f06005b;
		public static final int color272727=0x7f06005c;
		public static final int color331D8EFF=0x7f06005d;
		public static final int color333333=0x7f06005e;
		public static final int color33FFFFFF=0x7f06005f;
		public static final int color3E8FF7=0x7f060060;

		public static final int color424344=0x7f060061;
		public static final int color42454A=0x7f060062;
		public static final int color443E48=0x7f060063;
		public static final int color4C4D51=0x7f060064;
		public static final int color4F4F4F=0x7f060065;
		public static final int color4b91f4=0x7f060066;
		public static final int color4d000000=0x7f060067;
		public static final int color53B434=0x7f060068;
		public static final int color5A93ED=0x7f060069;
		public static final int color66000000=0x7f06006a;
		public static final int color666666=0x7f06006b;
		public static final int color68696B=0x7f06006c;
		public static final int color686B70=0x7f06006d;
		public static final int color80FFFFFF=0x7f06006e;
		public static final int color898989=0x7f06006f;
		public static final int color8B8B8B=0x7f060070;
		public static final int color999999=0x7f060071;
		public static final int color99FFFFFF=0x7f060072;
		public static final int color9A9A9A=0x7f060073;
		public static final int color9B9CA0=0x7f060074;
		public static final int color9F9F9F=0x7f060075;
		public static final int colorA9A9A9=0x7f060076;
		public static final int colorBBBBBB=0x7f060078;
		public static final int colorC71516=0x7f060079;
		public static final int colorCB0000=0x7f06007a;
		public static final int colorCCCCCC=0x7f06007b;
		public static final int colorCDCDCD=0x7f06007c;
		public static final int colorE17A1F=0x7f06007d;
		public static final int colorE1C4BB=0x7f06007e;
		public static final int colorE2E2E2=0x7f06007f;
		public static final int colorE4604B=0x7f060080;
		public static final int colorE5E5E5=0x7f060081;
		public static final int colorE7E7E9=0x7f060082;
		public static final int colorE83030=0x7f060083;
		public static final int colorEAEAEA=0x7f060084;
		public static final int colorEEEEEE=0x7f060085;
		public static final int colorF13A3E=0x7f060086;
		public static final int colorF1F1F1=0x7f060087;
		public static final int colorF5F5F5=0x7f060088;
		public static final int colorF5F9F9F9=0x7f060089;
		public static final int colorF7C9B3=0x7f06008a;
		public static final int colorF7F7F7=0x7f06008b;
		public static final int colorF8F8F8=0x7f06008c;
		public static final int colorF9F9F9=0x7f06008d;
		public static final int colorFDBE1B=0x7f06008e;
		public static final int colorFE5455=0x7f06008f;
		public static final int colorFEEF71=0x7f060090;
		public static final int colorFF0000=0x7f060091;
		public static final int colorFF0482FE=0x7f060092;
		public static final int colorFF1A8DFF=0x7f060093;
		public static final int colorFF232323=0x7f060094;
		public static final int colorFF3F3E=0x7f060095;
		public static final int colorFF427EBC=0x7f060096;
		public static final int colorFF4B91F4=0x7f060097;
		public static final int colorFF6867=0x7f060098;
		public static final int colorFF7624=0x7f060099;
		public static final int colorFF8B8B8B=0x7f06009a;
		public static final int colorFF9547=0x7f06009b;
		public static final int colorFFB11B=0x7f06009c;
		public static final int colorFFCC00=0x7f06009d;
		public static final int colorFFDDDFE2=0x7f06009e;
		public static final int colorFFEDC921=0x7f06009f;
		public static final int dialog_line=0x7f0600b8;
		public static final int dialog_message=0x7f0600b9;
		public static final int divider_gray=0x7f0600be;
		public static final int divider_gray_popup=0x7f0600bf;
		public static final int freshmanRgisterBg=0x7f0600dd;
		public static final int key_pressed_bg=0x7f0600e1;
		public static final int keyboard_bg=0x7f0600e2;
		public static final int linecolor=0x7f0600e3;
		public static final int linetraffic=0x7f0600e4;
		public static final int list_devider_color=0x7f0600e5;
		public static final int traffictitlecolor=0x7f060172;
		public static final int transparent=0x7f060173;

	}

	public static final class dimen {
		public static final int fastscroll_default_thickness=0x7f070091;
		public static final int fastscroll_margin=0x7f070092;
		public static final int fastscroll_minimum_range=0x7f070093;

		public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f07009f;

		public static final int item_touch_helper_swipe_escape_max_velocity=0x7f0700a0;

		public static final int item_touch_helper_swipe_escape_velocity=0x7f0700a1;
		public static final int notification_action_icon_size=0x7f0700a6;
		public static final int notification_action_text_size=0x7f0700a7;
		public static final int notification_big_circle_margin=0x7f0700a8;
		public static final int notification_content_margin_start=0x7f0700a9;
		public static final int notification_large_icon_height=0x7f0700aa;
		public static final int notification_large_icon_width=0x7f0700ab;
		public static final int notification_main_column_padding_top=0x7f0700ac;
		public static final int notification_media_narrow_margin=0x7f0700ad;
		public static final int notification_right_icon_size=0x7f0700ae;
		public static final int notification_right_side_padding_top=0x7f0700af;
		public static final int notification_small_icon_background_padding=0x7f0700b0;
		public static final int notification_small_icon_size_as_large=0x7f0700b1;
		public static final int notification_subtext_size=0x7f0700b2;
		public static final int notification_top_pad=0x7f0700b3;
		public static final int notification_top_pad_large_text=0x7f0700b4;

		public static final int toolbar_padding_top=0x7f0700f9;
		public static final int compat_button_inset_horizontal_material=0x7f07005a;
		public static final int compat_button_inset_vertical_material=0x7f07005b;
		public static final int compat_button_padding_horizontal_material=0x7f07005c;
		public static final int compat_button_padding_vertical_material=0x7f07005d;
		public static final int compat_control_corner_material=0x7f07005e;
	}
	public static final class bool {
		public static final int abc_action_bar_embed_tabs=0x7f050000;
	}
	public static final class anim {
		public static final int keyboard_in=0x7f010013;
		public static final int keyboard_out=0x7f010014;
	}
	public static final class attr {
		public static final int fastScrollEnabled=0x7f0400c1;
		public static final int fastScrollHorizontalThumbDrawable=0x7f0400c2;
		public static final int fastScrollHorizontalTrackDrawable=0x7f0400c3;
		public static final int fastScrollVerticalThumbDrawable=0x7f0400c4;
		public static final int fastScrollVerticalTrackDrawable=0x7f0400c5;
		public static final int font=0x7f0400d4;
		public static final int fontProviderAuthority=0x7f0400d6;
		public static final int fontProviderCerts=0x7f0400d7;
		public static final int fontProviderFetchStrategy=0x7f0400d8;
		public static final int fontProviderFetchTimeout=0x7f0400d9;
		public static final int fontProviderPackage=0x7f0400da;
		public static final int fontProviderQuery=0x7f0400db;
		public static final int fontStyle=0x7f0400dc;
		public static final int fontWeight=0x7f0400dd;
		public static final int layoutManager=0x7f04010d;
		public static final int reverseLayout=0x7f0401b3;
		public static final int spanCount=0x7f0401cf;
		public static final int stackFromEnd=0x7f0401f9;
	}
	public static final class styleable {
		public static final int[] FontFamily={0x7f0400d6, 0x7f0400d7, 0x7f0400d8,
				0x7f0400d9, 0x7f0400da, 0x7f0400db };

		public static final int FontFamily_fontProviderAuthority=0;
		public static final int FontFamily_fontProviderCerts=1;
		public static final int[] FontFamilyFont={0x7f0400d4, 0x7f0400dc,
				0x7f0400dd };
		public static final int FontFamily_fontProviderFetchStrategy=2;

		public static final int FontFamily_fontProviderFetchTimeout=3;

		public static final int FontFamily_fontProviderPackage=4;
		public static final int FontFamily_fontProviderQuery=5;
		public static final int FontFamilyFont_font=0;

		public static final int FontFamilyFont_fontStyle=1;
		public static final int FontFamilyFont_fontWeight=2;

		public static final int RecyclerView[]={android.R.attr.orientation,
				android.R.attr.descendantFocusability, 0x7f0400c1, 0x7f0400c2,
				0x7f0400c3, 0x7f0400c4, 0x7f0400c5, 0x7f04010d, 0x7f0401b3, 0x7f0401cf, 0x7f0401f9 };
		public static final int RecyclerView_android_descendantFocusability=1;
		public static final int RecyclerView_android_orientation=0;
		public static final int RecyclerView_fastScrollEnabled=2;
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable=3;
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable=4;
		public static final int RecyclerView_fastScrollVerticalThumbDrawable=5;
		public static final int RecyclerView_fastScrollVerticalTrackDrawable=6;
		public static final int RecyclerView_layoutManager=7;
		public static final int RecyclerView_reverseLayout=8;
		public static final int RecyclerView_spanCount=9;
		public static final int RecyclerView_stackFromEnd=10;
	}
}
