// Backend replacement (stand-in for the app's server, which can't be had): the quote of a stored order as an Excel workbook (.xls) and an HTML page, and the free-share quota.
package com.fenrebex.curtain.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.fenrebex.curtain.stubserver.Orders.num;
import static com.fenrebex.curtain.stubserver.Orders.plain;
import static com.fenrebex.curtain.stubserver.Orders.str;

public class Quotes {

    // shares a user without membership (vipLevel 0, identity 0) may make
    public static final int FREE_SHARES = 3;
    // user id -> shares made
    public final Map<Long, Integer> shares = new HashMap<>();
    private static final String[] KINDS = {null, "窗帘报价单", "墙纸报价单", "墙布报价单"};
    private static final String[] PAY = {null, "未支付", "已付定金", "已付全款"};
    private static final String[] MATERIALS = {null, "窗帘布", "纱帘", "拼接费", "拼布费", "罗马圈", "罗马杆", "布带", "弯钩",
            "轨道", "扁布带", "窗帘布", "窗帘轨道", "束花结", "魔术贴", "窗帘-工钱", "其他定制-工钱", "花式水晶", "挂钩、球带",
            "瀑布(窗帘)-带陀", "床架墙钩-隔段", "全包布袋", "布切压条", "制作压条", "飞边", "沙发边", "抱枕", "包边", "台旗", "附件",
            "其他定制安装费"};
    // curtain materials priced as quantity × unit price (the others scale with the fabric the app computes)
    private static final List<Integer> PER_UNIT = Arrays.asList(3, 4, 11, 12, 13, 14, 22);
    private final StubServer s;

    Quotes(StubServer s) {
        this.s = s;
        for (int t = 1; t <= 3; t++) {
            int type = t;
            s.routes.put(Orders.PATHS[t] + "generateExcel", c -> {
                Orders.Order o = s.orders.visible(c.requireUser(), c.integer("orderId"), type);
                render(o);
                Map<String, String> m = new LinkedHashMap<>();
                m.put("excelPath", o.excelPath);
                m.put("htmlPath", o.htmlPath);
                return m;
            });
        }
        s.routes.put("app/shareExcel/judgeShareTimes", c -> {
            User u = c.requireUser();
            if (u.vipLevel != 0 || u.identity != 0) return null;
            int left = FREE_SHARES - shares.getOrDefault(u.id, 0);
            if (left <= 0) throw new Failure(500, "免费分享次数已用完，开通会员可无限分享Excel");
            return left;
        });
        s.routes.put("app/shareExcel/shareSuccess", c -> {
            User u = c.requireUser();
            if (u.vipLevel == 0 && u.identity == 0) shares.merge(u.id, 1, Integer::sum);
            c.bare = true;
            return "success";
        });
    }

