/*
 * Stand-in for the app server's AI bill reading (ai/auto-bill), which AutoBillAiProcessor reaches
 * through the app's API client at the address in the system property yiyu.api.url: a small HTTP
 * server on loopback. It is sent the system prompt, which names the expense and income categories
 * to choose from, and the texts of a bill screen joined by commas, with the user's token. In place
 * of a language model it reads the texts by plain rules: the amount (a figure with a currency sign,
 * a sign or two decimals), income where the amount has a plus or the screen says money came in, a
 * discount next to 优惠/立减, the date and time on the screen (else now), the payee or goods as the
 * remark, and of the prompt's categories of that type the one that the screen names, else the one
 * sharing most characters with the remark, else 其他; a meal category follows the bill's hour as the
 * prompt asks (05-10 早, 11-15 午, else 晚). Without a token, or with no amount, it answers no bill.
 * Replies are the app's envelope {code, message, data}.
 * It also stands in for OCR: the app server's OCR token (ocr/token, for a signed-in user: a new
 * token and the type of the cloud it is for, ocrType, 0 Baidu unless set) and Baidu's OCR cloud
 * (rest/2.0/ocr/v1/..., which OcrRecognizer reaches here through yiyu.ocr.url). It reads no
 * pixels (no OCR engine is to be had here): the text it answers is what the PNG itself carries in
 * its iTXt entries of keyword "Line", one entry a printed row with its cells split at tabs, boxed
 * row by row in a grid; an image without them reads as no words, a token it did not hand out gets
 * Baidu's error.
 * Run it by hand with: java -cp target/classes dalvivan.me.stubs.AiServer PORT
 */
