package SDK;

public class Const {

	public static final int FLOATICON_LEFTTOP = 0;
	public static final int FLOATICON_LEFTMIDDLE = 1;
	public static final int FLOATICON_LEFTBOTTOM = 2;
	public static final int FLOATICON_RIGHTTOP = 3;
	public static final int FLOATICON_RIGHTMIDDLE = 4;
	public static final int FLOATICON_RIGHTBOTTOM = 5;
	public static final int FLOATICON_MIDDLETOP = 6;
	public static final int FLOATICON_MIDDLEBOTTOM = 7;
	
	public static final String CHANNELCODE_BD = "G11";//百度新SDK
	public static final String CHANNELCODE_QIDIAN = "G31";//齐点
	public static final String CHANNELCODE_MI = "G14";//小米
	public static final String CHANNELCODE_YYH = "G34";//应用汇
	public static final String CHANNELCODE_GHome = "A1";//官网渠道
	public static final String CHANNELCODE_UC = "G15";//UC;
	public static final String CHANNELCODE_BDDUOKU = "G23";//百度多酷
	public static final String CHANNELCODE_WANDOUJIA = "G13";//豌豆荚;
	public static final String CHANNELCODE_HUAWEI = "G28";//华为;
	public static final String CHANNELCODE_360 = "G10";//360;
	public static final String CHANNELCODE_ANZHI = "G16";//安智;
	public static final String CHANNELCODE_91 = "G29";//91;
	public static final String CHANNELCODE_DUOWAN = "G27";//多玩;
	public static final String CHANNELCODE_LENOVO= "G32";//联想；
	public static final String CHANNELCODE_DANGLE= "G22";//当乐；
	
	public static final String CHANNELCODE_PPS= "G43";//pps;
	public static final String CHANNELCODE_AM= "G42";
	public static final String CHANNELCODE_LIEBAO= "G41";//猎豹移动;
	public static final String CHANNELCODE_VIVO= "G40";//vivo;
	public static final String CHANNELCODE_OPPO= "G39";//oppo;
	public static final String CHANNELCODE_YYGAME= "G36";//应用宝

	public static final int UPGRADE_NO=0;  //无需升级
	public static final int UPGRADE_GHOME=1;  //官网升级
	
	public static final int UPGRADE_EXECSTATUS_NOTBE=0;  //升级后可选择执行
	public static final int UPGRADE_EXECSTATUS_MUST=1;  //升级后必须执行
}
