package unnamed;

import android.util.Log;

/**
 * Static logging helpers that prefix the message with a fixed string and pass it to
 * android.util.Log.
 */
public class Logger4 {
	public static String tag(String mgs){
		// Returns the fixed prefix, then ": ", then the message.
		return "SecurityComp10105309"+ ": " + mgs;
	}
	
	// Debug output is disabled.
	public static void logDebug(String msg, String tag){
	}
	
	public static void errorWithThrowable(String msg, String tag, Throwable e){
			// The prefixed msg becomes the Android log tag, and the tag argument becomes the
			// logged text; the other levels below follow the same order.
			Log.e(tag(msg), tag, e);
	} 
	
	public static void error(String msg, String tag){
			Log.e(tag(msg), tag);
	}
	
	public static void info(String msg, String tag){
			Log.i(tag(msg), tag);
	}
	
	public static void warn(String msg, String tag){
			Log.w(tag(msg), tag);
	}
}
