// Stand-in: a Wi-Fi camera on this machine (loopback only) for the camera kit (com.tortetec.nvtkit).
// It answers the kit's HTTP commands from its own state (settings, mode, recording, session, a
// folder of files as its card), serves the files with thumbnails and screen images, pushes
// notifications on NOTIFY_PORT and sends GPS datagrams to the kit's GPS_PORT. Point the kit at it
// with the JVM's HTTP proxy properties (http.proxyHost=127.0.0.1, http.proxyPort=port(),
// http.nonProxyHosts= empty) and a loopback device address (Util.setDeciceIP("127.0.0.1")).
package com.tortetec.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandInCamera implements Closeable {

    public static final int NOTIFY_PORT = 3333;
    public static final int GPS_PORT = 2222;

    /** The commands this camera knows; any other is answered with status -256. */
    private static final int[] COMMANDS = {1001, 1002, 1003, 2001, 2002, 2003, 2004, 2005, 2006, 2007,
            2008, 2009, 2011, 2012, 2013, 2016, 2017, 2018, 2019, 2020, 3001, 3002, 3003, 3004, 3005,
            3006, 3007, 3008, 3009, 3010, 3011, 3012, 3013, 3014, 3015, 3016, 3017, 3018, 3019, 3021,
            3023, 3024, 3026, 3029, 3030, 3031, 3032, 3033, 3034, 3035, 3037, 3038, 3039,
            4001, 4002, 4003, 4004, 4005, 4006};
    /** Settings with a list of options: the value is the option's index. */
    private static final Map<Integer, String[]> OPTIONS = new TreeMap<>();
    private static final Map<Integer, String> DEFAULTS = new TreeMap<>();

    static {
        OPTIONS.put(1002, new String[]{"VGA 640x480", "2M 1920x1080", "5M 2592x1944"});
        OPTIONS.put(2002, new String[]{"1080P 1920x1080", "720P 1280x720", "WVGA 848x480"});
        OPTIONS.put(2003, new String[]{"OFF", "3MIN", "5MIN", "10MIN"});
        int[] settings = {1002, 2002, 2003, 2004, 2005, 2006, 2007, 2008, 2011, 2012, 2013, 2018, 2020, 3007, 3008, 3009};
        String[] values = {"1", "0", "1", "0", "6", "0", "1", "1", "0", "0", "0", "1", "0", "0", "0", "0"};
        for (int i = 0; i < settings.length; i++) DEFAULTS.put(settings[i], values[i]);
    }

    private final File card;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ServerSocket notifyServer;
    private final List<Socket> notifyClients = new CopyOnWriteArrayList<>();

    // The camera's state; tests read and set it.
    public final Map<Integer, String> settings = new TreeMap<>(DEFAULTS);
    public final Map<Integer, String> saved = new TreeMap<>();
    public int mode = 1;
    public boolean sessionOpen = true;
    public String ssid = "NVT_STANDIN";
    public String passphrase = "12345678";
    public String hotspotSsid;
    public String hotspotPwd;
    public boolean stationMode;
    public String joined = ssid;
    public int battery = 5;
    public String capability = "3";
    public long capacity = 8L << 30;
    public volatile boolean gpsFix = true;
    public volatile double lat = 24.781234;
    public volatile double lng = 121.012345;
    private long recordStart;
    private String recordName;
    private volatile int gpsInterval;
    private Thread gpsSender;
    private final Map<String, List<String>> tracks = new HashMap<>();

    /** A camera whose card is the folder card, answering HTTP on loopback port (0: any free port). */
    public StandInCamera(File card, int port) throws IOException {
        this.card = card;
        dir("MOVIE").mkdirs();
        dir("PHOTO").mkdirs();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        ServerSocket notify = null;
        try {
            notify = new ServerSocket(NOTIFY_PORT, 5, loopback);
        } catch (java.net.BindException e) {
            System.err.println("stand-in camera: port " + NOTIFY_PORT + " is busy, so no notifications");
        }
        notifyServer = notify;
        if (notify != null) {
            executor.execute(this::acceptNotify);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public synchronized boolean isRecording() {
        return recordName != null;
    }

    public File dir(String name) {
        return new File(card, "CARDV/" + name);
    }

    @Override
    public void close() throws IOException {
        gpsInterval = 0;
        http.stop(0);
        if (notifyServer != null) notifyServer.close();
        for (Socket s : notifyClients) s.close();
        executor.shutdownNow();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String host = ex.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        byte[] body;
        File file = path.contains("..") ? null : new File(card, path);
        if (!"1".equals(q.get("custom"))) {
            if (file == null || !file.isFile()) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
        } else if (path.equals("/") || path.endsWith(".htm")) {
            body = command(number(q.get("cmd")), q.get("par"), q.get("str"), host,
                    ex.getRemoteAddress().getAddress()).getBytes(StandardCharsets.UTF_8);
        } else {
            body = fileCommand(number(q.get("cmd")), file);
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
        }
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String tag(String name, Object value) {
        return "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">\n";
    }

    private static String reply(int cmd, int status, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<Function>\n" + tag("Cmd", cmd)
                + tag("Status", status) + body + "</Function>";
    }

    // ---- commands ----

    private synchronized String command(int cmd, String par, String str, String host, InetAddress client) throws IOException {
        boolean known = false;
        for (int c : COMMANDS) known |= c == cmd;
        if (!known) return reply(cmd, -256, "");
        if (settings.containsKey(cmd) && (par != null || str != null)) {
            String value = par != null ? par : str;
            String[] options = OPTIONS.get(cmd);
            if (options != null && (number(value) < 0 || number(value) >= options.length)) return reply(cmd, -1, "");
            settings.put(cmd, value);
            return reply(cmd, 0, "");
        }
        switch (cmd) {
            case 1001:
                // A real camera captures the scene. Here 1001 writes an all-black JPEG at the
                // chosen photo size into PHOTO and returns that file's entry.
                return reply(cmd, 0, fileTag(picture(size(1002))) + tag("FREEPICNUM", free() / (1 << 20)));
            case 1003:
                return reply(cmd, 0, tag("Value", free() / (1 << 20)));
            case 2001:
                return record("1".equals(par)) ? reply(cmd, 0, "") : reply(cmd, -1, "");
            case 2009:
                return reply(cmd, 0, tag("Value", free() / (1 << 20)));
            case 2016:
                return reply(cmd, 0, tag("Value", isRecording() ? (System.currentTimeMillis() - recordStart) / 1000 : 0));
            case 2017:
                // The snapshot taken during recording is also an all-black frame, here at the
                // movie size setting (2002) rather than the photo size.
                return isRecording() ? reply(cmd, 0, fileTag(picture(size(2002)))) : reply(cmd, -1, "");
            case 2019:
                // No RTSP or MJPEG stream is served at these links. The HTTP server answers only
                // file paths and custom=1 commands.
                return reply(cmd, 0, tag("MovieLiveViewLink", "rtsp://" + host + "/xxx.mov")
                        + tag("PhotoLiveViewLink", "http://" + host + ":8192"));
            case 3001:
                if (number(par) < 0 || number(par) > 2) return reply(cmd, -1, "");
                mode = number(par);
                notifyClients(3001, mode);
                return reply(cmd, 0, "");
            case 3002: {
                StringBuilder list = new StringBuilder();
                for (int c : COMMANDS) list.append("<Item>").append(tag("Cmd", c)).append("</Item>\n");
                return reply(cmd, 0, list.toString());
            }
            case 3003:
                ssid = str;
                return reply(cmd, 0, "");
            case 3004:
                passphrase = str;
                return reply(cmd, 0, "");
            case 3005:
            case 3006:
                // A real camera sets its clock from 3005 and 3006. Here the value is only checked
                // against digits-separator-digits-separator-digits, such as "2024-01-31" or
                // "12:30:00", and is not stored.
                return str != null && str.matches("\\d+[-:]\\d+[-:]\\d+") ? reply(cmd, 0, "") : reply(cmd, -1, "");
            case 3010:
                for (File dir : new File[]{dir("MOVIE"), dir("PHOTO")}) for (File f : list(dir)) f.delete();
                return reply(cmd, 0, "");
            case 3011:
                settings.clear();
                settings.putAll(DEFAULTS);
                return reply(cmd, 0, "");
            case 3012:
                return reply(cmd, 0, tag("Value", "STANDIN-1.0"));
            case 3013:
                // No firmware is flashed. The command succeeds only if firmware.bin exists in the
                // card folder, and it deletes that file.
                return new File(card, "firmware.bin").delete() ? reply(cmd, 0, "") : reply(cmd, -1, "");
            case 3014: {
                Map<Integer, String> all = new TreeMap<>(settings);
                all.put(2001, isRecording() ? "1" : "0");
                all.put(3001, String.valueOf(mode));
                StringBuilder list = new StringBuilder();
                for (Map.Entry<Integer, String> e : all.entrySet()) {
                    list.append("<Setting>\n").append(tag("Cmd", e.getKey())).append(tag("Status", e.getValue())).append("</Setting>\n");
                }
                return reply(cmd, 0, list.toString());
            }
            case 3015: {
                StringBuilder list = new StringBuilder("<ALLFile>\n");
                for (String dir : new String[]{"MOVIE", "PHOTO"}) for (File f : list(dir(dir))) list.append(fileTag(f));
                return reply(cmd, 0, list + "</ALLFile>\n");
            }
            case 3016:
                return reply(cmd, sessionOpen ? 0 : -22, "");
            case 3017:
                return reply(cmd, 0, tag("Value", free()));
            case 3018:
                joined = stationMode && hotspotSsid != null ? hotspotSsid : ssid;
                return reply(cmd, 0, "");
            case 3019:
                return reply(cmd, 0, tag("Value", battery));
            case 3021:
                saved.clear();
                saved.putAll(settings);
                return reply(cmd, 0, "");
            case 3023:
                hotspotSsid = null;
                hotspotPwd = null;
                return reply(cmd, 0, "");
            case 3024:
                return reply(cmd, 0, tag("Value", card.isDirectory() ? 1 : 0));
            case 3026:
                return reply(cmd, 0, tag("Value", "http://" + host + "/firmware.bin"));
            case 3029:
                return reply(cmd, 0, tag("SSID", ssid) + tag("PASSPHRASE", passphrase));
            case 3030: {
                StringBuilder list = new StringBuilder();
                String[] sizes = OPTIONS.get(2002);
                for (int i = 0; i < sizes.length; i++) list.append("<Item>\n").append(tag("Index", i)).append(tag("Name", sizes[i])).append("</Item>\n");
                return reply(cmd, 0, list.toString());
            }
            case 3031: {
                StringBuilder menu = new StringBuilder();
                for (Map.Entry<Integer, String[]> e : OPTIONS.entrySet()) {
                    menu.append("<Item>\n").append(tag("Cmd", e.getKey())).append("<MenuList>\n");
                    for (int i = 0; i < e.getValue().length; i++) {
                        menu.append("<Option>\n").append(tag("Index", i)).append(tag("Id", e.getValue()[i])).append("</Option>\n");
                    }
                    menu.append("</MenuList>\n</Item>\n");
                }
                return reply(cmd, 0, menu.toString());
            }
            case 3032: {
                int colon = str == null ? -1 : str.indexOf(':');
                if (colon <= 0) return reply(cmd, -1, "");
                hotspotSsid = str.substring(0, colon);
                hotspotPwd = str.substring(colon + 1);
                return reply(cmd, 0, "");
            }
            case 3033:
                stationMode = "1".equals(par);
                return reply(cmd, 0, "");
            case 3035:
                sessionOpen = "1".equals(par);
                return reply(cmd, 0, "");
            case 3037:
                return reply(cmd, 0, tag("Value", mode));
            case 3038:
                return reply(cmd, 0, tag("Value", capability));
            case 3039:
                return gps(str, client);
            case 4004:
                for (File f : list(dir("MOVIE"))) f.delete();
                for (File f : list(dir("PHOTO"))) f.delete();
                return reply(cmd, 0, "");
            default:
                return reply(cmd, 0, "");
        }
    }

    private byte[] fileCommand(int cmd, File file) throws IOException {
        if (file == null || !file.isFile()) return null;
        switch (cmd) {
            case 4001:
                return jpeg(scaled(file, 160));
            case 4002:
                return jpeg(scaled(file, 640));
            case 4003:
                return reply(cmd, file.delete() ? 0 : -1, "").getBytes(StandardCharsets.UTF_8);
            case 4005:
                return reply(cmd, 0, fileTag(file)).getBytes(StandardCharsets.UTF_8);
            case 4006: {
                StringBuilder list = new StringBuilder(tag("Value", "1000"));
                for (String point : tracks.getOrDefault(file.getName(), new ArrayList<>())) {
                    String[] p = point.split(",");
                    list.append("<GPS>\n").append(tag("Valid", p[0])).append(tag("Lat", p[1])).append(tag("Lng", p[2])).append("</GPS>\n");
                }
                return reply(cmd, 0, list.toString()).getBytes(StandardCharsets.UTF_8);
            }
            default:
                return reply(cmd, -256, "").getBytes(StandardCharsets.UTF_8);
        }
    }

    private static File[] list(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return new File[0];
        java.util.Arrays.sort(files);
        return files;
    }

    private String fileTag(File f) {
        String fpath = "A:\\CARDV\\" + f.getParentFile().getName() + "\\" + f.getName();
        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date(f.lastModified()));
        return "<File>\n" + tag("NAME", f.getName()) + tag("FPATH", fpath) + tag("SIZE", f.length())
                + tag("TIME", time) + tag("ATTR", 32) + "</File>\n";
    }

    /**
     * Free space is the fixed capacity minus the sizes of the MOVIE and PHOTO files. It is not the
     * space of a real card, and other files in the card folder are not counted. For example, 8 GiB
     * with 100 MiB of files gives 8092 MiB through 1003 and 2009.
     */
    private long free() {
        long used = 0;
        for (File f : list(dir("MOVIE"))) used += f.length();
        for (File f : list(dir("PHOTO"))) used += f.length();
        return capacity - used;
    }

    private String name(String ext) {
        String base = new SimpleDateFormat("yyyy_MMdd_HHmmss", Locale.US).format(new Date());
        for (int n = 1; ; n++) {
            String name = String.format(Locale.US, "%s_%03d.%s", base, n, ext);
            if (!new File(dir("MOVIE"), name).exists() && !new File(dir("PHOTO"), name).exists()) return name;
        }
    }

    /** Width and height of the option a size setting holds ("NAME WxH"). */
    private int[] size(int setting) {
        String option = OPTIONS.get(setting)[number(settings.get(setting))];
        String[] wh = option.substring(option.indexOf(' ') + 1).split("x");
        return new int[]{Integer.parseInt(wh[0]), Integer.parseInt(wh[1])};
    }

    /** A picture of a blank frame at size, written to PHOTO. */
    private File picture(int[] size) throws IOException {
        File file = new File(dir("PHOTO"), name("JPG"));
        Files.write(file.toPath(), jpeg(new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB)));
        return file;
    }

    private boolean record(boolean start) throws IOException {
        if (start == isRecording()) return false;
        if (start) {
            recordStart = System.currentTimeMillis();
            recordName = name("MP4");
        } else {
            long seconds = Math.max(1, (System.currentTimeMillis() - recordStart) / 1000);
            int[] size = size(2002);
            // The finished movie is a one-line text file naming its size and length, not video.
            // Its GPS track repeats the current fix once for each whole second recorded, with at
            // least one point.
            Files.write(new File(dir("MOVIE"), recordName).toPath(),
                    String.format(Locale.US, "stand-in movie %dx%d, %d s\n", size[0], size[1], seconds).getBytes(StandardCharsets.UTF_8));
            List<String> track = new ArrayList<>();
            for (int i = 0; i < seconds; i++) track.add((gpsFix ? 1 : 0) + "," + lat + "," + lng);
            tracks.put(recordName, track);
            recordName = null;
        }
        notifyClients(2001, start ? 1 : 0);
        return true;
    }

    /** A frame of the file's size: the picture itself, or a blank frame of the movie's size. */
    private BufferedImage scaled(File file, int width) throws IOException {
        // Only names ending in upper-case .JPG are read as pictures. Movies, and any picture
        // ImageIO can't read, get an all-black frame at the current movie size instead of a real
        // frame.
        BufferedImage image = file.getName().endsWith(".JPG") ? ImageIO.read(file) : null;
        if (image == null) {
            int[] size = size(2002);
            image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
        }
        // The height keeps the frame's ratio. For example, a 1920x1080 frame at width 160 gives
        // 1080*160/1920 = 90. The Math.max keeps at least 1 for very wide frames.
        int height = Math.max(1, image.getHeight() * width / image.getWidth());
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(image, 0, 0, width, height, Color.GRAY, null);
        g.dispose();
        return out;
    }

    private static byte[] jpeg(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    // ---- GPS ----

    private String gpsText() {
        return gpsFix ? String.format(Locale.US, "lati:%.6f,longi:%.6f", lat, lng) : "invalid";
    }

    /** "0-0": one position; "1-N": a datagram to the asker's GPS_PORT every N seconds (0: stop). */
    private String gps(String str, final InetAddress client) {
        if ("0-0".equals(str)) return reply(3039, 0, tag("String", gpsText()));
        if (str == null || !str.matches("1-\\d+")) return reply(3039, -1, "");
        gpsInterval = Integer.parseInt(str.substring(2));
        if (gpsInterval > 0 && (gpsSender == null || !gpsSender.isAlive())) {
            gpsSender = new Thread(() -> {
                try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
                    while (gpsInterval > 0) {
                        byte[] data = gpsText().getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(data, data.length, client, GPS_PORT));
                        Thread.sleep(gpsInterval * 1000L);
                    }
                } catch (IOException | InterruptedException e) {
                    gpsInterval = 0;
                }
            });
            gpsSender.start();
        }
        return reply(3039, 0, "");
    }

    // ---- notify socket ----

    private void acceptNotify() {
        try {
            while (true) {
                final Socket s = notifyServer.accept();
                notifyClients.add(s);
                executor.execute(() -> serveNotify(s));
            }
        } catch (IOException e) {
            // closed
        }
    }

    /** Each line a client sends is a command's query (custom=1&cmd=N...), answered on the socket. */
    private void serveNotify(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                Map<String, String> q = query(line.trim());
                String answer = command(number(q.get("cmd")), q.get("par"), q.get("str"), "127.0.0.1", s.getInetAddress());
                synchronized (s) {
                    s.getOutputStream().write(answer.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            // client gone
        }
        notifyClients.remove(s);
    }

    private void notifyClients(int cmd, int status) {
        byte[] data = reply(cmd, status, "").getBytes(StandardCharsets.UTF_8);
        for (Socket s : notifyClients) {
            try {
                synchronized (s) {
                    s.getOutputStream().write(data);
                }
            } catch (IOException e) {
                notifyClients.remove(s);
            }
        }
    }
}
