package com.v2s.r1v2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import app.dialogs.AppConstants;

/** Starts the back-end stand-in of stubs/ for a test class, and points the app at it. */
public final class Backend {
    /**
     * Shared by every test class in the JVM. It is null until the first start call, and the
     * synchronized start keeps two callers from launching a second process.
     */
    private static Process process;
    /**
     * A free local port chosen by the OS, passed to the process as its first argument.
     */
    private static int port;
    /**
     * The bin directory of the JDK running the tests, so java and keytool come from that same JDK.
     */
    private static final String bin = System.getProperty("java.home") + File.separator + "bin" + File.separator;

    public static synchronized void start() throws Exception {
        if (process == null) {
            // Binding to port 0 makes the OS pick an unused port. The socket is closed straight
            // away so the child process can bind that number.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            // Must come before the launch, because the process reads target/aeps-key.p12, which
            // tls creates on its first run.
            tls();
            // Runs the single-file source program with the same java binary. Its output and errors
            // are merged into target/backend.log, not shown in the test output.
            process = new ProcessBuilder(bin + "java", "stubs/backend/BackendStandIn.java", String.valueOf(port),
                    "retailer1", "secret", "Retailer", "443", "target/aeps-key.p12")
                    .redirectErrorStream(true).redirectOutput(new File("target/backend.log")).start();
            // Kills the child when the test JVM exits, since no test stops it.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Allows 30 seconds, polled every 100 ms, so about 300 connection attempts. After the
            // deadline, the last connection failure is rethrown.
            long end = System.currentTimeMillis() + 30000;
            while (true) {
                // A successful connect, closed at once, only shows that something now listens on
                // 443.
                try (Socket ignored = new Socket("127.0.0.1", 443)) {
                    break;
                } catch (java.io.IOException e) {
                    if (System.currentTimeMillis() > end) throw e;
                    Thread.sleep(100);
                }
            }
        }
        // Runs outside the if, so every test's fresh application gets the URL and device state
        // even when the process was started earlier.
        AppConstants.setBaseUrl("https://127.0.0.1/");
        // The device: location allowed, an Android id, and a Wi-Fi connection.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-1");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network Wi-Fi capabilities, so app code that checks connectivity sees a
        // connection.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * The stand-in's key, for 127.0.0.1 and the AEPS gateway's fixed https host: the JVM maps that
     * host to this machine (jdk.net.hosts.file) and trusts the key (javax.net.ssl.trustStore), both
     * set in the build.
     */
    public static javax.net.ssl.SSLContext tls() throws Exception {
        java.nio.file.Files.write(new File("target/aeps-hosts").toPath(),
                "127.0.0.1 localhost aeps-gateway.example\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        // The three key files are made only when the key store is missing, so later runs reuse the
        // same key and trust store.
        if (!new File("target/aeps-key.p12").exists()) {
            run(bin + "keytool", "-genkeypair", "-alias", "aeps", "-keyalg", "RSA", "-dname", "CN=aeps-gateway.example",
                    "-ext", "SAN=dns:aeps-gateway.example,ip:127.0.0.1", "-validity", "3650", "-storetype", "PKCS12",
                    "-keystore", "target/aeps-key.p12", "-storepass", "changeit");
            // Exports the certificate and imports it into a separate PKCS12 trust store, so the
            // JVM can trust it without holding the private key.
            run(bin + "keytool", "-exportcert", "-alias", "aeps", "-keystore", "target/aeps-key.p12", "-storepass", "changeit",
                    "-file", "target/aeps.cer");
            run(bin + "keytool", "-importcert", "-noprompt", "-alias", "aeps", "-file", "target/aeps.cer", "-storetype", "PKCS12",
                    "-keystore", "target/aeps-trust.p12", "-storepass", "changeit");
        }
        char[] secret = "changeit".toCharArray();
        java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = new java.io.FileInputStream("target/aeps-key.p12")) {
            keys.load(in, secret);
        }
        // Key managers built from the loaded store serve this key. The null trust managers and
        // random source leave those parts at the JDK defaults.
        javax.net.ssl.KeyManagerFactory factory = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
        factory.init(keys, secret);
        javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /**
     * inheritIO shows keytool's output in the test log. A non-zero exit code throws, with the
     * whole command line as the message.
     */
    static void run(String... command) throws Exception {
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) throw new IllegalStateException(String.join(" ", command));
    }

    /** Taps row [row] of the list in the bottom sheet shown last. */
    public static void pickFromSheet(int row) {
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = sheet.findViewById(com.v2s.storenetapp.R.id.rvBottomSheet);
        // A RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls getChildAt returns null. The 1000 by 2000 box holds the visible rows, so row
        // must be one of them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(row).performClick();
    }

    /** Runs the main looper until the condition holds, as answers from the stand-in arrive. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any idling, so a condition that already holds returns at
        // once. Each loop runs the queued main-looper tasks, then sleeps 20 ms so network threads
        // can post more. After 15 seconds it fails with an AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
