/*
 * Turns a connection-layer exception into an ErrorInfo for one of four stages: general GSLB
 * mapping, connection, bind and channel. Each method first unwraps a gh whose a() is non-null. It
 * then reads an integer from ExceptionCodes.codeOf and picks an fh code from it. The text
 * "SimpleName:message" is attached only when the chosen code is one of that stage's catch-all
 * codes, so specific codes carry no message. fromException, connectionError and bindError take the
 * message from the cause when there is one.
 */
package unnamed;

import java.net.UnknownHostException;

/**
 * 类描述：异常转换辅助类
 */
public final class ExceptionMapper {

    // 异常转成GSLB错误信息。
    public static ErrorInfo fromException(Exception exception) {
        // Declared as Throwable so it can hold the unwrapped value below.
        Throwable e= exception;
        checkNotNull(exception);
    	if (e instanceof com.xiaomi.push.gh) {
    	    com.xiaomi.push.gh eee = (com.xiaomi.push.gh) e;
    	    if (eee.a() != null) {
    	    	e = eee.a();
    	    }
        }
    	ErrorInfo ret = new ErrorInfo();
        String errMsg = e.getMessage();
        Throwable ee = e.getCause();
        // The cause's message replaces the outer message, but the outer class name is kept. For
        // example, an IOException wrapping a cause whose message is "reset" gives
        // "IOException:reset".
        if (ee != null) {
            errMsg = e.getCause().getMessage();
        }
        errMsg = e.getClass().getSimpleName() + ":" + errMsg;
        
        int xmppCode = ExceptionCodes.codeOf(e);
        if (xmppCode != 0) {
            // A non-zero code is added to GSLB_REQUEST_SUCCESS.a() and passed to fh.a; a zero code
            // skips this step.
            ret.errorCode = com.xiaomi.push.fh.a(com.xiaomi.push.fh.GSLB_REQUEST_SUCCESS.a() + xmppCode);
        }
        // Any case that leaves errorCode null, including a zero code, falls back to the generic
        // TCP code, which is the only code here that gets a message.
        if (ret.errorCode == null) {
            ret.errorCode = com.xiaomi.push.fh.GSLB_TCP_ERR_OTHER;
        }
        if (ret.errorCode == com.xiaomi.push.fh.GSLB_TCP_ERR_OTHER) {
            ret.errorMessage = errMsg;
        }
        return ret;
    }

    // 传入null时抛出NullPointerException。
    public static void checkNotNull(Exception e) {
        e.getClass();
    }

    /**
     * 连接错误转换
     */
    public static ErrorInfo connectionError(Exception exception) {
    	Throwable e= exception;
        checkNotNull(exception);
    	if (e instanceof com.xiaomi.push.gh) {
    	    com.xiaomi.push.gh eee = (com.xiaomi.push.gh) e;
    	    if (eee.a() != null) {
    	    	e = eee.a();
    	    }
        }
    	ErrorInfo ret = new ErrorInfo();
        String errMsg = e.getMessage();
        Throwable ee = e.getCause();
        if(ee != null) {
            errMsg = e.getCause().getMessage();
        }
        int xmppCode = ExceptionCodes.codeOf(e);
        errMsg = e.getClass().getSimpleName() + ":" + errMsg;
        // Uses the same offset scheme as fromException, but based on CONN_SUCCESS; a zero code
        // goes straight to CONN_XMPP_ERR.
        if (xmppCode != 0) {
            ret.errorCode = com.xiaomi.push.fh.a(com.xiaomi.push.fh.CONN_SUCCESS.a() + xmppCode);
            if(ret.errorCode == com.xiaomi.push.fh.CONN_BOSH_ERR) {
            	ee = e.getCause();
                if(ee != null) {
                	// Only a BOSH error whose direct cause is an UnknownHostException is narrowed
                	// to the unknown-host code.
                	if(ee instanceof UnknownHostException) {
                		ret.errorCode = com.xiaomi.push.fh.CONN_BOSH_UNKNOWNHOST;
                	}
                }
            }
        } else {
            ret.errorCode = com.xiaomi.push.fh.CONN_XMPP_ERR;
        }
        // The three generic codes carry the text; specific codes, including the unknown-host one,
        // do not.
        if (ret.errorCode == com.xiaomi.push.fh.CONN_TCP_ERR_OTHER || ret.errorCode == com.xiaomi.push.fh.CONN_XMPP_ERR || ret.errorCode == com.xiaomi.push.fh.CONN_BOSH_ERR) {
            ret.errorMessage = errMsg;
        }
        return ret;
    }

