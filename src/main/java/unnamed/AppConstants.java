/*
 * Holds app-wide constants: the main package name, activity class name strings, numeric user type
 * codes, a preference file name, a teaching icon size and a block of request codes.
 * getUserTypeName turns a user type code into its Chinese display label.
 */
package unnamed;

public class AppConstants
{

	public static final String MAIN_PROCESS_PACKAGE_NAME = "com.prilemex.xuehu";
	
	public static final String ACTION_FILTER_COMPONENT_PLAY_ACTIVITY_NAME = "com.player.exo.MainActivity";
	public static final String ACTION_FILTER_COMPONENT_MEDIA_PLAY_ACTIVITY_NAME = "com.player.exo.MediaPlayerActivity";
	public static final String ACTION_FILTER_COMPONENT_LOGIN_ACTIVITY_NAME = "LoginActivity";
	
	/**
	 * Codes checked in getUserTypeName: 1 gives the teacher label, 2 student and 3 parent; any
	 * other value gives the unknown-type label.
	 */
	public static final int USER_TYPE_ST = 2;
	public static final int USER_TYPE_TE = 1;
	public static final int USER_TYPE_PA = 3;
	

	public static final String SHAREDPRED_NAME_PULLTIME = "sharedPred_pullTime";
	
	/**
	 * Not final, so any code can change this size at runtime, and later reads see the new value.
	 */
	public static int TEACHING_ICON_SIZE = 30;

	/**
	 * Module codes step up from this base in thousands: TEACH is 1000 + 1000 = 2000 and USER is
	 * 1000 + 11000 = 12000. FACE, at 11100, falls inside the SCREEN block.
	 */
	public static final int REQUEST_CODE_START_BASE = 1000;
	public static final int REQUEST_CODE_START_TEACH = REQUEST_CODE_START_BASE + 1000;
	public static final int REQUEST_CODE_START_ATTACH = REQUEST_CODE_START_BASE + 2000;
	public static final int REQUEST_CODE_START_ACT = REQUEST_CODE_START_BASE + 3000;
	public static final int REQUEST_CODE_START_OFFICE = REQUEST_CODE_START_BASE + 4000;
	public static final int REQUEST_CODE_START_OPENIM = REQUEST_CODE_START_BASE + 5000;
	public static final int REQUEST_CODE_START_TASK = REQUEST_CODE_START_BASE + 6000;
	public static final int REQUEST_CODE_START_COURSE = REQUEST_CODE_START_BASE + 7000;
	public static final int REQUEST_CODE_START_BLOG = REQUEST_CODE_START_BASE + 8000;
	public static final int REQUEST_CODE_START_PAD = REQUEST_CODE_START_BASE + 9000;
	public static final int REQUEST_CODE_START_SCREEN = REQUEST_CODE_START_BASE + 10000;
	public static final int REQUEST_CODE_START_FACE = REQUEST_CODE_START_BASE + 10100;
	public static final int REQUEST_CODE_START_USER = REQUEST_CODE_START_BASE + 11000;
	/**
	 * These two sit below the base: SUB_PAGE is 500 and COMMON_DETAIL is 900. The web view picture
	 * code is 999.
	 */
	public static final int REQUEST_CODE_SUB_PAGE = REQUEST_CODE_START_BASE - 500;
	public static final int REQUEST_CODE_START_COMMON_DETAIL = REQUEST_CODE_START_BASE - 100 ;
	public static final int REQUEST_CODE_BETTER_WEBVIEW_GET_PICTURE = REQUEST_CODE_SUB_PAGE + 499;
	
	/**
	 * These are offsets from 999: video 995, capture 994, option select 996, face select 997,
	 * photo 998, and one-line input 1001, which is one above the base.
	 */
	public static final int REQUEST_CODE_TAKE_VIDEO = REQUEST_CODE_BETTER_WEBVIEW_GET_PICTURE - 4;
	public static final int REQUEST_CODE_CAPTURE_SCREEN = REQUEST_CODE_BETTER_WEBVIEW_GET_PICTURE - 5;
	public static final int REQUEST_CODE_SELECT_ID_NAME_OPTIONS = REQUEST_CODE_BETTER_WEBVIEW_GET_PICTURE - 3;
	public static final int REQUEST_CODE_SELECT_DEFAULT_FACE = REQUEST_CODE_BETTER_WEBVIEW_GET_PICTURE - 2;
	public static final int REQUEST_CODE_TAKE_PHOTO = REQUEST_CODE_BETTER_WEBVIEW_GET_PICTURE - 1;
	public static final int REQUEST_CODE_INPUT_ONE_LINE = REQUEST_CODE_BETTER_WEBVIEW_GET_PICTURE + 2;
	
	
	public static String getUserTypeName(int userType)
	{
		
		if(userType== USER_TYPE_TE)
		{
			return "老师";
		}
		else if(userType== USER_TYPE_ST)
		{
			return "学生";
		}
		else if(userType==USER_TYPE_PA)
		{
			return "家长";
		}
		else 
			return "未知类型";
	}
	
	
}
