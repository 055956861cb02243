package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.base.library.common.app.BaseApplication;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.prilemex.openim.huanxin.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat through the app's chat helper: a text message sent by one logged-in user reaches the other's conversation. */
@RunWith(RobolectricTestRunner.class)
public class ChatUtilsTest {

    private Context context;

    @Before
    public void setUp() {
        new BaseApplication().init(RuntimeEnvironment.getApplication());
        context = BaseApplication.getContext();
        ChatUtils.onInit();
    }

    private static boolean login(Context context, String user) {
        final boolean[] ok = new boolean[1];
        ChatUtils.login2(context, user, Constant.HX_PASSWORD, new EMCallBack() {
            @Override
            public void onSuccess() {
                ok[0] = true;
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        return ok[0];
    }

    @Test
    public void textSentByOneUserIsInTheOtherUsersConversation() {
        assertTrue(login(context, "3_1001"));
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody("see you at nine"));
        message.setTo("3_1002");
        // as the chat screen sends: send, then keep it in the sender's conversation
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().chatManager().saveMessage(message);
        ChatUtils.logout2(null);

        assertTrue(login(context, "3_1002"));
        EMMessage received = ChatUtils.getLastMessage(context, "3_1001");
        assertNotNull(received);
        assertEquals("3_1001", received.getFrom());
        assertEquals(EMMessage.Direct.RECEIVE, received.direct());
        assertEquals("see you at nine", ChatUtils.getMessageSummary(received, context));
        assertEquals(1, ChatUtils.getUnreadMsgCount(context, "3_1001"));
        assertTrue(ChatUtils.markConversationRead(context, "3_1001"));
        assertEquals(0, ChatUtils.getUnreadMsgCount(context, "3_1001"));
        ChatUtils.logout2(null);
    }
}
