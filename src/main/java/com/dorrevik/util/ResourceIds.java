package com.dorrevik.util;

import com.dorrevik.R;

/**
 * SDK 用到的资源id
 */
public final class ResourceIds {
	public static final class IdRes {
		public static final int bottom_float_icon = R.id.bottom_float_icon;
		public static final int bottom_float_label = R.id.bottom_float_label;
		public static final int cancelButton = R.id.cancelButton;
		public static final int choiceIcon = R.id.choiceIcon;
		public static final int choiceMessage = R.id.choiceMessage;
		public static final int choiceTitle = R.id.choiceTitle;
		public static final int confirmButton = R.id.confirmButton;
		public static final int confirmMessage = R.id.confirmMessage;
		public static final int contactButton = R.id.contactButton;
		public static final int contactTitle = R.id.contactTitle;
		public static final int dialogMessage = R.id.dialogMessage;
		public static final int dialogTitle = R.id.dialogTitle;
		public static final int divider = R.id.divider;
		public static final int float_menu_container = R.id.float_menu_container;
		public static final int float_menu_grid = R.id.float_menu_grid;
		public static final int float_menu_grid_icon = R.id.float_menu_grid_icon;
		public static final int float_menu_item_badge = R.id.float_menu_item_badge;
		public static final int float_menu_item_icon = R.id.float_menu_item_icon;
		public static final int float_menu_item_title = R.id.float_menu_item_title;
		public static final int float_menu_list = R.id.float_menu_list;
		public static final int float_menu_list_icon = R.id.float_menu_list_icon;
		public static final int float_menu_list_label = R.id.float_menu_list_label;
		public static final int float_menu_list_panel = R.id.float_menu_list_panel;
		public static final int float_menu_sign_button = R.id.float_menu_sign_button;
		public static final int float_menu_task_button = R.id.float_menu_task_button;
		public static final int footer = R.id.footer;
		public static final int hint_text = R.id.hint_text;
		public static final int image = R.id.image;
		public static final int leftButton = R.id.leftButton;
		public static final int message = R.id.message;
		public static final int messageHelpButton = R.id.messageHelpButton;
		public static final int messageItemAvatar = R.id.messageItemAvatar;
		public static final int messageItemContent = R.id.messageItemContent;
		public static final int messageItemDate = R.id.messageItemDate;
		public static final int messageItemDetail = R.id.messageItemDetail;
		public static final int messageItemTitle = R.id.messageItemTitle;
		public static final int messageList = R.id.messageList;
		public static final int messageTitleBar = R.id.messageTitleBar;
		public static final int messageTitleText = R.id.messageTitleText;
		public static final int new_msg_close = R.id.new_msg_close;
		public static final int new_msg_content = R.id.new_msg_content;
		public static final int new_msg_icon = R.id.new_msg_icon;
		public static final int new_msg_title = R.id.new_msg_title;
		public static final int oneButtonLayout = R.id.oneButtonLayout;
		public static final int phoneIcon = R.id.phoneIcon;
		public static final int phoneNumber = R.id.phoneNumber;
		public static final int positiveButton = R.id.positiveButton;
		public static final int qqGroupList = R.id.qqGroupList;
		public static final int qqGroupName = R.id.qqGroupName;
		public static final int qqGroupNumber = R.id.qqGroupNumber;
		public static final int qqIcon = R.id.qqIcon;
		public static final int qqNumber = R.id.qqNumber;
		public static final int rightButton = R.id.rightButton;
		public static final int secondButton = R.id.secondButton;
		public static final int singleButton = R.id.singleButton;
		public static final int tipMessage = R.id.tipMessage;
		public static final int tip_close = R.id.tip_close;
		public static final int tip_container = R.id.tip_container;
		public static final int tip_text = R.id.tip_text;
		public static final int title = R.id.title;
		public static final int twoButtonLayout = R.id.twoButtonLayout;
		public static final int webLink = R.id.webLink;
	}

