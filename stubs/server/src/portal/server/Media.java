/*
 * Stand-in for the portal's server: the files it serves itself. pics/<name>.png are small plain PNGs
 * made at run time (size from a _WxH suffix, colour from the name); files/<name> are small stand-in
 * attachments and media; download/<name>.apk is a small APK-shaped zip; share/<titleid>.html is the
 * shared page of an article.
 */
package portal.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static portal.server.PortalData.s;

final class Media {

    private final PortalData d;

    Media(PortalData d) {
        this.d = d;
    }

    void routes(Map<String, PortalServer.Handler> r) {
        r.put("pics", this::picture);
        r.put("files", this::file);
        r.put("download", this::apk);
        r.put("share", this::share);
    }

    /**
     * A plain PNG: name_WxH.png gives its size, otherwise 320x180 (640x360 for the _big and _source
     * sizes the lists ask for). _source, _middle and _big of one picture share its colour.
     */
    private Object picture(PortalServer.Req q) throws IOException {
        String name = q.file().replaceAll("\\.[^.]*$", "");
        int w = 320, h = 180;
        Matcher m = Pattern.compile("_(\\d{1,4})x(\\d{1,4})$").matcher(name);
        if (m.find()) {
            w = Integer.parseInt(m.group(1));
            h = Integer.parseInt(m.group(2));
        } else if (name.endsWith("_big") || name.endsWith("_source")) {
            w = 640;
            h = 360;
        }
        int hash = name.replaceAll("_(source|middle|big)$", "").hashCode();
        int rgb = 0x404040 | (hash & 0xbfbfbf);
        return new PortalServer.Raw(200, "image/png", png(Math.max(1, w), Math.max(1, h), rgb));
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels, new Deflater(9))) {
            byte[] row = new byte[1 + 3 * w];
            for (int y = 0; y < h; y++) {
                // The lower third is a darker band, so the picture is not one flat colour.
                int c = y < h * 2 / 3 ? rgb : (rgb >> 1) & 0x7f7f7f;
                for (int x = 0; x < w; x++) {
                    row[1 + 3 * x] = (byte) (c >> 16);
                    row[2 + 3 * x] = (byte) (c >> 8);
                    row[3 + 3 * x] = (byte) c;
                }
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(header);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }

    /** A small stand-in attachment or media file of the type its extension names. */
    private Object file(PortalServer.Req q) {
        String name = q.file();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type;
        switch (ext) {
            case "pdf": type = "application/pdf"; break;
            case "doc": type = "application/msword"; break;
            case "docx": type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"; break;
            case "xls": type = "application/vnd.ms-excel"; break;
            case "xlsx": type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"; break;
            case "mp4": type = "video/mp4"; break;
            case "mp3": type = "audio/mpeg"; break;
            case "zip": type = "application/zip"; break;
            default: type = "application/octet-stream";
        }
        String text = "portal server stand-in file: " + name + "\n";
        return new PortalServer.Raw(200, type, text.getBytes(StandardCharsets.UTF_8));
    }

    /** download/<name>.apk: a small zip standing in for the app's package. */
    private Object apk(PortalServer.Req q) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/stand-in.txt"));
            zip.write(("Stand-in package " + q.file() + " served by the portal server stand-in.\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new PortalServer.Raw(200, "application/vnd.android.package-archive", out.toByteArray());
    }

    /** share/<titleid>.html: the article as a plain page (the downurl that articles share). */
    private Object share(PortalServer.Req q) {
        JsonObject info = d.info(q.file().replaceAll("\\.html?$", ""));
        if (info == null) {
            return new PortalServer.Raw(404, "text/html; charset=utf-8",
                    ServiceAnswers.htmlPage("信息不存在", "").getBytes(StandardCharsets.UTF_8));
        }
        String when = s(info, "time");
        String page = ServiceAnswers.htmlPage(s(info, "titletext"), "<p>" + ServiceAnswers.escape(s(info, "source")) + " "
                + ServiceAnswers.escape(when) + "</p>" + s(info, "content"));
        return PortalServer.Raw.html(page.replace("{base}", q.base));
    }
}