    // writes fileDir/excel/<id>.xls and .html and keeps their paths on the order
    public void render(Orders.Order o) throws Failure {
        List<String[]> rows = rows(o);
        String title = Orders.title(o) + " - " + KINDS[o.type];
        File dir = new File(s.fileDir, "excel");
        dir.mkdirs();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title><style>table{border-collapse:"
                + "collapse;width:100%}td{border:1px solid #ccc;padding:4px;font-size:13px}</style></head><body><h3>"
                + esc(title) + "</h3><table>");
        try (HSSFWorkbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(new File(dir, o.id + ".xls"))) {
            Sheet sheet = wb.createSheet("报价单");
            CellStyle wrap = wb.createCellStyle();
            wrap.setWrapText(true);
            sheet.createRow(0).createCell(0).setCellValue(title);
            sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 5));
            for (int i = 0; i < rows.size(); i++) {
                String[] row = rows.get(i);
                Row r = sheet.createRow(i + 1);
                html.append("<tr>");
                for (int j = 0; j < row.length; j++) {
                    Cell cell = r.createCell(j);
                    if (row[j].matches("-?\\d+(\\.\\d+)?")) cell.setCellValue(Double.parseDouble(row[j]));
                    else cell.setCellValue(row[j]);
                    html.append(row.length == 1 ? "<td colspan=\"6\">" : "<td>").append(esc(row[j]).replace("\n", "<br>")).append("</td>");
                }
                if (row.length == 1) {
                    r.getCell(0).setCellStyle(wrap);
                    sheet.addMergedRegion(new CellRangeAddress(i + 1, i + 1, 0, 5));
                }
                html.append("</tr>");
            }
            for (int j = 0; j < 6; j++) sheet.setColumnWidth(j, (j == 2 ? 24 : 14) * 256);
            wb.write(out);
            Files.write(new File(dir, o.id + ".html").toPath(), html.append("</table></body></html>").toString()
                    .getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new Failure(500, "生成Excel失败");
        }
        o.excelPath = "/excel/" + o.id + ".xls";
        o.htmlPath = "/excel/" + o.id + ".html";
    }

    // one-cell rows span the sheet; the others are room / item / model / quantity / unit price / amount
    private List<String[]> rows(Orders.Order o) {
        JsonObject d = o.data;
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"客户：" + text(d, "customerName") + "　电话：" + text(d, "customerPhone") + "　地址：" + text(d, "customerAddress")});
        String date = text(d, "appointInstallationTime");
        rows.add(new String[]{"报价日期：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "　预约安装：" + date});
        rows.add(new String[]{"房间", "项目", "型号", "数量", "单价", "金额"});
        for (JsonElement e : Orders.list(d, Orders.ROOMS[o.type])) {
            JsonObject r = e.getAsJsonObject();
            String room = text(r, "roomName");
            if (o.type == 1) {
                double w = num(r, "width") != 0 ? num(r, "width") : num(r, "windowWidthA") + num(r, "windowWidthB") + num(r, "windowWidthC");
                rows.add(new String[]{room, "窗户尺寸", "宽" + plain(w) + "米，高" + plain(num(r, "windowHeight")) + "米", "", "", ""});
                for (JsonElement me : Orders.list(r, "materialList")) {
                    JsonObject m = me.getAsJsonObject();
                    int id = (int) num(m, "materialId");
                    double qty = id == 18 ? Orders.pairs(r) : num(m, "consumption"), price = num(m, "unitPrice");
                    double amount = num(m, "totalPrice") != 0 ? num(m, "totalPrice") : id == 18 ? qty * 2 * price
                            : PER_UNIT.contains(id) ? qty * price : 0;
                    rows.add(new String[]{"", id > 0 && id < MATERIALS.length ? MATERIALS[id] : "材料", text(m, "productModel"),
                            qty == 0 ? "" : plain(qty) + (id == 18 ? "对" : ""), price == 0 ? "" : plain(price), amount == 0 ? "" : plain(amount)});
                }
            } else if (o.type == 2) {
                double h = num(r, "roomHeight"), frames = h == 0 ? 0 : Math.floor(num(r, "paperHeight") / h);
                double per = frames * (num(r, "paperWidth") + num(r, "pairLoss"));
                double rolls = per == 0 ? 0 : Math.ceil(num(r, "roomWidth") / per), price = num(r, "unitPrice");
                rows.add(new String[]{room, "墙面尺寸", "周长" + plain(num(r, "roomWidth")) + "米，高" + plain(h) + "米", "", "", ""});
                rows.add(new String[]{"", "墙纸", text(r, "wallpaperModel"), plain(rolls) + "卷", plain(price), plain(rolls * price)});
            } else {
                boolean byArea = num(r, "mode") == 2;
                double area = byArea ? num(r, "area") : BigDecimal.valueOf(num(r, "roomWidth")).multiply(BigDecimal.valueOf(num(r, "roomHeight"))).setScale(2, RoundingMode.DOWN).doubleValue();
                double price = num(r, "wallClothUnitPrice");
                rows.add(new String[]{room, "墙面尺寸", byArea ? "面积" + plain(area) + "㎡"
                        : "宽" + plain(num(r, "roomWidth")) + "米，高" + plain(num(r, "roomHeight")) + "米", "", "", ""});
                rows.add(new String[]{"", "墙布", text(r, "wallClothModel"), plain(area) + "㎡", plain(price),
                        plain(BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(area)).setScale(1, RoundingMode.DOWN).doubleValue())});
                cost(rows, "基膜费", num(r, "baseCost"));
            }
            cost(rows, "胶水费", num(r, "glueCost"));
            cost(rows, "人工费", num(r, "humanCost"));
            cost(rows, "其他费用", num(r, "otherCost"));
            rows.add(new String[]{"", "小计", "", "", "", plain(num(r, "subtotalPrice"))});
        }
        rows.add(new String[]{"原价", "", "", "", "", plain(num(d, "originalPrice"))});
        rows.add(new String[]{"成交价", "", "", "", "", plain(num(d, "transactionPrice"))});
        rows.add(new String[]{"定金（" + plain(num(d, "depositRatio")) + "%）", "", "", "", "", plain(num(d, "deposit"))});
        int pay = (int) num(d, "paymentStatus");
        if (pay >= 1 && pay <= 3) rows.add(new String[]{"付款状态：" + PAY[pay]});
        if (!text(d, "remarks").isEmpty()) rows.add(new String[]{"备注：" + text(d, "remarks")});
        User creator = s.accounts.users.get(o.userId);
        Company co = creator == null ? null : creator.company;
        if (co != null) {
            rows.add(new String[]{"商家：" + (co.name == null ? "" : co.name) + "　电话：" + (co.phone == null ? "" : co.phone)
                    + "　地址：" + (co.address == null ? "" : co.address)});
            if (co.noticeToCustomer != null && !co.noticeToCustomer.isEmpty()) rows.add(new String[]{"客户须知：\n" + co.noticeToCustomer});
        }
        return rows;
    }

    private static void cost(List<String[]> rows, String name, double value) {
        if (value != 0) rows.add(new String[]{"", name, "", "", "", plain(value)});
    }

    private static String text(JsonObject o, String k) {
        String v = str(o, k);
        return v == null ? "" : v;
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