    /**
     * 认证错误转换
     */
    public static ErrorInfo bindError(Exception exception) {
    	Throwable e= exception;
        checkNotNull(exception);
    	if (e instanceof com.xiaomi.push.gh) {
    	    com.xiaomi.push.gh eee = (com.xiaomi.push.gh) e;
    	    if (eee.a() != null) {
    	    	e = eee.a();
    	    }
        }
    	ErrorInfo ret = new ErrorInfo();
        String errMsg = e.getMessage();
        Throwable ee = e.getCause();
        if(ee != null) {
            errMsg = e.getCause().getMessage();
        }
        int code = ExceptionCodes.codeOf(e);
        // fullMsg adds the class name, but the item-not-found test below uses the bare errMsg so
        // that its prefix check can match.
        String fullMsg = e.getClass().getSimpleName() + ":" + errMsg;
        // Known codes map to specific bind codes, and any other value, including 0, falls into
        // BIND_XMPP_ERR.
        switch (code) {
        case 199:
        	ret.errorCode = com.xiaomi.push.fh.BIND_TCP_ERR;
        	break;
        case 109:
        	ret.errorCode = com.xiaomi.push.fh.BIND_TCP_CONNRESET;
        	break;
        case 110:
        	ret.errorCode = com.xiaomi.push.fh.BIND_TCP_BROKEN_PIPE;
        	break;
        case 105:
        	ret.errorCode = com.xiaomi.push.fh.BIND_TCP_READ_TIMEOUT;
        	break;
        case 499:
        	ret.errorCode = com.xiaomi.push.fh.BIND_BOSH_ERR;
        	String msg = "Terminal binding condition encountered: item-not-found";
        	// A BOSH error whose message starts with the item-not-found text is narrowed to its
        	// own code, which then carries no message.
        	if(errMsg != null && errMsg.startsWith(msg)) {
        		ret.errorCode = com.xiaomi.push.fh.BIND_BOSH_ITEM_NOT_FOUND;
        	}
        	break;
        default:
        	ret.errorCode = com.xiaomi.push.fh.BIND_XMPP_ERR;
        }
        if (ret.errorCode == com.xiaomi.push.fh.BIND_TCP_ERR || ret.errorCode == com.xiaomi.push.fh.BIND_XMPP_ERR || ret.errorCode == com.xiaomi.push.fh.BIND_BOSH_ERR) {
            ret.errorMessage = fullMsg;
        }
         
        return ret;
    }
    
    /**
     * 通道错误转换
     */
    public static ErrorInfo channelError(Exception exception) {
    	Throwable e= exception;
        checkNotNull(exception);
    	if (e instanceof com.xiaomi.push.gh) {
    	    com.xiaomi.push.gh eee = (com.xiaomi.push.gh) e;
    	    if (eee.a() != null) {
    	    	e = eee.a();
    	    }
        }
    	ErrorInfo ret = new ErrorInfo();
        // Unlike the other three methods, this one uses the outer exception's own message, not the
        // cause's.
        String errMsg = e.getMessage();
        int code = ExceptionCodes.codeOf(e);
        String fullMsg = e.getClass().getSimpleName() + ":" + errMsg;
        // Uses the same code table as bindError, mapped to channel codes.
        switch (code) {
        case 199:
        	ret.errorCode = com.xiaomi.push.fh.CHANNEL_TCP_ERR;
        	break;
        case 109: 
        	ret.errorCode = com.xiaomi.push.fh.CHANNEL_TCP_CONNRESET;
        	break;
        case 110:
        	ret.errorCode = com.xiaomi.push.fh.CHANNEL_TCP_BROKEN_PIPE;
        	break;
        case 105:
        	ret.errorCode = com.xiaomi.push.fh.CHANNEL_TCP_READTIMEOUT;
        	break;
        case 499:
        	ret.errorCode = com.xiaomi.push.fh.CHANNEL_BOSH_EXCEPTION;
        	String msg = "Terminal binding condition encountered: item-not-found";
        	if(errMsg != null && errMsg.startsWith(msg)) {
        		ret.errorCode = com.xiaomi.push.fh.CHANNEL_BOSH_ITEMNOTFIND;
        	}
        	break;
        default:
        	ret.errorCode = com.xiaomi.push.fh.CHANNEL_XMPPEXCEPTION;
        }
        if (ret.errorCode == com.xiaomi.push.fh.CHANNEL_TCP_ERR || ret.errorCode == com.xiaomi.push.fh.CHANNEL_XMPPEXCEPTION || ret.errorCode == com.xiaomi.push.fh.CHANNEL_BOSH_EXCEPTION) {
            ret.errorMessage = fullMsg;
        }
        return ret;
    }

    /**
     * Result holder; errorMessage stays null unless a catch-all code was chosen.
     */
    public static class ErrorInfo {

        /**
         * 错误码。
         */
        public com.xiaomi.push.fh errorCode;

        /**
         * 错误信息。
         */
        public String errorMessage;

    }

}
