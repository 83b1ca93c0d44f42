// Stand-in for the app's REST backend (base <server>/jyhapp/) and its chat server (relay under
// <server>/im/), with uploaded files served under /files/ and the app's resource JSON files
// (disclaimers, configuration lists) under /res/data/. Runs on 127.0.0.1 with the JDK's
// HTTP server; data comes from stubs/server/seed.json and lives in memory.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final OrderRoutes orders;
    private final Http api, im;

    private StubServer(int port) throws IOException {
        store = Store.load();
        Views v = new Views(store);
        api = new Http("/jyhapp/", store, false);
        new AccountRoutes(api, store, v);
        new ContentRoutes(api, store, v);
        new DiseaseRoutes(api, store, v);
        new DoctorRoutes(api, store, v);
        new HospitalRoutes(api, store, v);
        orders = new OrderRoutes(api, store, v);
        new GroupRoutes(api, store, v);
        new LifeRoutes(api, store);
        im = new Http("/im/", store, true);
        new ImRelay(im, store, v);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/jyhapp/", api::serve);
        server.createContext("/im/", im::serve);
        server.createContext("/files/", this::serveFile);
        server.createContext("/res/data/", this::serveResource);
        server.createContext("/", ex -> {
            Http.send(ex, 404, "{\"error\":\"not found\"}");
            ex.close();
        });
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        store.baseUrl = baseUrl();
    }

    /** Starts a server on 127.0.0.1 at port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Test hook: the last SMS code sent to that phone (null when none is pending). */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** Test hook: forgets the user's sessions, so its tokens get 4001 from then on. */
    public void expireTokens(String uid) {
        synchronized (store) {
            store.forgetSessions(uid);
        }
    }

    /**
     * Test hook standing for the payment provider's confirmation: the booking, group-VIP or
     * private-chat order with that code becomes paid. False when there is no such unpaid order.
     */
    public boolean markPaid(String orderCode) {
        synchronized (store) {
            return orders.markPaid(orderCode);
        }
    }

    /** Test hook standing for the operators' review queue: the abuse reports received (dpgu/jubao), as JSON. */
    public String reports() {
        synchronized (store) {
            return store.t("jubaos").toString();
        }
    }

    /**
     * Test hook standing for the operators' inbox: the forms received of that kind (e.g.
     * "grnchl", "cooperation/clinic", "doctor/corr"), as JSON.
     */
    public String forms(String kind) {
        synchronized (store) {
            return J.list(store.where("forms", "kind", kind)).toString();
        }
    }

    /** Every route served, as "METHOD /path". */
    public List<String> routes() {
        List<String> all = api.routeList();
        all.addAll(im.routeList());
        return all;
    }

    private void serveFile(HttpExchange ex) throws IOException {
        try {
            Store.StoredFile f;
            synchronized (store) {
                f = store.files.get(ex.getRequestURI().getPath());
            }
            if (f == null) Http.send(ex, 404, "{\"error\":\"not found\"}");
            else Http.send(ex, 200, f.contentType, f.data);
        } finally {
            ex.close();
        }
    }

    /** A resource JSON file of the seed's resFiles table, by its name (e.g. disclaimerService.json). */
    private void serveResource(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring("/res/data/".length());
            String body;
            synchronized (store) {
                JsonObject f = store.find("resFiles", "name", name);
                body = f == null ? null : f.get("body").toString();
            }
            if (body == null) Http.send(ex, 404, "{\"error\":\"not found\"}");
            else Http.send(ex, 200, body);
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        StubServer s = start(port);
        System.out.println("stub server listening on " + s.baseUrl());
        if (args.length > 1 && args[1].equals("--routes")) for (String r : s.routes()) System.out.println(r);
        new CountDownLatch(1).await();
    }
}
