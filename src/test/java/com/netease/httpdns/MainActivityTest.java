/*
 * Drives MainActivity's buttons under Robolectric against an HttpDnsServer on local port 18053,
 * checking textview1, the activity's log lines under the HttpDNS tag, and Filter's maps. Each test
 * gets a fresh activity with btn2 already clicked and an empty result map. resolve types
 * comma-separated input into btn3's dialog and waits for textview1 to fill; await polls every 20
 * ms for up to 20 seconds.
 */
package com.netease.httpdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.httpdns.server.HttpDnsServer;
import com.netease.yzs.R;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int PORT = 18053;

    private MainActivity activity;
    private HttpDnsServer server;

    @Before
    public void setUp() {
        // Filter is a process-wide singleton, so answers cached by an earlier test would otherwise
        // skip the server and throw off its request counts.
        Filter.getInstance().getmResultMap().clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn2).performClick();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void resolvesNamesThroughServerAndDevice() throws Exception {
        server = new HttpDnsServer(PORT, 600);
        // The first field is the name and the last the httpdnsonly flag, as the next test shows.
        String one = resolve("one.test.example,10,1,false");
        assertTrue(one, one.startsWith("code=0, "));
        // The server's addresses sit under httpdnsips and the device resolver's under dnsips.
        assertTrue(one, one.contains("\"httpdnsips\":{\"domain\":\"one.test.example\",\"ips\":[\"127.0.0.2\"]"));
        assertTrue(one, one.contains("\"dnsips\":{\"ips\":[\"127.0.0.2\"]}"));
        String two = resolve("two.test.example,10,1,false");
        assertTrue(two, two.startsWith("code=0, ") && two.contains("\"dnsips\":{\"ips\":[\"127.0.0.3\"]}"));
    }

    @Test
    public void httpdnsOnlyLeavesDeviceAnswerOut() throws Exception {
        server = new HttpDnsServer(PORT, 600);
        // With the flag true, Call never asks the device resolver, so no dnsips entry is added.
        String text = resolve("one.test.example,10,1,true");
        assertTrue(text, text.startsWith("code=0, ") && text.contains("httpdnsips"));
        assertFalse(text, text.contains("\"dnsips\""));
    }

    @Test
    public void unknownNameAndUnreachableServerGiveTheirCodes() throws Exception {
        // Nothing listens yet, so NetProxy returns null; with httpdnsonly true, no device address
        // can turn the code into 0.
        String unreachable = resolve("one.test.example,10,1,true");
        assertTrue(unreachable, unreachable.startsWith("code=" + HttpDNSProxy.CODE_SERVER_UNREACHABLE + ", "));
        server = new HttpDnsServer(PORT, 600);
        // Here the server answers, but neither source has an address, which Call reports as -4.
        String unknown = resolve("nowhere.test.example,10,1,false");
        assertTrue(unknown, unknown.startsWith("code=" + HttpDNSProxy.CODE_UNKNOWN_DOMAIN + ", "));
    }

    @Test
    public void inputWithFewerThanFourFieldsShowsNothing() throws Exception {
        openDialog("one.test.example,10");
        await(() -> countLogs("Exception1111=") == 1);
        assertEquals("", ((TextView) activity.findViewById(R.id.textview1)).getText().toString());
    }

    @Test
    public void twentyThreadsShareOneServerRequest() throws Exception {
        server = new HttpDnsServer(PORT, 600);
        // Twenty code-0 results from one server request mean that concurrent lookups of the name
        // joined one Call or read its cached answer.
        activity.findViewById(R.id.btn7).performClick();
        await(() -> countLogs("MainActivity [onClick] httpdns code=0") == 20);
        assertEquals(1, server.requestCount());
    }

    @Test
    public void cachedAnswerIsUsedUntilItsTtlEnds() throws Exception {
        // a ttl of 31 seconds keeps the answer for one second
        server = new HttpDnsServer(PORT, 31);
        resolve("one.test.example,10,1,false");
        resolve("one.test.example,10,1,false");
        assertEquals(1, server.requestCount());
        // Once the expired entry leaves the map, the next lookup must go to the server again.
        await(() -> !Filter.getInstance().getmResultMap().containsKey("one.test.example"));
        resolve("one.test.example,10,1,false");
        assertEquals(2, server.requestCount());
    }

    @Test
    public void groupsRunOnTwentyThreadsWithFourNamesEach() throws Exception {
        // a server that never answers holds each thread at its group's first name
        try (ServerSocket silent = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress())) {
            activity.findViewById(R.id.btn5).performClick();
            // The count reaches twenty only when every group's first lookup is waiting at once.
            await(() -> callsInFlight().size() == 20);
            assertEquals(new HashSet<>(Arrays.asList("www.qq.com", "www.163.com", "www.comodoca.com",
                    "www.360kan.com", "www.sasaca.gov.cn", "www.mama.cn", "www.symcb.com", "www.whga.gov.cn",
                    "www.135editor.com", "www.chinanews.com", "www.china.com.cn", "www.cqnews.net", "www.1360.com",
                    "www.gtimg.com", "www.ljpp.com.cn", "www.edrawsoft.cn", "www.cjol.com", "www.taobao.com",
                    "www.ptengine.cn", "www.youku.com")), callsInFlight());
        }
        // After the socket closes, the held lookups and the later ones each end with some code,
        // giving 80 results for twenty groups of four.
        await(() -> countLogs("MainActivity [onClick] httpdns code=") == 80);
        assertEquals(80, countLogs("MainActivity [onClick] httpdns param="));
    }

    @Test
    public void pacedListsPauseBeforeTheirNinthName() throws Exception {
        server = new HttpDnsServer(PORT, 600);
        long start = System.currentTimeMillis();
        // Snapshot of the threads alive before the click, so that only the ones btn6 starts are
        // joined below.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        activity.findViewById(R.id.btn6).performClick();
        await(() -> countLogs("MainActivity [onClick] httpdns code=") >= 80);
        // Eighty results taking at least 1000 ms show each list's pause before its ninth name.
        assertTrue(System.currentTimeMillis() - start >= 1000);
        // the lists are asked again for a minute: wait, so that no later test sees their lookups
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // New unnamed threads get names of the form Thread-N, which picks out the ones started
            // since the snapshot.
            if (!running.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join();
            }
        }
    }

    /**
     * Copies the call map's keys while holding the result-map lock that guards it, so the copy
     * never races HttpDNSProxy or Call.
     */
    private HashSet<String> callsInFlight() {
        synchronized (Filter.getInstance().getmResultMap()) {
            return new HashSet<>(Filter.getInstance().getmCallMap().keySet());
        }
    }

    private void openDialog(String input) {
        activity.findViewById(R.id.btn3).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(input);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** btn3 with the given input; returns what textview1 then shows. */
    private String resolve(String input) throws InterruptedException {
        TextView textview = activity.findViewById(R.id.textview1);
        // Emptying the view first lets the wait below tell this lookup's text from the previous
        // one.
        textview.setText("");
        openDialog(input);
        await(() -> textview.getText().length() > 0);
        return textview.getText().toString();
    }

    private static long countLogs(String prefix) {
        return ShadowLog.getLogsForTag("HttpDNS").stream().filter(item -> item.msg.startsWith(prefix)).count();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs the tasks waiting on the main looper before each check, so updates posted there
            // can land.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test once 20 seconds pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
