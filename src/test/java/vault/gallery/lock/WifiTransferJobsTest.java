package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.billing.BillingHelper;
import app.server.WebSocketEventHandler;
import app.util.AbstractMessageStream;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import server.ClickState;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.ftp.FtpActivity;
import vault.gallery.lock.ftp.ScannerActivity;
import vault.gallery.lock.ftp.handler.FtpService;

/**
 * Wi-Fi transfer turned on and off from its screen, the app's own HTTP and
 * WebSocket server on port 6556 serving the vault, reached on loopback, and pairing a browser by
 * scanning its code.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTransferJobsTest {
    /**
     * Loopback address and port that every request and socket in this class uses; wifiConnected
     * gives the device the same loopback address, so the screen is expected to show this exact
     * string.
     */
    private static final String BASE = "http://127.0.0.1:6556";
    private Application app;
    /**
     * Set only by startServerAsTheServiceDoes and cancelled in tearDown; stays null in tests that
     * run the server through the service.
     */
    private Job serverJob;
    /**
     * Set only by tests that build FtpService themselves; tearDown destroys it if it is still
     * running.
     */
    private ServiceController<FtpService> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, with the application Robolectric created for that test.
        TestProcess.start(app);
    }

    @After
    public void tearDown() throws Exception {
        // The job is cancelled before awaitPort(false), because while the server coroutine lives
        // the port keeps accepting and awaitPort would fail after 10 s.
        if (serverJob != null) {
            serverJob.cancel(null);
        }
        // Tests that destroy the service themselves leave isRunning false, so it is not destroyed
        // a second time here.
        if (service != null && FtpService.isRunning) {
            service.destroy();
        }
        // Waiting for the port to close means a later test's awaitPort(true) cannot succeed
        // against a server left over from this one.
        awaitPort(false);
        // The recorded purchase and the running flag are statics, so they would otherwise carry
        // into the next test.
        BillingClientImpl.clearPurchasesForTesting();
        AbstractMessageStream.serverRunning = false;
    }

    /** The page, OTP login, folder and file lists, download with a range, upload, delete. */
    @Test
    public void serverServesTheVaultToABrowser() throws Exception {
        startServerAsTheServiceDoes();
        // The served page must contain the login endpoint it posts the one-time code to.
        assertTrue(get("/", null).body.contains("/checkLogin"));

        // Logging in with the code the running server generated returns a JSON body with the
        // success flag and the access token.
        JSONObject login = new JSONObject(post("/checkLogin", null, "{\"password\":\"" + AbstractMessageStream.otpCode + "\"}").body);
        assertTrue(login.getBoolean("isSuccess"));
        String token = login.getString("accessToken");
        // The token handed to the browser is the same value the server keeps in its static session
        // token.
        assertEquals(AbstractMessageStream.sessionToken, token);

        File folder = new File(app.getFilesDir(), app.getString(R.string.root_image_folder) + "/Holiday");
        // mkdirs returns true only when it creates the folder, so this also checks that no earlier
        // test left it behind.
        assertTrue(folder.mkdirs());
        File photo = new File(folder, "beach.jpg");
        java.nio.file.Files.write(photo.toPath(), "0123456789".getBytes(StandardCharsets.UTF_8));
        FileDao dao = FileDatabaseClient.getInstance(app).database.getFileDao();
        long now = System.currentTimeMillis();
        // The file on disk and its database row are both needed: the lists, download and delete
        // below look the file up by this row's id.
        long id = dao.insertFile(new Files("beach.jpg", "/sdcard/DCIM", folder.getPath(), 1, "-1", false, now, now, 0, false, 0L));

        JSONArray folders = new JSONArray(post("/folderList", token, "{\"mediaType\":1}").body);
        JSONObject holiday = null;
        // Other folders may be listed as well, so the one whose path matches the created folder is
        // picked out rather than relying on its position.
        for (int i = 0; i < folders.length(); i++) {
            if (folders.getJSONObject(i).getString("path").equals(folder.getPath())) {
                holiday = folders.getJSONObject(i);
            }
        }
        assertNotNull(folders.toString(), holiday);
        assertEquals("Holiday", holiday.getString("name"));
        // Only beach.jpg has been inserted so far, so the folder reports a count of 1.
        assertEquals(1, holiday.getInt("count"));

        JSONArray files = new JSONArray(post("/fileList", token,
                new JSONObject().put("folderPath", folder.getPath()).put("mediaType", 1).toString()).body);
        assertEquals(1, files.length());
        assertEquals(id, files.getJSONObject(0).getLong("id"));
        assertEquals("beach.jpg", files.getJSONObject(0).getString("name"));

        // Download takes the file id and the token as query parameters, not as a header, so a
        // browser can use the URL directly.
        Response whole = get("/download?fileId=" + id + "&Token=" + token, null);
        assertEquals(200, whole.code);
        assertEquals("0123456789", whole.body);
        // Range bytes=2-5 is inclusive, so from the 10-byte file "0123456789" it returns indices 2
        // to 5, "2345", with status 206 and Content-Range "bytes 2-5/10", where 10 is the whole
        // length.
        Response part = get("/download?fileId=" + id + "&Token=" + token, "bytes=2-5");
        assertEquals(206, part.code);
        assertEquals("2345", part.body);
        assertEquals("bytes 2-5/10", part.contentRange);

        // Upload carries the folder and media type as request headers beside the multipart file,
        // and the server answers 201 when it has stored the file.
        Response uploaded = upload(token, folder.getPath(), 1, "sunset.jpg", "uploaded bytes");
        assertEquals(201, uploaded.code);
        File stored = new File(folder, "sunset.jpg");
        assertEquals("uploaded bytes", new String(java.nio.file.Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
        // The same name again is kept beside the first, with its own row.
        assertEquals(201, upload(token, folder.getPath(), 1, "sunset.jpg", "second bytes").code);
        // After the second upload under the same name, sunset.jpg still holds the first bytes, so
        // the second copy was written under another name.
        assertEquals("uploaded bytes", new String(java.nio.file.Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
        // The three entries are beach.jpg, sunset.jpg and the second upload, both on disk and as
        // visible rows.
        assertEquals(3, folder.list().length);
        assertEquals(3, dao.countVisibleFilesInFolder(folder.getPath()));

        // Deleting by id removes both the database row and the file on disk, as the next two
        // assertions check.
        JSONObject deleted = new JSONObject(post("/delete", token, "{\"fileId\":" + id + "}").body);
        assertTrue(deleted.getBoolean("isSuccess"));
        assertNull(dao.getFileById(id));
        assertFalse(photo.exists());
        // A second delete of the same id finds no row and reports failure rather than an error
        // status.
        JSONObject missing = new JSONObject(post("/delete", token, "{\"fileId\":" + id + "}").body);
        assertFalse(missing.getBoolean("isSuccess"));
    }

    /** A vault file's placeholder is loaded through Glide with the app's thumbnail loader. */
    @Test
    public void filePlaceholderSendsTheHiddenPhoto() throws Exception {
        startServerAsTheServiceDoes();
        File folder = new File(app.getFilesDir(), app.getString(R.string.root_image_folder) + "/Holiday");
        assertTrue(folder.mkdirs());
        java.nio.file.Files.write(new File(folder, "beach.jpg").toPath(), "0123456789".getBytes(StandardCharsets.UTF_8));
        long now = System.currentTimeMillis();
        long id = FileDatabaseClient.getInstance(app).database.getFileDao()
                .insertFile(new Files("beach.jpg", "/sdcard/DCIM", folder.getPath(), 1, "-1", false, now, now, 0, false, 0L));
        // Like download, the placeholder route reads the token from the query string and refuses a
        // wrong one with 401.
        assertEquals(401, get("/filePlaceholder?thumbId=" + id + "&Token=not-the-token", null).code);
        Response placeholder = get("/filePlaceholder?thumbId=" + id + "&Token=" + AbstractMessageStream.sessionToken, null);
        assertEquals(200, placeholder.code);
        // The stored bytes are plain text rather than a real image, and the placeholder body must
        // equal them byte for byte.
        assertEquals("0123456789", placeholder.body);
    }

    /**
     * The page draws its pairing code as a QR code for the phone's scanner, with the
     * qrcode-generator script that the static route serves beside it.
     */
    @Test
    public void pageShowsThePairingCodeAsAQrCode() throws Exception {
        startServerAsTheServiceDoes();
        String page = get("/", null).body;
        // The page loads the QR script from the server's own static route, which is requested just
        // below.
        assertTrue(page.contains("<script src=\"/qrcode.js\"></script>"));
        assertTrue(page.contains("pairingCode = qrcode(0, 'M');\npairingCode.addData(pairing);"));
        assertTrue(page.contains("getElementById('pairing').innerHTML = pairingCode.createImgTag("));
        // The static route must serve the script that the page's script tag names, with status
        // 200.
        Response script = get("/qrcode.js", null);
        assertEquals(200, script.code);
        assertTrue(script.body.contains("// QR Code Generator for JavaScript"));
        assertTrue(script.body.contains("var qrcode = function() {"));
    }

    /** A wrong one-time code gets no token; requests without the token are refused. */
    @Test
    public void wrongCodeAndMissingTokenAreRefused() throws Exception {
        startServerAsTheServiceDoes();
        // The server's code always matches [1-9][0-9]{3}, so choosing "1001" when the code is
        // "1000" and "1000" otherwise always gives a different code in the same range.
        String wrong = AbstractMessageStream.otpCode.equals("1000") ? "1001" : "1000";
        JSONObject login = new JSONObject(post("/checkLogin", null, "{\"password\":\"" + wrong + "\"}").body);
        assertFalse(login.getBoolean("isSuccess"));
        assertFalse(login.has("accessToken"));
        assertEquals("Wrong password", login.getString("message"));

        // With no Token header, or with a wrong one, every protected route answers 401 before it
        // reads its body.
        assertEquals(401, post("/folderList", null, "{\"mediaType\":1}").code);
        assertEquals(401, post("/fileList", "not-the-token", "{\"mediaType\":1}").code);
        assertEquals(401, post("/delete", null, "{\"fileId\":1}").code);
        assertEquals(401, get("/download?fileId=1&Token=not-the-token", null).code);
        assertEquals(401, upload("not-the-token", app.getFilesDir().getPath(), 1, "stray.jpg", "bytes").code);
        // The refused upload must not have written anything into the files directory.
        assertFalse(new File(app.getFilesDir(), "stray.jpg").exists());
        // An unknown path with a valid token is answered 400, which separates it from the 401 of a
        // missing or wrong token.
        assertEquals(400, post("/nothing", AbstractMessageStream.sessionToken, "{}").code);
    }

    /**
     * A note sent without a folder lands in the root note folder, and a list without a
     * folder gives every row of the type but the decoy vault's.
     */
    @Test
    public void noteWithoutFolderGoesToRootNoteFolder() throws Exception {
        startServerAsTheServiceDoes();
        String token = AbstractMessageStream.sessionToken;
        // Sending the literal string "null" as the folder header is how a note without a folder is
        // uploaded; mediaType 5 routes it to the root note folder.
        assertEquals(201, upload(token, "null", 5, "todo.txt", "buy milk").code);
        File stored = new File(new File(app.getFilesDir(), app.getString(R.string.root_note_folder)), "todo.txt");
        assertEquals("buy milk", new String(java.nio.file.Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
        long now = System.currentTimeMillis();
        FileDatabaseClient.getInstance(app).database.getFileDao()
                .insertFile(new Files("decoy.txt", "/sdcard", stored.getParent(), 5, "-1", true, now, now, 0, false, 0L));

        JSONArray files = new JSONArray(post("/fileList", token, "{\"folderPath\":\"null\",\"mediaType\":5}").body);
        assertEquals(1, files.length());
        assertEquals("todo.txt", files.getJSONObject(0).getString("name"));
    }

    /** A browser on /events is told when the vault's Files table changes. */
    @Test
    public void vaultChangesArePushedToConnectedBrowsers() throws Exception {
        wifiConnected();
        // The service is built directly, because Robolectric only records started services;
        // stopSelf false is the extra the switch sends to turn the transfer on.
        service = Robolectric.buildService(FtpService.class,
                new Intent(app, FtpService.class).putExtra("stopSelf", false)).create().startCommand(0, 1);
        awaitPort(true);
        try (Socket socket = new Socket("127.0.0.1", 6556)) {
            // The handshake must be complete and the user registered before the row is inserted,
            // or the server would have no browser to notify.
            InputStream in = openEvents(socket);
            long now = System.currentTimeMillis();
            FileDatabaseClient.getInstance(app).database.getFileDao()
                    .insertFile(new Files("a.jpg", "/sdcard", app.getFilesDir().getPath(), 1, "-1", false, now, now, 0, false, 0L));
            // -1 means no byte has arrived yet; the loop ends as soon as read returns the first
            // frame byte, or after 5 s.
            int first = -1;
            long deadline = System.currentTimeMillis() + 5000;
            while (first < 0 && System.currentTimeMillis() < deadline) {
                // The main looper is idled between reads so that work posted to it can run, since
                // Robolectric does not run it on its own.
                shadowOf(Looper.getMainLooper()).idle();
                // A short 50 ms timeout lets the loop go back to idling the looper instead of
                // blocking on the socket.
                socket.setSoTimeout(50);
                try {
                    first = in.read();
                } catch (java.net.SocketTimeoutException notYet) {
                    // the refresh has not been sent yet
                }
            }
            socket.setSoTimeout(5000);
            // 0x81 is the first byte of a single, final WebSocket text frame (FIN bit plus text
            // opcode).
            assertEquals(0x81, first);
            // Server frames are unmasked, and a payload shorter than 126 bytes keeps its length in
            // this single byte; {"event":"refresh"} is 19 bytes.
            int length = in.read();
            byte[] payload = new byte[length];
            // read may return fewer bytes than asked for, so the loop keeps reading until the
            // whole payload has arrived.
            for (int read = 0; read < length; ) {
                read += in.read(payload, read, length - read);
            }
            assertEquals("{\"event\":\"refresh\"}", new String(payload, StandardCharsets.UTF_8));
        }
        service.destroy();
        awaitPort(false);
    }

    /**
     * With the transfer on and a browser on /events, the scan button asks for the camera,
     * then opens the scanner; the scanned code goes to the browser with the session token, the next
     * relock is skipped and the scanner closes.
     */
    @Test
    public void scannedCodePairsTheConnectedBrowser() throws Exception {
        // The switch and scan button only work with premium, so a purchase is recorded first.
        purchasePremium();
        wifiConnected();
        service = Robolectric.buildService(FtpService.class,
                new Intent(app, FtpService.class).putExtra("stopSelf", false)).create().startCommand(0, 1);
        awaitPort(true);
        FtpActivity ftp = Robolectric.buildActivity(FtpActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 5000;
        // The address is filled in asynchronously, so the looper is idled until it shows BASE or 5
        // s pass.
        while (!BASE.equals(ftp.binding.tvAddress.getText().toString()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Without the camera permission the first click only requests it, with request code 300,
        // and starts no other screen.
        ftp.binding.btnAction.performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(ftp).getNextStartedActivity().getAction());
        assertEquals(300, shadowOf(ftp).getLastRequestedPermission().requestCode);
        assertNull(shadowOf(ftp).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // From here, starting an activity that the manifest does not declare fails the test
        // instead of being recorded silently.
        shadowOf(app).checkActivities(true);
        ftp.binding.btnAction.performClick();
        Intent scan = shadowOf(ftp).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner receives the server address as its host extra.
        assertEquals("http://127.0.0.1:6556", scan.getStringExtra("host"));

        try (Socket socket = new Socket("127.0.0.1", 6556)) {
            InputStream in = openEvents(socket);
            // The flag is cleared before scanning, so the final assertion shows that the scan path
            // itself set it back to true.
            AbstractMessageStream.serverRunning = false;
            ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, scan).setup().get();
            scanner.barcodeResult(new BarcodeResult(new Result("7Q2XK9", null, null, BarcodeFormat.QR_CODE), null));
            socket.setSoTimeout(5000);
            assertEquals(0x81, in.read());
            // The second byte gives the payload length, as in the refresh frame, because the
            // message is shorter than 126 bytes.
            byte[] payload = new byte[in.read()];
            for (int read = 0; read < payload.length; ) {
                read += in.read(payload, read, payload.length - read);
            }
            JSONObject sent = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            assertEquals("7Q2XK9", sent.getString("otp"));
            // The browser receives the scanned code together with the same session token that the
            // server holds.
            assertEquals(AbstractMessageStream.sessionToken, sent.getString("token"));
            deadline = System.currentTimeMillis() + 5000;
            // The scanner closes only after its send completes, so the main looper is idled until
            // it is finishing or 5 s pass.
            while (!scanner.isFinishing() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(scanner.isFinishing());
            assertTrue(AbstractMessageStream.serverRunning);
        }
    }

    /** A code scanned with no browser connected is refused and the scanner closes. */
    @Test
    public void scanWithoutConnectedBrowserIsRefused() throws Exception {
        // The connected users set is static, so this asserts that no earlier test left a browser
        // registered.
        assertTrue(WebSocketEventHandler.connectedUsers.isEmpty());
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class,
                new Intent(app, ScannerActivity.class).putExtra("host", BASE)).setup().get();
        scanner.barcodeResult(new BarcodeResult(new Result("7Q2XK9", null, null, BarcodeFormat.QR_CODE), null));
        // The refusal toast is posted to the main looper and only appears after the looper is
        // idled.
        ShadowLooper.idleMainLooper();
        assertEquals("Device not connected to same network", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
    }

    /**
     * The switch starts the service and server, the screen shows address and code; off
     * stops it and the screen shows the transfer off.
     */
    @Test
    public void switchTurnsTransferOnAndOff() throws Exception {
        purchasePremium();
        wifiConnected();
        // Opened from the Settings row, as a person does: the screen must be one the manifest declares.
        shadowOf(app).checkActivities(true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(settings.findViewById(R.id.llFtp).performClick());
        FtpActivity activity = Robolectric.buildActivity(FtpActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        activity.binding.ftpSwitch.performClick();
        Intent on = shadowOf(app).getNextStartedService();
        assertEquals(FtpService.class.getName(), on.getComponent().getClassName());
        // The default is true, so if the extra were missing this check would fail instead of
        // passing.
        assertFalse(on.getBooleanExtra("stopSelf", true));

        // The recorded intent is replayed into a service built by hand, since Robolectric does not
        // start services by itself.
        service = Robolectric.buildService(FtpService.class, on).create().startCommand(0, 1);
        assertTrue(FtpService.isRunning);
        awaitPort(true);
        // The code is read once the port is open, because awaitPort(true) waits for it to be set.
        String code = AbstractMessageStream.otpCode;
        long deadline = System.currentTimeMillis() + 5000;
        while (!BASE.equals(activity.binding.tvAddress.getText().toString()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("http://127.0.0.1:6556", activity.binding.tvAddress.getText().toString());
        // The four-digit code is split across four views, and joined in order they must spell the
        // server's code.
        assertEquals(code, "" + activity.binding.tvCode1.getText() + activity.binding.tvCode2.getText()
                + activity.binding.tvCode3.getText() + activity.binding.tvCode4.getText());
        assertTrue(activity.binding.ftpSwitch.isChecked());
        assertEquals(View.VISIBLE, activity.binding.layoutOn.getVisibility());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(68573);
        // The foreground notification must show the same address as the screen.
        assertTrue(String.valueOf(shadowOf(notification).getContentText()).contains("http://127.0.0.1:6556"));

        activity.binding.ftpSwitch.performClick();
        Intent off = shadowOf(app).getNextStartedService();
        // The default here is false, so the off intent passes only if it really carries stopSelf
        // true.
        assertTrue(off.getBooleanExtra("stopSelf", false));
        // Start id 2 follows the first command's 1; the service must stop itself in response to
        // this intent.
        service.withIntent(off).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertFalse(FtpService.isRunning);
        awaitPort(false);
        // Stopping the server clears the static code, which is also what awaitPort(true) checks
        // for.
        assertNull(AbstractMessageStream.otpCode);
        // The screen, and the screen opened again, show the transfer off.
        assertEquals(View.GONE, activity.binding.layoutOn.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.llOff.getVisibility());
        // A newly created screen reads the state afresh and shows the switch off.
        assertFalse(Robolectric.buildActivity(FtpActivity.class).setup().get().binding.ftpSwitch.isChecked());
    }

    /**
     * Without a purchase or trial the switch stays off and starts nothing; offline it only
     * says so, online it opens the purchase screen.
     */
    @Test
    public void switchWithoutPremiumStaysOff() throws Exception {
        FtpActivity activity = Robolectric.buildActivity(FtpActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Empty capabilities, with no transport and no internet capability, make the device look
        // offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        activity.binding.ftpSwitch.performClick();
        // The toast and the switch reset are posted to the main looper, so it is idled before
        // checking them.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.binding.ftpSwitch.isChecked());
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        wifiConnected();
        activity.binding.ftpSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.binding.ftpSwitch.isChecked());
        // With network but no premium, no service is started and the purchase screen is opened
        // instead.
        assertNull(shadowOf(app).getNextStartedService());
        Intent offer = shadowOf(activity).getNextStartedActivity();
        assertNotNull(offer);
        assertTrue(offer.getComponent().getClassName().contains("Purchase"));
        assertFalse(FtpService.isRunning);
    }

    private void purchasePremium() throws Exception {
        // Records a lifetime in-app purchase with the billing test hook, so the billing query
        // finds it.
        BillingClientImpl.recordPurchaseForTesting("lifetime", BillingClient.ProductType.INAPP, "token-1", true);
        // as the main screen's view model does, on the main dispatcher
        BillingHelper.INSTANCE.fetchPurchases(app, CoroutineScopeKt.MainScope());
        // MainScope runs on the main dispatcher, which only advances when the test idles the main
        // looper, so the looper is idled until the live data reads TRUE or 5 s pass.
        long deadline = System.currentTimeMillis() + 5000;
        while (!Boolean.TRUE.equals(BillingHelper.INSTANCE.getPurchaseLiveData().getValue()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Boolean.TRUE, BillingHelper.INSTANCE.getPurchaseLiveData().getValue());
    }

    private void wifiConnected() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // Wi-Fi transport together with the internet capability is what these tests use to make
        // the device count as online over Wi-Fi.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(info).setSSID("HomeWifi");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The service's own launch of the server block, on the IO dispatcher. */
    private void startServerAsTheServiceDoes() throws Exception {
        serverJob = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ClickState(null));
        awaitPort(true);
        // awaitPort(true) has already waited for the code, so this checks its form: four digits
        // with a nonzero first digit, from 1000 to 9999.
        assertNotNull(AbstractMessageStream.otpCode);
        assertTrue(AbstractMessageStream.otpCode.matches("[1-9][0-9]{3}"));
    }

    private static void awaitPort(boolean open) throws Exception {
        // Polls every 50 ms for up to 10 s, opening and closing a fresh connection each time.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            boolean accepting;
            try (Socket ignored = new Socket("127.0.0.1", 6556)) {
                accepting = true;
            } catch (java.io.IOException refused) {
                accepting = false;
            }
            // Opening also requires the static code to be set, so a caller never reads it before
            // the server has created it; closing needs only a refused connection.
            if (accepting == open && (!open || AbstractMessageStream.otpCode != null)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("port 6556 " + (open ? "never opened" : "still open"));
    }

    private static final class Response {
        /**
         * HTTP status code of the response.
         */
        int code;
        /**
         * Decoded as UTF-8; empty when the response has no body stream.
         */
        String body;
        /**
         * Null when the response has no Content-Range header.
         */
        String contentRange;
    }

    private static Response post(String path, String token, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
        connection.setRequestMethod("POST");
        // Needed before getOutputStream can be used to send the JSON body.
        connection.setDoOutput(true);
        // A null token sends no header at all, which the refusal tests rely on.
        if (token != null) {
            connection.setRequestProperty("Token", token);
        }
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return read(connection);
    }

    private static Response get(String path, String range) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        // The request method stays GET; a range, when given, is passed through unchanged for the
        // server to parse.
        return read(connection);
    }

    private static Response upload(String token, String folderPath, int mediaType, String name, String content) throws Exception {
        String boundary = "----transferBoundary";
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + "/upload").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Token", token);
        // Folder and media type travel as request headers, not as form fields; only the file
        // itself is in the multipart body.
        connection.setRequestProperty("folderPath", folderPath);
        connection.setRequestProperty("mediaType", String.valueOf(mediaType));
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // The body is a single file part between the opening boundary and the closing one that
        // ends with --; content is sent as the file's bytes.
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n" + content + "\r\n--" + boundary + "--\r\n";
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return read(connection);
    }

    private static Response read(HttpURLConnection connection) throws Exception {
        Response response = new Response();
        response.code = connection.getResponseCode();
        response.contentRange = connection.getHeaderField("Content-Range");
        // For 400 and above, getInputStream throws, so the error stream is read instead; it may be
        // null when there is no body, hence the check below.
        InputStream in = response.code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            // A read into a nonempty buffer returns at least one byte or -1 at end of stream, so >
            // 0 ends the loop exactly at the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        response.body = bytes.toString("UTF-8");
        // Disconnecting after the body is read lets the next request open a new connection.
        connection.disconnect();
        return response;
    }

    /** A browser's WebSocket on /events: handshake done and registered as a connected user. */
    private static InputStream openEvents(Socket socket) throws Exception {
        // Bounds the handshake read, so a server that never answers fails the test after 5 s.
        socket.setSoTimeout(5000);
        OutputStream out = socket.getOutputStream();
        // A minimal upgrade request, written by hand on the raw socket so the test can read the
        // frames that follow directly.
        out.write(("GET /events HTTP/1.1\r\nHost: 127.0.0.1:6556\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Key: dGhlIHNhbXBsZSBub25jZQ==\r\nSec-WebSocket-Version: 13\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        InputStream in = socket.getInputStream();
        String handshake = readHead(in);
        assertTrue(handshake, handshake.startsWith("HTTP/1.1 101"));
        long deadline = System.currentTimeMillis() + 5000;
        // The user is not assumed to be registered by the time the 101 reply arrives, so the set
        // is polled for up to 5 s.
        while (WebSocketEventHandler.connectedUsers.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // Exactly one user is expected, so no earlier socket may still be registered.
        assertEquals(1, WebSocketEventHandler.connectedUsers.size());
        return in;
    }

    private static String readHead(InputStream in) throws Exception {
        StringBuilder head = new StringBuilder();
        // Reads one byte at a time and stops at the blank line ending the headers, so no byte of
        // the first frame after the head is consumed here.
        while (!head.toString().endsWith("\r\n\r\n")) {
            int c = in.read();
            // The head read so far is returned if the stream ends first; the caller's 101 check
            // then fails with it as the message.
            if (c < 0) {
                break;
            }
            head.append((char) c);
        }
        return head.toString();
    }
}