package dalvivan.me.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class AiServer implements Closeable {
    private static final Pattern AMOUNT = Pattern.compile("^([+-]?)\\s*([¥￥]?)\\s*([0-9]+(?:\\.[0-9]{1,2})?)(?:元)?$");
    private static final Pattern NUMBER = Pattern.compile("([0-9]+(?:\\.[0-9]{1,2})?)");
    private static final Pattern TIME = Pattern.compile("(\\d{4})[-年/](\\d{1,2})[-月/](\\d{1,2})日?\\s*(\\d{1,2}):(\\d{2})");
    private static final List<String> INCOME_WORDS = Arrays.asList("收款成功", "已收款", "已存入", "到账", "收入");
    private static final List<String> STATUS_WORDS = Arrays.asList("支付成功", "付款成功", "收款成功", "交易成功", "完成", "返回", "已支付");
    private static final List<String> LABELS = Arrays.asList("商品", "商品说明", "商户全称", "收款方", "付款方", "对方");

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Set<String> ocrTokens = ConcurrentHashMap.newKeySet();
    /** The OCR cloud that the tokens are for (OcrRecognizer's types 0 to 7). */
    public volatile int ocrType = 0;

    /** Serves on this machine's loopback; port 0 takes a free port. */
    public AiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address, for yiyu.api.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = AppApiServer.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String token = exchange.getRequestHeaders().getFirst("token");
        String path = exchange.getRequestURI().getPath();
        Object reply;
        if (path.startsWith("/rest/2.0/ocr/v1/")) {
            String query = exchange.getRequestURI().getRawQuery();
            reply = baiduOcr(AppApiServer.parse(query == null ? "" : query).get("access_token"), form.get("image"));
        } else if (!path.equals("/ai/auto-bill") && !path.equals("/ocr/token")) {
            reply = AppApiServer.envelope(404, "Access does not exist!", null);
        } else if (token == null || token.isBlank()) {
            reply = AppApiServer.envelope(1003, "Please sign in", null);
        } else if (path.equals("/ocr/token")) {
            String accessToken = UUID.randomUUID().toString();
            ocrTokens.add(accessToken);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("accessToken", accessToken);
            info.put("type", ocrType);
            reply = AppApiServer.envelope(200, "", info);
        } else {
            Map<String, Object> bill = read(form.getOrDefault("prompt", ""), form.getOrDefault("content", ""));
            reply = bill == null ? AppApiServer.envelope(1201, "No bill on this screen", null) : AppApiServer.envelope(200, "", bill);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The bill that the screen's texts show, or null without an amount. */
    static Map<String, Object> read(String prompt, String content) {
        List<String> items = new ArrayList<>();
        for (String item : content.split(",")) {
            if (!item.trim().isEmpty()) items.add(item.trim());
        }
        int amountAt = -1;
        Matcher amount = null;
        for (int i = 0; i < items.size() && amountAt < 0; i++) {
            Matcher m = AMOUNT.matcher(items.get(i));
            if (m.matches() && (!m.group(1).isEmpty() || !m.group(2).isEmpty() || m.group(3).contains("."))) {
                amountAt = i;
                amount = m;
            }
        }
        if (amount == null) return null;
        int type = amount.group(1).equals("+") || INCOME_WORDS.stream().anyMatch(content::contains) ? 1 : 0;

        double discount = 0;
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            if (item.contains("优惠") || item.contains("立减")) {
                Matcher m = NUMBER.matcher(item);
                if (m.find()) {
                    discount = Double.parseDouble(m.group(1));
                } else if (i + 1 < items.size() && (m = NUMBER.matcher(items.get(i + 1))).find()) {
                    discount = Double.parseDouble(m.group(1));
                }
                break;
            }
        }

        Date when = new Date();
        Matcher t = TIME.matcher(content);
        if (t.find()) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.set(Integer.parseInt(t.group(1)), Integer.parseInt(t.group(2)) - 1, Integer.parseInt(t.group(3)),
                    Integer.parseInt(t.group(4)), Integer.parseInt(t.group(5)), 0);
            when = c.getTime();
        }

        String remark = null;
        for (int i = 0; i + 1 < items.size() && remark == null; i++) {
            if (LABELS.contains(items.get(i))) remark = items.get(i + 1);
        }
        for (int i = amountAt - 1; i >= 0 && remark == null; i--) {
            String item = items.get(i);
            if (!STATUS_WORDS.contains(item) && !NUMBER.matcher(item).find()) remark = item;
        }
        if (remark == null) remark = "";

        List<String> categories = categories(prompt, type == 1 ? "收入分类只能从[" : "支出分类只能从[");
        String category = pick(categories, content, remark);
        int hour = Integer.parseInt(new SimpleDateFormat("H", Locale.ROOT).format(when));
        if (category.matches(".*[餐饭食].*")) {
            String meal = hour >= 5 && hour <= 10 ? "早" : hour >= 11 && hour <= 15 ? "午" : "晚";
            for (String name : categories) {
                if (name.contains(meal)) category = name;
            }
        }

        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("type", type);
        bill.put("categoryName", category);
        bill.put("tags", null);
        bill.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(when));
        bill.put("amount", Double.parseDouble(amount.group(3)));
        bill.put("discount", discount);
        bill.put("remark", remark);
        bill.put("source", content.contains("支付宝") ? "支付宝" : content.contains("微信") ? "微信" : null);
        return bill;
    }

    /** Baidu's answer: the rows that the image carries (textRows), each cell a word with its box. */
    private Map<String, Object> baiduOcr(String accessToken, String image) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (accessToken == null || !ocrTokens.contains(accessToken)) {
            reply.put("error_code", 110);
            reply.put("error_msg", "Access token invalid or no longer valid");
            return reply;
        }
        List<Map<String, Object>> words = new ArrayList<>();
        List<String> rows = image == null ? new ArrayList<>() : textRows(Base64.getDecoder().decode(image));
        for (int row = 0; row < rows.size(); row++) {
            String[] cells = rows.get(row).split("\t");
            for (int cell = 0; cell < cells.length; cell++) {
                Map<String, Object> location = new LinkedHashMap<>();
                location.put("top", 40 + 60 * row);
                location.put("left", 40 + 500 * cell);
                location.put("width", 30 * cells[cell].length());
                location.put("height", 40);
                Map<String, Object> word = new LinkedHashMap<>();
                word.put("words", cells[cell]);
                word.put("location", location);
                words.add(word);
            }
        }
        reply.put("words_result", words);
        reply.put("words_result_num", words.size());
        return reply;
    }

    /** The texts of a PNG's iTXt entries of keyword "Line", in order; none for what is no PNG. */
    static List<String> textRows(byte[] png) {
        List<String> rows = new ArrayList<>();
        try {
            ImageReader reader = ImageIO.getImageReadersByFormatName("png").next();
            reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(png)));
            Node root = reader.getImageMetadata(0).getAsTree("javax_imageio_png_1.0");
            for (Node chunk = root.getFirstChild(); chunk != null; chunk = chunk.getNextSibling()) {
                if (!chunk.getNodeName().equals("iTXt")) continue;
                for (Node entry = chunk.getFirstChild(); entry != null; entry = entry.getNextSibling()) {
                    NamedNodeMap attributes = entry.getAttributes();
                    if (attributes.getNamedItem("keyword").getNodeValue().equals("Line")) {
                        rows.add(attributes.getNamedItem("text").getNodeValue());
                    }
                }
            }
        } catch (IOException e) {
            rows.clear();
        }
        return rows;
    }

    /** The category names that the prompt lists after the given opening. */
    private static List<String> categories(String prompt, String opening) {
        int start = prompt.indexOf(opening);
        if (start < 0) return new ArrayList<>();
        int end = prompt.indexOf(']', start);
        List<String> names = new ArrayList<>();
        for (String name : prompt.substring(start + opening.length(), end).split(",")) {
            if (!name.isEmpty()) names.add(name);
        }
        return names;
    }

    /** The category that the screen names, else the one sharing most characters with the remark, else 其他. */
    private static String pick(List<String> categories, String content, String remark) {
        for (String name : categories) {
            if (content.contains(name)) return name;
        }
        String best = "其他";
        long most = 0;
        for (String name : categories) {
            long shared = name.chars().filter(ch -> remark.indexOf(ch) >= 0).count();
            if (shared > most) {
                most = shared;
                best = name;
            }
        }
        return best;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new AiServer(Integer.parseInt(args[0]));
    }
}