	public static final class DrawableRes {
		public static final int BUTTON_CLOSE_SMALL = R.drawable.dcn_button_close_small;
		public static final int CUSTOM_HOST_DIALOG_ICON = R.drawable.dcn_custom_host_dialog_icon;
		public static final int DRAGGING = R.drawable.dcn_dragging;
		public static final int HIDE_HINT_ICON = R.drawable.dcn_hide_hint_icon;
		public static final int HIDE_LEFT = R.drawable.dcn_hide_left;
		public static final int HIDE_RIGHT = R.drawable.dcn_hide_right;
		public static final int NORMAL = R.drawable.dcn_normal;
		public static final int PEEP_LEFT = R.drawable.dcn_peep_left;
		public static final int PEEP_RIGHT = R.drawable.dcn_peep_right;
		public static final int SERVER_FAILED_HIDE_LEFT = R.drawable.dcn_server_failed_hide_left;
		public static final int SERVER_FAILED_HIDE_RIGHT = R.drawable.dcn_server_failed_hide_right;
		public static final int SERVER_FAILED_NORMAL = R.drawable.dcn_server_failed_normal;
		public static final int SERVER_MESSAGE_ICON = R.drawable.dcn_server_message_icon;
		public static final int SERVER_OK_HIDE_LEFT = R.drawable.dcn_server_ok_hide_left;
		public static final int SERVER_OK_HIDE_RIGHT = R.drawable.dcn_server_ok_hide_right;
		public static final int SERVER_OK_NORMAL = R.drawable.dcn_server_ok_normal;
		public static final int STARE_LEFT = R.drawable.dcn_stare_left;
		public static final int STARE_RIGHT = R.drawable.dcn_stare_right;
		public static final int announcementAvatar = R.drawable.dcn_announcement_avatar;
		public static final int bottom_float_icon_highlighted = R.drawable.dcn_bottom_float_icon_highlighted;
		public static final int bottom_float_icon_normal = R.drawable.dcn_bottom_float_icon_normal;
		public static final int defaultMessageIcon = R.drawable.dcn_default_message_icon;
		public static final int float_menu_bg_left = R.drawable.dcn_float_menu_bg_left;
		public static final int float_menu_bg_right = R.drawable.dcn_float_menu_bg_right;
		public static final int float_menu_browser = R.drawable.dcn_float_menu_browser;
		public static final int float_menu_default_icon = R.drawable.dcn_float_menu_default_icon;
		public static final int float_menu_item_default = R.drawable.dcn_float_menu_item_default;
		public static final int float_menu_personal_icon = R.drawable.dcn_float_menu_personal_icon;
		public static final int float_menu_refresh = R.drawable.dcn_float_menu_refresh;
		public static final int float_menu_sdk_page = R.drawable.dcn_float_menu_sdk_page;
		public static final int float_menu_service = R.drawable.dcn_float_menu_service;
		public static final int float_menu_type4_link = R.drawable.dcn_float_menu_type4_link;
		public static final int float_menu_type5_link = R.drawable.dcn_float_menu_type5_link;
		public static final int indexDotNormal = R.drawable.dcn_index_dot_normal;
		public static final int indexDotSelected = R.drawable.dcn_index_dot_selected;
		public static final int messageIconPlaceholder = R.drawable.dcn_message_icon_placeholder;
		public static final int msg_icon_bottom = R.drawable.dcn_msg_icon_bottom;
		public static final int msg_icon_default = R.drawable.dcn_msg_icon_default;
		public static final int msg_icon_star = R.drawable.dcn_msg_icon_star;
		public static final int sign_button_signed_bg = R.drawable.dcn_sign_button_signed_bg;
		public static final int sign_result_adv_placeholder = R.drawable.dcn_sign_result_adv_placeholder;
		public static final int sign_result_default_image = R.drawable.dcn_sign_result_default_image;
		public static final int slipButtonBackground = R.drawable.dcn_slip_button_background;
		public static final int slipButtonOn = R.drawable.dcn_slip_button_on;
		public static final int slipButtonThumb = R.drawable.dcn_slip_button_thumb;
		public static final int tip_bg_left = R.drawable.dcn_tip_bg_left;
		public static final int tip_bg_right = R.drawable.dcn_tip_bg_right;
	}

	public static final class LayoutRes {
		public static final int bottom_float_window = R.layout.dcn_bottom_float_window;
		public static final int choiceDialog = R.layout.dcn_choice_dialog;
		public static final int confirmDialog = R.layout.dcn_confirm_dialog;
		public static final int contactDialog = R.layout.dcn_contact_dialog;
		public static final int float_menu = R.layout.dcn_float_menu;
		public static final int float_menu_grid_item = R.layout.dcn_float_menu_grid_item;
		public static final int float_menu_item = R.layout.dcn_float_menu_item;
		public static final int float_menu_list_item = R.layout.dcn_float_menu_list_item;
		public static final int float_tip_left = R.layout.dcn_float_tip_left;
		public static final int float_tip_right = R.layout.dcn_float_tip_right;
		public static final int hint_view = R.layout.dcn_hint_view;
		public static final int imageDialog = R.layout.dcn_image_dialog;
		public static final int messageContentFragment = R.layout.dcn_message_content_fragment;
		public static final int messageContentItem = R.layout.dcn_message_content_item;
		public static final int messageDialog = R.layout.dcn_message_dialog;
		public static final int new_msg_hint = R.layout.dcn_new_msg_hint;
		public static final int qqGroupDialog = R.layout.dcn_qq_group_dialog;
		public static final int qqGroupItem = R.layout.dcn_qq_group_item;
		public static final int tipDialog = R.layout.dcn_tip_dialog;
	}

