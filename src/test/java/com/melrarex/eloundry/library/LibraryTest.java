package com.melrarex.eloundry.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import com.dantsu.escposprinter.connection.tcp.TcpConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest implements AsyncEscPosPrint.OnPrintFinished {
    private static final String THANKS = "\u001B@\u001Ba\u0000Thanks\n\u001DVA\u0000";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private String finished;

    public void onSuccess(AsyncEscPosPrinter job) {
        finished = "onSuccess " + job.getPrinterDpi() + " " + String.join("|", job.getTextsToPrint());
    }

    public void onError(AsyncEscPosPrinter job, int codeException) {
        finished = "onError " + codeException;
    }

    private void print(AsyncEscPosPrint task, AsyncEscPosPrinter... jobs) throws Exception {
        task.execute(jobs).get(9, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String read(InputStream in, int length) throws Exception {
        return new String(in.readNBytes(length), "ISO-8859-1");
    }

    @Test
    public void printsTextsInOrderOverTcp() throws Exception {
        ServerSocket printer = new ServerSocket(0); // accepts into its backlog
        AsyncEscPosPrinter job = new AsyncEscPosPrinter(new TcpConnection("127.0.0.1", printer.getLocalPort()), 203, 48f, 32)
                .setTextsToPrint(new String[]{"[C]A\n[R]1 [L]2"}).addTextToPrint("Thanks");
        print(new AsyncTcpEscPosPrint(activity, this), job);
        assertEquals("\u001B@\u001Ba\u0001A\n\u001Ba\u00021 [L]2\n\u001DVA\u0000" + THANKS, read(printer.accept().getInputStream(), 99));
        assertEquals("onSuccess 203 [C]A\n[R]1 [L]2|Thanks", finished);
        assertEquals("The texts are printed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        printer.close();
        print(new AsyncTcpEscPosPrint(activity, this), job);
        assertEquals("onError 3", finished);
    }

    @Test
    public void reportsNoPrinterWithoutProgressWhenGivenNoJob() throws Exception {
        AsyncTcpEscPosPrint task = new AsyncTcpEscPosPrint(activity, this);
        print(task);
        assertEquals("onError 2", finished);
        assertEquals("...", shadowOf(task.dialog).getMessage());
    }

    private InputStream pairBluetoothDevice(int deviceClass) throws Exception {
        ShadowBluetoothDevice.reset();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setBluetoothClass(new BluetoothClass(deviceClass));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        return shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
    }

    @Test
    public void printsOverBluetoothToTheGivenOrFirstPairedPrinter() throws Exception {
        pairBluetoothDevice(0x0404); // a headset
        print(new AsyncBluetoothEscPosPrint(activity, this), new AsyncEscPosPrinter(null, 0, 0, 0));
        assertEquals("onError 2", finished);

        InputStream printer = pairBluetoothDevice(0x0680);
        print(new AsyncBluetoothEscPosPrint(activity, this), new AsyncEscPosPrinter(null, 203, 48f, 32).addTextToPrint("Thanks"));
        assertEquals(THANKS, read(printer, THANKS.length()));
        assertEquals("onSuccess 203 Thanks", finished);

        printer = pairBluetoothDevice(0x0680);
        print(new AsyncBluetoothEscPosPrint(activity), new AsyncEscPosPrinter(BluetoothPrintersConnections.selectFirstPaired(), 0, 0, 0).addTextToPrint("Thanks"));
        assertEquals(THANKS, read(printer, THANKS.length()));
    }

    @Test
    public void printsOnTheUsbConnectionThatTheAppHandsIn() throws Exception {
        ByteArrayOutputStream printer = new ByteArrayOutputStream();
        DeviceConnection usbConnection = new DeviceConnection() { // as the app's USB printer library gives
            @Override
            protected AutoCloseable open() {
                this.outputStream = printer;
                return printer;
            }
        };
        print(new AsyncUsbEscPosPrint(activity, this), new AsyncEscPosPrinter(usbConnection, 0, 0, 0).addTextToPrint("Thanks"));
        assertEquals(THANKS, printer.toString("ISO-8859-1"));
        assertEquals("onSuccess 0 Thanks", finished);
    }

    private String postedForm(Runnable call) throws Exception {
        try (MockWebServer backend = new MockWebServer()) {
            backend.enqueue(new MockResponse());
            backend.start(InetAddress.getByName("127.0.0.1"), 0);
            CustomUrlManager.sendPhoneData = backend.url("/regid.html").toString();
            call.run();
            return backend.takeRequest().getBody().readUtf8();
        }
    }

    @Test
    public void registersThePhone() throws Exception {
        shadowOf(activity.getSystemService(TelephonyManager.class)).setImei("35");
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("regId=r7&androidID=a1b2&deviceID=35&simSerialNumber=&deviceName=" + Build.MODEL,
                postedForm(() -> new GetPhoneInformation(activity).getPhoneCode("r7")));
    }

    @Test
    public void updatesTheCustomerId() throws Exception {
        assertEquals("mid=42&regId=r7", postedForm(() -> new GetPhoneInformation(activity).updateCusId("42", "r7")));
    }

    @Test
    public void toastsThePhoneNumber() {
        shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number("+15550100");
        new GetPhoneInformation(activity).getCurrentPhone();
        assertEquals("+15550100", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storesReadsAndRemovesPreferences() {
        SharedPreferencesManager preferences = new SharedPreferencesManager(activity);
        preferences.storeStatus("a", "1");
        preferences.storeStatus("b", "2");
        preferences.remove("a");
        assertEquals("|2|true", preferences.getString("a") + "|" + preferences.getString("b") + "|" + preferences.getString(null));
        preferences.removeAll();
        assertEquals("", preferences.getString("b"));
    }
}
