package org.cocos2dx.games;

public final class R {
	public static final class drawable {
		public static final int cc2d_game_close_web = 2130837527;
	}
	
	public static final class layout {
		public static final int web_layout = 2130903147;
	}
	
	public static final class string {
		public static final int cc2dx_games_notice_exception = 2131034113;
		public static final int cc2dx_games_webview_close_web = 2131034114;
		public static final int cc2dx_games_webview_file_choose = 2131034112;
	}
}
