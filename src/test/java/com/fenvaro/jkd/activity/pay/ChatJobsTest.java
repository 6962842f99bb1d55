/*
 * Exercises the chat and call flows that follow a consultation. The tests send and reload messages
 * with the doctor through the EMClient SDK, open a NIM session from a notification intent, and
 * place video calls through both SDKs. shown() forces a measure and layout at a fixed size,
 * because a RecyclerView creates its rows only when laid out, and only then are its texts read.
 * idle() moves the main looper's clock forward so that timed steps, such as call states and the
 * chronometer, fire. The video test also logs both SDKs out and relaunches to check that the main
 * screen signs them back in.
 */
package com.fenvaro.jkd.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.MainNoveActivity;
import com.fenvaro.jkd.activity.login.NewLoginActivity;
import com.fenvaro.jkd.chat.AVChatActivity;
import com.fenvaro.jkd.chat.ChatMessageActivity;
import com.fenvaro.jkd.chat.DemoCache;
import com.fenvaro.jkd.chat.StartChatP2P;
import com.fenvaro.jkd.chatui.ui.ChatActivity;
import com.fenvaro.jkd.chatui.ui.VideoCallActivity;
import com.fenvaro.jkd.utils.PrefUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

/** 问诊后与医生聊天（环信）、云信通知打开会话、视频通话。 */
public class ChatJobsTest extends AppTest {

    private static SureWenZhenActivity sure(String doctorId, String doctorName) {
        // Opens the problem-description screen for one doctor, with consultation id I1.
        return open(SureWenZhenActivity.class, new Intent(RuntimeEnvironment.getApplication(), SureWenZhenActivity.class)
                .putExtra("doctorId", doctorId).putExtra("doctorName", doctorName).putExtra("shiPinId", "I1"));
    }

    /** The texts the chat shows, its list laid out. */
    private static String shown(Activity chat) {
        View root = chat.getWindow().getDecorView();
        // Both specs are EXACTLY, so the window is 480 by 2000 pixels, tall enough for the rows
        // these tests check.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        return texts(chat);
    }

