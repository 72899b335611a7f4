/*
 * Runs HttpTask against a local GameServer that serves a JSON stub, and checks the Message it
 * delivers on the main looper. A GET with no handler set goes to DashBoard.uiHandler. A POST goes
 * to the handler placed on the task. A server error delivers a null obj. The server is started
 * before each test and stopped after it.
 */
package com.talsavo.twentyeightcardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.common.DialogHelper;
import app.common.HttpTask;
import gameserver.GameServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
    final List<Message> delivered = new ArrayList<>();
    /**
     * Copies each message, because the looper recycles the original once handleMessage returns.
     */
    final Handler recorder = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            delivered.add(Message.obtain(msg));
        }
    };
    GameServer server;

    @Before
    public void setUp() throws Exception {
        // The address is read back through url() rather than fixed, and each test's tasks follow
        // DialogHelper.serverUrl.
        server = new GameServer(0, "stubs/gameserver/offlineCamp.json");
        DialogHelper.serverUrl = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    Message run(HttpTask task) throws Exception {
        // get() waits up to 10 s for the background request. Idling the main looper then delivers
        // the posted message, and the newest one recorded is returned.
        task.execute().get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return delivered.get(delivered.size() - 1);
    }

    @Test
    public void getGoesToTheMenuAndPostToItsHandler() throws Exception {
        String config = new String(Files.readAllBytes(Paths.get("stubs/gameserver/offlineCamp.json"))).trim();
        // A task given no handler posts to the menu's handler, so the recorder is put there.
        DashBoard.uiHandler = recorder;
        Message get = run(new HttpTask(7));
        assertEquals(7, get.what);
        assertEquals(config, get.obj);

        HttpTask post = new HttpTask(8);
        post.method = "POST";
        post.requestUrl = server.url() + "/offlineCamp";
        post.requestBody = "det=android&game_name=28cards";
        post.handler = recorder;
        Message answer = run(post);
        assertEquals(8, answer.what);
        // The reply is trimmed, as the stub text was, so line breaks at the end do not affect the
        // comparison.
        assertEquals(config, ((String) answer.obj).trim());
    }

    @Test
    public void serverErrorDeliversNull() throws Exception {
        server.stop();
        // With the missing stub the server answers with an error, and the task passes null as obj.
        server = new GameServer(0, "stubs/gameserver/missing.json");
        DialogHelper.serverUrl = server.url();
        DashBoard.uiHandler = recorder;
        Message get = run(new HttpTask(7));
        assertEquals(7, get.what);
        assertNull(get.obj);
    }
}