	public static final class StringIds {
		public static final int CUSTOM_HOST_CANCEL = R.string.dcn_custom_host_cancel;
		public static final int CUSTOM_HOST_DIALOG_MESSAGE = R.string.dcn_custom_host_dialog_message;
		public static final int CUSTOM_HOST_DIALOG_TITLE = R.string.dcn_custom_host_dialog_title;
		public static final int CUSTOM_HOST_RESTART = R.string.dcn_custom_host_restart;
		public static final int HIDE_HINT_CONFIRM = R.string.dcn_hide_hint_confirm;
		public static final int HIDE_HINT_MESSAGE = R.string.dcn_hide_hint_message;
		public static final int HIDE_HINT_TITLE = R.string.dcn_hide_hint_title;
		public static final int SERVER_MESSAGE_DISMISS = R.string.dcn_server_message_dismiss;
		public static final int SERVER_MESSAGE_RESTART = R.string.dcn_server_message_restart;
		public static final int SERVER_MESSAGE_TITLE = R.string.dcn_server_message_title;
		public static final int SERVER_RESUME_DEFAULT = R.string.dcn_server_resume_default;
		public static final int countdownSuffix = R.string.dcn_countdown_suffix;
		public static final int float_menu_personal = R.string.dcn_float_menu_personal;
		public static final int hint_suffix = R.string.dcn_hint_suffix;
		public static final int invalid_url = R.string.dcn_invalid_url;
		public static final int loadingMessage = R.string.dcn_loading_message;
		public static final int sign_in_failed = R.string.dcn_sign_in_failed;
		public static final int sign_record = R.string.dcn_sign_record;
		public static final int sign_result_title = R.string.dcn_sign_result_title;
		public static final int sign_result_view = R.string.dcn_sign_result_view;
		public static final int signed_in = R.string.dcn_signed_in;
		public static final int task_progress = R.string.dcn_task_progress;
		public static final int task_title = R.string.dcn_task_title;
		public static final int exit_title = R.string.dcn_exit_title;
		public static final int exit_message = R.string.dcn_exit_message;
		public static final int exit = R.string.dcn_exit;
		public static final int cancel = R.string.dcn_cancel;
	}

	public static final class ColorRes {
		public static final int bottom_float_text_highlighted = R.color.dcn_bottom_float_text_highlighted;
		public static final int bottom_float_text_normal = R.color.dcn_bottom_float_text_normal;
		public static final int hint_name_color = R.color.dcn_hint_name_color;
		public static final int hint_suffix_color = R.color.dcn_hint_suffix_color;
		public static final int sign_days_highlight = R.color.dcn_sign_days_highlight;
	}

	public static final class DimenIds {
		public static final int FLOATING_BUTTON_HEIGHT = R.dimen.dcn_floating_button_height;
		public static final int FLOATING_BUTTON_WIDTH = R.dimen.dcn_floating_button_width;
		public static final int clipBgCornerRadius = R.dimen.dcn_clip_bg_corner_radius;
		public static final int confirmDialogWidth = R.dimen.dcn_confirm_dialog_width;
		public static final int float_menu_width = R.dimen.dcn_float_menu_width;
		public static final int new_msg_hint_width = R.dimen.dcn_new_msg_hint_width;
	}

	public static final class StyleRes {
		public static final int activityTheme = R.style.dcn_activity_theme;
		public static final int dialog = R.style.dcn_dialog;
		public static final int personal_theme = R.style.dcn_personal_theme;
		public static final int plainDialog = R.style.dcn_plain_dialog;
		public static final int sdk_activity_theme = R.style.dcn_sdk_activity_theme;
		public static final int sdk_theme = R.style.dcn_sdk_theme;
		public static final int tipDialog = R.style.dcn_tip_dialog;
		public static final int web_theme = R.style.dcn_web_theme;
	}

	public static final class id {
		public static final int webview = R.id.webview;
		public static final int header = R.id.header;
		public static final int progress_bar = R.id.progress_bar;
		public static final int menu_button = R.id.menu_button;
		public static final int close_button = R.id.close_button;
		public static final int title_text = R.id.title_text;
		public static final int message_badge = R.id.message_badge;
		public static final int tab_group = R.id.tab_group;
	}

	public static final class layout {
		public static final int webview_fragment = R.layout.dcn_webview_fragment;
		public static final int tab_radio_button = R.layout.dcn_tab_radio_button;
	}

	public static final class drawable {
		public static final int tab_indicator = R.drawable.dcn_tab_indicator;
	}
}