    private static void idle(long ms) {
        // Runs every main-looper task that falls due within the given span of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void consultationOpensTheChatWithTheDoctorWhichKeepsItsMessages() {
        signIn(PHONE, PASSWORD);
        SureWenZhenActivity sure = sure("D101", "王建国");
        click(sure, R.id.ll_name);
        // Answers the family-member picker that ll_name started, with result code 200 and the
        // chosen person's name and id.
        shadowOf(sure).receiveResult(shadowOf(sure).getNextStartedActivityForResult().intent, 200,
                new Intent().putExtra("name", "李梅").putExtra("customId", "F2001"));
        // Empties the queue of started activities so that follow below finds the chat and not the
        // picker.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 选问诊人的页面已答复过
        }
        type(sure, R.id.et_content, "最近头晕，想咨询用药");
        click(sure, R.id.ll_queren);
        // The confirm button of the consent dialog that ll_queren raised.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_high_opion).performClick();
        ChatActivity chat = follow(ChatActivity.class);
        assertEquals("王建国", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        type(chat, R.id.et_chat_input, "医生您好，头晕两天了");
        click(chat, R.id.tv_chat_send);
        // The sender label "我" and the message text sit on separate lines in the joined texts.
        assertTrue(shown(chat), shown(chat).contains("我\n医生您好，头晕两天了"));
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("D101").getLastMessage();
        // The sent message carries the chosen patient's name in its ext attribute.
        assertEquals("李梅", sent.getStringAttribute("ext", null));

        // 医生撤回了一条消息（环信推来的撤回通知存进会话）
        EMMessage recall = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // A received text message from the doctor, flagged with message_recall, stands in for the
        // recall notice stored in the conversation.
        recall.setFrom("D101");
        recall.addBody(new EMTextMessageBody("撤回了一条消息"));
        recall.setAttribute("message_recall", true);
        EMClient.getInstance().chatManager().saveMessage(recall);
        // 再次打开：只凭医生 id，名字来自 ChatHelper 保存的
        chat.finish();
        // Only userId is passed, so the title must come from a previously stored name.
        chat = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "D101"));
        assertEquals("王建国", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        String texts = shown(chat);
        // The recall is expected to show after the sent message, prefixed with the doctor's name.
        assertTrue(texts, texts.contains("医生您好，头晕两天了\n王建国撤回了一条消息"));
    }

    @Test
    public void imNotificationOpensTheSessionOfItsMessage() {
        // Logs out and clears the cached account first, so the LOGINED state and account checked
        // below come from this signIn.
        NIMClient.getService(AuthService.class).logout();
        DemoCache.setAccount(null);
        signIn(PHONE, PASSWORD);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals("C1001", DemoCache.getAccount());

        ArrayList<IMMessage> notified = new ArrayList<>();
        notified.add(MessageBuilder.createTextMessage("D102", SessionTypeEnum.P2P, "请按时服药"));
        ChatMessageActivity notice = open(ChatMessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", notified));
        // Opened from a notification, the screen finishes itself and opens the P2P session of the
        // message's sender.
        assertTrue(notice.isFinishing());
        assertEquals("D102", follow(P2PMessageActivity.class).getIntent().getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        // 不是通知打开的：留在自己的页面
        assertFalse(open(ChatMessageActivity.class).isFinishing());
    }

    @Test
    public void videoCallCountsUntilHangUpAndLeavesACallRecordInTheChat() {
        MainNoveActivity signedIn = signIn(PHONE, PASSWORD);
        // Lets the main screen's posted login work run.
        idle(10);
        // 登录页登录后，主界面已登录环信
        assertEquals("C1001", EMClient.getInstance().getCurrentUser());
        // 云信：呼出视频通话
        StartChatP2P.videoP2p(signedIn, "D104", "图文问诊", "R1");
        com.netease.nim.avchatkit.activity.AVChatActivity call = follow(com.netease.nim.avchatkit.activity.AVChatActivity.class);
        assertEquals(2, call.getIntent().getIntExtra(com.netease.nim.avchatkit.activity.AVChatActivity.KEY_CALL_TYPE, 0));
        // The call screen shows the callee id, then the calling state.
        assertTrue(texts(call).contains("D104\n视频通话 正在呼叫..."));

        // 环信：没连上时不呼叫
        SureWenZhenActivity sure = sure("D104", "赵中和");
        // Both SDKs are logged out, so starting a call must only show the not-connected toast.
        EMClient.getInstance().logout(true);
        NIMClient.getService(AuthService.class).logout();
        sure.startVideoCall("D104", "赵中和");
        assertEquals(sure.getString(R.string.not_connect_to_server), lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // 带保存的账号启动：自动登录进主界面，主界面登录云信和环信
        launch();
        follow(MainNoveActivity.class);
        idle(10);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        // The description screen opened earlier is reused now that the SDKs are connected again.
        sure.startVideoCall("D104", "赵中和");
        VideoCallActivity video = follow(VideoCallActivity.class);
        // 窗口管理器告诉应用窗口可见（Robolectric 不做，计时器只在可见的窗口里走）
        ReflectionHelpers.callInstanceMethod(video.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        TextView state = video.findViewById(R.id.tv_call_state);
        TextView clock = video.findViewById(R.id.chronometer);
        assertEquals("赵中和", ((TextView) video.findViewById(R.id.tv_call_nick)).getText().toString());
        assertEquals("正在连接对方...", state.getText().toString());
        // Timeline: after 1.5 s the call reads as connected and waiting, and after 2 s more it
        // reads as in call. Five seconds after that the chronometer shows 00:05.
        idle(1500);
        assertEquals("已连接，等待对方接听...", state.getText().toString());
        idle(2000);
        assertEquals("通话中", state.getText().toString());
        idle(5000);
        assertEquals(View.VISIBLE, clock.getVisibility());
        assertEquals("00:05", clock.getText().toString());
        click(video, R.id.tv_call_hangup);
        // Hanging up changes the state text at once. The screen finishes within the next 1000 ms.
        assertEquals("通话已结束", state.getText().toString());
        idle(1000);
        assertTrue(video.isFinishing());
        ChatActivity chat = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "D104"));
        // The call leaves a record in the doctor's chat that carries the same 00:05 duration.
        assertTrue(shown(chat).contains("通话时长 00:05"));

        // AVChatActivity：start 回到主界面；logout（APP_QUIT）注销回登录页
        ActivityController<MainNoveActivity> main = Robolectric.buildActivity(MainNoveActivity.class).setup();
        AVChatActivity.start(main.get(), null);
        Intent back = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MainNoveActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP together with SINGLE_TOP routes back to the existing main screen instead of
        // stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        main.newIntent(back);
        // The plain back intent must leave the main screen running.
        assertFalse(main.get().isFinishing());
        AVChatActivity.logout(main.get(), true);
        // The logout intent, delivered the same way, must finish the main screen, open login and
        // leave an empty token in preferences.
        main.newIntent(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(main.get().isFinishing());
        assertEquals(NewLoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PrefUtils.getString(main.get(), "token", null));
    }
}
