// Stand-in for the app's backend (app-api.example, service.example, signal.example:8283), which cannot be had: starts it.
package stubbackend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.java_websocket.SSLSocketChannel2;
import org.java_websocket.server.SSLParametersWebSocketServerFactory;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;

import jdk.net.ExtendedSocketOptions;

/**
 * java -cp ... stubbackend.Backend data.json keystore.p12 storepass logfile
 * HTTPS on 127.0.0.1:443 (all hosts), WSS on 127.0.0.1:8283, both with the keystore's key.
 * Ports: -Dbackend.https.port, -Dbackend.ws.port.
 */
public class Backend {

    private static PrintWriter logWriter;

    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: stubbackend.Backend <data.json> <keystore.p12> <storepass> <logfile>");
            System.exit(2);
        }
        logWriter = new PrintWriter(new FileWriter(args[3], StandardCharsets.UTF_8, true), true);
        int httpsPort = Integer.getInteger("backend.https.port", 443);
        int wsPort = Integer.getInteger("backend.ws.port", 8283);

        State state = new State(args[0]);
        SSLContext ssl = sslContext(args[1], args[2].toCharArray());

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", new Routes(state));
        https.setExecutor(Executors.newFixedThreadPool(8));
        https.start();

        CountDownLatch started = new CountDownLatch(1);
        Signal signal = new Signal(new InetSocketAddress("127.0.0.1", wsPort), state, started);
        // TLS 1.2 only: Java-WebSocket's server-side TLS channel (SSLSocketChannel2) drops the
        // upgrade request a TLS 1.3 client sends together with its Finished, and such a connection hangs.
        SSLParameters tls12 = ssl.getDefaultSSLParameters();
        tls12.setProtocols(new String[]{"TLSv1.2"});
        signal.setWebSocketFactory(new SSLParametersWebSocketServerFactory(ssl, tls12) {
            @Override
            public ByteChannel wrapChannel(SocketChannel channel, SelectionKey key) throws IOException {
                SSLEngine engine = ssl.createSSLEngine();
                engine.setUseClientMode(false);
                engine.setSSLParameters(tls12);
                return new SSLSocketChannel2(channel, engine, exec, key) {
                    @Override
                    public int read(ByteBuffer dst) throws IOException {
                        int n = super.read(dst);
                        // acknowledge what was read at once: a client that holds its next small message
                        // until then (Nagle) would otherwise send it only with our next message to it
                        channel.setOption(ExtendedSocketOptions.TCP_QUICKACK, true);
                        return n;
                    }
                };
            }
        });
        signal.setReuseAddr(true);
        signal.start();
        started.await();

        log("READY https " + httpsPort + " wss " + wsPort);
        System.out.println("backend ready");
        System.out.flush();
    }

    private static SSLContext sslContext(String keystore, char[] pass) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** One line per event, e.g. "SMS 13900000001 123456". */
    static synchronized void log(String line) {
        logWriter.println(line);
    }
}
